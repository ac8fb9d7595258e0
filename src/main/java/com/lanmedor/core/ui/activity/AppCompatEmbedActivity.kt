/*
 * Carries a four-part embed identity from screen to screen through intent extras. onCreate copies
 * the extras into the four current* fields, getEPIdentityModel wraps those fields in a model, and
 * the companion startActivity helpers copy them into the next screen's intent. The extras are read
 * only once, in onCreate, so any later change to the fields is what later starts carry.
 */
package com.lanmedor.core.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmedor.core.data.model.EPIdentityModel

/**
 * Base of every screen. A screen may be opened for an embed placement: the identity extras
 * embed_id, unique_id, placement_id and style_id say which, and are handed on to the screens it
 * opens.
 */
open class AppCompatEmbedActivity : AppCompatActivity() {
    /**
     * Null when the starting intent lacked the extra; set by the time subclass code after
     * super.onCreate runs.
     */
    var currentEmbedId: String? = null
    var currentUniqueId: String? = null
    var currentPlacementId: String? = null
    var currentStyleId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentEmbedId = intent.getStringExtra(EMBED_ID)
        currentUniqueId = intent.getStringExtra(UNIQUE_ID)
        currentPlacementId = intent.getStringExtra(PLACEMENT_ID)
        currentStyleId = intent.getStringExtra(STYLE_ID)
    }

    /**
     * Builds a new model on every read rather than caching one.
     */
    val epIdentityModel: EPIdentityModel? get() = getEPIdentityModel()

    fun getEPIdentityModel(): EPIdentityModel? {
        // Null only when all four are null; an empty string still counts as present here, though
        // putIfAbsent does not pass it on.
        if (currentEmbedId == null && currentUniqueId == null && currentPlacementId == null && currentStyleId == null) return null
        return EPIdentityModel(currentEmbedId, currentUniqueId, currentPlacementId, currentStyleId)
    }

    companion object {
        private const val EMBED_ID = "embed_id"
        private const val UNIQUE_ID = "unique_id"
        private const val PLACEMENT_ID = "placement_id"
        private const val STYLE_ID = "style_id"

        /**
         * Starts [intent] from [context]. With [carryIdentity], the identity extras of the screen
         * that starts it are added where the intent has none of its own.
         */
        @JvmStatic
        fun startActivity(context: Context, intent: Intent, carryIdentity: Boolean) {
            // Only an embed screen has fields to copy; any other context starts the intent with no
            // extras added.
            if (carryIdentity && context is AppCompatEmbedActivity) {
                putIfAbsent(intent, EMBED_ID, context.currentEmbedId)
                putIfAbsent(intent, UNIQUE_ID, context.currentUniqueId)
                putIfAbsent(intent, PLACEMENT_ID, context.currentPlacementId)
                putIfAbsent(intent, STYLE_ID, context.currentStyleId)
            }
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The identity of the screen [context] is, when it is one of these screens. */
        @JvmStatic
        fun getEPIdentityModel(context: Context?): EPIdentityModel? = (context as? AppCompatEmbedActivity)?.getEPIdentityModel()

        @JvmStatic
        fun startActivity(fragment: Fragment, intent: Intent, carryIdentity: Boolean) {
            // A fragment that is not attached has no activity, and then nothing starts.
            val activity = fragment.activity ?: return
            startActivity(activity, intent, carryIdentity)
        }

        private fun putIfAbsent(intent: Intent, key: String, value: String?) {
            // Null or empty values are skipped, and an extra the caller already put is kept: an
            // intent with its own placement_id keeps it and takes only the other three from the
            // current screen.
            if (!value.isNullOrEmpty() && !intent.hasExtra(key)) intent.putExtra(key, value)
        }
    }
}
