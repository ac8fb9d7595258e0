package com.lanmedor.core.data.eventbus

/** The wallet balance changed; wallet screens read it again. */
class WalletBalanceEvent
