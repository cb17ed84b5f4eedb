/*
 * Holds the display data and callbacks for one popped comment, built through the nested Builder.
 * Each Builder setter stores one value and returns the same Builder, so calls can chain. build()
 * passes the builder to the private constructor, whose init block copies every value into
 * read-only properties. Setter calls made after build() therefore do not change a config that was
 * already built.
 */
package com.daltavia.business.moment.view.comment

class CommentConfig private constructor(builder: Builder) {

    val id: String?
    val name: String?
    val path: String?
    val meta: String?
    val content: String?
    val animationCallBack: PopEndCallback?
    val commentClickCallback: CommentClickCallback?
    val height: Int
    val emojiPath: String?

    init {
        id = builder.id
        name = builder.name
        path = builder.path
        emojiPath = builder.emojiPath
        meta = builder.meta
        content = builder.content
        animationCallBack = builder.animationCallBack
        commentClickCallback = builder.commentClickCallback
        height = builder.height
    }

    class Builder {
        var id: String? = null
            private set
        var name: String? = null
            private set
        var path: String? = null
            private set
        var emojiPath: String? = null
            private set
        var meta: String? = null
            private set
        var content: String? = null
            private set
        var animationCallBack: PopEndCallback? = null
            private set
        var commentClickCallback: CommentClickCallback? = null
            private set
        var height: Int = 0
            private set

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setPath(path: String?): Builder {
            this.path = path
            return this
        }

        fun setEmojiPath(emojiPath: String?): Builder {
            this.emojiPath = emojiPath
            return this
        }

        fun setMeta(meta: String?): Builder {
            this.meta = meta
            return this
        }

        /**
         * The post id is stored as id, and the click callback later receives it as postId.
         */
        fun setId(postId: String?): Builder {
            this.id = postId
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setAnimationCallBack(animationCallBack: PopEndCallback?): Builder {
            this.animationCallBack = animationCallBack
            return this
        }

        fun setCommentClickCallback(commentClickCallback: CommentClickCallback?): Builder {
            this.commentClickCallback = commentClickCallback
            return this
        }

        fun build(): CommentConfig {
            return CommentConfig(this)
        }
    }
}
