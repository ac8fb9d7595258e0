/*
 * The class has no fields; genuinAppConfig returns a new default instance on each call.
 */
package com.lanmedor.core.data.model

/** How a list of videos plays by itself while it scrolls. */
class AutoplayConfig {
    companion object {
        /** The autoplay of the module's own screens. */
        @JvmStatic
        fun genuinAppConfig(): AutoplayConfig = AutoplayConfig()
    }
}
