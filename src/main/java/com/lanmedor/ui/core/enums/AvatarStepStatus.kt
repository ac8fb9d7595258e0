/*
 * Ordinals follow the declared order: PENDING 0, ONGOING 1, DONE 2.
 */
package com.lanmedor.ui.core.enums

/**
 * State of one step of avatar creation.
 */
enum class AvatarStepStatus {
    PENDING,
    ONGOING,
    DONE
}
