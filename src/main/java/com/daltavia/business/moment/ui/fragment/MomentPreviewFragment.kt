/*
 * Shows one moment full screen, as a video when any URL is found and as its pictures otherwise,
 * with author, text, like button, counts and a comment input over it. initView binds a moment that
 * was passed in, except for widget launches. bindData loads the detail by moment_id or momentId,
 * and each detail that arrives replaces moment and binds everything again. Likes and posted
 * comments change the moment in place, and the back press hands that same moment to the caller as
 * backMoment. Pause stops the video, the next resume restarts it, and destroy releases the player.
 */
package com.daltavia.business.moment.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.util.dpToPx
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.MomentFragmentPreviewBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.MomentCustomVideoView
import com.daltavia.business.moment.view.NewDoubleClickLayout
import com.daltavia.business.moment.view.input.MomentCommentInputView
import com.daltavia.business.moment.viewmodel.MomentPreviewViewModel
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.VideoInfo
import com.daltavia.mvvm.AbsBaseFragment
import laud.LaudChangeListener
import momentapi.MomentApiCallback
import session.UserSession

/**
 * 动态大图预览页 (route /media/previewNew): the moment's pictures or video full screen, with its
 * author, text, like button and comment input over them. Page 1 of MomentPreviewActivity's pager
 * and MomentPreviewFragmentWrapper's.
 */
class MomentPreviewFragment : AbsBaseFragment<MomentPreviewViewModel, MomentFragmentPreviewBinding>() {
    /**
     * Null on a widget launch until the detail arrives; each detail response replaces it.
     */
    var moment: Moment? = null

    //图片的位置，将会使用这个来加载当前的item
    var img_position = 0
    var container_immersive = true
    var container_status_color = Color.BLACK
    /**
     * Its videoUrl takes priority over the moment's own video, and its thumb is handed to the
     * player.
     */
    var videoInfo: VideoInfo? = null
    /**
     * Passed to the comment input's setView along with the moment.
     */
    var commentId: String? = null // 回复的评论id
    var metaType: ReplyNotification.MetaType? = null // 通知类型
    var momentId: String? = null // 动态id (widget_jump: the moment is loaded by it)
    var mComeFrom: String? = "page_recom_moment" // 来源
    var width = 0
    var height = 0
    /**
     * Passed to the view model as pageIndex and to the like button as a string.
     */
    var tabId = 0

    private var isShowForeground = true // 是否显示前景(false 只显示图片/视频)
    /**
     * -1 until setLikeButton copies like_count; after that the like listener keeps it as the
     * running count.
     */
    private var likeCount = -1
    /**
     * Set only when a video is bound; pause and resume touch the player only when this is true.
     */
    private var hasVideo = false
    private var isResumedAfterPause = false // setUp starts the first play; a resume restarts it

    override fun initLayout(): Int = com.fennevik.R.layout.moment_fragment_preview

    override fun initView() {
        mBinding?.momentFirstImageDouble?.setOnClickListener(object : NewDoubleClickLayout.DoubleClickListener {
            override fun onSingleTap() {
                // A single tap with the input open only closes it; otherwise it toggles the overlay.
                if (mBinding?.commentInputView?.visibility == View.VISIBLE) {
                    hideCommentInput()
                } else {
                    isShowForeground = !isShowForeground
                    showOrHideForeground()
                }
            }

            override fun onDoubleClick(e: MotionEvent?) {
                if (mBinding?.commentInputView?.visibility == View.VISIBLE) {
                    hideCommentInput()
                    return
                }
                // Double-tap only likes; an already liked moment stays liked.
                if (moment?.is_like == false) {
                    // The first tap of a double tap may already have toggled the overlay through
                    // onSingleTap.
                    mBinding?.laudTv?.doDoublePraise(moment)
                }
            }
        })
        mBinding?.moreSpaceBtn?.setOnClickListener { v -> showMoreMenu(v) }
        mBinding?.comments?.setOnClickListener { showCommentInput() }
        // Widget launches carry only the moment id; the moment is bound once its detail arrives.
        if (mComeFrom != "widget_jump") {
            bindMoment()
        }
    }

