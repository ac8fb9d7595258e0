/*
 * Builds a fully qualified name from a fixed package and a simple name and loads that class. A
 * ClassNotFoundException becomes null.
 */
package com.lanmedor.lanmedor

/**
 * Finds, by simple name, the screens of the modules around the UI module: the host app's
 * (package com.lanmedor.lanmedor) and the camera module's (com.lanmedor.camera). A module that is
 * not in the program (SDK mode has neither) gives null, and the caller skips the screen.
 */
object GenuinClassResolver {
    private const val APP_PACKAGE = "com.lanmedor.lanmedor"
    private const val CAMERA_PACKAGE = "com.lanmedor.camera"

    fun getGenuinActivityClass(simpleName: String): Class<*>? = find("$APP_PACKAGE.$simpleName")

    fun getCameraActivityClass(simpleName: String): Class<*>? = find("$CAMERA_PACKAGE.$simpleName")

    private fun find(className: String): Class<*>? =
        try {
            // Class.forName loads and initializes the class, so its static initializers run on the
            // first lookup.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
}
