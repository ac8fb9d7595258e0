/*
 * The chat id, file name and removal flag are fixed at construction and exposed only through
 * getters.
 */
package com.lanmedor.core.data.eventbus;

/** The picture of a chat was changed to an uploaded file (dpName) or removed. */
public class DpChangeEvent {
    private final String chatId;
    private final String dpName;
    /**
     * Read isRemove first; dpName names the new picture only when this is false.
     */
    private final boolean isRemove;

    public DpChangeEvent(String chatId, String dpName, boolean isRemove) {
        this.chatId = chatId;
        this.dpName = dpName;
        this.isRemove = isRemove;
    }

    public String getChatId() {
        return chatId;
    }

    public String getDpName() {
        return dpName;
    }

    public boolean isRemove() {
        return isRemove;
    }
}
