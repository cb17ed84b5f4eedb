/*
 * Shows a paged list of the members who reacted with an emoji, each row with an avatar, a nickname
 * and an emoji image, and highlights one chosen row. The view model fetches pages through
 * loadEmoJinComments and returns them on emoJinComments and finishLiveData. The first page
 * replaces the adapter's data and later pages are appended. The cursor for the next page comes
 * from the last item's like_id. After each non-empty page, the moment's like_count is posted on a
 * shared LiveDataStore channel.
 */
package com.daltavia.business.moment.ui.fragment

import app.router.Router2
import app.scheduling.MainDispatcher
import com.cydanix.glide.GlideUtils
import com.cydanix.show
import com.cydanix.view.SimpleRecyclerViewAdapter
import com.cydanix.view.SimpleRecyclerViewHolder
import com.daltavia.business.moment.R
import com.daltavia.business.moment.databinding.DynamicFragmentCommentEmojinBinding
import com.daltavia.business.moment.viewmodel.DynamicCommentEmoJinViewModel
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentCommentEmoJinBean
import com.daltavia.mvvm.AbsBaseFragment
import com.daltavia.mvvm.LiveDataStore
import events.LikeType
import event.TabCountEvent as LikeEvent
import app.log4.log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Discription: // 表情包点赞者列表
 */
