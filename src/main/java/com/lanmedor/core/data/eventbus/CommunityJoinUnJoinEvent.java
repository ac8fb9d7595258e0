/*
 * All four values are fixed in the constructor and only read through getters. A subscriber
 * therefore cannot change what other subscribers of the same event receive.
 */
package com.lanmedor.core.data.eventbus;

/**
 * The signed-in user joined (isJoin) or left a community. A join that needs approval is a request
 * (isRequest); isLeaveAsMod marks a moderator who left.
 */
public class CommunityJoinUnJoinEvent {
    private final String communityId;
    private final boolean isJoin;
    private final boolean isRequest;
    private final boolean isLeaveAsMod;

    /**
     * Three booleans sit side by side, so argument order matters: join, request, then
     * leave-as-moderator. For example, (id, true, true, false) is a pending join request.
     */
    public CommunityJoinUnJoinEvent(String communityId, boolean isJoin, boolean isRequest, boolean isLeaveAsMod) {
        this.communityId = communityId;
        this.isJoin = isJoin;
        this.isRequest = isRequest;
        this.isLeaveAsMod = isLeaveAsMod;
    }

    public String getCommunityId() {
        return communityId;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public boolean isLeaveAsMod() {
        return isLeaveAsMod;
    }
}
