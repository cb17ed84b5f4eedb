/*
 * Shows a non-cancelable dialog where the user picks friends from a horizontal list and recommends
 * one member to them through MomentApi. Input arrives in the extra Bundle: bindData reads the
 * recommended member and the friend list, fills the header and attaches ShareFriendAdapter. Each
 * row click adds or removes its member in mSelectShareFriendsList and calls back into the dialog,
 * so the match button is enabled only while that list is non-empty. A match click sends the
 * selected ids, shows a toast and dismisses on success, and records one tracking event per id on
 * success, failure or error. Show and dismiss go through NavManager, and onDestroy calls
 * notifyDismiss.
 */
package com.daltavia.feature.moment.friend.ui.dialog

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import session.UserSession
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.tracking3.TrackEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.disableView
import com.cydanix.dpToPx
import com.cydanix.enableView
import com.cydanix.glide.GlideUtils
import com.cydanix.view.SimpleRecyclerViewAdapter
import com.cydanix.view.SimpleRecyclerViewHolder
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer
import app.services.ServiceLocator
import app.api.friend.MomentApi
import resources2.R

/**
 * extra is the only state passed on when doShow builds the instance that is actually displayed.
 */
class RecommendFriendToOtherDialog(var extra: Bundle?) : BaseDialogFragment() {

    private var TAG: String = RecommendFriendToOtherDialog::class.java.simpleName

    private var mView: View? = null

    private var mCancelBtn: View? = null
    private var mFriendAvatar: ImageView? = null
    private var mFriendTipTv: TextView? = null
    private var mShareFriendRv: RecyclerView? = null
    private var mMatchBtn: View? = null

    private var mFriendList: List<Member>? = null
    var mMemberRecommend: Member? = null
    /**
     * Shared by the row view holders, which add and remove members, and by the match click, which
     * maps them to ids; bindData clears it before rebinding.
     */
    private val mSelectShareFriendsList: ArrayList<Member> by lazy { ArrayList() }

    /**
     * Displays a new instance built from the same extra rather than this one.
     */
    override fun doShow() {
        NavManager.instance.showDialogWithDefaults(RecommendFriendToOtherDialog(extra))

    }

    override fun canShow(): Boolean {
        return true
    }

    override fun doDismiss() {
        NavManager.instance.popBackStack()

    }

    override fun getUniqueName(): String {
        return RecommendFriendToOtherDialog::class.java.name
    }

