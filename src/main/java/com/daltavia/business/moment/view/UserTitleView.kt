/*
 * Renders the author header of a moment detail page, with avatar, nickname, time text and a "more"
 * button, and wires their click actions. Binding a moment through initUserTitle fills the views
 * and attaches handlers. The more button then branches: the viewer's own moment opens a cached
 * dialog whose delete entry leads to a confirmation and then the delete request; anyone else's
 * moment opens a popup menu for reporting or ignoring. Delete results come back through nested
 * callback classes that share the view's requestDeleteMomentEnd flag, update the member store and
 * notify the hidden-moment listener.
 */
package com.daltavia.business.moment.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import app.common.ScreenUtils2
import app.moment.api.MomentApi
import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.resources3.MomentLogs
import app.resources3.DrawableIds
import app.resources3.StyleIds
import app.moment.im.MomentVisibilityHelper
import app.analytics.MomentConfigLoader
import app.router.Router2
import app.image2.ImageLoader
import login.Analytics as LoginInterceptor
import app.util.isContextValid
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentDetailUserTitleBinding
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.CustomDialogContentView.ContentStyle
import com.daltavia.business.moment.view.CustomDialogContentView.CustomDialogAction
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import app.base2.EventBus as EventDispatcher
import session.UserSession
import retrofit2.Call as ApiCall
import app.moment.event.MomentActionEvent as MomentEvent
import app.coroutine2.Globals.ToastUtils

class UserTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {


    companion object {
        private const val TAG = "UserTitleView"
    }

    /**
     * Inflated and attached to this layout in init, so every later access can assume it is set.
     */
    private var mBinding: MomentDetailUserTitleBinding? = null
    /**
     * Set by initUserTitle; the click handlers read it when tapped, so they act on the most
     * recently bound moment.
     */
    private var moment: Moment? = null
    private var v3Configuration: MomentV3Configuration? = null
    private var listener: OnMomentHiddenListener? = null
    /**
     * True while no delete request is in flight; apiDeleteMoment clears it, and the response,
     * error and failure callbacks all set it back.
     */
    private var requestDeleteMomentEnd: Boolean = true

    /**
     * Built on first use and reused on later taps, so it keeps the context it was first created
     * with.
     */
    private var operationDialog: CustomDialog? = null

    /** The title bar's back button (the page closes on its click). */
    val backBtn: View?
        get() = mBinding?.root?.findViewById(com.fennevik.R.id.back_btn)

    init {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // RelativeLayout.
        mBinding = MomentDetailUserTitleBinding.inflate(LayoutInflater.from(context), this, true)
        v3Configuration = MomentConfigLoader.loadConfiguration()
    }

    /**
     * Called only when a delete response reports the moment in the HIDE review state.
     */
    interface OnMomentHiddenListener {
        fun onMomentHidden(moment: Moment)
    }

    fun setListener(listener: OnMomentHiddenListener?) {
        this.listener = listener
    }

    /**
     * Time text and more layout are mutually exclusive: true shows only the more layout, false
     * shows only the time text.
     */
    fun showUserWrapper(showMomentOpt: Boolean) {
        if (showMomentOpt) {
            mBinding?.timeText?.apply {
                visibility = View.GONE
            }

            mBinding?.moreLayout?.apply {
                visibility = View.VISIBLE
            }

        } else {
            mBinding?.timeText?.apply {
                visibility = View.VISIBLE
            }
            mBinding?.moreLayout?.apply {
                visibility = View.GONE
            }
        }

    }

