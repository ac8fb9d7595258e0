/*
 * A mutable holder; getChatId returns null until setChatId is called.
 */
package com.lanmedor.core.data.eventbus;

/** The picture of a chat was removed, so a pending upload of one must be dropped. */
public class CancelDpEvent {
    private String chatId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
