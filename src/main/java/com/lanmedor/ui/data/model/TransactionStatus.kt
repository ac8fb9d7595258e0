/*
 * Each constant carries its wire string in value, spelled the same as the constant's name.
 */
package com.lanmedor.ui.data.model

/** The status of a wallet transaction that is not settled: held for review, or rejected. */
enum class TransactionStatus(val value: String) {
    HOLD("HOLD"),
    REJECT("REJECT")
}
