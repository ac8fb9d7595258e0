/*
 * Callbacks a comment list raises to its host: playback and expand changes, report, delete and
 * copy actions, and clicks on profiles, mentions, links and sparks, each with the comment or its
 * id.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.MembersModel

interface CommentsAdapterListener {
    fun onItemExpandCollapsed(pos: Int, comment: CommentModel)
    fun onMediaPauseResume(pos: Int, comment: CommentModel)
    fun onMediaCompleted(comment: CommentModel)
    fun onCommentDeleted(comment: CommentModel)

    fun onReportComment(comment: CommentModel)
    fun onDeleteComment(comment: CommentModel)
    fun onCopyComment(comment: CommentModel)

    fun onProfileClicked(comment: CommentModel)

    /**
     * The member may be null.
     */
    fun onMemberMentionClicked(member: MembersModel?, commentId: String)
    fun onCommunityMentionClicked(communityId: String, commentId: String)
    fun onHyperlinkClicked(url : String, commentId: String)

    fun onMoreOptionClicked()

    fun onSparkClicked(comment: CommentModel)
}
