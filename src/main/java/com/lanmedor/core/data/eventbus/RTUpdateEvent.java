/*
 * Mutable event filled through setters. Whichever of groupModel and settingsModel is left unset
 * stays null, and delete defaults to false, so null-check each model before applying it.
 */
package com.lanmedor.core.data.eventbus;

import com.lanmedor.core.data.model.GroupModel;
import com.lanmedor.core.data.model.SettingsModel;

/** A loop's group or settings changed, or the loop was deleted (delete). */
public class RTUpdateEvent {
    private String chatId;
    private GroupModel groupModel;
    private SettingsModel settingsModel;
    private boolean delete;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public GroupModel getGroupModel() {
        return groupModel;
    }

    public void setGroupModel(GroupModel groupModel) {
        this.groupModel = groupModel;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }

    /**
     * Returns the same flag as isDelete, so the two getters cannot disagree.
     */
    public boolean getDelete() {
        return delete;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
