/*
 * Receives taps on a popped comment, with a like flag and the post id.
 */
package com.daltavia.business.moment.view.comment

interface CommentClickCallback {
    fun onCommentClick(isLike: Boolean, postId: String?)
}
