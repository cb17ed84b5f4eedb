/*
 * Shows a daily "close friend" recommendation as a queued dialog page. The dialog queue calls
 * canShow and doShow, and doShow records the time and pushes a fresh instance that carries the
 * same extra Bundle. In bindData, that instance reads a FriendsListBean from the extra, fills in
 * the recommender's avatar and nickname, and lays out the common friends either as a five-column
 * grid or as one horizontal row. Button clicks go to SystemRecommendFriendViewModel, and its two
 * LiveData results come back through observers set in bindData. Those observers show toasts, send
 * tracking events and close the page through NavManager.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.disableView
import com.cydanix.dpToPx
import com.cydanix.glide.GlideUtils
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.view.SimpleRecyclerViewAdapter
import com.cydanix.view.SimpleRecyclerViewHolder
import com.daltavia.feature.moment.friend.R
import com.daltavia.feature.moment.friend.bean.FriendsListBean
import com.daltavia.feature.moment.friend.bean.SensorsBean
import com.daltavia.feature.moment.friend.databinding.MomentFragmentMaybeKnowBinding
import com.daltavia.feature.moment.friend.viewmodel.SystemRecommendFriendViewModel
import com.daltavia.mvvm.AbsBaseFragment
import app.common.dp2px
import app.dialog.DialogItem
import app.image2.ImageLoader
import app.services.ServiceLocator
import app.live.cpgift.NavManager
import app.live.cpgift.NavOptionsBuilder
import app.router.RouteBuilder
import session.UserSession
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import java.util.ArrayList

/**
 * The extra Bundle is the only data source: bindData reads everything from its "friend_list"
 * entry, and doShow hands it to the instance it navigates to.
 */
class SystemDailyRecommendCloseFriendFragment(var extra: Bundle? = null) : AbsBaseFragment<SystemRecommendFriendViewModel, MomentFragmentMaybeKnowBinding>(), DialogItem {

    /**
     * Set from the bean's recommender in bindData and null before that. Its id is sent by the
     * apply, unlike and avatar actions and by both tracking events, so those pass a null id if no
     * bean was read.
     */
    private var mRecommendMember: Member? = null
    /**
     * Filled in bindData and then given to the adapter as its data.
     */
    private val mCommonFriendList: ArrayList<Member> by lazy {
        ArrayList<Member>()
    }
    /**
     * Assigned from binding views in initView. The binding names differ from the roles: container
     * closes, backImage is the avatar, timeText is the tip and moreButton is the unlike button.
     */
    private var mCancelBtn: View? = null
    private var mMayBeKnowAvatar: ImageView? = null
    private var mMayBeKnowNickName: TextView? = null
    private var mApplyFriendBtn: TextView? = null
    private var mUnLikeBtn: View? = null
    private var mCommentFriendRv: RecyclerView? = null
    private var mFriendsListBean: FriendsListBean? = null
    private var mFriendListTip: TextView? = null

    override fun getString() = DialogItem.DialogItemHelper.describe(this)

    fun doDismiss() {
        NavManager.popBackStack()
    }

    override fun canShow() = true

    /**
     * The timestamp is written before navigating. The page that actually appears is a new instance
     * built with the same extra, not this queue item.
     */
    override fun doShow() {
        KvStoreManager.getNotClearStore().putLong("check_daily_recommend_friend", System.currentTimeMillis())
        NavManager.navigateWithOptions(NavOptionsBuilder().apply {
            setFragment(SystemDailyRecommendCloseFriendFragment(extra))
            setAnimations(R.anim.dialog_enter, R.anim.dialog_exit, 0, 0)
        })
    }

    override fun getUniqueName(): String {
        return SystemDailyRecommendCloseFriendFragment::class.java.name
    }

    override fun getPriority() = 8

