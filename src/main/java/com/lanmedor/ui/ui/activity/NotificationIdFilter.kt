/*
 * Matches notifications whose notificationId is exactly one of the two strings "-1001" or "-1002".
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.data.model.NotificationModel

internal object NotificationIdFilter : (NotificationModel) -> Boolean {
    override fun invoke(model: NotificationModel): Boolean =
        model.notificationId in arrayOf("-1001", "-1002")
}
