/*
 * Shows the comments of one moment in a paged RecyclerView, optionally under the moment card and a
 * delete hint the user can close, with a comment input view below. UiKitRecyclerViewPage pulls
 * each page through getDataObservable, which flattens first-level comments and their shown replies
 * into one list of rows, and getItemType turns each row into an adapter item. Row and card
 * callbacks expand replies (onClickMoreComment, getSubCommentList, sortTwoLevelToList), collapse
 * them (putTwoLevelAway), delete, like and open replies. EventBus events add sent comments, shift
 * the list above the input view and refresh the moment, each editing the page's data list in place
 * and keeping mMoment.comment_count in step.
 */
package com.daltavia.business.moment.ui.fragment

import session.UserSession as AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base2.EventBus as EventBusManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.business.moment.bean.MomentCommentRootBean
import com.daltavia.business.moment.bean.NoMoreDataBean
import com.daltavia.business.moment.databinding.MomentFragmentCommentBinding
import com.daltavia.business.moment.ui.adapter.TitleType as CommentEmptyType
import com.daltavia.business.moment.ui.adapter.DeleteCommentHintType
import com.daltavia.business.moment.ui.adapter.MomentCommentAdapter as MomentCommentType
import com.daltavia.business.moment.ui.adapter.MomentDetailType
import com.daltavia.business.moment.ui.adapter.NoMoreDataType
import app.common.ScreenUtils2 as ScreenUtil
import com.daltavia.business.moment.utils.StringCheckUtil.isEmptyText
import com.daltavia.business.moment.utils.isTrueText
import com.daltavia.business.moment.utils.checkAutoPlay
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.MomentMember
import com.daltavia.feature.moment.common.bean.VideoInfo
import callback.MomentCommentFragmentCallback
import app.util.isContextValid
import app.util.isFragmentValid
import app.moment.event.InputViewVisibleEvent
import event.MomentSentEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.ui.adapter.AdapterItem as ItemType
import app.callback.DataCallback as LoadCallback
import scheduling.runOnMainThread
import scheduling.postDelayed as runOnMainThreadDelayed
import app.generated.AppLogger
import moment.R
import api.MomentApi
import event.MomentChangedEvent
import app.network.ApiClient as ApiFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.datasource.ListDataSource as PageDataSource
import app.recommend.RecommendContextProvider
import recommend.RecomDurationEvent
import app.tracking5.TrackEvent
import app.net.request.request
import app.net.request.ApiErrorHandler
import retrofit2.Response
import intentextra.Extra
import router.Router
import app.param.ParamType
import app.tracking3.DurationEvent
import app.tracking3.TrackEvent as SensorsEvent
import app.moment.tracking.MomentTracker as SensorsService
import app.moment.track.ReplyOrCommentEvent as CommentMomentEvent
import app.moment.track.MomentDurationTrack as MomentBrowseEvent
import app.services.ServiceLocator as ServiceRegistry
import app.storage4.KvStoreManager
import app.text.isNullish as isEmptyValue
import toast.showToast
import app.analytics.EventTracker
import app.analytics.EventDispatcher as SensorsTracker
import app.video.manager.VideoPlayerManager

