/*
 * Builds the community setup drawer from the CommunityModel passed in its arguments. onCreate
 * reads the model, and onViewCreated turns its completed step ids into five rows. Each row is
 * marked as done, and the first unfinished step is marked as current. A progress line shows how
 * many steps are done, and row clicks go through communityDrawerClicked to the callbacks that the
 * host sets.
 */
package com.lanmedor.ui.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.ui.data.model.CommunityDrawerModel
import com.lanmedor.ui.databinding.FragmentCommunitySetupDrawerBinding
import com.lanmedor.ui.ui.adapter.CommunityDrawerDetailsAdapter
import com.lanmedor.ui.ui.adapter.CommunityDrawerItemClick

/**
 * Setup drawer of a new community: the five setup steps (create, guidelines, invite, first loop,
 * first post) with the completed ones ticked. A step row opens the screen that completes it.
 */
class CommunityDrawerBottomSheetFragment : BottomSheetDialogFragment(), CommunityDrawerItemClick {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentCommunitySetupDrawerBinding? = null
    private var communityModel: CommunityModel? = null
    /**
     * These default to doing nothing and are not saved in the arguments, so a fragment that the
     * system recreates starts with the no-op defaults until the host sets them again.
     */
    var onGuidelines: () -> Unit = {}
    var onInvite: () -> Unit = {}
    var onCreateLoop: () -> Unit = {}

    companion object {
        /**
         * The two arrays run in parallel and are indexed by step - 1, so step 1 maps to index 0
         * and step 5 to index 4.
         */
        private val STEP_TITLES = intArrayOf(R.string.com_stp1, R.string.com_stp2, R.string.com_stp3, R.string.com_stp4, R.string.com_stp5)
        private val STEP_DESCRIPTIONS = intArrayOf(R.string.com_stp1_st, R.string.com_stp2_st, R.string.com_stp3_st, R.string.com_stp4_st, R.string.com_stp5_st)

        fun newInstance(communityModel: CommunityModel): CommunityDrawerBottomSheetFragment {
            return CommunityDrawerBottomSheetFragment().apply {
                // The key must match the one read back in onCreate.
                arguments = Bundle().apply { putSerializable("community_model", communityModel) }
            }
        }

        /** Title of setup step [step] (1 to 5). */
        fun stepTitle(resources: Resources, step: Int): String =
            LanguageManager.getStringFromKeyResourceId(resources, STEP_TITLES[(step - 1).coerceIn(0, 4)])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the model stays null, and every step is then shown as not
        // completed.
        communityModel = arguments?.getSerializable("community_model") as CommunityModel?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunitySetupDrawerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Keeps the ids of the steps marked completed. For example, steps 1 and 3 done gives [1,
        // 3]. A missing model or step list gives an empty list.
        val completed = communityModel?.communitySetupModel?.steps?.filter { it.completed }?.mapNotNull { it.id } ?: emptyList()
        // The first step not in completed is the current one: [1, 3] gives 2. When all five are
        // done, no step matches and the result is 0, so no row is marked current.
        val current = (1..5).firstOrNull { it !in completed } ?: 0
        val steps = (1..5).map { step ->
            CommunityDrawerModel(
                step,
                LanguageManager.getStringFromKeyResourceId(resources, STEP_TITLES[step - 1]),
                LanguageManager.getStringFromKeyResourceId(resources, STEP_DESCRIPTIONS[step - 1]),
                step in completed,
                step == current
            )
        }
        // The count is the number of completed entries in the model, so with [1, 3] the text ends
        // in "2/5".
        binding.completeCommunitySetupTxt.text = String.format(
            "%s %d/5", LanguageManager.getStringFromKeyResourceId(resources, R.string.com_stp_prg), completed.size
        )
        binding.rvCommunityDrawer.layoutManager = LinearLayoutManager(context)
        // This fragment is the adapter's click listener and receives each row's step number.
        binding.rvCommunityDrawer.adapter = CommunityDrawerDetailsAdapter(steps, this)
        binding.imgCloseDrawer.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Step 2 sets guidelines, step 3 invites members, steps 4 and 5 happen on the loops tab.
     */
    override fun communityDrawerClicked(position: Int, isSelected: Boolean) {
        // Step 1, and any value outside 2 to 5, matches no branch, so the click does nothing.
        when (position) {
            2 -> onGuidelines()
            3 -> onInvite()
            4, 5 -> onCreateLoop()
        }
    }
}
