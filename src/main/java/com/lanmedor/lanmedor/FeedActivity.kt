package com.lanmedor.lanmedor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmedor.ui.R

/** The launcher: the host's home screen. */
class FeedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed)
    }
}
