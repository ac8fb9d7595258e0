/*
 * Shows a RoundTableVideoFragment in the content container and sends back presses to it. On
 * recreation the fragment is found again by its tag "RT", so a second copy is not added, and
 * manageBack forwards to its backManage only when a fragment is present.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.R
import com.lanmedor.ui.databinding.ActivityCreateGroupBinding
import com.lanmedor.ui.ui.fragment.RoundTableVideoFragment

class CreateGroupActivity : BaseCameraActivity() {
    private lateinit var binding: ActivityCreateGroupBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityCreateGroupBinding.inflate(
            layoutInflater
        )
        val view: View = binding.root
        setContentView(view)
        // The tag "RT" used when adding the fragment is what lets this lookup find it after
        // recreation.
        roundTableVideoFragment =
            supportFragmentManager.findFragmentByTag("RT") as? RoundTableVideoFragment
        if (roundTableVideoFragment == null) {
            roundTableVideoFragment = RoundTableVideoFragment()
            supportFragmentManager.beginTransaction().add(
                R.id.content, roundTableVideoFragment!!,
                "RT"
            ).addToBackStack("RT").commit()
        }

        onBackPressedDispatcher.addCallback(this) { manageBack() }
    }

    fun manageBack() {
        if (roundTableVideoFragment != null) {
            roundTableVideoFragment?.backManage()
        }
    }
}
