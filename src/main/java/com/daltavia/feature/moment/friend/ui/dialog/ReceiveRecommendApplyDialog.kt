/*
 * Shows a non-cancelable dialog that reads two Member objects and a source page from extra, shows
 * both avatars with rings and a tip text naming both members, and offers three actions. Tapping
 * the big avatar suspends the dialog queue, dismisses, and routes to the recommended member's
 * profile. Cancel only dismisses. Match sends applyFriendRecommend and records the outcome through
 * MomentTracker whether it succeeds, fails or errors. The dialog takes part in the queue through
 * getUniqueName, getPriority, canShow, doShow and doDismiss, and onDestroy calls notifyDismiss.
 */
package com.daltavia.feature.moment.friend.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.api.friend.MomentApi
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.router.Router2
import app.services.ServiceLocator
import app.tracking3.AnalyticsEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.glide.GlideUtils
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer
import resources2.LayoutRes2
import resources2.WidgetRes

class ReceiveRecommendApplyDialog(var extra: Bundle? = null) : BaseDialogFragment() {

    override fun getUniqueName(): String {
        // Every instance reports the same class name, so they all share one identity.
        return ReceiveRecommendApplyDialog::class.java.name
    }

    override fun getPriority(): Int {
        return 6
    }

    private var TAG: String = ReceiveRecommendApplyDialog::class.java.simpleName
    private var mView: View? = null

    private var mCancelBtn: View? = null
    private var mBigAvatar: ImageView? = null
    private var mSmallAvatar: ImageView? = null
    private var mSmallAvatarCircleView: AvatarCircleView? = null
    private var mBigAvatarCircleView: AvatarCircleView? = null
    private var mRecommendTipTv: TextView? = null
    private var mMatchBtn: View? = null

    /**
     * The recommender: shown in the small avatar, named first in the tip, and sent as the third
     * request argument.
     */
    private var mRecommendMember: Member? = null
    /**
     * The recommended member: shown in the big avatar, target of the profile route, and sent as
     * the first request argument.
     */
    private var mMemberRecommended: Member? = null

    private var mFromPage: String? = null


    override fun doShow() {
        // Shows a fresh instance built from the same extra rather than this one, so the new dialog
        // binds the same members.
        NavManager.instance.showDialog(ReceiveRecommendApplyDialog(extra))
    }

    override fun doDismiss() {
        NavManager.instance.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses a view from the base class if it returns one, otherwise inflates the layout. Either
        // way the result is kept in mView, which initView reads.
        mView = super.onCreateView(inflater, container, savedInstanceState)
        if (mView == null) {
            mView = inflater.inflate(LayoutRes2.dialog_receive_recommend_apply, container, false)
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whichever path closed the dialog.
        notifyDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps do not close it, so only the three click handlers do.
        setCancelable(false)
        // initView must run first because bindData writes into the view fields it looks up.
        initView()
        bindData()
    }

    private fun bindData() {
        // With a null extra nothing is bound and the views keep their layout defaults.
        extra?.let { extras ->
            mRecommendMember = extras.getSerializable("recomend_member") as? Member
            mMemberRecommended = extras.getSerializable("member_recommended") as? Member
            mFromPage = extras.getString("from_page")

            GlideUtils.loadImageWithPlaceholder(context, mRecommendMember?.avatar_url, mSmallAvatar)
            GlideUtils.loadImageWithPlaceholder(context, mMemberRecommended?.avatar_url, mBigAvatar)

            mSmallAvatarCircleView?.setColor(Color.parseColor("#CCE7FF"))?.setWidth(8f)?.refresh()
            mBigAvatarCircleView?.setColor(Color.parseColor("#CCE7FF"))?.setWidth(10f)?.refresh()

            // The \r\n break puts the recommended nickname on a second line. A null nickname is
            // concatenated as the text null.
            mRecommendTipTv?.text =
                mRecommendMember?.nickname + "向你推荐密友\r\n" + mMemberRecommended?.nickname
        }
    }

    private fun initView() {
        mView?.let { view ->
            mCancelBtn = view.findViewById(WidgetRes.cancel_btn)
            mBigAvatar = view.findViewById<ImageView?>(WidgetRes.big_avatar)
            mSmallAvatar = view.findViewById<ImageView?>(WidgetRes.small_avatar)

            mSmallAvatarCircleView = view.findViewById(WidgetRes.small_avatar_circle)
            mBigAvatarCircleView = view.findViewById(WidgetRes.big_avatar_circle)

            mRecommendTipTv = view.findViewById(WidgetRes.recommend_tip_tv)
            mMatchBtn = view.findViewById(WidgetRes.match_btn)

            mBigAvatar?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The queue is suspended before dismiss runs, and navigation follows
                    // afterwards.
                    DialogQueueManager.suspendQueue()
                    dismiss()
                    // Passes the recommended member's id and the page read from extras.
                    Router2.build("/member/info")
                        .addParameter("id", mMemberRecommended?.id)
                        .addParameter("from", mFromPage)
                        .execute()
                }
            })


            // A plain listener with no double-click guard, unlike the other two buttons.
            mCancelBtn?.setOnClickListener {
                dismiss()
            }

            mMatchBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Sends the recommended id, the literal "1" and the recommender id.
                    // ObserveOnMainTransformer delivers the callbacks on the main thread, where
                    // the toast and dismiss touch the UI.
                    ApiClient.instance.getDefaultService(MomentApi::class.java)
                        .applyFriendRecommend(
                            mMemberRecommended?.id,
                            "1", mRecommendMember?.id
                        )
                        .compose(ObserveOnMainTransformer())
                        .subscribe(object :
                            ViewModelObserver<ResponseBaseBean<BaseBean>>() {
                            override fun onNext(t: ResponseBaseBean<BaseBean>) {
                                super.onNext(t)
                                // Only success shows the toast and dismisses. A failed response
                                // leaves the dialog open, and tracking below runs either way with
                                // the actual result.
                                if (t.isSuccess) {
                                    ToastUtils.show("已向对方申请贴贴~")
                                    dismiss()
                                }

                                val momentTracker: MomentTracker? =
                                    ServiceLocator.getService(MomentTracker::class.java)
                                momentTracker?.track(
                                    AnalyticsEvent("mutual_click_template")
                                        .put(
                                            "\$element_content",
                                            "add_friend_recommend"
                                        )
                                        .put(
                                            "mutual_click_is_success",
                                            t.isSuccess
                                        )
                                        .put(
                                            "mutual_object_id",
                                            mMemberRecommended?.id
                                        )
                                        .put(
                                            "attachment_id",
                                            mRecommendMember?.id
                                        )
                                )
                            }

                            // A request error is tracked with success set to false, and the dialog
                            // stays open.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                val momentTracker: MomentTracker? =
                                    ServiceLocator.getService(MomentTracker::class.java)
                                momentTracker?.track(
                                    AnalyticsEvent("mutual_click_template")
                                        .put(
                                            "\$element_content",
                                            "add_friend_recommend"
                                        )
                                        .put(
                                            "mutual_click_is_success",
                                            false
                                        )
                                        .put(
                                            "mutual_object_id",
                                            mMemberRecommended?.id
                                        )
                                        .put(
                                            "attachment_id",
                                            mRecommendMember?.id
                                        )
                                )
                            }

                        })
                }
            })
        }
    }

    override fun canShow(): Boolean {
        // No condition is checked; this dialog always reports that it can be shown.
        return true
    }
}
