/*
 * Plain mutable slots with no checks; each getter returns null until that module's navigator is
 * set.
 */
package com.lanmedor.core.other

/**
 * The navigators of the modules around the UI module. The Application registers [uiNavigator]; the
 * host app, AI and camera modules register theirs when present. With no app navigator the UI
 * module runs in SDK mode.
 */
object NavigatorRegistry {
    @JvmField
    var uiNavigator: UiActivityNavigatorListener? = null

    @JvmField
    var appNavigator: AppNavigatorListener? = null

    @JvmField
    var aiNavigator: AiNavigatorListener? = null

    @JvmField
    var cameraNavigator: CameraNavigatorListener? = null

    fun getUiNavigator() = uiNavigator

    fun getAppNavigator() = appNavigator

    fun getAiNavigator() = aiNavigator

    fun getCameraNavigator() = cameraNavigator
}
