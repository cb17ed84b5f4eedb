/*
 * Lets a member choose and order interest tags. The tags passed in the arguments form an editable,
 * draggable list at the top, and the tag categories fetched from the server become tabs, each
 * holding a child fragment. onCreateView runs initData, which reads the arguments and starts the
 * fetch, and then initView, which builds the top list. A successful fetch marks the server tags
 * that match the starting ids and builds the tabs 100 ms later. mInterestTags is the one shared
 * list: the top adapter, the drag callback, addInterestTag, removeInterestTag and the save request
 * all use it, and the confirm button saves its ids in list order.
 */
package com.cydanix.member.edit.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.log4.Logger2
import app.network.ApiClient as ApiService
import android.text.TextUtils as StringUtils
import session.UserSession as UserManager
import app.live.cpgift.NavManager as PageManager
import com.cydanix.core.common.data.member.InterestTag as MemberInterestTag
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.member.edit.data.api.MemberEditApi
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.member.common.bean.BaseResult
import com.cydanix.member.edit.R
import com.cydanix.member.edit.adapter.InterestTagsAdapter
import com.cydanix.member.edit.adapter.TagTabPagerAdapter
import com.cydanix.member.edit.bean.InterestTagCategory
import com.cydanix.member.edit.callback.InterestTagDragCallback
import com.cydanix.member.edit.databinding.FragmentAddTagsBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.common.bean.member.InterestTag
import com.daltavia.core.uikit.containers.BaseFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineAddTagFragment : BaseFragment() {
    companion object {
        private const val TAG = "MineAddTagFragment"
        const val INTENT_KEY_INTEREST_TAGS = "interest_tags"
        /**
         * The list is stored as a Serializable argument; a null list is stored as is and becomes
         * an empty list in initData.
         */
        fun newInstance(tags: ArrayList<InterestTag>?): MineAddTagFragment {
            return MineAddTagFragment().apply {
                val args = Bundle()
                args.putSerializable(INTENT_KEY_INTEREST_TAGS, tags)
                arguments = args
            }
        }
    }

    /**
     * The chosen tags in display order; the top adapter and the drag callback get this same
     * reference, so removals, drags and saves all see one order.
     */
    private var mInterestTags: ArrayList<InterestTag>? = null
    /**
     * Ids of the tags passed in at start; they are used only to mark matching server tags as
     * selected and are not updated by later edits.
     */
    private var mDistinctTagIds: HashSet<Int> = HashSet()

    private lateinit var mItemDragCallback: InterestTagDragCallback
    private var mEditAdapter: InterestTagsAdapter? = null
    private var mIsEditing = false
    /**
     * The last successful category response; the tabs are built from it, and notifyCancelSelected
     * walks its data by index alongside mFragmentList.
     */
    private var mInterestTagsResult: BaseResult<List<InterestTagCategory>>? = null
    /**
     * One child fragment per category, at the same index as that category in mInterestTagsResult.
     */
    private var mFragmentList: ArrayList<Fragment> = arrayListOf()
    /**
     * Passed to every child fragment and shown in the confirm label, for example 确认(3/12) with
     * three tags chosen.
     */
    private var maxCount: Int = 12
    private var mHandler = Handler()
    /**
     * Kept so that a rebuild of the top list detaches the previous helper before attaching a new
     * one.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    private var mBinding: FragmentAddTagsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across view recreation and reused instead of being inflated again.
        if (mBinding == null) {
            mBinding = FragmentAddTagsBinding.inflate(inflater, container, false)
        }

        // initData must run before initView, because initEditRecyclerView builds its adapter on
        // the list that initData sets.
        initData()
        initView()

        AsmActivityHelper.recordFragmentInflateEnd(this.javaClass.name)

        return mBinding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending tab-building task, so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initData() {
        // A missing argument or one that is not a list gives an empty list, so mInterestTags is
        // non-null from here on. Each tag passed in is marked selected.
        mInterestTags = arguments?.getSerializable(INTENT_KEY_INTEREST_TAGS) as? ArrayList<InterestTag> ?: ArrayList()
        mInterestTags?.forEach { interestTag: InterestTag ->
            interestTag.selected = true
            mDistinctTagIds.add(interestTag.tag_id)
        }
        getDataFromService()
    }

    private fun getDataFromService() {
        // With no user, sex 0 is sent.
        val user = UserManager.getInstance().getUser()
        val api = ApiService.getDefaultService(MemberEditApi::class.java)
        api.getInterestTagsWithSex(user?.sex ?: 0)?.enqueue(object : Callback<BaseResult<List<InterestTagCategory>>> {
            override fun onFailure(call: Call<BaseResult<List<InterestTagCategory>>>, t: Throwable) {
                Logger2.d(TAG, "getDataFromService :: onFailure")
            }

            override fun onResponse(
                call: Call<BaseResult<List<InterestTagCategory>>>,
                response: Response<BaseResult<List<InterestTagCategory>>>
            ) {
                val result = response.body()
                // A success needs an HTTP success, a non-null body and code 0. Otherwise only a
                // non-empty error message is shown, and onFailure only logs, so in both cases no
                // tabs are built.
                if (response.isSuccessful && null != result && result.code == 0) {
                    Logger2.d(TAG, "getDataFromService :: Data${response.body()?.data}")
                    mInterestTagsResult = response.body()
                    mInterestTagsResult?.data?.let { list ->
                        var selectedTagCount = 0
                        // The labelled break ends the scan of all categories once the match count
                        // equals the number of starting ids; with ids {3, 7}, scanning stops at
                        // the second match.
                        categories@ for (interestTagCategory in list) {
                            if (interestTagCategory.tags.isNullOrEmpty()) continue
                            for (interestTag in interestTagCategory.tags!!) {
                                if (mDistinctTagIds.contains(interestTag.tag_id)) {
                                    interestTag.selected = true
                                    selectedTagCount++
                                    if (selectedTagCount == mDistinctTagIds.size) break@categories
                                }
                            }
                        }

                    }
                    // The tabs are built 100 ms later on the handler. onDestroyView clears the
                    // handler and the task checks the view, so no build runs after the view is gone.
                    mHandler.postDelayed(object : Runnable {
                        override fun run() {
                            if (!isAdded || view == null) return
                            initViewByResult()
                        }
                    }, 100)
                } else {
                    if (!StringUtils.isEmpty(response.body()?.error)) {
                        ToastUtil.showToast(response.body()?.error)
                    }
                }
            }
        })

    }

    private fun initViewByResult() {
        // Guards against being called before any successful response.
        if (mInterestTagsResult == null) return

        val titles: ArrayList<String> = arrayListOf()
        // Cleared so that a rebuild does not append fragments to an old set.
        mFragmentList.clear()

        mInterestTagsResult?.data?.forEachIndexed { index, interestTagCategory ->
            titles.add(interestTagCategory.tag_type_name ?: "")

            // setupWithViewPager below repopulates the tabs from the adapter's titles, so the tab
            // list comes from the titles.
            val tabAt = mBinding?.tabLayout?.newTab()?.setText(interestTagCategory.tag_type_name)
            if (tabAt != null) {
                mBinding?.tabLayout?.addTab(tabAt)
            }
            mFragmentList.add(
                InterestTagsCommonFragment.newInstance(
                    interestTagCategory.tags,
                    maxCount
                )
            )
        }

        mBinding?.viewpager?.adapter = TagTabPagerAdapter(childFragmentManager, mFragmentList, titles)
        // Keeps every page alive, so each child keeps its state and notifyCancelSelected can reach
        // it; five categories give a limit of 4, and ViewPager raises values below 1 to 1.
        mBinding?.viewpager?.offscreenPageLimit = titles.size - 1

        mBinding?.tabLayout?.setupWithViewPager(mBinding?.viewpager)

        // Refreshes the count shown in the label.
        initBottomText()
    }

    private fun initView() {
        mBinding?.titleBar?.leftImage?.setImageResource(R.drawable.icon_member_back)
        // The back arrow leaves the page without saving.
        mBinding?.titleBar?.leftImage?.setOnClickListener { PageManager.goBack();  SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        // 初始化顶部编辑已选中的标签
        initEditRecyclerView()
        // 初始化底部标签展示
        initBottomText()

        mBinding?.textConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stays unclickable until the request ends, which blocks duplicate saves; both
                // callbacks make the button clickable again.
                view.isClickable = false
                // 请求保存
                updateInterestTags()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        })
    }

    /**
     * 更新兴趣标签
     */
    private fun updateInterestTags() {
        // Ids are collected in the current list order, so the order set by dragging is what gets
        // saved.
        val interestTagIds: ArrayList<Int> = ArrayList()
        mInterestTags?.forEach { interestTag: InterestTag ->
            interestTagIds.add(
                interestTag.tag_id
            )
        }

        val api = ApiService.getDefaultService(MemberEditApi::class.java)
        api.setInterestTags(interestTagIds)?.enqueue(object : Callback<BaseResult<Any>> {
            override fun onFailure(call: Call<BaseResult<Any>>, t: Throwable) {
                mBinding?.textConfirm?.isClickable = true
            }

            override fun onResponse(
                call: Call<BaseResult<Any>>,
                response: Response<BaseResult<Any>>
            ) {
                val result = response.body();
                // Only on a full success is the member store updated and the page closed; on an
                // error the page stays open for another try.
                if (response.isSuccessful && null != result && result.code == 0) {
                    // 成功
                    UserManager.getInstance().memberStore.updateMember {
                        // The saved member keeps its own copy of the chosen tags, in order.
                        tags = mInterestTags?.mapTo(ArrayList()) { tag ->
                            MemberInterestTag().apply {
                                tag_id = tag.tag_id
                                tag_name = tag.tag_name
                                selected = tag.selected
                            }
                        }
                    }
                    ToastUtil.showToast("修改成功")
                    PageManager.goBack()
                } else {
                    if (!StringUtils.isEmpty(response.body()?.error)) {
                        ToastUtil.showToast(response.body()?.error)
                    }
                }
                // Runs on both the success and the error branch of a response.
                mBinding?.textConfirm?.isClickable = true
            }

        })
    }

    // 初始化顶部编辑已选中的标签
    private fun initEditRecyclerView() {
        Logger2.d(TAG, "initEditRecyclerView :: 列表数据" + mInterestTags?.size)
        context?.let {
            val flexBoxLayoutManager = FlexboxLayoutManager(it)
            flexBoxLayoutManager.setFlexDirection(FlexDirection.ROW)
            // 1 is the wrap value, so tags flow onto new rows.
            flexBoxLayoutManager.setFlexWrap(1)
            mBinding?.editInterestTagList?.layoutManager = flexBoxLayoutManager
            mEditAdapter = InterestTagsAdapter(it, mInterestTags, true)
            // The callback gets the same list reference, so dragging reorders mInterestTags
            // directly.
            mItemDragCallback = InterestTagDragCallback(mEditAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, mInterestTags as ArrayList<Any?>)
            // Detaches any earlier helper, so only one helper handles drags on the list.
            mItemTouchHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(mItemDragCallback)
            itemTouchHelper.attachToRecyclerView(mBinding?.editInterestTagList)
            mItemTouchHelper = itemTouchHelper
            (mBinding?.editInterestTagList?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            mBinding?.editInterestTagList?.adapter = mEditAdapter

            mEditAdapter?.setOnTagClickListener(object : InterestTagsAdapter.OnTagClickListener {
                override fun onItemClick(position: Int, interestTag: InterestTag?) {
                    Logger2.d(TAG, "onTagRemove :: position:" + position)
                    // The adapter position indexes mInterestTags directly, because the adapter was
                    // built on this list.
                    mInterestTags?.removeAt(position)
                    mEditAdapter?.notifyDataSetChanged()

                    // 底部也要削掉
                    notifyCancelSelected(interestTag)
                    // 更新底部数量
                    initBottomText()
                    mIsEditing = true
                }
            })
        }
    }

    /**
     * Deselects a removed tag in the first child fragment whose tags hold the same id, by its
     * index there. The bare returns end the whole function after the first match, or when there
     * are more categories than fragments.
     */
    private fun notifyCancelSelected(cancelInterestTag: InterestTag?) {
        mInterestTagsResult?.data?.forEachIndexed { index, interestTagCategory ->
            if (index >= mFragmentList.size) {
                return
            }
            val fragment = mFragmentList[index]
            if (fragment is InterestTagsCommonFragment) {
                fragment.getInterestTags()?.forEachIndexed { i, interestTag ->
                    if (cancelInterestTag != null && cancelInterestTag.tag_id == interestTag?.tag_id) {
                        fragment.cancelSelected(i, interestTag)
                        return
                    }
                }
            }
        }
    }

    /**
     * Zero before initData has set the list.
     */
    fun getSelectedTagCount(): Int = mInterestTags?.size ?: 0

    private fun initBottomText() {
        // 数量显示更新
        mBinding?.textConfirm?.text = "确认(${mInterestTags?.size ?: 0}/${maxCount})"
    }

    /**
     * Ignores a null tag, a list not yet set, and a tag whose id is already listed, so this path
     * adds each id at most once and keeps the order in which tags were added.
     */
    fun addInterestTag(clickTag: InterestTag?) {
        if (clickTag == null ||
            null == mInterestTags ||
            mInterestTags!!.any { tag: InterestTag? -> tag?.tag_id == clickTag.tag_id }
        ) {
            return
        }

        // The top adapter shares this list, so a full refresh is enough to show the new tag.
        mInterestTags?.add(clickTag)
        mEditAdapter?.notifyDataSetChanged()
        initBottomText()
        mIsEditing = true
    }

    /**
     * Matches by id rather than by reference, so a different object with the same id still removes
     * the listed tag.
     */
    fun removeInterestTag(clickTag: InterestTag?) {
        if (clickTag == null || null == mInterestTags) {
            return
        }
        // only the first tag with the same id is removed
        val iterator = mInterestTags!!.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().tag_id == clickTag.tag_id) {
                iterator.remove()
                break
            }
        }
        // The top list and the label are refreshed even when no tag matched.
        mEditAdapter?.notifyDataSetChanged()
        initBottomText()
        mIsEditing = true
    }

    private fun showSaveDialog() {

    }
}