    /**
     * The observers are registered before the extra is read. When extra is null, nothing is filled
     * in and no page view is tracked.
     */
    override fun bindData() {
        super.bindData()
        viewModel?.resultFlagLiveData?.observe(this) {
            onGetShieldUserResult(it)
        }
        viewModel?.recommendLiveData?.observe(this) {
            onGetApplyFriendResult(it)
        }
        TAG
        ("SystemDaily extra  =" + extra)
        extra?.run {
            mFriendsListBean = getSerializable("friend_list") as? FriendsListBean
            TAG
            ("SystemDaily extra  =" + extra + ", mFriendsListBean =" + mFriendsListBean)
            // The list is only replaced when the bean has common friends. An empty or missing list
            // leaves it as it was.
            if (!mFriendsListBean?.common_friends.isNullOrEmpty()) {
                mCommonFriendList.clear()
                mCommonFriendList.addAll(mFriendsListBean?.common_friends!!)
            }
            mRecommendMember = mFriendsListBean?.recommender
            val nickname = mRecommendMember?.nickname
            val url = mRecommendMember?.avatar_url
            mMayBeKnowNickName?.text = nickname
            // The text is set first and the view is hidden only when the nickname is null or
            // empty.
            if (nickname.isNullOrEmpty()) {
                mMayBeKnowNickName?.hide()
            }
            GlideUtils.loadRoundedImage(context, url, mMayBeKnowAvatar, R.dimen.may_be_know_avatar_radius)
            if (mCommonFriendList.isEmpty()) {
                mFriendListTip?.hide()
                mCommentFriendRv?.hide()
            } else {
                // Each nickname is added after a space, shortened by transformNickNameLength. For
                // example, "Alice" and "Benjamin" give the prefix followed by " Alice Benja...".
                var strBuilder = StringBuilder()
                strBuilder.append("你们的共同密友有")
                mCommonFriendList.forEach {
                    strBuilder.append(" ").append(transformNickNameLength(it.nickname))
                }
                mFriendListTip?.text = strBuilder.toString()
                mFriendListTip?.show()
                mCommentFriendRv?.run {
                    show()
                    // Five or more friends use a five-span grid, so seven friends give one row of
                    // five and a second row of two.
                    if (mCommonFriendList.size >= 5) {
                        layoutManager = GridLayoutManager(requireContext(), 5)
                        // 两行平分宽度
                        if (itemDecorationCount == 0) {
                            addItemDecoration(AverageGridItemDecoration())
                        }
                    } else {
                        // 1行, 向右靠左
                        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // Wrap-content width lets the single row shrink to its items instead of
                        // filling the parent.
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        if (itemDecorationCount == 0) {
                            addItemDecoration(SpaceItemDecoration())
                        }
                        requestLayout()
                    }
                    // A new adapter is attached on each bind and shares the mCommonFriendList
                    // instance as its data.
                    adapter = CommonFriendListAdapter().apply {
                        setData(mCommonFriendList)
                    }
                }
            }
            ServiceLocator.getService(MomentTracker::class.java)?.track(
                    TrackEvent("cydanix_page_view")
                            .put("\$title", "system_recommend_popup")
                            .put("\$is_login_id", UserSession.isLoggedIn())
            )
        }
    }

    override fun initLayout() = R.layout.moment_fragment_maybe_know

    /**
     * bindData updates these fields through safe calls, so any view update that runs before they
     * are assigned is skipped silently.
     */
    override fun initView() {
        super.initView()
        mBinding?.run {
            mCancelBtn = container
            mMayBeKnowAvatar = backImage
            mMayBeKnowNickName = nameText
            mApplyFriendBtn = followButton
            mCommentFriendRv = recyclerView
            mFriendListTip = timeText
            mUnLikeBtn = moreButton
        }
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this instance from the dialog queues when the fragment is destroyed.
        DialogItem.DialogItemHelper.removeFromQueues(this)
    }

    private fun initListener() {
        setOnBackListener { NavManager.popBackStack() }
        mCancelBtn?.setOnClickListener {
            NavManager.popBackStack()
        }
        // The result of this request arrives through recommendLiveData in onGetApplyFriendResult,
        // which also closes the page.
        mApplyFriendBtn?.setOnClickListener {
            viewModel?.loadRecommendFriends(mRecommendMember?.id)
        }
        // The page closes right after the request is sent. The outcome is handled by
        // onGetShieldUserResult through resultFlagLiveData.
        mUnLikeBtn?.setOnClickListener {
            viewModel?.submitRequest(mRecommendMember?.id)
            NavManager.popBackStack()
        }
        // 跳转 member info
        mMayBeKnowAvatar?.setOnClickListener {
            RouteBuilder.build("/member/info").addParameter("id", mRecommendMember?.id).execute()
        }
    }

    /**
     * Keeps at most the first five characters and appends "..." only if there are more. "abcdefg"
     * becomes "abcde...", "abcde" stays as it is, and null or empty gives "". The labeled return
     * leaves the run block, which stops the mapIndexed loop at index 5.
     */
    private fun transformNickNameLength(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        // 超过5个字符时追加省略号并停止
        run truncate@{
            name.toCharArray().mapIndexed { index, char ->
                StringBuilder().append("mapIndexed index = ").append(index)
                if (index > 4) {
                    builder.append("...")
                    return@truncate
                } else {
                    builder.append(char)
                }
                builder
            }
        }
        return builder.toString()
    }