class MomentCommentFragment : Fragment(), PageDataSource, MomentCommentView.CommentActionListener,
    MomentDetailType.MomentActionListener {
    /**
     * Page name for the recommend context on the first load; an empty value falls back to
     * "dt_blog".
     */
    var dotPage: String? = null
    /**
     * Sent as the ext id of the recommend context, and used to fill exptRecomId when the loaded
     * moment has none.
     */
    var ext5: String? = null
    /**
     * Receives moment changes after sends and deletes, and onBack when this moment is deleted.
     */
    private var mCallback: MomentCommentFragmentCallback? = null
    /**
     * View tapped to open a reply; its screen position decides how far the list scrolls when the
     * input view shows, and onResume clears it after undoing that scroll.
     */
    private var mClickedView: View? = null
    /**
     * Comment the page was opened for; it goes with both the comment-list and sub-comment requests
     * and may mark one comment for highlight.
     */
    var mCommentId: String? = null
    /**
     * Like mShowCommentTotal, mShowMomentCard and mScrollToTitlePosition, a string flag read only
     * through isTrueText.
     */
    var mCommentTotalScroll: String? = null
    internal var mContext: Context? = null
    private var mDeleteCommentHintType: DeleteCommentHintType? = null
    /**
     * Set when the card reports this moment deleted; read through isDeletedMoment.
     */
    private var mDeletedMoment: Boolean = false
    /**
     * Any non-zero value hides the delete-comment hint header; also passed to the moment card.
     */
    var mFromLoveSpace: Int = 0
    var mIsFrom: String? = null
    var mJumpId: String? = null
    var mMoment: Moment? = null
    private var mMomentHeadType: MomentDetailType? = null
    /**
     * Comment the pending reply targets, with its data-list position in mReplyToCommentPosition;
     * both are set when a reply is opened and reset to null and -1 once notifyViewWithSendComment
     * has used them.
     */
    private var mReplyToComment: MomentComment? = null
    /**
     * Distance scrolled to keep the tapped row above the input view; onResume scrolls back by it
     * and resets it to 0.
     */
    private var mScrollOffsetY: Int = 0
    /**
     * Once the first page arrives the card is scrolled out of view and this flag becomes "false",
     * so that happens once.
     */
    var mScrollToTitlePosition: String? = null
    /**
     * Sensor type captured from the moment in initView and written back onto mMoment in onResume.
     */
    private var mSensorType: String? = null
    /**
     * Together with mToPosition, records an adapter position that smoothMoveToPosition had to
     * reach from below the visible rows.
     */
    private var mShouldScroll: Boolean = false
    var mShowCommentTotal: String? = null
    var mShowMomentCard: String? = null
    /**
     * Set after the first non-null first comment is checked for highlight, so later pages never
     * highlight again.
     */
    private var mShowedHighlight: Boolean = false
    private var mToPosition: Int = 0
    /**
     * Owns the adapter and the data list that every list-editing method reads and changes in
     * place; data positions exclude header rows.
     */
    private var mUiPage: UiKitRecyclerViewPage? = null
    internal var mView: MomentFragmentCommentBinding? = null
    /**
     * Attached to the list only if set before initRecyclerView runs, that is before onCreateView.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    var recomId: String? = null
    var rid: String? = null
    var tabId: Int = 0
    private val TAG = MomentCommentFragment::class.java.simpleName
    private var mReplyToCommentPosition = -1
    private val mPageStat = "page_moment_detail"
    /**
     * Changed in initView when no card is shown; afterwards only logged.
     */
    private var mPageTitle = "\u65e7\u52a8\u6001\u8be6\u60c5"
    /**
     * Timer reset in onResume and recorded in onPause for the browse-duration event.
     */
    private val mBrowseEvent = DurationEvent("moment_detail_view", "view_duration")
    private val mRecomDurationEvent = RecomDurationEvent()
    /**
     * On the first expansion of a thread at most MORE_FIRST_PAGE_COUNT fetched replies are shown;
     * on later pages a result of MORE_OTHER_PAGE_COUNT or more keeps the more button.
     */
    private val MORE_FIRST_PAGE_COUNT = 3
    private val MORE_OTHER_PAGE_COUNT = 10
    /**
     * Key handed to the moment card; onCreate prefixes it with the host activity's class name.
     */
    private var mVideoManagerKey: String = TAG
    var mModel: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    /**
     * Overwritten from the "delete_comment_from_page" argument and passed to each comment row.
     */
    var mDeleteCommentFromPage: String = "\u65e7\u52a8\u6001\u8be6\u60c5"

    /**
     * Tells whether the reply target is still where it was tapped: true for a comment without id,
     * or when the data item at position is a MomentComment with the same id; false for null, an
     * out-of-range position or another item. Example: if a deletion shifted the list so position
     * now holds another comment, this returns false and notifyViewWithSendComment inserts nothing.
     */
    private fun checkIsSameComment(comment: MomentComment?, position: Int): Boolean {
        if (comment == null) {
            return false
        }
        // a comment without id was just sent locally
        if (isEmptyText(comment.id)) {
            return true
        }
        // Bounds are checked against the adapter's data count before the item is read.
        val itemCount = mUiPage?.adapter?.getDataCount() ?: 0
        if (position >= 0 && position < itemCount) {
            val item = mUiPage?.adapter?.getDataItemList()?.get(position)
            if (item is MomentComment && item.id == comment.id) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first comment of a loaded page and its first level_two child are compared with
     * mCommentId, and mShowedHighlight is set after that first check whether or not an id matched,
     * so a target further down or on a later page is never highlighted.
     */
    private fun checkShowHighlightBean(comment: MomentComment?) {
        val logger = AppLogger.logger
        logger.d(
            TAG,
            "checkShowHighlightBean :: firstComment = $comment, mCommentId = $mCommentId, mShowedHighlight=$mShowedHighlight"
        )
        if (!isEmptyText(mCommentId) && comment != null && !mShowedHighlight) {
            logger.i(TAG, "checkShowHighlightBean :: mCommentId = $mCommentId, firstCommentId = ${comment.id}")
            if (mCommentId == comment.id) {
                comment.showHighlight = true
            } else {
                // When the top comment does not match, only its first reply is compared.
                if (!comment.level_two.isNullOrEmpty()) {
                    val firstChild = comment.level_two!![0]
                    logger.i(
                        TAG,
                        "checkShowHighlightBean :: mCommentId = $mCommentId, firstChildCommentId = ${firstChild.id}"
                    )
                    if (mCommentId == firstChild.id) {
                        firstChild.showHighlight = true
                    }
                }
            }
            mShowedHighlight = true
        }
    }

    /**
     * Returns the tapped view's y on screen, or 0 when no view is held because the array stays
     * zeroed.
     */
    private fun getClickedItemY(): Int {
        val location = IntArray(2)
        mClickedView?.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Returns how far the list must scroll so the tapped row sits just above the input view;
     * positive scrolls content up, and it is 0 without a tapped view or input height. Example:
     * usable screen 2000, a row 100 high at y 1500 leaves 400 below it; an input 600 high gives
     * 600 - 400 = 200.
     */
    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        if (mClickedView != null && inputShowHeight > 0) {
            val screenHeight = ScreenUtil.getScreenHeight(mContext) - ScreenUtil.getStatusBarHeight(mContext)
            val clickedViewHeight = mClickedView?.height ?: 0
            val clickedItemY = getClickedItemY()
            val bottomHeight = screenHeight - clickedViewHeight - clickedItemY
            val logger = AppLogger.logger
            logger.i(
                TAG,
                "getScrollOffsetY :: screenHeight = $screenHeight, clickedViewHeight = $clickedViewHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight"
            )
            scrollOffsetY = inputShowHeight - bottomHeight
            logger.i(
                TAG,
                "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY"
            )
        }
        return scrollOffsetY
    }

    /**
     * Fetches one page of replies for the thread of comment and hands them to sortTwoLevelToList
     * with the clicked position; a comment with empty id is skipped since its id cannot serve as a
     * cursor.
     */
    private fun getSubCommentList(comment: MomentComment?, position: Int) {
        if (isEmptyText(comment?.id)) {
            return
        }
        // A first-level comment is its own thread parent; a reply points at its parent_id.
        val parentId = if (comment != null && comment.isOneLevel) comment.id else comment?.parent_id
        // Cursor for the server: "0" starts the thread from the beginning for a first-level
        // comment, while a reply's own id continues after the last reply already shown.
        var lastId = "0"
        if (!(comment != null && comment.isOneLevel) && comment != null) {
            val id = comment.id
            if (id != null) {
                lastId = id
            }
        }
        // The loading view is hidden again on each outcome below.
        mView?.loadingView?.show()
        val call = ApiFactory.getDefaultService(MomentApi::class.java).getSubCommentListWithCall(parentId, lastId, mCommentId)
        // Success passes the list; a server error passes null so sortTwoLevelToList treats the
        // thread as ended; a transport failure only hides the loading view and leaves the row as
        // it was.
        call.request(true) {
            onSuccess { _, list ->
                mView?.loadingView?.hide()
                sortTwoLevelToList(list, comment, position)
            }
            onError { _, _ ->
                mView?.loadingView?.hide()
                sortTwoLevelToList(null, comment, position)
            }
            onFailure { _, _ ->
                mView?.loadingView?.hide()
            }
        }
    }

    /**
     * Reports the comment only when the moment carries a sensor type.
     */
    private fun handleMomentCommentSensor(moment: Moment?) {
        if (moment != null && !isEmptyValue(moment.sensorType)) {
            val member = moment.member
            SensorsTracker.track(
                CommentMomentEvent(moment.sensorType, moment.moment_id, moment.exptRecomId, member?.id, member?.shadow_user_id)
            )
        }
    }

    /**
     * The fragment's simple class name given here is the page key that
     * receiveInputViewVisibleEvent and receiveMomentSentMessage compare against, so events from
     * other input views are ignored. Called again after the moment detail loads so the input view
     * holds the fresh moment.
     */
    private fun initCommentInputView() {
        mView?.inputView?.setHintText("\u4e3b\u52a8\u8bc4\u8bba\uff0c\u624d\u80fd\u76f8\u8bc6")
        mView?.inputView?.setView(
            MomentCommentFragment::class.java.simpleName,
            mMoment,
            0,
            "dt_blog",
            mMoment?.recomId,
            mMoment?.member?.id,
            mMoment?.exptRecomId
        )
    }

    /**
     * The title bar shows only when the comment total is requested, no card is shown and the total
     * is not meant to scroll with the list; a zero or negative comment_count shows a fixed text,
     * otherwise the formatted count. Every other case hides it.
     */
    private fun initCommentTotal() {
        val showMomentCard = isTrueText(mShowMomentCard)
        val showCommentTotal = isTrueText(mShowCommentTotal)
        val commentTotalScroll = isTrueText(mCommentTotalScroll)
        if (showCommentTotal && !showMomentCard && !commentTotalScroll) {
            val moment = mMoment
            if (moment != null) {
                val text = if (moment.comment_count <= 0) {
                    "\u6700\u65b0\u8bc4\u8bba"
                } else {
                    getString(R.string.moment_comment_total_count, mMoment?.comment_count)
                }
                mView?.titleText?.text = text
                mView?.titleText?.visibility = View.VISIBLE
                return
            }
        }
        mView?.titleText?.visibility = View.GONE
    }

    /**
     * Builds the page, adds headers and starts the first load. It needs mView set, and with the
     * card shown also mContext and mMoment, because of the non-null assertions; the card header is
     * added before the hint, so it stays above it.
     */
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(mContext)
        val page = UiKitRecyclerViewPage(mView!!.recyclerView, manager, this)
        mUiPage = page.setRefreshLayout(mView!!.refreshLayout)
            .setListener(object : UiKitRecyclerViewPage.Listener {
                // The loading view shows only for an empty list, so later page loads do not cover
                // the comments already shown.
                override fun onStart() {
                    if ((mUiPage?.getDataCount() ?: 0) == 0) {
                        mView?.loadingView?.show()
                    }
                }

                // Errors are shown only while the context is still valid.
                override fun onError(e: Throwable) {
                    mView?.loadingView?.hide()
                    if (!mContext.isContextValid()) {
                        return
                    }
                    ApiErrorHandler.showException(mContext, e, "\u8bf7\u6c42\u5931\u8d25")
                }

                override fun onSuccess(list: List<Any>) {
                    mView?.loadingView?.hide()
                    if (isTrueText(mScrollToTitlePosition)) {
                        // The delay gives the first rows time to lay out before the first child's
                        // height is read.
                        mView?.recyclerView?.postDelayed({
                            // scroll the moment card out so the comment title sits on top
                            val childCount = mView?.recyclerView?.childCount ?: 0
                            if (childCount > 0 && mMomentHeadType != null) {
                                mScrollToTitlePosition = "false"
                                val height = mView?.recyclerView?.getChildAt(0)?.height ?: 0
                                // The first child is the card header, so scrolling by its height
                                // brings the comment title to the top.
                                mView?.recyclerView?.smoothScrollBy(0, height, LinearInterpolator(), 200)
                            }
                        }, 200L)
                    }
                    val size = list?.size
                    val name = Thread.currentThread().name
                    "load onSuccess size = $size, thread = $name"
                }
            })
        if (isTrueText(mShowMomentCard)) {
            val type = MomentDetailType(
                mContext!!,
                mMoment!!,
                mVideoManagerKey,
                mPageStat,
                mModel,
                listener = this,
                fromLoveSpace = mFromLoveSpace
            )
            mMomentHeadType = type
            mUiPage?.addHeader(type)
        }
        // The hint shows until the user closes it once, since the closed flag persists in the
        // key-value store, and never when opened from the love space.
        if (!KvStoreManager.getStore().getBoolean("closed_delete_comment_hint") && mFromLoveSpace == 0) {
            // Owner text when the logged-in member wrote the moment; default text otherwise,
            // including when the author id is missing.
            val hint = if (mMoment?.member?.id != null) {
                if (AccountManager.getMemberId() == mMoment?.member?.id) {
                    getString(R.string.moment_delete_comment_hint_owner)
                } else {
                    getString(R.string.moment_delete_comment_hint)
                }
            } else {
                getString(R.string.moment_delete_comment_hint)
            }
            val listener = object : DeleteCommentHintType.CloseListener {
                override fun onCloseClick(view: View?) {
                    // The flag is stored first, then the header is removed from the current page.
                    KvStoreManager.getStore().put("closed_delete_comment_hint", true)
                    val hintType = mDeleteCommentHintType
                    if (hintType != null) {
                        mUiPage?.removeHeader(hintType)
                    }
                }
            }
            val hintType = DeleteCommentHintType(hint, listener)
            mDeleteCommentHintType = hintType
            mUiPage?.addHeader(hintType)
        }
        // Turning off change animations keeps notifyItemChanged on one row from cross-fading it.
        val animator: SimpleItemAnimator? = mView?.recyclerView?.itemAnimator as? DefaultItemAnimator
        animator?.supportsChangeAnimations = false
        // Starts the first load through getDataObservable; pull-to-refresh is then disabled, so
        // later loads come only from load-more.
        mUiPage?.refresh()
        mView?.refreshLayout?.setRefreshEnable(false)
        val listener = onScrollListener
        if (listener != null) {
            mView?.recyclerView?.addOnScrollListener(listener)
        }
    }

    /**
     * Order matters: the title is set before the list starts loading, and the input view is bound
     * last.
     */
    private fun initView() {
        if (!isTrueText(mShowMomentCard)) {
            mPageTitle = "\u8bc4\u8bba"
        }
        mSensorType = mMoment?.sensorType
        initCommentTotal()
        initRecyclerView()
        initCommentInputView()
    }

    /**
     * A locally sent comment either has no id yet or was flagged isSentSubComment by
     * receiveMomentSentMessage.
     */
    private fun isSentComment(comment: MomentComment?): Boolean {
        return isEmptyText(comment?.id) || comment != null && comment.isSentSubComment
    }

    /**
     * Puts a newly posted first-level comment at the top of the data list, below the headers,
     * after dropping the placeholder row.
     */
    private fun notifyCommentListSetCreate(comment: MomentComment) {
        if ((mUiPage?.getDataCount() ?: 0) > 0) {
            val first = mUiPage?.adapter?.getDataItemList()?.get(0)
            // drop the "no comment" placeholder
            if (first is String) {
                mUiPage?.removeItemAt(0, true)
            }
        }
        comment.isOneLevel = true
        // A parent_id of "0" is replaced by the comment's own id, so replying to or deleting this
        // comment finds it through the parent_id comparisons those paths use.
        if (comment.parent_id == "0") {
            comment.parent_id = comment.id
        }
        mUiPage?.insertItem(0, comment)
    }

    /**
     * Removes a deleted comment from the data list and adjusts the counters; position is a data
     * position. If the list becomes empty the placeholder string row is shown.
     */
    private fun notifyViewWithDeleteComment(comment: MomentComment?, position: Int) {
        if (comment == null) {
            return
        }
        val list = mUiPage?.getDataItems()
        if (list.isNullOrEmpty()) {
            return
        }
        if (position >= 0 && position < list.size) {
            // A first-level delete removes its whole thread: each comment whose id or parent_id
            // equals the deleted id, plus every entry of their level_two lists; the scan stops at
            // the first comment after the thread.
            if (comment.isOneLevel) {
                val removeComments = ArrayList<Any>()
                val size = list.size
                " notifyViewWithDeleteComment  \u5220\u9664\u4e00\u7ea7\u8bc4\u8bba currComments size =$size"
                var isTwoLevel = false
                for (item in list) {
                    if (item !is MomentComment) {
                        continue
                    }
                    val parentId = item.parent_id
                    val deletedId = comment.id
                    val itemId = item.id
                    val levelTwoSize = item.level_two?.size
                    val deletedLevelTwoSize = comment.level_two?.size
                    val commentCount = item.comment_count
                    "testMoment notifyViewWithDeleteComment  \u5220\u9664\u4e00\u7ea7\u8bc4\u8bba comment.parent_id = $parentId,deletedComment id =$deletedId, isTwoLevel = $isTwoLevel,comment id = $itemId, comment level_two size = $levelTwoSize, delet leve_two = $deletedLevelTwoSize,comment count = $commentCount"
                    if (item.parent_id == comment.id || item.id == comment.id) {
                        removeComments.add(item)
                        item.level_two?.map { removeComments.add(it) }
                        isTwoLevel = true
                        continue
                    }
                    if (isTwoLevel) {
                        break
                    }
                }
                val moment = mMoment
                if (moment != null) {
                    // The count drops by the deleted comment plus its shown replies. Example: 2
                    // shown replies take comment_count from 10 to 7; replies loaded later through
                    // "more" are not part of level_two and are not subtracted.
                    moment.comment_count -= (comment.level_two?.size ?: 0) + 1
                }
                val commentCount = mMoment?.comment_count
                val removeSize = removeComments.size
                "testMoment notifyViewWithDeleteComment after \u5220\u9664\u4e00\u7ea7\u8bc4\u8bba comment_count = $commentCount,removeComments size =$removeSize"
                // removeAll drops each listed row, including the level_two objects that
                // sortOneLevelToList flattened into the list.
                list.removeAll(removeComments)
            } else {
                // The more or put-away button sits on the last row of a thread; when that row
                // goes, its buttons move to the row above, and a first-level row above takes only
                // the more button.
                if (!TextUtils.isEmpty(comment.moreCommentBtnText) || !TextUtils.isEmpty(comment.putAwayBtnText)) {
                    // hand the buttons over to the previous item
                    val previous = list[position - 1]
                    if (previous is MomentComment) {
                        previous.moreCommentBtnText = comment.moreCommentBtnText
                        if (!previous.isOneLevel) {
                            previous.putAwayBtnText = comment.putAwayBtnText
                        }
                        previous.isLoadMoreFirstPage = comment.isLoadMoreFirstPage
                    }
                }
                for (item in list) {
                    if (item !is MomentComment) {
                        continue
                    }
                    // The parent's sub_comment_count drops by one, so the more-count text computed
                    // from it stays in step.
                    if (comment.parent_id == item.id) {
                        val before: Int? = item.sub_comment_count
                        "testMoment notifyViewWithDeleteComment \u5220\u9664\u4e8c\u7ea7\u8bc4\u8bba \u547d\u4e2d comment= $before"
                        item.sub_comment_count = item.sub_comment_count - 1
                        val after: Int? = item.sub_comment_count
                        "testMoment notifyViewWithDeleteComment \u5220\u9664\u4e8c\u7ea7\u8bc4\u8bba \u547d\u4e2d after comment= $after"
                    }
                }
                val moment = mMoment
                if (moment != null) {
                    moment.comment_count--
                }
                val commentCount = moment?.comment_count
                "testMoment notifyViewWithDeleteComment \u5220\u9664\u4e8c\u7ea7\u8bc4\u8bba comment_count = $commentCount,position = $position"
                // Only the reply row itself is removed.
                list.removeAt(position)
            }
        }
        if (list.isEmpty()) {
            mUiPage?.updateDataItem("\u6ca1\u6709\u8bc4\u8bba", true)
        }
        val dataSize = mUiPage?.getDataItems()?.size
        "testMoment notifyViewWithDeleteComment data size = $dataSize,"
        mUiPage?.adapter?.notifyDataSetChanged()
    }

    /**
     * Adds a sent comment to the list. With no reply target, or a target with neither id nor
     * parent_id, it becomes a new first-level comment at the top. Otherwise it goes after the
     * thread of the target, as long as checkIsSameComment confirms the target still sits at its
     * position. comment_count rises by one on both paths, then the reply state is cleared.
     */
    private fun notifyViewWithSendComment(event: MomentSentEvent?) {
        val comment = event?.comment
        if (event == null || comment == null) {
            return
        }
        val replyToComment = mReplyToComment
        // Either no target, or a target carrying neither id nor parent_id, leads to the top-level
        // path.
        if (replyToComment == null || isEmptyText(replyToComment.id) && isEmptyText(mReplyToComment?.parent_id)) {
            notifyCommentListSetCreate(comment)
            mMoment?.comment = comment
            handleMomentCommentSensor(event.moment)
        } else if (checkIsSameComment(mReplyToComment, mReplyToCommentPosition)) {
            val list = mUiPage?.getDataItems()
            var index: Int
            if (!list.isNullOrEmpty()) {
                val size = list.size
                index = 0
                var matched = false
                // Example: rows [A, r1, r2, B] where A, r1 and r2 share the target's parent_id and
                // B does not: A, if first-level, gets its comment_count raised, the scan stops at
                // B and the new reply goes to index 3 before B, taking r2's buttons. If the thread
                // ends the list, insertIndex is the size so it is appended; if nothing matched,
                // index ends at -1 and nothing is inserted.
                var insertIndex = -1
                var lastMatchedComment: MomentComment? = null
                // the new reply goes right behind the last item of the replied thread
                while (true) {
                    if (index < size) {
                        val item = list[index]
                        if (item !is MomentComment) {
                            index++
                            continue
                        }
                        val logger = AppLogger.logger
                        logger.d(
                            TAG,
                            "notifyViewWithSendComment :: \u76f8\u7b49 mReplyToComment id =" + mReplyToComment?.id +
                                ", replayParentId = " + mReplyToComment?.parent_id + ", commentId = " + item.id +
                                ", commentParentId = " + item.parent_id + ", comment.isOneLevel =" + item.isOneLevel +
                                "mReplyToComment replied_member = " + mReplyToComment?.replied_member +
                                " mReplyToComment nickname =" + mReplyToComment?.member?.nickname +
                                " comment nickname = " + item.member?.nickname + ", index = " + index
                        )
                        // A row belongs to the target's thread when it has the same parent_id.
                        if (item.parent_id == mReplyToComment?.parent_id) {
                            if (item.isOneLevel) {
                                item.comment_count = item.comment_count + 1
                            } else if (comment.replied_member != null) {
                                comment.replied_member!!.nickname = mReplyToComment?.member?.nickname
                            } else {
                                val member = MomentMember()
                                member.nickname = mReplyToComment?.member?.nickname
                                comment.replied_member = member
                            }
                            // Only a thread reaching the end of the list sets insertIndex, which
                            // is used when the scan runs off the end.
                            if (index == list.lastIndex) {
                                insertIndex = index + 1
                            }
                            lastMatchedComment = item
                            matched = true
                            index++
                            continue
                        }
                        // Rows before the thread are skipped; the first row after it ends the scan
                        // with index pointing at that row.
                        if (!matched) {
                            index++
                            continue
                        }
                        logger.d(
                            TAG,
                            "notifyViewWithSendComment :: \u4e0d\u76f8\u7b49 mReplyToComment replied_member = " +
                                mReplyToComment?.replied_member + ", mReplyToComment nickname =" +
                                mReplyToComment?.member?.nickname + ", comment nickname = " + item.member?.nickname +
                                ", index = " + index
                        )
                        if (comment.replied_member != null) {
                            comment.replied_member!!.nickname = mReplyToComment?.member?.nickname
                        } else {
                            val member = MomentMember()
                            member.nickname = mReplyToComment?.member?.nickname
                            comment.replied_member = member
                        }
                    } else {
                        index = insertIndex
                    }
                    // The new reply becomes the last row of the thread, so it takes over the
                    // thread's buttons and the previous last row loses them.
                    comment.moreCommentBtnText = lastMatchedComment?.moreCommentBtnText
                    comment.putAwayBtnText = lastMatchedComment?.putAwayBtnText
                    comment.isLoadMoreFirstPage = lastMatchedComment?.isLoadMoreFirstPage ?: false
                    lastMatchedComment?.moreCommentBtnText = null
                    lastMatchedComment?.putAwayBtnText = null
                    lastMatchedComment?.isLoadMoreFirstPage = false
                    break
                }
            } else {
                index = -1
            }
            if (index >= 0) {
                list?.add(index, comment)
                handleMomentCommentSensor(event.moment)
            }
        }
        // Counted here on both paths, also when the reply target no longer matched and nothing was
        // inserted.
        val moment = mMoment
        if (moment != null) {
            moment.comment_count++
        }
        mCallback?.onMomentChanged(moment, false)
        mUiPage?.notifyDataSetChanged()
        mReplyToComment = null
        mReplyToCommentPosition = -1
    }

    /**
     * Collapses a thread back to the replies shown by default, that is the size of the parent's
     * level_two. Replies beyond that count are removed and the reply at exactly that count gets
     * the more button again. Example: sub_comment_count 8 and 3 shown with has_more set: replies 4
     * onward go and reply 3 shows the count 5.
     */
    private fun putTwoLevelAway(parentId: String?) {
        if (isEmptyText(parentId)) {
            return
        }
        val list = mUiPage?.getDataItems()
        if (list.isNullOrEmpty()) {
            return
        }
        val removeComments = ArrayList<Any>()
        val logger = AppLogger.logger
        logger.i(TAG, "putTwoLevelAway :: currComments size = ${list.size}")
        var foundChildren = false
        var parentComment: MomentComment? = null
        var iteratorTwoLevelCount = 0
        for (item in list) {
            if (item !is MomentComment) {
                continue
            }
            var current: MomentComment? = item
            if (parentId == item.id) {
                logger.i(TAG, "putTwoLevelAway :: match  Id parentComment = $item")
                parentComment = item
                continue
            }
            if (parentId == item.parent_id) {
                logger.i(TAG, "putTwoLevelAway :: into parentComment =$parentComment")
                iteratorTwoLevelCount++
                val defaultShowCount = parentComment?.level_two?.size ?: 0
                val moreCommentCount = (parentComment?.sub_comment_count ?: 0) - defaultShowCount
                // Button text: null when the server reports no more, a count such as 5 when 8
                // replies exist and 3 are shown, the plain "more" text when has_more is set but the
                // count is not positive.
                val moreButtonText = if (!(parentComment != null && parentComment.has_more)) {
                    null
                } else if (moreCommentCount > 0) {
                    getString(R.string.moment_more_comment_count, moreCommentCount)
                } else {
                    getString(R.string.moment_more_comment)
                }
                // With no default replies every reply is removed and the parent row itself carries
                // the more button; otherwise only the reply at defaultShowCount is written.
                val fallback = if (defaultShowCount == 0) parentComment else null
                if (iteratorTwoLevelCount > defaultShowCount) {
                    removeComments.add(item)
                    current = fallback
                } else if (iteratorTwoLevelCount != defaultShowCount) {
                    current = fallback
                }
                logger.i(
                    TAG,
                    "putTwoLevelAway :: sub_comment_count = " + parentComment?.sub_comment_count.toString() +
                        ", defaultShowCount = " + defaultShowCount + ", moreCommentCount = " + moreCommentCount +
                        ",iteratorTwoLevelCount =" + iteratorTwoLevelCount + ", moreButtonText=" + moreButtonText
                )
                current?.moreCommentBtnText = moreButtonText
                current?.putAwayBtnText = null
                current?.isLoadMoreFirstPage = true
                foundChildren = true
                continue
            }
            // The scan ends at the first comment after this thread's replies.
            if (foundChildren) {
                break
            }
        }
        if (removeComments.isNotEmpty()) {
            list.removeAll(removeComments)
        }
        mUiPage?.adapter?.notifyDataSetChanged()
    }

    /**
     * Takes a newer copy of the current moment. A moment with another id is ignored when one is
     * already held; the card size, exptRecomId, sensorType and isFirstMoment of the previous
     * object are copied onto the new one, so values held locally are kept.
     */
    private fun setMoment(moment: Moment?) {
        if (moment != null) {
            if (!isEmptyValue(mMoment?.moment_id)) {
                if (mMoment?.moment_id != moment.moment_id) {
                    return
                }
            }
            val current = mMoment
            val exptRecomId = current?.exptRecomId
            val sensorType = current?.sensorType
            val isFirstMoment = current?.isFirstMoment ?: false
            AppLogger.logger.i(
                TAG,
                "setMoment :: exptRecomId = $exptRecomId, sensorType = $sensorType, isFirstMoment = $isFirstMoment"
            )
            val previous = mMoment
            moment.fromPageMomentWidth = previous?.fromPageMomentWidth ?: 0
            moment.fromPageMomentHeight = previous?.fromPageMomentHeight ?: 0
            mMoment = moment
            moment.exptRecomId = exptRecomId
            moment.sensorType = sensorType
            moment.isFirstMoment = isFirstMoment
        }
    }

    /**
     * Brings the data row at toPosition to the top of the list; the header count is added to get
     * the adapter position. Example: 2 headers and toPosition 5 give 7; with rows 4 to 9 visible,
     * child index 3 is scrolled up by its top offset. Rows above use smoothScrollToPosition; rows
     * below do too and record the target.
     */
    private fun smoothMoveToPosition(view: RecyclerView?, toPosition: Int) {
        if (view == null) {
            return
        }
        val firstItemPosition = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastItemPosition = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        "smoothMoveToPosition firstItemPosition =$firstItemPosition, lastItemPosition = $lastItemPosition, position =$toPosition"
        Log.i(TAG, "smoothMoveToPosition: firstItemPosition::$firstItemPosition lastItemPosition::$lastItemPosition\n")
        val position = toPosition + (mUiPage?.adapter?.getHeaderCount() ?: 0)
        if (position < firstItemPosition) {
            view.smoothScrollToPosition(position)
        } else if (position <= lastItemPosition) {
            val movePosition = position - firstItemPosition
            if (movePosition >= 0 && movePosition < view.childCount) {
                val top = view.getChildAt(movePosition).top
                AppLogger.logger.d(TAG, "smoothMoveToPosition :: movePosition =$movePosition,, top =$top")
                view.smoothScrollBy(0, top)
            }
        } else {
            view.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * Flattens a page of first-level comments into rows: each comment, marked isOneLevel, followed
     * by its level_two replies. Returns null for a null or empty page.
     */
    private fun sortOneLevelToList(oneLevelComments: List<MomentComment>?): ArrayList<Any>? {
        val logger = AppLogger.logger
        logger.i(TAG, "sortOneLevelToList :: oneLevelComments size = " + oneLevelComments?.size.toString())
        if (oneLevelComments.isNullOrEmpty()) {
            return null
        }
        val list = ArrayList<Any>()
        for (item in oneLevelComments) {
            var comment: MomentComment? = item
            item.isOneLevel = true
            list.add(item)
            if (!item.level_two.isNullOrEmpty()) {
                list.addAll(item.level_two!!)
            }
            logger.i(
                TAG,
                "sortOneLevelToList :: sub_comment_count size = " + item.sub_comment_count + ",level_two  size =" +
                    item.level_two?.size.toString() + ", comment =" + item
            )
            // Example: sub_comment_count 8 with 3 shown and has_more set gives the count text for
            // 5; has_more with no positive difference gives the plain more text; has_more false
            // gives no button.
            val moreCommentCount = item.sub_comment_count - (item.level_two?.size ?: 0)
            val moreButtonText = if (!item.has_more) {
                null
            } else if (moreCommentCount > 0) {
                getString(R.string.moment_more_comment_count, moreCommentCount)
            } else {
                getString(R.string.moment_more_comment)
            }
            // the button belongs to the last shown item of the thread
            if (!item.level_two.isNullOrEmpty()) {
                comment = item.level_two?.last()
            }
            comment?.moreCommentBtnText = moreButtonText
            comment?.putAwayBtnText = null
            // isLoadMoreFirstPage tells sortTwoLevelToList that the next fetch for this thread is
            // its first.
            comment?.isLoadMoreFirstPage = true
        }
        return list
    }

    /**
     * Merges a fetched page of replies below the clicked row. It returns early when the context is
     * gone, the clicked comment has no id or the list is empty, and acts only when the row at
     * position still holds that comment.
     */
    internal fun sortTwoLevelToList(twoLevelComments: List<MomentComment>?, comment: MomentComment?, position: Int) {
        val ctx = context
        if (!(ctx != null && ctx.isContextValid())) {
            return
        }
        val currLoadMoreId = comment?.id
        val logger = AppLogger.logger
        logger.i(
            TAG,
            "sortTwoLevelToList :: currLoadMoreId = $currLoadMoreId, currLoadMorePosition = $position, twoLevelComments size = " +
                twoLevelComments?.size.toString()
        )
        if (isEmptyText(currLoadMoreId)) {
            return
        }
        val list = mUiPage?.getDataItems()
        if (list.isNullOrEmpty()) {
            return
        }
        // An empty result ends the thread: the more button goes and, unless this was the first
        // fetch, the put-away button appears on the clicked row.
        if (twoLevelComments.isNullOrEmpty()) {
            if (position >= 0 && position < list.size) {
                val item = list[position]
                if (item is MomentComment && item.id == currLoadMoreId) {
                    item.moreCommentBtnText = null
                    item.putAwayBtnText = if (!(comment != null && comment.isLoadMoreFirstPage)) {
                        getString(R.string.moment_put_away_comment)
                    } else {
                        null
                    }
                    item.isLoadMoreFirstPage = false
                    val headerCount = mUiPage?.adapter?.getHeaderCount() ?: 0
                    mUiPage?.adapter?.notifyItemChanged(headerCount + position)
                }
            }
            return
        }
        if (position >= 0 && position < list.size) {
            val item = list[position]
            if (item is MomentComment && item.id == currLoadMoreId) {
                val addList = ArrayList<MomentComment>()
                val isLoadMoreFirstPage = comment != null && comment.isLoadMoreFirstPage
                logger.i(
                    TAG,
                    "sortTwoLevelToList :: twoLevelComments size = ${twoLevelComments.size}, isLoadMoreFirstPage = $isLoadMoreFirstPage"
                )
                // The first fetch keeps at most 3 replies; since the next cursor is the id of the
                // last one shown, the ones left out come again on the next page.
                if (isLoadMoreFirstPage) {
                    if (twoLevelComments.size > MORE_FIRST_PAGE_COUNT) {
                        for (index in 0 until MORE_FIRST_PAGE_COUNT) {
                            addList.add(twoLevelComments[index])
                        }
                    } else {
                        addList.addAll(twoLevelComments)
                    }
                } else {
                    addList.addAll(twoLevelComments)
                }
                logger.i(TAG, "sortTwoLevelToList :: list size = ${addList.size}")
                // Example: a first fetch of 5 keeps 3 and shows more; a later fetch of 7 is under
                // 10, so the last added row gets put-away instead; a later fetch of 10 shows more
                // again.
                val moreButtonText = if (isLoadMoreFirstPage && twoLevelComments.size <= MORE_FIRST_PAGE_COUNT ||
                    !isLoadMoreFirstPage && addList.size < MORE_OTHER_PAGE_COUNT
                ) {
                    null
                } else {
                    getString(R.string.moment_more_comment)
                }
                logger.i(TAG, "sortTwoLevelToList :: moreButtonText = $moreButtonText, list size =${addList.size}")
                if (addList.isNotEmpty()) {
                    val last = addList.last()
                    last.moreCommentBtnText = moreButtonText
                    last.isLoadMoreFirstPage = false
                    if (moreButtonText == null) {
                        last.putAwayBtnText = getString(R.string.moment_put_away_comment)
                    }
                }
                item.moreCommentBtnText = null
                item.putAwayBtnText = null
                item.isLoadMoreFirstPage = false
                // locally sent replies stay directly under the parent
                var sentCount = 0
                // Sent replies right under the clicked row keep their place, the new page goes
                // after them and their buttons are cleared. Example: clicked at 4 with 2 sent
                // replies below it, the page starts at index 7.
                if (list.isNotEmpty()) {
                    for (index in position + 1 until list.size) {
                        val next = list[index]
                        if (next is MomentComment) {
                            logger.i(TAG, "sortTwoLevelToList :: next_comment_id = ${next.id}")
                            if (!isSentComment(next)) {
                                break
                            }
                            next.moreCommentBtnText = null
                            next.putAwayBtnText = null
                            next.isLoadMoreFirstPage = false
                            sentCount++
                        }
                    }
                }
                list.addAll(position + sentCount + 1, addList)
                mUiPage?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loads one page for UiKitRecyclerViewPage. Page 0 with the card shown fetches moment detail
     * and comments together; other loads fetch comments only. Each call fills its own list and
     * returns it.
     */
    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        page: Int,
        lastItem: Any?,
        callback: LoadCallback<Unit>
    ): Observable<out List<Any>> {
        val momentApi = ApiFactory.getDefaultService(MomentApi::class.java)
        val list = ArrayList<Any>()
        var lastId = "0"
        // On later pages the cursor is the parent_id of the last row, so the next page starts
        // after that thread.
        if (page != 0 && lastItem != null && lastItem is MomentComment) {
            lastId = lastItem.parent_id ?: "0"
            // a first level item has no more sub comments to load
            if (lastId == "0") {
                runOnMainThread {
                    mView?.refreshLayout?.stopLoadMore()
                }
                return Observable.just(list)
            }
        }
        val observable: Observable<out List<Any>>
        val logger = AppLogger.logger
        // zip waits for both requests; a failed moment request is only logged, while the comment
        // result decides the rows.
        if (isTrueText(mShowMomentCard) && page == 0) {
            logger.i(
                TAG,
                "getDataObservable :: getMomentDetail -> momentId = " + mMoment?.moment_id + ", lastId = " + lastId +
                    ", mCommentId = " + mCommentId + "\uff0crid=" + rid + ", ext5=" + ext5
            )
            val params = TrackEvent().setPage(if (TextUtils.isEmpty(dotPage)) "dt_blog" else dotPage)
            if (!TextUtils.isEmpty(recomId)) {
                params.setRecomId(recomId)
            }
            if (!TextUtils.isEmpty(rid)) {
                params.setResId(rid)
            }
            if (!TextUtils.isEmpty(ext5)) {
                params.setExtId(ext5)
            }
            // The recommend context comes from a registered provider; without one an empty string
            // is sent.
            val recomContext = ServiceRegistry.get(RecommendContextProvider::class.java)?.getRecommendContext(params)
            logger.i(TAG, "getDataObservable: dotPage is $dotPage, mCommentId is $mCommentId")
            val momentObservable = momentApi.getMomentDetail(mMoment?.moment_id, tabId, recomContext ?: "")
                .subscribeOn(Schedulers.io())
            val momentId = mMoment?.moment_id
            observable = Observable.zip(
                momentObservable,
                momentApi.getCommentList(momentId, lastId, mCommentId, tabId).subscribeOn(Schedulers.io()),
                BiFunction<Response<ResponseBaseBean<Moment>>, Response<ResponseBaseBean<MomentCommentRootBean>>, List<Any>> { momentResponse, commentResponse ->
                    if (momentResponse.isSuccessful) {
                        val bean = momentResponse.body()
                        if (bean != null && bean.code == 0) {
                            setMoment(bean.data)
                            // Missing recommend ids on the fetched moment are filled from the page
                            // arguments.
                            if (TextUtils.isEmpty(mMoment?.recomId)) {
                                mMoment?.recomId = recomId
                            }
                            if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
                                mMoment?.exptRecomId = ext5
                            }
                            // The header and input view are updated on the main thread, since this
                            // combiner runs off it.
                            runOnMainThread {
                                mMoment?.let { mMomentHeadType?.data = it }
                                initCommentInputView()
                            }
                        }
                    } else {
                        val errorBody = ApiErrorHandler.getResponseErrorText(mContext, momentResponse)
                        logger.i(TAG, "getDataObservable :: getMomentDetail -> error body = $errorBody")
                    }
                    if (commentResponse.isSuccessful) {
                        val bean = commentResponse.body()
                        if (!isEmptyValue(bean?.data?.jump_comment_toast)) {
                            showToast(bean?.data?.jump_comment_toast)
                        }
                        if (bean != null && bean.code == 0) {
                            // An empty or failed comment result on this first page yields the
                            // single placeholder string row.
                            if (bean.data?.comments?.isNotEmpty() == true) {
                                logger.i(
                                    TAG,
                                    "getDataObservable :: getMomentDetail -> lastId = ${bean.data?.comments?.last()?.id}"
                                )
                                checkShowHighlightBean(bean.data?.comments?.get(0))
                                val sorted = sortOneLevelToList(bean.data?.comments)
                                list.addAll(sorted!!)
                            } else {
                                list.add("\u6ca1\u6709\u8bc4\u8bba")
                            }
                        } else {
                            list.add("\u6ca1\u6709\u8bc4\u8bba")
                        }
                    } else {
                        list.add("\u6ca1\u6709\u8bc4\u8bba")
                        val errorBody = ApiErrorHandler.getResponseErrorText(mContext, commentResponse)
                        logger.i(TAG, "getDataObservable :: getCommentList -> error body = $errorBody")
                    }
                    list
                }
            )
        } else {
            logger.i(
                TAG,
                "getDataObservable :: getCommentList -> momentId = " + mMoment?.moment_id + ", lastId = " + lastId +
                    ", mCommentId = " + mCommentId + ", 00002"
            )
            val commentObservable = momentApi.getCommentList(mMoment?.moment_id, lastId, mCommentId, tabId)
            observable = commentObservable.map { commentResponse ->
                if (commentResponse.isSuccessful) {
                    val bean = commentResponse.body()
                    if (bean != null) {
                        if (!isEmptyValue(bean.data?.jump_comment_toast)) {
                            showToast(bean.data?.jump_comment_toast)
                        }
                        logger.i(
                            TAG,
                            "getDataObservable :: getCommentList -> list code = " + bean.code + ", dataList = " +
                                mUiPage?.getDataItems() + ", _list comments = " + bean.data?.comments
                        )
                        // Load-more is stopped on each successful response; the placeholder is
                        // added only when the page holds no rows yet and the response has none,
                        // and a failed response yields an empty list.
                        if (bean.code == 0) {
                            runOnMainThread {
                                mView?.refreshLayout?.stopLoadMore()
                            }
                            if (bean.data?.comments?.isNotEmpty() == true) {
                                logger.i(
                                    TAG,
                                    "getDataObservable :: getCommentList -> lastId = ${bean.data?.comments?.last()?.id}"
                                )
                                checkShowHighlightBean(bean.data?.comments?.get(0))
                                val sorted = sortOneLevelToList(bean.data?.comments)
                                list.addAll(sorted!!)
                            }
                            if (mUiPage?.getDataItems().isNullOrEmpty()) {
                                if (bean.data?.comments.isNullOrEmpty()) {
                                    logger.i(TAG, "getDataObservable :: getCommentList -> add no comment!!")
                                    list.add("\u6ca1\u6709\u8bc4\u8bba")
                                }
                            }
                        }
                    }
                } else {
                    val errorBody = ApiErrorHandler.getResponseErrorText(mContext, commentResponse)
                    logger.i(TAG, "getDataObservable :: getCommentList -> error body = $errorBody")
                }
                list
            }
        }
        return observable
    }

    fun getHeaderType(): MomentDetailType? {
        return mMomentHeadType
    }

    /**
     * Maps rows to adapter items: a String becomes the empty-title row, flagged when opened from
     * the comment sheet dialog; a MomentComment becomes a comment row; a NoMoreDataBean becomes
     * the end row; anything else gets null.
     */
    override fun getItemType(context: Context, data: Any?, position: Int): ItemType<*, out RecyclerView.ViewHolder>? {
        val logger = AppLogger.logger
        logger.d(TAG, "getItemType: data is $data, mCommentId is $mCommentId")
        var type: ItemType<*, out RecyclerView.ViewHolder>? = if (data is String) {
            CommentEmptyType(data, mIsFrom == "MomentCommentSheetDialog")
        } else {
            null
        }
        if (data is MomentComment) {
            // Comment rows get the total-count flag only when both the total and its scrolling are
            // requested.
            val showCommentTotal = isTrueText(mShowCommentTotal) && isTrueText(mCommentTotalScroll)
            type = MomentCommentType(data, mMoment, mDeleteCommentFromPage, mIsFrom, this, showCommentTotal)
        }
        if (data is NoMoreDataBean) {
            type = NoMoreDataType(data)
        }
        logger.d(TAG, "getItemType :: type = ${type?.javaClass?.simpleName}")
        return type
    }

    fun getMoment(): Moment? {
        return mMoment
    }

    fun isDeletedMoment(): Boolean {
        return mDeletedMoment
    }

    /**
     * A locally sent reply cannot serve as cursor, so the scan walks back to an earlier comment,
     * hands it the first-page flag and loads from there.
     */
    override fun onClickMoreComment(comment: MomentComment?, position: Int) {
        var lastComment = comment
        var lastPosition = position
        if (isSentComment(comment)) {
            val list = mUiPage?.getDataItems()
            if (!list.isNullOrEmpty() && position >= 0 && position < list.size) {
                // find the item the sent replies hang on
                for (index in position - 1 downTo 0) {
                    val item = list[index]
                    if (item is MomentComment) {
                        // Stops at the first earlier comment that is not a sent one, or at the
                        // first-level comment whose id equals the sent reply's parent_id.
                        if (!isSentComment(item) || item.isOneLevel && item.id == comment?.parent_id) {
                            item.isLoadMoreFirstPage = comment?.isLoadMoreFirstPage ?: false
                            lastPosition = index
                            lastComment = item
                            break
                        }
                    }
                }
            }
        }
        AppLogger.logger.i(
            TAG,
            "onClickMoreComment :: lastCommentId = ${lastComment?.id}, lastPosition = $lastPosition"
        )
        getSubCommentList(lastComment, lastPosition)
    }

    /**
     * The parent_id of the clicked reply names the thread to collapse.
     */
    override fun onClickPutAway(comment: MomentComment?, position: Int) {
        putTwoLevelAway(comment?.parent_id)
    }

    fun onCommentDetail(comment: MomentComment, position: Int) {
    }

    /**
     * No reply target is set here, so a comment sent while mReplyToComment is null becomes a
     * first-level comment.
     */
    override fun onCommentMoment(moment: Moment, position: Int) {
        if (mContext != null) {
            mView?.inputView?.commentToMoment(mMoment)
        }
    }

    /**
     * Reply target and position must be set before the input opens, since
     * notifyViewWithSendComment reads them when the sent event arrives.
     */
    override fun onCommentToSubComment(comment: MomentComment, position: Int, clickedView: View?) {
        mClickedView = clickedView
        mReplyToComment = comment
        mReplyToCommentPosition = position
        // The hint names the author of the comment being replied to.
        val hint = getString(R.string.moment_reply_to_nickname, comment.member?.nickname)
        if (mContext != null) {
            smoothMoveToPosition(mView?.recyclerView, position)
            mView?.inputView?.commentToSubComment(mMoment, comment, hint)
            // Click tracking applies only when hosted in the comment sheet dialog.
            if (mIsFrom == "MomentCommentSheetDialog") {
                val sensorsService = ServiceRegistry.get(SensorsService::class.java)
                if (sensorsService != null) {
                    val event = SensorsEvent("mutual_click_template").put("\$title", "full_moment_detail")
                        .put("\$element_content", "comments").put("mutual_click_is_success", true)
                    sensorsService.track(event.put("attachment_id", mMoment?.moment_id))
                }
            }
        }
    }

    /**
     * mContext is the host activity; registration here pairs with unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        EventBusManager.register(this)
        mVideoManagerKey = "${mContext?.javaClass?.simpleName}$TAG"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built and the arguments read only once; a later view creation returns the
        // same root.
        if (mView == null) {
            mView = MomentFragmentCommentBinding.inflate(inflater, container, false)
            val args = arguments
            if (args != null) {
                // With show_moment_card true a moment must be present here, since initRecyclerView
                // asserts it non-null.
                mMoment = args.getSerializable("moment") as? Moment
                mModel = args.getSerializable("model") as? MomentCardView.MomentCardMode
                    ?: MomentCardView.MomentCardMode.RECOMMEND_MOMENT
                mCommentId = args.getString("comment_id")
                mShowMomentCard = args.getString("show_moment_card")
                mShowCommentTotal = args.getString("show_comment_total")
                mCommentTotalScroll = args.getString("comment_total_scroll")
                dotPage = args.getString("dot_page")
                recomId = args.getString("recom_id")
                rid = args.getString("rid")
                ext5 = args.getString("ext5")
                mIsFrom = args.getString("is_from")
                // The default matches the field's initial value.
                mDeleteCommentFromPage = args.getString("delete_comment_from_page", "\u65e7\u52a8\u6001\u8be6\u60c5")
                mScrollToTitlePosition = args.getString("scroll_to_title_position")
                // An absent tab_id reads as 0.
                tabId = args.getInt("tab_id")
                mFromLoveSpace = args.getInt("from_love_space", 0)
                AppLogger.logger.i(TAG, "onCreateView :: momentId = ${mMoment?.moment_id},mIsFrom =$mIsFrom")
            }
            initView()
        }
        return mView?.root
    }

    /**
     * true tells the callback the change came from a deletion.
     */
    override fun onDelete(comment: MomentComment, position: Int) {
        notifyViewWithDeleteComment(comment, position)
        mCallback?.onMomentChanged(mMoment, true)
    }

    /**
     * Only a deletion of the moment shown here marks it deleted and closes the page.
     */
    override fun onDeleteMoment(moment: Moment, position: Int) {
        val current = mMoment
        // A null current id never matches.
        if (current?.moment_id != null && current.moment_id == moment.moment_id) {
            mDeletedMoment = true
            mCallback?.onBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        val context = mContext
        // Videos are released only when the card header, which can play them, was created.
        if (context != null && mMomentHeadType != null) {
            VideoPlayerManager.releaseAllVideosInContext(context, true)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onImageDetail(moment: Moment, position: Int, imagePosition: Int, width: Int, height: Int) {
        if (!isAdded) {
            return
        }
        // The preview's result comes back to this fragment with request code 217.
        Router.build("/media/previewWrapperActivity")
            .withTypedParam("moment", moment, ParamType.SERIALIZABLE)
            .withParam("img_position", imagePosition)
            .withParam("container_status_color", -16777216)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withParam("width", width)
            .withParam("height", height)
            .withExtra(Extra(requestCode = 217, resultReceiver = this))
            .navigate()
    }

    /**
     * Copies the new like state into the row at the data position and redraws only that row,
     * offset by the header count.
     */
    override fun onLaudComment(comment: MomentComment, position: Int) {
        val list = mUiPage?.adapter?.getDataItemList()
        if (list != null) {
            val item = list[position]
            if (item != null && item is MomentComment) {
                item.is_like = comment.is_like
                item.like_count = comment.like_count
                item.moment_author_like = comment.moment_author_like
                val headerCount = mUiPage?.adapter?.getHeaderCount() ?: 0
                mUiPage?.adapter?.notifyItemChanged(headerCount + position)
            }
        }
    }

    /**
     * Same merge as onMomentChanged, without redrawing the card.
     */
    fun onLikeMoment(moment: Moment) {
        setMoment(moment)
        if (TextUtils.isEmpty(mMoment?.recomId)) {
            mMoment?.recomId = recomId
        }
        if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
            mMoment?.exptRecomId = ext5
        }
    }

    /**
     * Type 0 shows the loading view; any other value hides it.
     */
    override fun onLoading(type: Int) {
        if (type == 0) {
            mView?.loadingView?.show()
        } else {
            mView?.loadingView?.hide()
        }
    }

    /**
     * Applies a change of this moment made elsewhere: merges it through setMoment, fills missing
     * recommend ids, then redraws the card and list. Events for other moments are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentChanged(event: MomentChangedEvent) {
        val moment = event.moment ?: return
        if (mMoment?.moment_id != event.moment?.moment_id) {
            return
        }
        setMoment(moment)
        if (TextUtils.isEmpty(mMoment?.recomId)) {
            mMoment?.recomId = recomId
        }
        if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
            mMoment?.exptRecomId = ext5
        }
        mMoment?.let { mMomentHeadType?.data = it }
        mUiPage?.notifyDataSetChanged()
    }

    override fun onMomentDetail(moment: Moment, position: Int) {
    }

    /**
     * Ends the browse timer and reports the duration with the moment's tracking fields; a missing
     * is_real_user counts as true.
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pauseVideo(VideoPlayerManager.TAG)
        mBrowseEvent.recordDuration()
        val moment = mMoment
        if (moment != null) {
            val member = moment.member
            SensorsTracker.track(
                MomentBrowseEvent(
                    mBrowseEvent,
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.shadow_user_id,
                    moment.isFirstMoment,
                    moment.member?.is_real_user ?: true,
                    moment.same_city
                ).durationEvent
            )
        }
        mRecomDurationEvent.end()
        isTrueText(mShowMomentCard)
        val current = mMoment
        AppLogger.logger.i(
            TAG,
            "onPause :: mPageTitle = $mPageTitle, momentId = ${current?.moment_id}, recomId = ${current?.recomId}, targetId = ${current?.member?.id}"
        )
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * A comment without author cannot be replied to, so the target stays unchanged and a toast is
     * shown.
     */
    override fun onReplyToComment(comment: MomentComment, position: Int, clickedView: View?) {
        mClickedView = clickedView
        if (comment.member == null) {
            showToast("\u64cd\u4f5c\u5931\u8d25\uff0c\u672a\u83b7\u53d6\u5230\u56de\u590d\u4ebaid")
        } else {
            mReplyToComment = comment
            mReplyToCommentPosition = position
            val hint = getString(R.string.moment_reply_to_nickname, comment.member!!.nickname)
            AppLogger.logger.d(TAG, "onReplyToComment :: mReplyToComment id = ${mReplyToComment?.id}, comm")
            if (mContext != null) {
                smoothMoveToPosition(mView?.recyclerView, position)
                mView?.inputView?.replayToComment(mMoment, comment, hint)
                if (mIsFrom == "MomentCommentSheetDialog") {
                    val sensorsService = ServiceRegistry.get(SensorsService::class.java)
                    if (sensorsService != null) {
                        val event = SensorsEvent("mutual_click_template").put("\$title", "full_moment_detail")
                            .put("\$element_content", "comments").put("mutual_click_is_success", true)
                        sensorsService.track(event.put("attachment_id", mMoment?.moment_id))
                    }
                }
            }
        }
    }

    /**
     * Undoes the scroll made for the input view and calls the scroll listener once with zero
     * deltas so it sees the restored position; the offset is cleared in every case.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Resume and pause both address VideoPlayerManager.TAG rather than mVideoManagerKey.
        VideoPlayerManager.resumeVideoByKey(VideoPlayerManager.TAG)
        EventTracker.reportPageView(mSensorType ?: "moment_detail", AccountManager.isLoggedIn())
        mBrowseEvent.resetTimer()
        mRecomDurationEvent.start()
        val scrollOffsetY = mScrollOffsetY
        if (scrollOffsetY != 0) {
            // undo the scroll made for the input view
            mView?.recyclerView?.smoothScrollBy(0, -scrollOffsetY)
            val binding = mView
            if (binding != null) {
                onScrollListener?.onScrolled(binding.recyclerView, 0, 0)
            }
            mClickedView = null
        }
        mScrollOffsetY = 0
        val sensorType = mSensorType
        if (sensorType != null) {
            mMoment?.sensorType = sensorType
        }
        // Autoplay is checked on the main thread 500 ms later.
        runOnMainThreadDelayed(500L) {
            mUiPage?.checkAutoPlay(0)
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onSelectMoment(moment: Moment, position: Int) {
    }

    /**
     * Passes playback progress and state so the preview can carry on the video.
     */
    override fun onVideoDetail(moment: Moment, position: Int, progress: Int, isPlaying: Boolean) {
        if (!isAdded) {
            return
        }
        val info = VideoInfo()
        info.videoProgress = progress
        info.videoUrl = moment.moment_video?.url
        info.videoThumb = moment.moment_video?.image_url
        info.musicId = moment.moment_video?.song_original_id
        info.isPlaying = isPlaying
        val type = ParamType.SERIALIZABLE
        Router.build("/media/previewWrapperActivity")
            .withTypedParam("moment", moment, type)
            .withTypedParam("video_info", info, type)
            .withParam("container_status_color", -16777216)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withExtra(Extra(requestCode = 217, resultReceiver = this))
            .navigate()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Scrolls the list so the tapped row stays above the input view opened by this fragment.
     * Example: an offset of 200 scrolls only if the list can still scroll down; otherwise the
     * offset becomes 0, so onResume has nothing to undo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(event: InputViewVisibleEvent?) {
        val fromPage: String? = event?.fromPage
        val showHeight: Int? = event?.showHeight
        AppLogger.logger.i(TAG, "receiveInputViewVisibleEvent :: fromPage = $fromPage, showHeight = $showHeight")
        if (this.isFragmentValid() && fromPage == MomentCommentFragment::class.java.simpleName) {
            mScrollOffsetY = getScrollOffsetY(showHeight ?: 0)
            // A negative offset scrolls the other way, and only when the list can still scroll
            // toward the top.
            if (mScrollOffsetY < 0) {
                val canScroll = mView?.recyclerView?.canScrollVertically(-1) == true
                if (!canScroll) {
                    mScrollOffsetY = 0
                    return
                }
            }
            if (mScrollOffsetY > 0) {
                val canScroll = mView?.recyclerView?.canScrollVertically(1) == true
                if (!canScroll) {
                    mScrollOffsetY = 0
                    return
                }
            }
            val scrollOffsetY = mScrollOffsetY
            // The same non-zero value is scrolled back in onResume.
            if (scrollOffsetY != 0) {
                mView?.recyclerView?.smoothScrollBy(0, scrollOffsetY)
            }
        }
    }

    /**
     * Handles comments sent from this fragment's input for this moment; an event without moment is
     * not filtered by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMomentSentMessage(event: MomentSentEvent?) {
        if (this.isFragmentValid()) {
            if (event?.comment != null && event.fromPage == MomentCommentFragment::class.java.simpleName) {
                if (event.moment != null) {
                    if (mMoment?.moment_id != event.moment?.moment_id) {
                        return
                    }
                }
                // The comment is flagged as sent so expansion treats it as local; an ignored event
                // skips the list update but is still tracked in the sheet dialog.
                if (!event.isIgnored) {
                    event.comment?.isSentSubComment = true
                    notifyViewWithSendComment(event)
                }
                if (mIsFrom == "MomentCommentSheetDialog") {
                    val sensorsService = ServiceRegistry.get(SensorsService::class.java)
                    if (sensorsService != null) {
                        val sensorsEvent = SensorsEvent("reply_or_comment").put("\$title", "full_moment_detail")
                        val withMomentId = sensorsEvent.put("reply_or_comment_moment_id", event.moment?.moment_id)
                        sensorsService.track(withMomentId.put("reply_or_comment_owner_id", event.moment?.member?.id))
                    }
                }
            }
        }
    }

    fun setIsDeletedMoment(deletedMoment: Boolean) {
        mDeletedMoment = deletedMoment
    }

    fun setMomentCommentFragmentCallback(callback: MomentCommentFragmentCallback?) {
        mCallback = callback
    }

    /**
     * Must be called before onCreateView for the listener to be attached to the list; onResume
     * calls it either way.
     */
    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        onScrollListener = listener
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
