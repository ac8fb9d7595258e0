/*
 * Gson maps the annotated fields of an avatar's JSON, while steps and isSelected have no Gson
 * annotations and hold screen state. The asset lookups scan assets in list order and return the
 * first match by asset type, some with an extra filter for non-library or active voices.
 * markAvatarStepsStatus reads the three stage strings to set a three-item step list, then keeps
 * that list in steps.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.ui.core.enums.AvatarStepStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AvatarModel : Serializable {

    @SerializedName("avatar_id")
    @Expose
    var avatarId: String = ""

    @SerializedName("library")
    @Expose
    var library: Boolean = false

    @SerializedName("stage_status")
    @Expose
    var stageStatus: AvatarStageStatusModel? = null

    @SerializedName("persona")
    @Expose
    var persona: AvatarPersonaModel? = null

    @SerializedName("assets")
    @Expose
    var assets: ArrayList<AvatarAssetModel>? = null

    var steps: ArrayList<AvatarCreationStep>? = null

    var isSelected: Boolean = false

    fun getFace(): AvatarAssetModel? {
        // Null or empty assets return null before the list is forced non-null with !!.
        if (assets.isNullOrEmpty()) return null
        assets!!.forEach {
            if (it.assetType == "face")
                return it
        }
        return null
    }

    fun getVoice(): AvatarAssetModel? {
        if (assets.isNullOrEmpty()) return null
        assets!!.forEach {
            if (it.assetType == "voice")
                return it
        }
        return null
    }

    fun getCustomVoice(): AvatarAssetModel? {
        if (assets.isNullOrEmpty()) return null
        assets!!.forEach {
            // A custom voice is one whose library flag is false, and the first such voice wins
            // even if a later one is active.
            if (it.assetType == "voice" && !it.library)
                return it
        }
        return null
    }

    fun getActiveVoice(): AvatarAssetModel? {
        if (assets.isNullOrEmpty()) return null
        assets!!.forEach {
            if (it.assetType == "voice" && it.isActive)
                return it
        }
        return null
    }

    /**
     * True only when all three stages read exactly completed, and a null stageStatus gives false.
     */
    fun isAvatarComplete(): Boolean = stageStatus?.let {
        it.persona == "completed" && it.face == "completed" && it.voice == "completed"
    } == true

    fun markAvatarStepsStatus(steps: ArrayList<AvatarCreationStep>) {
        val status = this.stageStatus
        // Acts only on exactly three steps and a present stage status, or else both the list and
        // this.steps stay unchanged.
        if (steps.size == 3 && status != null) {
            // Stages are checked in the order persona, face, voice: for example persona completed,
            // face pending, voice completed gives DONE, ONGOING, DONE.
            if (status.persona == "pending") {
                steps[0].status = AvatarStepStatus.ONGOING
                steps[1].status = AvatarStepStatus.PENDING
                steps[2].status = AvatarStepStatus.PENDING
            } else if (status.face == "pending") {
                steps[0].status = AvatarStepStatus.DONE
                steps[1].status = AvatarStepStatus.ONGOING
                if (status.voice == "completed") {
                    steps[2].status = AvatarStepStatus.DONE
                } else {
                    steps[2].status = AvatarStepStatus.PENDING
                }
            } else if (status.voice == "pending") {
                steps[0].status = AvatarStepStatus.DONE
                steps[1].status = AvatarStepStatus.DONE
                steps[2].status = AvatarStepStatus.ONGOING
            } else {
                steps[0].status = AvatarStepStatus.DONE
                steps[1].status = AvatarStepStatus.DONE
                steps[2].status = AvatarStepStatus.DONE
            }
            // Stores the same list instance that was passed in, so the caller's list and steps
            // share later changes.
            this.steps = steps
        }
    }
}
