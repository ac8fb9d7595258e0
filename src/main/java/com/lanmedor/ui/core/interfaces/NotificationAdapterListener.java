/*
 * Callbacks that a notification list raises for taps on users, groups, communities, members,
 * shares, retries and the notification itself, and for answers to community requests. Most pass
 * the tapped NotificationModel, but onMemberClick passes a MembersModel instead.
 */
package com.lanmedor.ui.core.interfaces;

import com.lanmedor.core.data.model.MembersModel;
import com.lanmedor.ui.data.model.NotificationModel;

public interface NotificationAdapterListener {
    void onUserClick(NotificationModel notificationModel);
    void onGroupClick(NotificationModel notificationModel);
    void onCommunityClick(NotificationModel notificationModel);
    void onMemberClick(MembersModel membersModel);
    void onCircleDpClick(NotificationModel notificationModel);
    void onShareClick(NotificationModel notificationModel);
    void onRetryClick(NotificationModel notificationModel);
    void onSourceRTClick(NotificationModel notificationModel);
    void onNotificationClick(int position, NotificationModel notificationModel);
    void onCommunityRequestDecision(NotificationModel notificationModel, boolean accept);
}
