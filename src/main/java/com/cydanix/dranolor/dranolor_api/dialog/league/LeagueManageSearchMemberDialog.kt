/*
 * Lets the user search for a member and then calls sendFamilyInvite for that member in the current
 * live room. The filter button calls searchMemberInfo, which wraps
 * SelvoFenHolder.selvoFen.queryFamilyMedal. On success it stores the member's id and fills the
 * result views through initSearchResult. The enableChange setter enables and brightens
 * cancelButton only after a successful search. Tapping cancelButton then sends setLeagueManager
 * with the stored id, and the dialog closes once that request answers.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.api.SelvoFenHolder
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueManageSearchBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.InputMethodUtils

class LeagueManageSearchMemberDialog : BaseDialogFragment() {
    private var mBinding: DialogPublicLiveLeagueManageSearchBinding? = null
    /**
     * Holds the id of the member found by the last successful search; it is null before any search
     * or after a failure.
     */
    private var mTargetId : String? = null

    /**
     * A null result shows contentLayout and hides innerLayout. INVISIBLE still keeps the hidden
     * view's space in the layout. Any non-null member swaps the two views and fills in its avatar,
     * nickname and family details.
     */
    private fun initSearchResult(data:DranoLorMember?) {
        if (data == null) {
            mBinding?.innerLayout?.visibility = View.INVISIBLE
            mBinding?.contentLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.innerLayout?.visibility = View.VISIBLE
            mBinding?.contentLayout?.visibility = View.INVISIBLE

            ImageLoader.loadUrl(mBinding?.searchIcon, data.avatar_url, 0, true)
            mBinding?.emptyText?.text = data.nickname
            // The role and family name come through a safe call, so a member with no belong_family
            // sets both texts to null.
            mBinding?.confirmButton?.text = data.belong_family?.family_role_name
            mBinding?.titleText?.text = data.belong_family?.family_name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            // Inflated and wired only once; a recreated view reuses the binding and its listeners.
            mBinding = DialogPublicLiveLeagueManageSearchBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {

            closeIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Calling the setter here, after mBinding exists, disables cancelButton at 0.5 alpha
            // until a search succeeds.
            enableChange = false
            filterIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val search = searchInput.text.toString()
                    // An empty keyword shows a toast and skips the query.
                    if (search.isEmpty()) {
                        ToastUtils.showToast("请输入搜索关键字")
                        return
                    }

                    searchMemberInfo(search) { success, data ->
                        if (success) {
                            // A successful search that is not a DranoLorMember still enables the
                            // button with a null id; setLeagueManager then returns without a
                            // request.
                            mTargetId = data?.id
                            enableChange = true
                            initSearchResult(data)
                        } else {
                            // A failure clears the id, disables the button and shows the
                            // empty-result view, so a stale member cannot be submitted.
                            mTargetId = null
                            enableChange = false
                            initSearchResult(null)
                        }
                    }
                }
            })

            cancelButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The button does nothing but show a toast until a search has succeeded.
                    if (!enableChange) {
                        ToastUtils.showToast("请先搜索用户")
                        return
                    }

                    // Hides the keyboard on searchInput before the request is sent.
                    InputMethodUtils.hideKeyboard(mBinding?.searchInput)
                    // 成为家族管理员执行代码
                    setLeagueManager(mTargetId)
                }
            })
        }
    }

    /**
     * Every assignment keeps cancelButton's isEnabled and alpha in step with the flag.
     */
    private var enableChange = false
        set(value) {
            field = value
            mBinding?.cancelButton?.isEnabled = value
            mBinding?.cancelButton?.alpha = if (value) 1f else 0.5f
        }

    /**
     * Maps the untyped (Boolean, Any?) callback from queryFamilyMedal to a success flag plus an
     * optional DranoLorMember.
     */
    private fun searchMemberInfo(keyword: String, callback: (Boolean, DranoLorMember?) -> Unit) {
        SelvoFenHolder.selvoFen.queryFamilyMedal(keyword) { b, any ->
            if (b) {
                callback(true, any as? DranoLorMember)
            } else {
                callback(false, null)
            }
        }
    }

    /**
     * 设置家族管理员
     */
    private fun setLeagueManager(roomId: String?) {
        // Receives mTargetId; a null id returns silently and leaves the dialog open.
        if (roomId == null) return
        val room_id = DranoLorState.liveRoom?.id
        // If isNullish reports the live room id, a toast is shown and no request goes out; the
        // dialog stays open.
        if (isNullish(room_id)) {
            ToastUtils.showToast("没有房间ID")
            return
        }

        // Sends the live room id and the member id, with the constant 1 as the third argument.
        SelvoFenHolder.selvoFen.sendFamilyInvite(room_id, roomId, 1) { b, any ->
            if (b) {
                ToastUtils.showToast("设置成功")
            }
            // Dismisses after every answer, but a toast appears only on success.
            dismissAllowingStateLoss()
        }

    }
}