    override fun bindData() {
        super.bindData()
        // Observers are registered before the load starts, so the response from loadMomentDetail
        // below reaches them.
        viewModel?.momentLiveData?.observe(this) { parseMomentDetailData(it) }
        viewModel?.errorLiveData?.observe(this) { onGetMomentDetailErrorData(it) }
        viewModel?.pageIndex = tabId
        // A passed-in moment's id wins over momentId; with neither, no detail is requested.
        val id = moment?.moment_id ?: momentId
        if (!TextUtils.isEmpty(id)) {
            viewModel?.loadMomentDetail(id)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The caller (request code 217) gets the moment back, with the likes and comments
                // made on this page.
                val intent = Intent()
                intent.putExtra("backMoment", moment)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                // Disabling first makes the onBackPressed call below go past this callback instead
                // of landing here again.
                this.isEnabled = false
                requireActivity().onBackPressed()
            }
        })
    }

    private fun parseMomentDetailData(response: ResponseBaseBean<Moment>?) {
        val data = response?.data ?: return
        // The fresh detail replaces any passed-in moment, so likes or comments held on the old
        // object are dropped.
        moment = data
        moment?.sensorType = "full_moment_detail"
        bindMoment()
    }

    private fun onGetMomentDetailErrorData(apiResult: ApiResult?) {
        // Only a widget launch has nothing to show without the detail.
        if (moment == null) {
            // A moment passed in stays on screen after a failed detail load; only a null moment
            // shows the error and closes.
            ToastUtils.showToast(apiResult?.error)
            activity?.finish()
        }
    }

    /* 绑定视频/图片和前景 */
    private fun bindMoment() {
        val moment = moment ?: return
        // The URL from videoInfo takes priority, the moment's own video is the fallback; with
        // neither, the pictures are shown.
        val videoUrl = if (TextUtils.isEmpty(videoInfo?.videoUrl)) moment.moment_video?.url else videoInfo?.videoUrl
        if (!TextUtils.isEmpty(videoUrl)) {
            // The template's spare player (an Android VideoView): the GSY player here is a stand-in
            // that decodes nothing.
            mBinding?.momentFirstImage?.visibility = View.GONE
            mBinding?.videoView?.visibility = View.VISIBLE
            // videoUrl is non-empty by the check above; bound videos start in AUTO_PLAY mode.
            mBinding?.videoView?.setUp(videoUrl!!, videoInfo?.videoThumb, MomentCustomVideoView.PlayMode.AUTO_PLAY)
            hasVideo = true
        } else {
            mBinding?.videoView?.visibility = View.GONE
            mBinding?.momentFirstImage?.visibility = View.VISIBLE
            // With no video, the moment's image list is shown.
            mBinding?.momentFirstImage?.setDragList(moment.moment_images)
        }
        setMemberInfo(moment)
        mBinding?.postContent?.text = moment.content ?: ""
        // Empty or null content hides the text view.
        mBinding?.postContent?.visibility = if (TextUtils.isEmpty(moment.content)) View.GONE else View.VISIBLE
        setLikeButton(moment)
        setCommentInput(moment)
        refreshCounts()
    }

    /*设置用户信息*/
    private fun setMemberInfo(moment: Moment) {
        ImageLoader.loadImage(mBinding?.mvtpOwnerIcon, moment.member?.avatar_url, isCircle = true)
        mBinding?.postNick?.text = moment.member?.nickname ?: ""
        mBinding?.postTime?.text = moment.time_desc ?: ""
        mBinding?.postIp?.text = moment.new_location_label ?: ""
        // The report menu is for other members' moments only.
        mBinding?.moreSpaceBtn?.visibility = if (moment.member?.id == UserSession.getMemberId()) View.GONE else View.VISIBLE
    }

    private fun setLikeButton(moment: Moment) {
        likeCount = moment.like_count
        mBinding?.laudTv?.setView(
            requireContext(), moment, mComeFrom, 2,
            object : MomentApiCallback<Moment> {
                override fun onSuccess(result: Moment?) {}
                override fun onFinish() {}
                override fun onError(error: String) {
                    ToastUtils.showToast(error)
                }
                override fun onStart() {}
            },
            object : LaudChangeListener {
                override fun onLikeChanged(isLike: Boolean) {
                    moment.is_like = isLike
                    // A like from 3 gives 4, an unlike from 3 gives 2, and an unlike from 0 stays
                    // at 0.
                    likeCount = if (isLike) likeCount + 1 else (likeCount - 1).coerceAtLeast(0)
                    moment.like_count = likeCount
                    refreshCounts()
                }
            },
            tabId = tabId.toString()
        )
    }

    private fun setCommentInput(moment: Moment) {
        val id = moment.moment_id ?: return
        mBinding?.commentInputView?.setView(requireContext(), id, MomentCommentInputView.CommentModel.COMMENT_TO_MOMENT, commentId, moment = moment)
        mBinding?.commentInputView?.setOnClickViewListener(object : MomentCommentInputView.OnCommentListener {
            override fun onCommentPosted(request: MomentComment, commentId: String?) {
                // The count goes up locally on a posted comment, with no reload of the detail.
                moment.comment_count += 1
                refreshCounts()
                hideCommentInput()
            }

            override fun onCommentSubmit(content: String, commentId: String) {}

            override fun onContentChanged(content: String) {}
        })
    }

    private fun refreshCounts() {
        val moment = moment ?: return
        // Like count then comment count, for example "5 · 2".
        mBinding?.participants?.text = "${moment.like_count} · ${moment.comment_count}"
    }

    private fun showCommentInput() {
        val id = moment?.moment_id ?: return
        mBinding?.commentInputView?.visibility = View.VISIBLE
        // Always opens in comment-to-moment mode, even when a commentId was given at setup.
        mBinding?.commentInputView?.commentToMoment(requireContext(), id)
    }

    private fun hideCommentInput() {
        // Only hideExtendLayout is called here; the input's visibility is not changed in this
        // class.
        mBinding?.commentInputView?.hideExtendLayout(true)
    }

    /*显示或隐藏前景*/
    private fun showOrHideForeground() {
        // Hides or shows only the top post bar and the bottom layout; the image or video stays.
        val visibility = if (isShowForeground) View.VISIBLE else View.GONE
        mBinding?.rlPost?.visibility = visibility
        mBinding?.bottomLayout?.visibility = visibility
    }

    private fun showMoreMenu(v: View) {
        val context = this.context ?: return
        // A single entry with id 1, placed in a popup set to 100 dp.
        val menuItems = arrayListOf(PopupMenuEntry(1, context.getString(com.fennevik.R.string.moment_preview_menu_option)))
        val popupMenu = PopupMenuUtils.createPopupMenu(context, menuItems, 100.dpToPx(), ReportMenuItemListener(this))
        popupMenu.showAsDropDown(v)
    }

    override fun onPause() {
        super.onPause()
        // Marks the pause so the next onResume restarts the video; the first resume after setUp
        // does not.
        isResumedAfterPause = true
        if (hasVideo) mBinding?.videoView?.stop()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after each resume, so only a resume that follows a pause starts the
        // video.
        if (hasVideo && isResumedAfterPause) mBinding?.videoView?.start()
        isResumedAfterPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called whether or not a video was bound.
        mBinding?.videoView?.destroy()
    }
}
