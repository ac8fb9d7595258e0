/*
 * Returns each uploaded contact with its own genuin dropped, adding as genuin the profile of the
 * first seeded user whose phone digits match.
 */
package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/** Phone-contact sync: answers the uploaded contacts, each with the account behind its number. */
private fun digits(phone: String) = phone.filter { it.isDigit() }

internal fun Backend.contactRoutes() {
    route("POST contact/sync") { call ->
        if (call.caller == null) return@route unauthorized()
        val uploaded = call.body.optJSONArray("contacts") ?: return@route answer(400, error("5301", "No contacts sent"))
        val answered = JSONArray()
        for (i in 0 until uploaded.length()) {
            val contact = JSONObject(uploaded.getJSONObject(i).toString())
            val number = digits(contact.optString("phone_number"))
            val user = users.values.firstOrNull { number.isNotEmpty() && digits(it.optString("phone")) == number }
            contact.remove("genuin")
            if (user != null) {
                contact.put("genuin", JSONObject()
                    .put("uuid", user.getString("user_id"))
                    .put("name", user.optString("name"))
                    .put("user_name", user.optString("nickname"))
                    .put("bio", user.optString("bio"))
                    .put("phone_number", user.optString("phone"))
                    .put("profile_image", user.optString("profile_image")))
            }
            answered.put(contact)
        }
        ok("Contacts synced", answered)
    }
}
