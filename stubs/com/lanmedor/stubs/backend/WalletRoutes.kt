package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user's wallet: cash held in one wallet per brand ("wallets"), reward credits
 * ("reward_credits" by user id) and the transactions ("wallet_transactions", type CASH or POINT).
 * Amounts are in cents; created_at is epoch milliseconds. A withdrawal lowers a wallet's cash and
 * adds a CASH transaction on hold; a redemption uses all the reward credits and adds a POINT one.
 */
private fun Backend.wallets(userId: String) =
    (seed.optJSONArray("wallets") ?: JSONArray()).objects().filter { it.optString("user_id") == userId }

private fun Backend.credits(userId: String): Long =
    seed.optJSONObject("reward_credits")?.optLong(userId) ?: 0L

private fun Backend.transactions(): JSONArray =
    seed.optJSONArray("wallet_transactions") ?: JSONArray().also { seed.put("wallet_transactions", it) }

/** Totals, also earned in all (lifetime): cash and credits held plus what was withdrawn or redeemed. */
private fun Backend.balance(userId: String): JSONObject {
    val cash = wallets(userId).sumOf { it.optLong("cash_balance") }
    val credits = credits(userId)
    val lifetime = transactions().objects()
        .filter { it.optString("user_id") == userId && it.optLong("amount") > 0 }
        .sumOf { it.optLong("amount") }
    return JSONObject().put("current_balance", cash + credits).put("rewards_credits", credits)
        .put("cash_earnings", cash).put("lifetime_earnings", maxOf(lifetime, cash + credits))
}

private fun Backend.addTransaction(userId: String, type: String, amount: Long, title: String, status: String, brand: JSONObject?) {
    val list = transactions()
    list.put(JSONObject().put("transaction_id", "t${list.length() + 1}").put("user_id", userId).put("type", type)
        .put("amount", amount).put("title", title).put("status", status)
        .put("created_at", System.currentTimeMillis().toString()).put("brand", brand ?: JSONObject.NULL))
}

internal fun Backend.walletRoutes() {
    route("GET wallets/balance") { call ->
        val user = call.caller ?: return@route unauthorized()
        ok("Wallet balance", balance(user))
    }
    route("GET wallets/list") { call ->
        val user = call.caller ?: return@route unauthorized()
        ok("Wallets", JSONObject().put("wallets", JSONArray(wallets(user))))
    }
    route("GET wallets/transactions") { call ->
        val user = call.caller ?: return@route unauthorized()
        val type = call.url.queryParameter("type")
        val page = call.url.queryParameter("page")?.toIntOrNull() ?: 0
        val size = call.url.queryParameter("pagesize")?.toIntOrNull() ?: 10
        val all = transactions().objects()
            .filter { it.optString("user_id") == user && (type == null || it.optString("type") == type) }
            .sortedByDescending { it.optString("created_at").toLongOrNull() ?: 0L }
        val from = minOf(page * size, all.size)
        val to = minOf(from + size, all.size)
        ok("Transactions", JSONObject().put("transactions", JSONArray(all.subList(from, to)))
            .put("end_of_transactions", to >= all.size))
    }
    route("POST wallets/cash/withdraw") { call ->
        val user = call.caller ?: return@route unauthorized()
        val amount = call.body.optLong("amount")
        val walletId = call.body.optString("wallet_id")
        val mine = wallets(user)
        // Without a wallet id (SDK mode) the cash comes from the user's first wallet that holds it.
        val wallet = if (walletId.isNotEmpty()) mine.firstOrNull { it.optString("wallet_id") == walletId }
            else mine.firstOrNull { it.optLong("cash_balance") >= amount } ?: mine.firstOrNull()
        when {
            wallet == null -> return@route answer(404, error("6001", "No wallet to withdraw from"))
            amount <= 0 -> return@route answer(400, error("6002", "Enter an amount to withdraw"))
            amount > wallet.optLong("cash_balance") -> return@route answer(400, error("6003", "The amount is more than your cash balance"))
        }
        wallet!!.put("cash_balance", wallet.optLong("cash_balance") - amount)
        addTransaction(user, "CASH", -amount, "Cash withdrawn", "HOLD", wallet.optJSONObject("brand"))
        val returnLink = call.body.optString("return_link")
        val url = call.url.newBuilder().encodedPath("/payouts/${transactions().length()}")
            .query(null).addQueryParameter("return_link", returnLink).build().toString()
        ok("Your withdrawal is on its way", JSONObject().put("url", url))
    }
    route("POST wallets/coupon/redeem") { call ->
        val user = call.caller ?: return@route unauthorized()
        val credits = credits(user)
        if (credits <= 0) return@route answer(400, error("6004", "You have no reward credits to redeem"))
        seed.getJSONObject("reward_credits").put(user, 0)
        addTransaction(user, "POINT", -credits, "Credits redeemed", "", null)
        val link = call.url.newBuilder().encodedPath("/coupons/${transactions().length()}").query(null).build()
        ok("Credits redeemed", JSONObject().put("redeem_link", link.toString()))
    }
    // An action that earns points (a repost) adds them to the reward credits as a POINT transaction.
    route("POST wallets/event") { call ->
        val user = call.caller ?: return@route unauthorized()
        if (call.body.optString("event_type") != "REPOST") return@route answer(400, error("6005", "Unknown wallet event"))
        val credits = seed.optJSONObject("reward_credits") ?: JSONObject().also { seed.put("reward_credits", it) }
        credits.put(user, credits(user) + REPOST_POINTS)
        addTransaction(user, "POINT", REPOST_POINTS, "Points for a repost", "", null)
        ok("Points earned", balance(user))
    }
}

/** The points a repost earns, as the seed's "Points for a repost" transaction shows. */
private const val REPOST_POINTS = 500L
