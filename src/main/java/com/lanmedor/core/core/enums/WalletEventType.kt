/*
 * One action only; the entry carries no code, just its name.
 */
package com.lanmedor.core.core.enums

/**
 * Actions reported to the wallet as events.
 */
enum class WalletEventType {
    REPOST
}
