/*
 * Carries one notification as a Serializable object, so it can be written to a stream or passed
 * between screens. Java serialization also writes every non-null referenced model, so each of
 * those types must be Serializable too. Every reference is nullable, createdAt starts at 0 and
 * isRead at false.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.QuestionModel
import com.lanmedor.core.data.model.SubCategoryModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.core.enums.NotificationType
import java.io.Serializable

class NotificationModel : Serializable {
    var notificationId: String? = null
    var isRead = false
    var notificationType: NotificationType? = null
    var createdAt: Long = 0
    var user: UserModel? = null
    var conversation: LoopsModel? = null
    var repostedConversation: LoopsModel? = null
    /**
     * These fields are typed only as List, so serialization succeeds only if the list assigned
     * here is Serializable, as ArrayList is.
     */
    var membersList: List<MembersModel>? = null
    var conversationVideo: MessageModel? = null
    var entity: CategoryModel? = null
    var topic: SubCategoryModel? = null
    var question: QuestionModel? = null
    var community: CommunityModel? = null
    var moderatorsList: List<MembersModel>? = null
    var comment: CommentModel? = null
    var brand: BrandModel? = null
    var sourceId: String? = null
}
