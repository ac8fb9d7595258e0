/*
 * Event wrapping a single notification model, which may be null.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.ui.data.model.NotificationModel

class UploadFailNotificationEvent {
    var notificationModel: NotificationModel? = null
}