    /**
     * The moment is stored before the member check, so a moment without a member is kept but
     * leaves the views and click handlers untouched.
     */
    fun initUserTitle(moment: Moment) {
        this.moment = moment

        val momentMember = moment.member ?: return

        ImageLoader.load(
            mBinding?.badgeImage,
            momentMember.avatar_url,
            DrawableIds.defaultAvatar,
            true
        )

        mBinding?.nameText?.text = momentMember.nickname
        mBinding?.distanceText?.text = moment.time_desc ?: ""

        MomentVisibilityHelper.hideLiveView(mBinding?.liveVideoView)

        mBinding?.followImage?.apply {
            visibility = View.VISIBLE
        }
        // setHeaderMoreButton attaches the real click handler, so the menu or dialog opens on the
        // first tap.
        setHeaderMoreButton()

        setHeaderAvastImage()
    }

    /**
     * 查看用户信息，头像点击进入个人主页
     */
    private fun setHeaderAvastImage() {
        mBinding?.badgeImage?.setOnClickListener {
            if (LoginInterceptor.needLogin("登录后可查看对方信息")) {
                return@setOnClickListener
            }
            MomentLogs.logger.d(TAG, "setHeaderAvastImage:: 跳转个人详情")
            Router2.build3("/member/info")
                .addParameter("id", moment?.member?.id)
                .addParameter("detail_from", "page_moment_detail")
                .addParameter("recommend_id", moment?.recomId)
                .execute()
        }
    }

    /**
     * Returns without a request when the id is null or empty, or while an earlier delete is still
     * pending.
     */
    private fun apiDeleteMoment() {
        val momentId = moment?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        if (!requestDeleteMomentEnd) {
            return
        }
        requestDeleteMomentEnd = false
        val call = ApiClient.instance.getDefaultService(MomentApi::class.java)
            .deleteMoment(momentId)
        // Error and failure only reset the in-flight flag; only the response path goes on to
        // handleDeleteResponse.
        call.enqueueResponse(true) {
            setOnResponse(DeleteMomentRequestBlock(this@UserTitleView).DeleteMomentSuccessCallback(this@UserTitleView))
            setOnError(DeleteMomentRequestBlock(this@UserTitleView).DeleteMomentEndCallback(this@UserTitleView))
            setOnFailure(DeleteMomentRequestBlock(this@UserTitleView).DeleteMomentErrorCallback(this@UserTitleView))
        }
    }