    /**
     * The toast is shown whatever state is. The state itself is only reported as
     * mutual_click_is_success in the tracking event.
     */
    private fun onGetShieldUserResult(state: Boolean) {
        TAG
        ToastUtils.showToast("将不会再为你推荐该用户")
        ServiceLocator.getService(MomentTracker::class.java)?.track(
                TrackEvent("mutual_click_template")
                        .put("\$title", "system_recommend_popup")
                        .put("\$element_content", "add_friend")
                        .put("mutual_click_is_success", state)
                        .put("mutual_object_id", mRecommendMember?.id)
        )
    }

    /**
     * The button text changes only on success. The nested data's error text is toasted only when
     * its code is 12000. The event is tracked in every case.
     */
    private fun onGetApplyFriendResult(jsonObject: SensorsBean) {
        TAG
        if (jsonObject.isSuccess) {
            mApplyFriendBtn?.text = "已申请"
        }
        jsonObject.data?.apply {
            if (code == 12000) {
                ToastUtils.showToast(error)
            }
        }
        ServiceLocator.getService(MomentTracker::class.java)?.track(
                TrackEvent("mutual_click_template")
                        .put("\$title", "system_recommend_popup")
                        .put("\$element_content", "add_friend")
                        .put("mutual_click_is_success", jsonObject.isSuccess)
                        .put("mutual_object_id", mRecommendMember?.id)
        )
        // The button is disabled and the page is closed on both success and failure.
        mApplyFriendBtn?.disableView()
        NavManager.popBackStack()
    }

    /**
     * Used only for the single-row layout of fewer than five friends.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With no adapter the chain yields null, and with zero items the block returns early,
            // so in both cases no offset is set.
            parent.adapter?.itemCount?.let {
                if (it == 0) {
                    return@let
                }
                // Every item gets the same 16dp right gap, including the last one.
                outRect.right = 16.dpToPx()
            }
        }
    }

    /**
     * Inflates one avatar item per common friend. Binding is done by CommonFriendListHolder.
     */
    inner class CommonFriendListAdapter : SimpleRecyclerViewAdapter<Member>() {

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): SimpleRecyclerViewHolder<Member> {
            val view = LayoutInflater.from(context).inflate(R.layout.moment_friend_list_item_layout, parent, false)
            return CommonFriendListHolder(view)
        }
    }
    inner class CommonFriendListHolder(itemView: View) : SimpleRecyclerViewHolder<Member>(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        /**
         * A null bean passes a null URL to ImageLoader.
         */
        override fun bind(bean: Member?, position: Int) {
            super.bind(bean, position)
            // The item layout sizes the view to common_friends_avatar_size; the image is resized to it.
            ImageLoader.loadImage(avatarView, bean?.avatar_url)
        }
    }

    /**
     * Applies only under a GridLayoutManager. It places fixed-width items so that equal gaps
     * spread them across the content width, with the first item flush left and the last flush
     * right.
     */
    inner class AverageGridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            (parent.layoutManager as? GridLayoutManager)?.let {
                val spanCount = it.spanCount
                val srcWidth = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
                val childWidth = view.resources.getDimension(R.dimen.common_friends_item_width)
                val childAverageWidth = srcWidth / spanCount // 图片平均宽
                ("spanCount =$spanCount")
                if(spanCount == 1){ // 一列平分不需要做任何处理
                    return
                }
                val lookup = it.spanSizeLookup
                // spanSize holds the span group index, which is the row number, not a size.
                val position = parent.getChildAdapterPosition(view)
                val spanIndex = lookup.getSpanIndex(position, spanCount)
                val spanSize = lookup.getSpanGroupIndex(position, spanCount)
                // This is the gap between neighbouring items. With a content width of 300, an item
                // width of 40 and 5 spans, it is (300 - 200) / 4 = 25.
                val averageRight = (srcWidth - spanCount * childWidth) / (spanCount - 1)
                // This is the item's target left edge minus its cell's left edge. With the numbers
                // above, each cell is 60 wide, so index 2 gives 65*2 - 60*2 = 10. Index 4 gives
                // 20, which puts that item at 260 to 300.
                val start = (childWidth + averageRight) * spanIndex - childAverageWidth * spanIndex
                outRect.left = start.toInt()
                // Rows after the first get a 15dp top gap. The first row gets none.
                if(spanSize > 0){
                    outRect.top = 15f.dp2px().toInt()
                }
            }
        }
    }
}
