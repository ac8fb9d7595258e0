/*
 * Mutable holder of the edited post as raw JSON. The object stays null until setMessageJsonObj is
 * called.
 */
package com.lanmedor.core.data.eventbus;

import org.json.JSONObject;

/** A post was edited; messageJsonObj holds the edited fields and its "message_id". */
public class EditPostEvent {
    private JSONObject messageJsonObj;

    public JSONObject getMessageJsonObj() {
        return messageJsonObj;
    }

    public void setMessageJsonObj(JSONObject messageJsonObj) {
        this.messageJsonObj = messageJsonObj;
    }
}