class DynamicCommentEmoJinFragment :
    AbsBaseFragment<
        DynamicCommentEmoJinViewModel,
        DynamicFragmentCommentEmojinBinding,
        >() {

    private var mAdapter: MomentCommentEmoJinAdapter? = null
    private var mMoment: Moment? = null
    /**
     * Page cursor sent as a string. 0 asks for the first page and also tells onGetSuccessData to
     * replace the list instead of appending to it.
     */
    private var page_like_id = 0
    /**
     * Read from the "comment_id" argument and compared with each row's like_id to pick the single
     * row to highlight.
     */
    private var click_id: String? = null
    private var mLoadingView: UiKitLoadingView? = null
    private var mRefreshLayout: UiKitRefreshLayout? = null
    private var mRv: RecyclerView? = null
    private var mEmptyView: View? = null
    /**
     * Once set, no later bind highlights anything, so the highlight appears at most once for this
     * fragment instance, even after a refresh.
     */
    private var mhasShowHighLight: Boolean = false

    override fun initLayout(): Int {
        return R.layout.layout_dynamic_comment_emojin
    }

    /**
     * Fills the view fields that bindData and showEmpty depend on. If the binding is null, they
     * stay null and those calls do nothing.
     */
    override fun initView() {
        super.initView()
        mBinding?.let {
            mLoadingView = mBinding?.loadingView
            mRefreshLayout= mBinding?.refreshLayout
            mEmptyView = mBinding?.linearLayout
            mRv = mBinding?.recyclerView
            mRv?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                mAdapter = MomentCommentEmoJinAdapter()
                adapter = mAdapter
            }

        }

    }

    override fun bindData() {
        super.bindData()
        viewModel?.let {
            it.emoJinComments.observe(this) { list ->
                onGetSuccessData(list)
            }
            it.finishLiveData.observe(this) {
                onRestData()
            }
            // The first load runs only when arguments exist. Without them the list stays empty
            // until the user refreshes.
            arguments?.let { bundle ->
                mMoment = bundle.getSerializable("moment") as? Moment
                click_id = bundle.getString("comment_id")
                page_like_id = 0
                it.loadEmoJinComments(
                    "$page_like_id",
                    click_id,
                    mMoment?.moment_id
                )
            }
        }
        // Load-more reuses the cursor left by the previous page. Refresh resets it to 0 so the
        // response replaces the rows.
        mRefreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                super.onLoadMore()
                viewModel?.loadEmoJinComments(
                    "$page_like_id",
                    click_id,
                    mMoment?.moment_id
                )
            }

            override fun onRefresh() {
                super.onRefresh()
                page_like_id = 0
                viewModel?.loadEmoJinComments(
                    "$page_like_id",
                    click_id,
                    mMoment?.moment_id
                )
            }

        })
    }

    override fun showEmpty() {
        // The empty view is shown only when the adapter holds no items. Nothing here hides it
        // again.
        val isEmpty = mAdapter?.items?.isEmpty() == true
        if (isEmpty) {
            mEmptyView?.show()
        }
    }

    override fun hideLoading() {
        mLoadingView?.hide()
    }

    override fun showLoading() {
        mLoadingView?.show()
    }


    /**
     * 获取数据成功
     * @param list MutableList<MomentCommentEmoJinBean>?
     */
    private fun onGetSuccessData(list: List<MomentCommentEmoJinBean>?) {
        // A null or empty page returns before the cursor changes, so the next load-more repeats
        // the same request and no count event is posted.
        if (list.isNullOrEmpty()) {
            return
        }
        TAG.log {
            "onGetSuccessData .. ,page_like_id = $page_like_id"
        }
        // For example, a refresh sets the cursor to 0, so that page replaces the rows. When the
        // cursor is 57, the page is appended.
        if (page_like_id == 0) {
            mAdapter?.setData(list)
        } else {
            mAdapter?.addData(list)
        }
        // When the last like_id is "57", the next request sends "57". A null or non-numeric id
        // gives 0, so the next load-more fetches the first page again and replaces the list.
        page_like_id = list.last().like_id?.toIntOrNull() ?: 0
        TAG.log {
            val mCount = mMoment?.like_count
            "onGetSuccessData .. mCount = $mCount,page_like_id = $page_like_id"
        }
        // Posts the moment's like_count, or 0 when there is no moment, as a LIKE_EMOJIN count
        // event. Other observers of LikeEvent receive it.
        MainDispatcher.postDelayed {
            LiveDataStore.getInstance().getLiveData(LikeEvent::class.java)
                .postValue(LikeEvent(LikeType.LIKE_EMOJIN, mMoment?.like_count ?: 0))
        }
    }

    /**
     * 加载结束
     */
    private fun onRestData() {
        // Both are called because the same finish signal ends both a refresh and a load-more.
        mRefreshLayout?.finishLoadMore()
        mRefreshLayout?.finishRefresh()
    }

    /**
     * 表情包点赞者列表item
     */
    inner class MomentCommentEmoJinViewHolder(view: View) :
        SimpleRecyclerViewHolder<MomentCommentEmoJinBean>(view) {
        private val avatarView = view.findViewById<ImageView>(R.id.avatar_iv)
        private val nicknameView = view.findViewById<TextView>(R.id.nickname_tv)
        private val emojiView = view.findViewById<ImageView>(R.id.emoji_iv)
        private val highlightView = view.findViewById<View>(R.id.highlight_bg)


        /**
         * Puts back the normal background. The delayed callback in bind calls it.
         */
        private fun clearHighlight(holder:MomentCommentEmoJinViewHolder){
            holder.highlightView.setBackgroundResource(R.drawable.drawable_normal)
        }

        override fun bind(item: MomentCommentEmoJinBean?, position: Int) {
            super.bind(item, position)
            TAG.log {
                val url = item?.member?.avatar_url
                val like_id = item?.like_id
                val click_id = click_id
                "cropCircleAvatarByPath, URL = $url,like id = $like_id, click_id = $click_id"
            }
            item?.let { info ->
                GlideUtils.loadImageWithPlaceholder(this@DynamicCommentEmoJinFragment.view!!.context, info.member?.avatar_url, avatarView)
                GlideUtils.loadRoundedImage(this@DynamicCommentEmoJinFragment.view!!.context, info.emoji_like_url, emojiView, R.dimen.radius_7dp)
                nicknameView.text = info.member?.nickname
                // Compares the row's like_id with the fragment's click_id. Only the first match
                // gets the highlight drawable.
                if (item?.like_id == click_id && !mhasShowHighLight) {
                    highlightView.setBackgroundResource(R.drawable.drawable_highlight)
                    val holder=this
                    // Clears the highlight after 3000 ms on the holder captured above.
                    Handler().postDelayed({
                        clearHighlight(holder)
                    }, 3000)
                    mhasShowHighLight = true
                }else{
                    // Holders are reused, so every row that is not highlighted must reset its
                    // background.
                    highlightView.setBackgroundResource(R.drawable.drawable_normal)
                }
                avatarView.setOnClickListener{
                    // Navigation happens only when the moment has a member. It passes the member
                    // id from the tapped row, not from the moment.
                    if (mMoment?.member != null) {
                        Router2.build("/member/info")
                            .addParameter("id", info.member?.id)
                            .execute()
                    }
                }
            }
        }

    }

    /**
     * 表情包点赞者列表adapter
     */
    inner class MomentCommentEmoJinAdapter :
        SimpleRecyclerViewAdapter<MomentCommentEmoJinBean>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): SimpleRecyclerViewHolder<MomentCommentEmoJinBean> {
            // Uses the enclosing fragment's context. Passing false lets the RecyclerView attach
            // the row itself.
            val view =
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.layout_item_comment_emojin, parent, false
                    )
            return MomentCommentEmoJinViewHolder(view)
        }

    }

}
