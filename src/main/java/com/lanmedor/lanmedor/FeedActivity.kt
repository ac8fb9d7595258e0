package com.lanmedor.lanmedor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmedor.ui.R

/** The launcher: the host's home screen. */
class FeedActivity : AppCompatActivity() {

    /**
     * The fragment that was showing before the current one (profile fragments close to it after a
     * block). The launcher shows only the profile, so there is none.
     */
    var mPreviousFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed)
    }

    /** Called when the notifications are opened from the profile; the launcher has no tab bar, so no dot shows. */
    fun hideProfileRedDot() {
    }

    /** Called after a user is blocked; the launcher holds no feed that would need reloading. */
    fun appSettingFetchComplete() {
    }
}
