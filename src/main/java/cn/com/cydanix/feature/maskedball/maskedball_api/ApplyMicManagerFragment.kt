/*
 * Shows the members applying for the mic in one room and lets the user agree to or refuse each
 * request. The room comes from the fragment arguments in onCreate, and the first onCreateView
 * builds the list and loads page 1. getApplyingMembers fills mList, which the adapter shares,
 * while load-more raises mPage first and a failed later page lowers it again. An adapter button
 * click goes through handleClickButton, and a successful review removes that row in
 * notifyListWithStatusChanged. Loading and removing both update mMaskRoom.request_mic_count and
 * post ApplyCountEvent with the new count.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentApplyMicManagerBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter.MaskMembersAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import cn.com.cydanix.feature.maskedball.maskedball_api.event.ApplyingMicCountEvent as ApplyCountEvent
import app.live.mask.room.data.remote.api.SmallTeamApi
import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.network.ApiServiceHolder as ApiServiceFactory
import sdk.base.common.kit.api.ApiCall
import app.net.request.ApiErrorHandler as ErrorHandler
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils as ToastUtil
import common.core.app.account.UserManager
import sdk.base.mask.chat.ui.members.listener.MemberClickListener

class ApplyMicManagerFragment : Fragment(R.layout.fragment_apply_mic_manager) {

    /**
     * Kept for the fragment's lifetime: onCreateView reuses it, so initView and initData run only
     * on the first inflation.
     */
    private var mBinding: FragmentApplyMicManagerBinding? = null
    private val TAG: String = javaClass.simpleName
    /**
     * The adapter holds this same list, so the code changes it in place and never assigns a new
     * one.
     */
    private var mList: ArrayList<CydaNixMember> = arrayListOf()
    private var mAdapter: MaskMembersAdapter? = null
    /**
     * One-based page number. For example, if a load-more moves it from 2 to 3 and that request
     * fails, it goes back to 2, so the next load-more asks for 3 again.
     */
    private var mPage: Int = 1
    private var mMaskRoom: MaskRoomDetail? = null
    /**
     * Read once when the fragment is built, and used only to stop a member from reviewing their
     * own request.
     */
    private var mCurrentMember: Member? = UserManager.getInstance().currentMember

    private fun getApplyingMembers() {
        if (StringUtils.isEmpty(mMaskRoom?.id)) {
            ToastUtil.showToast(R.string.live_group_toast_no_id)
            return
        }
        // Asks for page mPage with no cursor; load-more advances mPage, so only page 1 replaces
        // the list.
        ApiCall.request(ApiServiceFactory.create(SmallTeamApi::class.java)
            .applyingMembers(mMaskRoom?.id, null, mPage)) {

            success { _, response ->
                if (!ActivityUtil.isActivityValid(context)) {
                    return@success
                }

                // Both indicators stop whatever the page holds, so an empty page does not leave
                // the load-more spinner running.
                mBinding?.applyingRefreshLayout?.stopRefreshAndLoadMore()

                val applyingMembers = response?.list

                if (mPage == 1) {
                    mList.clear()
                }

                if (!applyingMembers.isNullOrEmpty()) {
                    for (member in applyingMembers) {
                        // Runs on each member before it enters the list, because handleClickButton
                        // reads shadow_id first.
                        member.parseShadowId()
                    }
                    mList.addAll(applyingMembers)
                    mAdapter?.notifyDataSetChanged()

                    mBinding?.noDataRoot?.visibility = View.GONE
                } else if (mList.isEmpty()) {
                    // An empty response on page 1 has already cleared the list, so the empty view
                    // matches the data; an empty later page keeps the rows shown.
                    mBinding?.noDataRoot?.visibility = View.VISIBLE
                }
                // The count is the number of rows loaded, not a server total: two pages of 20 give
                // 40.
                mMaskRoom?.request_mic_count = mList.size
                EventBus.post(ApplyCountEvent(mList.size))
            }

            apiError { _, result ->
                if (!ActivityUtil.isActivityValid(context)) {
                    return@apiError
                }
                mBinding?.applyingRefreshLayout?.stopRefreshAndLoadMore()

                // Only page 1 shows the error and the empty view, because the earlier pages' rows
                // are still on screen for later pages.
                if (mPage == 1) {
                    ErrorHandler.handleApiError(context, result)
                    mBinding?.noDataRoot?.visibility = View.VISIBLE
                } else {
                    mPage--
                }
            }

            failure { _, throwable ->
                if (!ActivityUtil.isActivityValid(context)) {
                    return@failure
                }
                mBinding?.applyingRefreshLayout?.stopRefreshAndLoadMore()

                if (mPage == 1) {
                    ErrorHandler.handleThrowable(context, throwable)
                } else {
                    mPage--
                }

                mBinding?.noDataRoot?.visibility = View.VISIBLE
            }
        }
    }

    private fun handleClickButton(agreeOrRefuse: Boolean, member: CydaNixMember?, position: Int) {
        if (StringUtils.isEmpty(mMaskRoom?.id)) {
            ToastUtil.showToast(R.string.live_group_toast_no_id)
            return
        }
        // The shadow id wins over id, and a member with neither gets the no-uid toast.
        val requestMemberId = member?.shadow_id ?: member?.id
        if (StringUtils.isEmpty(requestMemberId)) {
            ToastUtil.showToast(R.string.live_group_toast_no_uid)
            return
        }
        if (requestMemberId == mCurrentMember?.id) {
            ToastUtil.showToast(R.string.live_mask_toast_not_apply_myself)
            return
        }

        ApiCall.request(ApiServiceFactory.create(SmallTeamApi::class.java)
            .reviewApply(mMaskRoom?.id, requestMemberId, if (agreeOrRefuse) 1 else 0)) {

            success { _, _ ->
                if (!ActivityUtil.isActivityValid(context)) {
                    return@success
                }

                if (agreeOrRefuse) {
                    //同意申请
                    ToastUtil.showToast(R.string.live_group_toast_agree_success)
                } else {
                    //拒绝申请
                    ToastUtil.showToast(R.string.live_mask_toast_refuse_success)
                }
                // Passes member id, not the shadow id sent to the server, so it matches the list
                // rows checked in notifyListWithStatusChanged.
                notifyListWithStatusChanged(member?.id, position)
            }

            apiError { _, result ->
                if (!ActivityUtil.isActivityValid(context)){
                    return@apiError
                }
               ErrorHandler.handleApiError(context,result)
            }

            failure { _, throwable ->
                ErrorHandler.handleThrowable(context,throwable)
            }
        }
    }

    private fun initData() {
        getApplyingMembers()
    }

    private fun initRecyclerView() {
        mBinding?.apply {
            applyingRecyclerView.layoutManager = LinearLayoutManager(context)
            mAdapter = MaskMembersAdapter(context, mList, object : MemberClickListener {
                override fun onButtonClick(agreeOrRefuse: Boolean, member: CydaNixMember?, position: Int) {
                    handleClickButton(agreeOrRefuse, member, position)
                }
            })
            applyingRecyclerView.adapter = mAdapter
            // Pull-to-refresh is turned off and onRefresh does nothing, so paging moves only
            // through load-more.
            applyingRefreshLayout.setRefreshEnable(false)
            applyingRefreshLayout.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onRefresh() {}

                override fun onLoadMore() {
                    mPage++
                    getApplyingMembers()
                }
            })
        }
    }

    private fun initView() {
        initRecyclerView()
    }

    fun notifyListWithStatusChanged(applyingMemberId : String?, position : Int) {
        val listSize = mList.size
        // A position outside the list, such as -1 or one at the list size, changes nothing.
        if (position < 0 || listSize <= position) return
        // If the row at this position now holds another member, for example after page 1 was
        // reloaded, nothing is removed.
        if (applyingMemberId != mList[position].id) return
        mList.removeAt(position)
        mAdapter?.notifyDataSetChanged()
        // Reduces the stored request_mic_count by this removal and posts it.
        val applyCount = ((mMaskRoom?.request_mic_count ?: 0) - 1).coerceAtLeast(0)
        // A count of 3 becomes 2, while 0 or a missing count becomes 0, never -1.
        mMaskRoom?.request_mic_count = applyCount
        EventBus.post(ApplyCountEvent(applyCount))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is missing or holds another type, the room stays null and every request stops
        // at the no-id toast.
        mMaskRoom = arguments?.getSerializable("mask_room_data") as? MaskRoomDetail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mBinding == null) {
            mBinding = FragmentApplyMicManagerBinding.inflate(inflater, container, false)
            // Tags the root with the fragment_type argument, or 0 when it is absent.
            mBinding?.root?.setTag(arguments?.getInt("fragment_type") ?: 0)
            initView()
            initData()
        }
        val view = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        return view
    }

    /**
     * Each of these overrides calls super first and then passes the lifecycle change to the
     * analytics tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