    /**
     * Groups the delete callbacks so they share handleDeleteResponse and the outer view's flag and
     * listener.
     */
    inner class DeleteMomentRequestBlock(val view: UserTitleView) {
        fun handleDeleteResponse(
            call: ApiCall<ResponseBaseBean<Moment>>,
            response: Moment?
        ) {
            // The flag is reset before the context check, so a finished request unblocks later
            // deletes even when the page is no longer valid.
            requestDeleteMomentEnd = true
            if (!context.isContextValid()) {
                return
            }
            val moment = response
            // Only a returned moment whose status equals the HIDE value counts as hidden; a null
            // response skips the store update and the listener, but the event below is still
            // posted.
            if (moment != null && Moment.ReviewState.HIDE.value == moment.status) {
                // The local moment count is decremented only when the hidden moment belongs to the
                // signed-in member.
                if (moment.isCurrMemberMoment(UserSession.getMemberId())) {
                    UserSession.getMemberStore().updateMember(DecrementMomentCountAction)
                }
                listener?.run {
                    onMomentHidden(moment)
                }
            }
            // Posted as sticky so a subscriber registered later still receives the delete notice.
            EventDispatcher.postSticky(MomentEvent("deleteMoment"))
        }

        inner class DeleteMomentErrorCallback(val view: UserTitleView) :
            (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {
            override fun invoke(
                call: ApiCall<ResponseBaseBean<Moment>>,
                t: Throwable?
            ) {
                requestDeleteMomentEnd = true
            }
        }

        inner class DeleteMomentSuccessCallback(val view: UserTitleView) :
            (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {
            override fun invoke(
                call: ApiCall<ResponseBaseBean<Moment>>,
                moment: Moment?
            ) {
                handleDeleteResponse(call, moment)
            }
        }

        inner class DeleteMomentEndCallback(val view: UserTitleView) :
            (ApiCall<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {
            override fun invoke(
                call: ApiCall<ResponseBaseBean<Moment>>,
                error: ApiResult?
            ) {
                requestDeleteMomentEnd = true
            }
        }
    }

    /**
     * Shows a confirmation first; only onConfirm sends the delete request, and cancel leaves
     * everything unchanged.
     */
    private fun deleteMoments() {
        if (!context.isContextValid()) {
            return
        }
        val dialog = CustomTextHintDialog(context)
        dialog.setTitleText(context.getString(StyleIds.moment_delete_hint))
            .setOnClickListener(object : CustomTextHintDialog.OnClickListener {
                override fun onConfirm(customTextHintDialog: CustomTextHintDialog) {
                    apiDeleteMoment()
                }

                override fun onCancel(customTextHintDialog: CustomTextHintDialog) {
                }
            })
            .show()
    }

    /**
     * 上弹
     * @param targetView : 目标view
     * @param olHeight ：高度 单位dp
     */
    private fun isNeedShowUp(targetView: View?, olHeight: Float): Boolean {
        // 获取目标 View 在屏幕上的位置
        val location = IntArray(2)
        // location[1] receives the view's top edge in screen pixels; with a null view it stays 0.
        targetView?.getLocationOnScreen(location)

        // 获取目标 View 的高度
        val targetViewHeight = targetView?.height
        // 获取屏幕高度
        val screenHeight = context.resources.displayMetrics.heightPixels
        // 在获取屏幕高度和目标 View 位置后计算剩余空间
        // 判断是否显示在上方
        targetView?.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

        val windowHeight = ScreenUtils2.dp2px(olHeight)
        // Returns true when the space below the view is smaller than olHeight in pixels; e.g.
        // screen 2000, top 1850, height 60 leaves 90 px, under 300 px for 100 dp at density 3, so
        // the menu opens upward. A null view yields false.
        return targetViewHeight != null && screenHeight - location[1] - targetViewHeight < windowHeight
    }

    private fun setHeaderMoreButton() {

        mBinding?.followImage?.visibility = View.VISIBLE
        mBinding?.followImage?.setOnClickListener {
            // Ownership is checked at tap time against the current session member, not when the
            // header was bound.
            if (moment?.isCurrMemberMoment(UserSession.getMemberId()) == true) {
                showOperationDialog(this@UserTitleView.context)
            } else {
                val entries = ArrayList<PopupMenuEntry>()
                val itemReport1 = resources.getString(StyleIds.moment_report)
                // Menu ids 1 and 2 are what MenuItemClickListener matches on to choose report or
                // ignore.
                entries.add(PopupMenuEntry(1, itemReport1))

                val itemReport2 = resources.getString(StyleIds.moment_ignore)
                entries.add(PopupMenuEntry(2, itemReport2))

                val popupMenu = PopupMenuUtils.createPopupMenu(
                    context,
                    entries,
                    ScreenUtils2.dp2px(100F),
                    MenuItemClickListener(this@UserTitleView)
                )

                // Restores full window opacity after the menu closes, but only when the hosting
                // context is an Activity.
                popupMenu.setOnDismissListener {
                    if (this@UserTitleView.context is Activity) {
                        PopupMenuUtils.setWindowAlpha(context as Activity, 1.0f)
                    }
                }

                // When space below is short, y becomes minus the button's measured height, lifting
                // the menu above the anchor; otherwise it opens at the anchor with no vertical
                // shift.
                val y = if (isNeedShowUp(mBinding?.followImage, 100F)) {
                    val offsetHeight = if (mBinding?.followImage != null) {
                        (mBinding?.followImage?.measuredHeight ?: 0)
                    } else {
                        0 + ScreenUtils2.dp2px(60F)
                    }
                    -offsetHeight
                } else {
                    0
                }
                // The horizontal shift also uses the measured height, moving the menu left by that
                // many pixels.
                val offset = if (mBinding?.followImage != null) {
                    (mBinding?.followImage?.measuredHeight ?: 0)
                } else {
                    0 + ScreenUtils2.dp2px(20F)
                }
                popupMenu.showAsDropDown(mBinding?.followImage, -offset, y)
            }
        }
    }

    private inner class MenuItemClickListener(private val view: UserTitleView) :
        PopupMenuListAdapter.OnItemClickListener {

        /**
         * The login gate runs before either action, so a signed-out user gets neither the report
         * page nor the ignore request.
         */
        override fun onItemClick(position: Int, entry: PopupMenuEntry?) {

            if (LoginInterceptor.needLogin("登录后发现更多精彩")) {
                return
            }

            if (entry?.itemId == 1) {
                Router2.build3("/feedback/report_center")
                    .addParameter("member_id", moment?.member?.id)
                    .addParameter("report_source", "1")
                    .addParameter("is_cupid", moment?.member?.is_matchmaker)
                    .addParameter("report_source_id", moment?.moment_id)
                    .addParameter("report_content_category", "moment")
                    .addParameter("report_meta_id", moment?.moment_id)
                    .execute()
            } else if (entry?.itemId == 2) {
                // Passes true, which unlikeMoment maps to the "unset" operator.
                view.unlikeMoment(true, moment?.moment_id, UnlikeMomentRequestBlock(view).block)
            }
        }

        inner class UnlikeMomentSuccessCallback(val view: UserTitleView) :
            (ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
            override fun invoke(
                call: ApiCall<ResponseBaseBean<ApiResult>>,
                result: ApiResult?
            ) {
                // The success toast is skipped once the context is no longer valid; no error or
                // failure handler is registered for this request.
                if (!context.isContextValid()) return
                ToastUtils.showResToast(StyleIds.moment_ignore_success)
            }
        }

        inner class UnlikeMomentRequestBlock(val view: UserTitleView) {
            /**
             * Holds the callback setup as a lambda so unlikeMoment can apply it to the request's
             * CallbackBuilder.
             */
            val block: CallbackBuilder<ApiResult>.() -> Unit = {
                setOnResponse(UnlikeMomentSuccessCallback(view))
            }
        }
    }

    private fun showOperationDialog(context: Context) {
        if (operationDialog == null) {
            operationDialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        // The dialog is shown first and its content is configured afterwards on each call, so the
        // item label, the hidden first item and the click listener are set again every time it
        // opens.
        operationDialog?.show()
        operationDialog?.run {
            viewContent.setViewStyle(ContentStyle.ITEM_CONTENT, "操作")
            viewContent.secondItem?.text = "删除"
            viewContent.firstItem?.visibility = View.GONE
            // Any item click dismisses the dialog; only the DELETE action continues to the
            // confirmation step.
            viewContent.setOnItemClickListener { action ->
                operationDialog?.dismiss()
                if (action == CustomDialogAction.DELETE) {
                    deleteMoments()
                }
            }
        }
    }

    private fun unlikeMoment(
        toBeUnlike: Boolean,
        momentId: String?,
        block: CallbackBuilder<ApiResult>.() -> Unit
    ) {
        // true yields "unset" and false yields "set"; the chosen operator is sent with the moment
        // id.
        val operator = if (toBeUnlike) "unset" else "set"
        val call = ApiClient.instance.getDefaultService(MomentApi::class.java)
            .postMomentsIgnore(operator, momentId)
        call.enqueueResponse(true) { block() }
    }

    /**
     * Casts backBtn, giving null when the view is missing or is not an ImageView.
     */
    fun getBackBtn(): ImageView? {
        return backBtn as? ImageView
    }
}

/**
 * A stateless singleton passed to the member store's updateMember; each call lowers moment_count
 * by exactly one.
 */
private object DecrementMomentCountAction : (Member) -> Unit {
    override fun invoke(saveMember: Member) {
        saveMember.moment_count--
    }
}
