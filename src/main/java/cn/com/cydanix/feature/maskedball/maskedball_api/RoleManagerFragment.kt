/*
 * Shows a room's manager list and lets the user remove a manager after confirming. onCreate reads
 * the MaskRoomDetail from the arguments. onCreateView then inflates the binding once, attaches the
 * RecyclerView to mList and starts the fetch. The fetch appends to mList, and a successful removal
 * deletes one row from mList. Both paths end in notifyView, which switches contentLayout and
 * redraws the adapter.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.RoleBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentRoleManagerBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter.MaskRoleManagerAdapter
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import app.live.mask.room.data.remote.api.SmallTeamApi
import maskball.feature.room.data.remote.api.member.manage.MemberManageApi
import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.network.ApiServiceHolder as ApiFactory
import app.net.request.request
import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.Globals.ToastUtils as ToastUtil
import common.core.feature.live.mask.role.listener.RoleListener

/** 角色管理界面 */
class RoleManagerFragment : Fragment(R.layout.fragment_role_manager) {

    private val TAG = javaClass.simpleName

    private var mBinding: FragmentRoleManagerBinding? = null
    private var mAdapter: MaskRoleManagerAdapter? = null
    /**
     * This list is passed to MaskRoleManagerAdapter in initRecyclerView, and rows change only by
     * mutating it in place and then calling notifyView.
     */
    private var mList: ArrayList<RoleBean> = arrayListOf()
    private var mMaskRoom: MaskRoomDetail? = null

    private fun getManagerList() {
        // Without a room id nothing is requested, so a toast is shown and notifyView is not
        // reached.
        if (StringUtils.isEmpty(mMaskRoom?.id)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        ApiFactory.create(SmallTeamApi::class.java)
                .getRoleList(mMaskRoom?.id)
                ?.request {
                    onSuccess { _, body ->
                        if (!ActivityUtil.isActivityValid(context)) {
                            return@onSuccess
                        }
                        // Results are appended rather than replacing mList. This holds only
                        // because getManagerList runs once, from initData inside the mBinding ==
                        // null branch of onCreateView.
                        if (!body.isNullOrEmpty()) {
                            mList.addAll(body)
                        }
                        notifyView()
                    }
                    onError { _, error ->
                        if (!ActivityUtil.isActivityValid(context)) {
                            return@onError
                        }
                        ErrorHandler.handleApiError(context, error)
                        // notifyView also runs on failure, so the empty state appears when nothing
                        // was loaded.
                        notifyView()
                    }

                    onException { _, throwable ->
                        if (!ActivityUtil.isActivityValid(context)) {
                            return@onException
                        }
                        ErrorHandler.handleThrowable(context, throwable, "请求错误")
                        notifyView()
                    }
                }
    }

    /**
     * Sends manageMember with the room id, the uid and the argument 2. On success it drops the row
     * at position from mList.
     */
    private fun handleClickButton(isManager: Boolean, uid: String?, position: Int) {
        if (StringUtils.isEmpty(mMaskRoom?.id)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        if (StringUtils.isEmpty(uid)) {
            ToastUtil.show(R.string.live_group_toast_no_uid)
            return
        }
        val memberManageApi = MemberManageApi()
        memberManageApi.manageMember(mMaskRoom?.id, uid, 2) { success, data ->
            if (!ActivityUtil.isActivityValid(context)) {
                return@manageMember
            }
            if (success) {
                // The bounds check keeps a stale position from throwing. With three rows, position
                // 2 removes the last one, while 3 or -1 removes nothing but still refreshes the
                // view.
                if (position >= 0 && mList.size > position) {
                    mList.removeAt(position)
                }
                notifyView()
            } else if (!success && data is ApiResult) {
                ErrorHandler.handleApiError(context, data)
            }
        }
    }

    private fun initData() {
        getManagerList()
    }

    private fun initRecyclerView() {
        mBinding?.run {
            roleRecyclerView.run {
                layoutManager = LinearLayoutManager(this@RoleManagerFragment.context)
                mAdapter = MaskRoleManagerAdapter(this@RoleManagerFragment.context, mList, object : RoleListener {
                    override fun onRemoveClick(isManager: Boolean, member: CydaNixMember?, position: Int) {
                        this@RoleManagerFragment.context?.let {
                            UiKitTextHintDialog(it)
                                    .setTitleText("确定要移除该管理吗？")
                                    .setOnClickListener(object : UiKitTextHintDialog.OnClickListener {
                                        override fun onClick(customTextHintDialog: UiKitTextHintDialog) {
                                            // The id sent is shadow_id when present and otherwise
                                            // id. An empty result is stopped by the uid check in
                                            // handleClickButton.
                                            handleClickButton(isManager, member?.shadow_id
                                                    ?: member?.id, position)
                                        }
                                    })
                                    .show()
                        }
                    }
                })
                adapter = mAdapter
            }
            // Pull-to-refresh and load-more are both off, so the list is loaded once for each
            // binding.
            refreshLayout.setRefreshEnable(false)
            refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun initView() {
        initRecyclerView()
    }

    private fun notifyView() {
        // contentLayout is visible when there are no rows and gone otherwise. notifyDataSetChanged
        // then rebinds every row, which covers both appends and removals.
        if (mList.isNullOrEmpty()) {
            mBinding?.contentLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.contentLayout?.visibility = View.GONE
        }

        mAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or of another type, mMaskRoom stays null and both requests
        // stop at the no-id toast.
        mMaskRoom = arguments?.getSerializable("mask_room_data") as? MaskRoomDetail
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across view recreation. Later calls skip setup and the fetch and
        // return the same root.
        if (mBinding == null) {
            mBinding = FragmentRoleManagerBinding.inflate(inflater, container, false).also {
                // The root is tagged with fragment_type, or 0 when there are no arguments.
                it.root?.tag = arguments?.getInt("fragment_type") ?: 0
            }

            initView()
            initData()
        }
        return mBinding?.root.also {
            AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        }
    }
}
