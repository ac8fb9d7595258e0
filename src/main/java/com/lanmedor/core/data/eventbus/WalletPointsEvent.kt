/*
 * currentBalance is already display text, so show it without reformatting; it starts null.
 */
package com.lanmedor.core.data.eventbus

/** The user earned wallet points; currentBalance is the new balance, formatted for display. */
class WalletPointsEvent {
    var currentBalance: String? = null
}