    override fun getPriority() = 6

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View? {
        // Uses the base class view when there is one and inflates the dialog layout only when it
        // returns null; mView then feeds initView.
        mView = super.onCreateView(inflater, container, savedInstanceState)
        if (mView == null) {
            mView = inflater.inflate(R.layout.dialog_recommend_friend_to_other, container, false)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touch do not dismiss the dialog; the cancel button and a
        // successful recommendation call dismiss instead.
        this.isCancelable = false
        // initView runs first because it resolves the views that bindData fills and the match
        // button that the adapter callback updates.
        initView()
        bindData()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.reportPageView(title = "recommend_to_friend", isLoginId = UserSession.isLoggedIn())
    }

    override fun onDestroy() {
        notifyDismiss()
        super.onDestroy()

    }

    /**
     * When mView is null nothing is looked up, so every view field stays null and later safe calls
     * do nothing.
     */
    private fun initView() {
        mView?.let {
            mCancelBtn = it.findViewById(R.id.btn_cancel)
            mFriendAvatar = it.findViewById(R.id.iv_friend_avatar)
            mFriendTipTv = it.findViewById(R.id.tv_friend_tip)
            mShareFriendRv = it.findViewById(R.id.rv_share_friend)
            mMatchBtn = it.findViewById(R.id.btn_match)
            mCancelBtn?.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // The selection is empty at this point, so the match button starts disabled.
            updateMatchBtnStatus()
            mMatchBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // map returns a new list, so the request and both tracking loops use the ids
                    // selected at click time even if rows are toggled later.
                    val recommendMembers = mSelectShareFriendsList.map { member -> member.id }

                    // Sends the recommended member's id, which may be null, together with the
                    // selected ids.
                    ApiClient.instance.getDefaultService(MomentApi::class.java)
                        .recommendMembers(mMemberRecommend?.id, recommendMembers)
                        .compose(ObserveOnMainTransformer())
                        .subscribe(object : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {


                            override fun onNext(t: ResponseBaseBean<BaseBean>) {
                                super.onNext(t)
                                // Only a success response toasts and dismisses; any other response
                                // leaves the dialog open with its selection, and tracking still
                                // runs below.
                                if (t.isSuccess) {
                                    ToastUtils.showToast("推荐成功")
                                    dismiss()
                                }

                                // One event is recorded per selected id. For example, selecting
                                // ids A and B gives two events, each with the recommended member
                                // as attachment_id and the response's success flag.
                                recommendMembers.forEach { objectId ->
                                    ServiceLocator.getService(MomentTracker::class.java)
                                        ?.track(
                                            TrackEvent(
                                                "mutual_click_template"
                                            )
                                                .put("\$element_content", "recommend")
                                                .put("mutual_click_is_success", t.isSuccess)
                                                .put("mutual_object_id", objectId)
                                                .put("attachment_id", mMemberRecommend?.id)

                                        )
                                }

                            }

                            // Errors record the same per-id events with success forced to false,
                            // and the dialog stays open.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                recommendMembers.forEach { objectId ->
                                    ServiceLocator.getService(MomentTracker::class.java)
                                        ?.track(
                                            TrackEvent(
                                                "mutual_click_template"
                                            )
                                                .put("\$element_content", "recommend")
                                                .put("mutual_click_is_success", false)
                                                .put("mutual_object_id", objectId)
                                                .put("attachment_id", mMemberRecommend?.id)
                                        )
                                }

                            }
                        })


                }
            })
        }


    }

    /**
     * Called at init and after every row toggle, so the button state follows whether any friend is
     * selected.
     */
    private fun updateMatchBtnStatus() {
        if (mSelectShareFriendsList.isEmpty()) {
            mMatchBtn?.let {
                it.disableView()
            }
        } else {
            mMatchBtn?.let {
                it.enableView()
            }
        }

    }

    private fun bindData() {
        // A null extra skips all binding, leaving the header empty and no adapter attached.
        extra?.let {
            mSelectShareFriendsList.clear()
            mMemberRecommend = it.getSerializable("member_recommended") as? Member
            // Only the List type is checked at runtime; a missing or non-list value becomes null,
            // which is passed to setData.
            mFriendList = it.getSerializable("friendList") as? List<Member>
            GlideUtils.loadImageDefault(
                context, mMemberRecommend?.avatar_url, mFriendAvatar
            )
            mFriendTipTv?.text =
                "${mMemberRecommend?.nickname}已成为你的密友"

            mShareFriendRv?.let {
                it.layoutManager = LinearLayoutManager(
                    it.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // The callback lets row clicks reach the dialog, so the match button is refreshed
                // after each selection change.
                val adapter = ShareFriendAdapter(object : ActionCallback {
                    override fun onAction() {
                        updateMatchBtnStatus()
                    }
                })
                adapter.setData(mFriendList)
                it.adapter = adapter
                // Prevents a second decoration, and so doubled spacing, if bindData runs again on
                // the same RecyclerView.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(SpaceItemDecoration())
                }
            }
        }

    }


    /**
     * Inflates each row with the dialog's context and gives every view holder the same callback;
     * the selection logic is in ShareFriendViewHolder.
     */
    inner class ShareFriendAdapter(var listener: ActionCallback?) :
        SimpleRecyclerViewAdapter<Member>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SimpleRecyclerViewHolder<Member> {
            val view =
                LayoutInflater.from(this@RecommendFriendToOtherDialog.context)
                    .inflate(R.layout.item_share_friend, parent, false)
            return ShareFriendViewHolder(view, listener)
        }
    }


    // 30dp before the first item, 24dp between items and 30dp after the last one
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
        ) {
            // With 3 items, position 0 gets left 30, position 1 gets left 24, and position 2 gets
            // left 24 and right 30, all in dp converted by dpToPx.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            val childCount: Int? = adapter?.itemCount
            // A null adapter or zero items leaves outRect unchanged, so no spacing is applied.
            childCount?.let { childCount ->
                if (childCount != 0) {
                    // A single item gets only the leading 30 and no trailing offset.
                    if (childCount == 1) {
                        outRect.left = 30.dpToPx()
                    } else if (childAdapterPosition == 0) {
                        outRect.left = 30.dpToPx()
                    } else if (childAdapterPosition == (childCount - 1)) {
                        outRect.left = 24.dpToPx()
                        outRect.right = 30.dpToPx()
                    } else {
                        outRect.left = 24.dpToPx()
                    }
                }
            }


        }
    }


    inner class ShareFriendViewHolder(view: View, var listener: ActionCallback?) :
        SimpleRecyclerViewHolder<Member>(view) {
        val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
        private val nicknameTv: TextView = view.findViewById(R.id.tv_nickname)
        private val selectIcon: ImageView = view.findViewById(R.id.iv_select)
        private val colorAvatarView: AvatarCircleView = view.findViewById(R.id.avatar_circle_view)
        private val itemView: View = view.findViewById(R.id.layout_item)


        override fun bind(data: Member?, position: Int) {
            super.bind(data, position)
            // The toggle state is local to this bind and captured by the click listener below;
            // each bind starts the row unselected.
            var isSelected = false
            // A null member leaves the row's views and any earlier listener untouched.
            data?.let { member ->
                GlideUtils.loadImageDefault(
                    this@RecommendFriendToOtherDialog.view!!.context, member.avatar_url, avatarView
                )
                colorAvatarView?.let {
                    // Configures AvatarCircleView with a fixed color and a width of 6f, then
                    // refreshes it.
                    it.setColor(Color.parseColor("#CCE7FF"))?.setWidth(6f)?.refresh()

                }

                nicknameTv.text = member.nickname
                selectIcon.isSelected = isSelected

                itemView.setOnClickListener {
                    // The icon follows the flipped flag. The contains checks keep duplicates out
                    // of the shared list and remove only members already in it, so matching
                    // depends on Member equality.
                    isSelected = !isSelected
                    selectIcon.isSelected = isSelected
                    if (isSelected) {
                        if (!mSelectShareFriendsList.contains(member)) {
                            mSelectShareFriendsList.add(member)
                        }

                    } else {
                        if (mSelectShareFriendsList.contains(member)) {
                            mSelectShareFriendsList.remove(member)
                        }

                    }
                    // Runs after the list change, so updateMatchBtnStatus sees the new selection
                    // size.
                    listener?.onAction()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }

    }

}
