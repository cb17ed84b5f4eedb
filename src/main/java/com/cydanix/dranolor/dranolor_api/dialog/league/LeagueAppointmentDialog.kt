/*
 * A bottom dialog that loads a member list from the server, shows it in a RecyclerView and lets
 * the user appoint a member after confirming in a hint dialog. onCreateView inflates the binding
 * once and calls initView. initView wires the adapter's item and avatar clicks, then starts the
 * load, whose result fills the adapter and toggles the empty text. A confirmed appointment calls
 * modifyFamilyMember, and only a successful result removes that member from the adapter.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveLeagueAppointmentMemberList
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueAppointmentBinding
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueAppointmentAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.live.room.DranoLorState
import app.net.request.ResponseCallback
import retrofit2.Call as ApiCall
import family.api.SelvoFenHolder
import session.UserSession
import router.Router
import app.live.cpgift.NavManager
import app.coroutine2.Globals.ToastUtils

class LeagueAppointmentDialog : BaseBottomDialogFragment() {
    /**
     * Stays null until onCreateView inflates it, so every view access uses ?. and does nothing
     * before then.
     */
    private var mBinding: DialogPublicLiveLeagueAppointmentBinding? = null


    private fun initView() {
        mBinding?.apply {
            backIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }
            memberList.layoutManager = LinearLayoutManager(context)
            memberList.adapter = LeagueAppointmentAdapter().apply {
                this.itemClickListener = {
                    NavManager.showDialog(HintDialogFactory.createTextHintDialog {
                        title("是否确定任命？")
                        subtitle("是否确定任命${it?.nickname}为本联盟家族长？")
                        positiveButton("确认") {
                            // Here it is the clicked member. A failed call leaves the list as it
                            // is and shows no message.
                            apiAppointment(it) { success ->
                                if (success) {
                                    removeMember(it)
                                    ToastUtils.showText("任命成功")
                                }
                            }
                        }
                        negativeButton("取消") {
                        }
                    })
                }
                // Dismisses first, then opens the member info route with the member's id, which is
                // null if the member is null.
                this.avatarClickListener = {
                    dismissAllowingStateLoss()
                    Router.build("/member/info").addParameter("id", it?.id).execute()
                }
            }
        }

        // The empty text tracks the list, not the success flag. An error or failure passes null,
        // so it shows the empty text. A success with items fills the adapter and hides the text.
        apiLoadMembers {success, list ->
            if (success) {
                val adapter = mBinding?.memberList?.adapter
                if (adapter is LeagueAppointmentAdapter) {
                    if (list != null) {
                        adapter.setData(list)
                    }
                }
            }
            setEmptyView(list.isNullOrEmpty())
        }
    }

    private fun setEmptyView(empty: Boolean) {
        mBinding?.apply {
            if (empty) {
                cancelText.visibility = View.VISIBLE
            } else {
                cancelText.visibility = View.GONE
            }
        }
    }

    private fun apiLoadMembers(callback: (Boolean, List<Member>?) -> Unit) {
        // If the service returns a null call, nothing is sent and the callback never runs, so the
        // empty text is left as it is.
        ApiClient.getDefaultService(DranoLorApi::class.java).getLeagueAnnouncementWall()?.enqueue(object : ResponseCallback<PublicLiveLeagueAppointmentMemberList?>() {
            override fun onSuccess(
                call: ApiCall<ResponseBaseBean<PublicLiveLeagueAppointmentMemberList?>>,
                body: PublicLiveLeagueAppointmentMemberList?,
            ) {
                // A successful response with a null body gives a null list, which the caller
                // treats as empty.
                callback.invoke(true, body?.host_list)
            }

            override fun onError(call: ApiCall<ResponseBaseBean<PublicLiveLeagueAppointmentMemberList?>>, bean: ApiResult?) {
                callback.invoke(false, null)
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<PublicLiveLeagueAppointmentMemberList?>>, tr: Throwable) {
                callback.invoke(false, null)
            }

        })
    }

    private fun apiAppointment(member: Member?, callback: (Boolean) -> Unit) {
        // Passes the live room id, the member id, the fixed value 4 and the current user's id. The
        // callback's body is forwarded as the success flag.
        SelvoFenHolder.selvoFen.modifyFamilyMember(DranoLorState.liveRoom?.id, member?.id, 4, UserSession.currentMemberId()
        ) { body, call ->
            callback.invoke(body)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reuses the cached binding on later calls, so listeners are wired and members are loaded
        // only once per instance.
        if (mBinding == null) {
            mBinding = DialogPublicLiveLeagueAppointmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
