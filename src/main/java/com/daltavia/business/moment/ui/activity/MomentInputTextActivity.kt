/*
 * Shows a comment input over the screen for one moment and closes itself once a comment has been
 * posted. onCreate runs Router.inject before initInputView reads the public fields, so those
 * fields must already hold their values by then. initInputView picks one of three modes: a comment
 * on the moment, a reply to a comment, or a comment on a sub-comment. A missing or empty moment id
 * finishes the screen at once. A successful post goes out as a MomentSentEvent carrying mFromPage,
 * the moment and its position, so the opening list can claim it.
 */
package com.daltavia.business.moment.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base2.EventBus
import com.daltavia.business.moment.databinding.MomentActivityInputEditTextBinding
import com.daltavia.business.moment.view.input.MomentInputTextView
import com.daltavia.core.common.api.ApiResult
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import event.MomentSentEvent
import router.Router

/**
 * 评论输入页（/moment/input）：在动态、评论下输入并发送评论，发送成功后通知打开它的页面
 */
class MomentInputTextActivity : AppCompatActivity() {

    /** 打开输入页的页面类名，列表据此认领发送结果 */
    var mFromPage: String? = null

    /**
     * The moment being commented on; without a non-empty moment_id the screen closes before the
     * input is set up.
     */
    var mMoment: Moment? = null

    /** 动态在来源列表中的位置 */
    var mMomentPosition: Int = -1

    /** 被回复的评论 */
    var mComment: MomentComment? = null

    /**
     * Null falls back to COMMENT_TO_MOMENT; the two reply modes take effect only when mComment is
     * also set.
     */
    var mCommentModel: MomentInputTextView.CommentModel? = null

    /**
     * Placed in the edit box at start, with the cursor after its last character.
     */
    var mEditDefaultText: String? = null

    /**
     * Replaces the edit hint, and in both reply modes is passed as the target name in place of the
     * replied comment's nickname.
     */
    var mEditHintText: String? = null

    /**
     * True opens the emoji pane at start instead of the keyboard.
     */
    var mIsEmojiStatus: Boolean = false

    var mRecomStatPage: String? = null

    var mRecomStatId: String? = null

    var rid: String? = null

    var exp_id: String? = null

    private var mBinding: MomentActivityInputEditTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: initInputView below reads the fields as they are after this call.
        Router.inject(this)
        val binding = MomentActivityInputEditTextBinding.inflate(layoutInflater)
        mBinding = binding
        setContentView(binding.root)
        // May finish the activity when there is no moment id, but the outside-tap listener below
        // is still set.
        initInputView(binding.inputText)
        // 点击输入框以外的区域关闭输入页
        binding.rootLayout.setOnClickListener {
            binding.inputText.hideExtendLayout(true)
            finish()
        }
    }

    private fun initInputView(inputView: MomentInputTextView) {
        val momentId = mMoment?.moment_id
        if (momentId.isNullOrEmpty()) {
            finish()
            return
        }
        val model = mCommentModel ?: MomentInputTextView.CommentModel.COMMENT_TO_MOMENT
        inputView.setView(momentId, model, mComment?.id, mRecomStatPage, mRecomStatId, rid, exp_id)
        val comment = mComment
        when {
            // Parent id falls back from parent_id to the comment's own id, then "0"; a top-level
            // comment with id "12" and no parent_id gives parent "12" and target "12".
            comment != null && model == MomentInputTextView.CommentModel.REPLY_TO_COMMENT ->
                inputView.replayToComment(
                    momentId,
                    comment.parent_id ?: comment.id ?: "0",
                    comment.id ?: "0",
                    mEditHintText ?: comment.member?.nickname
                )
            comment != null && model == MomentInputTextView.CommentModel.COMMENT_TO_SUBCOMMENT ->
                inputView.commentToSubComment(momentId, comment.id ?: "0", mEditHintText ?: comment.member?.nickname)
            else -> inputView.commentToMoment(momentId)
        }
        // Runs after the mode call, so this text ends up in the edit box.
        if (!mEditDefaultText.isNullOrEmpty()) {
            inputView.getEditText()?.setText(mEditDefaultText)
            inputView.getEditText()?.setSelection(mEditDefaultText?.length ?: 0)
        }
        // Set after the mode call, so a given hint replaces any hint that call may have set.
        if (!mEditHintText.isNullOrEmpty()) {
            inputView.getEditText()?.hint = mEditHintText
        }
        inputView.setOnClickViewListener(object : MomentInputTextView.CommentListener {
            override fun onCommentSubmit(comment: String, commentId: String?) {}

            // Collapses the input and closes only on success; a failure leaves the screen open for
            // another try.
            override fun onCommentSuccess(data: MomentComment, commenId: String?) {
                // 把发送成功的评论交给打开输入页的列表
                EventBus.post(MomentSentEvent(mFromPage, mMoment, data, mMomentPosition))
                inputView.hideExtendLayout(true)
                finish()
            }

            override fun onCommentFailed(commentId: String?, apiResult: ApiResult?) {
                super.onCommentFailed(commentId, apiResult)
            }

            override fun onInputTextChanged(comment: String) {}

            override fun onEmojiPaneToggled(emojiOrBoardVisible: Boolean, boardVisible: Boolean) {}
        })
        // The input opens with either the emoji pane or the keyboard, never both.
        if (mIsEmojiStatus) {
            inputView.autoShowEmoji()
        } else {
            inputView.autoShowKeyboard()
        }
    }
}
