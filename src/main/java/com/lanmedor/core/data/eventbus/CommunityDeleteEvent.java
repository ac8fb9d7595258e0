/*
 * Carries only the deleted community's id, which reads null until setCommunityId is called.
 */
package com.lanmedor.core.data.eventbus;

/** A community was deleted. */
public class CommunityDeleteEvent {
    private String communityId;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
