/*
 * One avatar creation step: display text, a progress status starting as pending, and an
 * audio-playing flag.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.ui.core.enums.AvatarStepStatus

import java.io.Serializable

data class AvatarCreationStep(
    var id: Int = 1,
    var title: String = "",
    var desc: String = "",
    var status: AvatarStepStatus = AvatarStepStatus.PENDING,
    var isAudioPlaying: Boolean = false
) : Serializable
