/*
 * Routes an incoming deep-link intent by app state, then listens on the default EventBus for
 * DeepLinkEvent posts. With no app navigator registered, it either fetches brand configuration
 * first (when SDKSettings has none) or passes the intent straight to DeepLinkHandler. With a
 * navigator but the app not yet open, it hands the intent to the splash screen. Otherwise
 * DeepLinkHandler manages it directly. Registration at the end of onCreate is paired with
 * unregistration in onDestroy.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.BrandAssetsManager
import com.lanmedor.core.common.Constants
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.DeepLinkHandler
import com.lanmedor.ui.data.eventbus.DeepLinkEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DeepLinkActivity : AppCompatEmbedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
        if (NavigatorRegistry.getAppNavigator() == null) {
            if (SDKSettings.getBrandConfigs() == null) {
                BrandAssetsManager.getInstance().fetchBrandConfiguration(this,
                        DeepLinkResultCallback(this))
            } else {
                DeepLinkHandler.manageIntent(this, intent, null,
                        NoOpBooleanConsumerSecond
                )
            }
        } else if (!Constants.IS_APP_OPEN) {
            NavigatorRegistry.getAppNavigator()?.openSplashActivity(this, intent)
        } else {
            DeepLinkHandler.manageIntent(this, intent, null,
                    NoOpBooleanCallback2
            )
        }
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onDeepLinkEvent(deepLinkEvent: DeepLinkEvent?) {
        val utmSourceModel = deepLinkEvent?.utmSourceModel
        // Only a UTM model that names a content type or a from-username is forwarded; an event
        // with neither, or with no model, is ignored.
        if (utmSourceModel != null && (!TextUtils.isEmpty(utmSourceModel.contentType) || !TextUtils.isEmpty(utmSourceModel.fromUsername))) {
            DeepLinkHandler.handleDeepLink(this, utmSourceModel,
                    NoOpBooleanCallback
            )
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
