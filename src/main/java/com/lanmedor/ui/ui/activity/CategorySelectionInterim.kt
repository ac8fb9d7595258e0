package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity

/**
 * Interim stand-in, to be deleted when CategorySelectionActivity.kt (J65) comes into the build: that
 * screen still needs core classes (Constants, the database, its adapter) that are not written, while
 * the settings screens that open it must compile now. This one opens as it does from the
 * notification settings and hands back the "categoryList" it was given, unchanged.
 */
class CategorySelectionActivity : AppCompatEmbedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra("categoryList", intent.getSerializableExtra("categoryList")))
        finish()
    }
}
