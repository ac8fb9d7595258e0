/*
 * Shows one of two wallet info pages chosen by the "position" argument. newInstance stores the
 * position, and onCreate reads it before onCreateView picks the layout. Position 0 gets the reward
 * points layout, with its description filled from brand settings, and any other value gets the
 * cash earnings layout.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.ui.R

class WalletInfoFragment : Fragment() {
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key reads as 0, which selects the reward points page.
            position = it.getInt("position")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (position == 0) {
            inflater.inflate(R.layout.item_reward_points, container, false)
        } else {
            inflater.inflate(R.layout.item_cash_earnings, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (position == 0) {
            val tvEngageInfo: TextView = view.findViewById(R.id.tvEngageInfo)!!
            val engageInfoText = resources.getString(com.lanmedor.core.R.string.reward_points_desc1)
            // Define the text to be formatted in from Branding
            val iRespondText = SDKSettings.brandConfigs?.reactions?.title ?: resources.getString(com.lanmedor.core.R.string.react)
            val formattedTextArray = arrayOf(iRespondText)

            // The chosen title fills the format placeholder in the description string.
            tvEngageInfo.text = String.format(engageInfoText, *formattedTextArray)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(pos: Int): WalletInfoFragment {
            val fragment = WalletInfoFragment()
            val args = Bundle()
            args.putInt("position", pos)
            fragment.arguments = args
            return fragment
        }
    }
}
