package com.lanmedor.ui.ui.activity

import android.os.Bundle
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityDisplayPictureBinding

class DisplayPictureActivity : AppCompatEmbedActivity() {

    private lateinit var binding: ActivityDisplayPictureBinding
    var profileImage = ""
    private var isAnim = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.secondaryMain)
        binding = ActivityDisplayPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        if (intent != null) {
            // A missing extra gives null, and toString() turns it into the text "null", not an
            // empty string.
            profileImage = intent.getStringExtra("profile_image").toString()
            // Animation defaults to off when the extra is absent; without an intent the field
            // keeps its initial true.
            isAnim = intent.getBooleanExtra("is_anim", false)
        }

        binding.llDp.setDpWithImage(this, isAnim, profileImage, "", false)
    }

    /**
     * Sets up click listeners for ui elements.
     *
     * When the 'llDpView' view is clicked:
     * - It triggers 'supportFinishAfterTransition()' to finish the activity.
     *
     * Clicks on the 'rlProfilePicView' view are consumed without any action.
     */
    private fun setupClickListeners() {
        binding.llDpView.setOnClickListener {
            // Runs the reverse shared-element transition if one was set up, otherwise just
            // finishes.
            supportFinishAfterTransition()
        }
        binding.rlProfilePicView.setOnClickListener {
        }
    }

}
