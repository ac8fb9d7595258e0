/*
 * Handles the server reply for one UTM source record by reading data.utm_uuid and, when a database
 * helper exists, storing that uuid as the dumped status of the record with the model's id.
 */
package com.lanmedor.ui.common

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.UTMSourceModel
import org.json.JSONObject

class DumpFirebaseEventListener(private val model: UTMSourceModel) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val jsonObject = JSONObject(response)
            val dataObject = jsonObject.getJSONObject("data")
            val utmUUID = dataObject.getString("utm_uuid")
            // With no helper the uuid is dropped. A missing data object or utm_uuid key throws
            // into the catch, so nothing is written.
            if (Utility.getDBHelper() != null) {
                (Utility.getDBHelper() as QueryDataHelper).updateUTMDumpedStatus(model.id, utmUUID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
    }
}
