/*
 * Holds one record of UTM campaign and deep-link attribution as plain mutable fields, exposed to
 * Java callers directly through JvmField.
 */
package com.lanmedor.ui.data.model

import kotlin.jvm.JvmField

class UTMSourceModel {
    @JvmField
    var id = 0
    @JvmField
    var utmUUID = ""
    @JvmField
    var deepLink: String? = null
    @JvmField
    var slug: String? = null
    @JvmField
    var utmSource: String? = null
    @JvmField
    var utmMedium: String? = null
    @JvmField
    var utmCampaign: String? = null

    /**
     * From here on the fields hold referral details such as inviter, source and content type, all
     * nullable and starting null.
     */
    @JvmField
    var action: String? = null
    @JvmField
    var fromUsername: String? = null
    @JvmField
    var sourceId: String? = null
    @JvmField
    var contentType: String? = null
    @JvmField
    var invitedUserId: String? = null
    @JvmField
    var parentId: String? = null
    @JvmField
    var createdAt: Long = 0
    @JvmField
    var isDumped = false // true if dumped

}
