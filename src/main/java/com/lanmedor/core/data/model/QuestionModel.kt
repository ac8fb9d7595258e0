/*
 * Holds a question as Gson reads it: its id and text as nullable strings, and the asker as a
 * MembersModel. Any field stays null when its key is missing.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A question asked in a loop, with the member who asked it. */
class QuestionModel : Serializable {
    @SerializedName("question_id")
    @Expose
    var questionId: String? = null

    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("owner")
    @Expose
    var owner: MembersModel? = null
}
