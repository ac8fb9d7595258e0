package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.security.SecureRandom

/**
 * Sign-out, deleting the account (the user and its sessions go), the one-time codes that confirm a
 * changed email or phone number, the email verification status, and the notification settings with
 * the interest categories.
 *
 * A code request answers {deviceId, preAuthSessionId, retryTime}; the code itself goes to the user
 * (here: [Backend.issuedCodes], keyed by preAuthSessionId, which a test reads) and only that code,
 * sent back with the same deviceId and preAuthSessionId, changes the contact.
 */
private val EMAIL = Regex("^[\\w.]+@([\\w-]+\\.)+[\\w-]{2,63}$")
private const val RETRY_SECONDS = 30
private val random = SecureRandom()

/** A pending change: who asked, on which device, for which contact, and the code that was sent. */
internal class PendingCode(val userId: String, val deviceId: String, val field: String, val value: String, val code: String)

private val codesByBackend = java.util.WeakHashMap<Backend, HashMap<String, PendingCode>>()

/** The codes sent and not yet used, by preAuthSessionId. */
internal val Backend.issuedCodes: HashMap<String, PendingCode>
    get() = synchronized(codesByBackend) { codesByBackend.getOrPut(this) { HashMap() } }

private fun Backend.contactTaken(field: String, value: String, userId: String) =
    users.values.any { it.optString(field).equals(value, true) && it.optString("user_id") != userId }

private fun Backend.notificationSettings(userId: String): JSONObject {
    val all = seed.optJSONObject("notification_settings") ?: JSONObject().also { seed.put("notification_settings", it) }
    return all.optJSONObject(userId) ?: JSONObject().also { all.put(userId, it) }
}

internal fun Backend.settingsRoutes() {
    route("DELETE users/logout") { call -> signOut(call) }
    route("POST auth/signout") { call -> signOut(call) }
    route("DELETE users/delete") { call ->
        val userId = call.caller ?: return@route unauthorized()
        users.remove(userId)
        tokens.values.removeAll { it == userId }
        ok("Account deleted", JSONObject())
    }

    route("POST auth/signinup/code") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val field: String
        val value: String
        if (call.body.has("email")) {
            field = "email"
            value = call.body.getString("email").trim()
            if (!EMAIL.matches(value)) return@route answer(400, error("5114", "Enter a valid email address"))
            if (contactTaken("email", value, userId)) return@route answer(400, error("5205", "This email is already in use"))
        } else {
            field = "phone"
            value = call.body.optString("phoneNumber").replace(Regex("\\D+"), "")
            if (value.length !in 9..15) return@route answer(400, error("5263", "Unable to send a code to this number"))
            if (contactTaken("phone", value, userId)) return@route answer(400, error("5262", "This phone number is already in use"))
        }
        val code = String.format("%06d", random.nextInt(1_000_000))
        val sessionId = "pre-" + random.nextLong().toULong().toString(16)
        val deviceId = "dev-" + random.nextLong().toULong().toString(16)
        issuedCodes[sessionId] = PendingCode(userId, deviceId, field, value, code)
        ok("Code sent", JSONObject().put("deviceId", deviceId).put("preAuthSessionId", sessionId).put("retryTime", RETRY_SECONDS))
    }

    route("POST update_email_phone") { call ->
        val sessionId = call.body.optString("preAuthSessionId")
        val pending = issuedCodes[sessionId]
        if (pending == null || pending.deviceId != call.body.optString("deviceId") ||
            pending.code != call.body.optString("userInputCode")) {
            return@route answer(400, error("5110", "The code is not right"))
        }
        issuedCodes.remove(sessionId)
        val user = users[pending.userId] ?: return@route unauthorized()
        user.put(pending.field, pending.value)
        if (pending.field == "email") user.put("is_email_verified", true)
        ok("Contact updated", user)
    }

    route("GET email_verification_status") { call ->
        val user = call.caller?.let { users[it] } ?: return@route unauthorized()
        ok("Email verification status", JSONObject().put("is_email_verified", user.optBoolean("is_email_verified")))
    }
    route("POST users/update_email") { call ->
        val user = call.caller?.let { users[it] } ?: return@route unauthorized()
        if (user.optBoolean("is_email_verified")) return@route answer(400, error("5207", "Your email is already verified"))
        if (user.optString("email").isBlank()) return@route answer(400, error("5250", "No email to verify"))
        ok("Verification email sent", JSONObject())
    }

    route("GET users/settings") { call ->
        val userId = call.caller ?: return@route unauthorized()
        ok("Settings", notificationSettings(userId))
    }
    route("PATCH users/update_notification_settings") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val settings = notificationSettings(userId)
        for (key in call.body.keys()) settings.put(key, call.body.get(key))
        ok("Notification settings updated", settings)
    }
    route("GET category/list") { _ ->
        ok("Categories", seed.optJSONArray("categories") ?: JSONArray())
    }
}

private fun Backend.signOut(call: Backend.Call) =
    if (call.caller == null) unauthorized() else {
        tokens.values.removeAll { it == call.caller }
        ok("Signed out", JSONObject())
    }
