/*
 * Lets the user search by keyword for a family and then opens a LeagueMoveFamilyMemberDialog with
 * that keyword. The search button calls searchMemberFamily, which wraps
 * SelvoFenHolder.selvoFen.transferOwner. On success it shows the result's title and stores the
 * keyword in mTargetId. The enableChange setter ties a boolean to the confirm button's enabled
 * state and opacity, so confirm works only after a successful search. A failed search clears
 * mTargetId and disables confirm again.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.api.SelvoFenHolder
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueManageFamilyMemberBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.live.cpgift.NavManager
import app.coroutine2.Globals.ToastUtils

class LeagueManageFamilyMemberDialog : BaseDialogFragment() {
    /**
     * Created once and reused, so later onCreateView calls return the same view with its listeners
     * and state.
     */
    private var mBinding: DialogPublicLiveLeagueManageFamilyMemberBinding? = null
    private var mTargetId : String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Listeners are wired only on the first inflation, which keeps them from being attached
        // twice.
        if (mBinding == null) {
            mBinding = DialogPublicLiveLeagueManageFamilyMemberBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {

            searchIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Runs the setter while mBinding is set, so the confirm button starts disabled at 0.5
            // alpha; the field initializer alone never calls the setter.
            enableChange = false
            backIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val search = searchInput.text.toString()
                    // An empty keyword shows a toast and sends no request.
                    if (search.isEmpty()) {
                        ToastUtils.showToast("请输入搜索关键字")
                        return
                    }

                    searchMemberFamily(search) { success, room ->
                        if (success) {
                            titleText.text = room?.title_theme
                            titleText.setTextColor(Color.parseColor("#99000000"))
                            // The stored target is the typed keyword, not an id taken from the
                            // result.
                            mTargetId = search
                            enableChange = true
                        } else {
                            // A failed search clears the target and disables confirm, so an
                            // earlier success cannot be confirmed.
                            titleText.text = "未找到家族"
                            mTargetId = null
                            titleText.setTextColor(Color.parseColor("#9D69C7"))
                            enableChange = false
                        }
                    }
                }
            })

            confirmButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Guards taps while the button is dimmed, and also covers the case where it is
                    // still enabled.
                    if (!enableChange) {
                        ToastUtils.showToast("请先搜索家族")
                        return
                    }

                    // Dismisses this dialog first, then shows the move dialog with the keyword
                    // from the last successful search.
                    dismissAllowingStateLoss()
                    // 打开挪家族弹窗
                    NavManager.showDialogWithDefaults(
                        LeagueMoveFamilyMemberDialog().apply {bindData(
                            mTargetId
                        ) }
                    )
                }
            })
        }
    }

    /**
     * Each assignment updates confirmButton's isEnabled and alpha to match, with 1 for enabled and
     * 0.5 for disabled.
     */
    private var enableChange = false
        set(value) {
            field = value
            mBinding?.confirmButton?.isEnabled = value
            mBinding?.confirmButton?.alpha = if (value) 1f else 0.5f
        }

    /**
     * Turns the untyped (Boolean, Any?) callback into a success flag plus an optional
     * DranoLorRoom.
     */
    private fun searchMemberFamily(keyword: String, callback: (Boolean, DranoLorRoom?) -> Unit) {
        SelvoFenHolder.selvoFen.transferOwner(keyword) { b, any ->
            if (b) {
                // A result that is not a DranoLorRoom still counts as success and passes null,
                // so the title is then set to null.
                callback(true, any as? DranoLorRoom)
            } else {
                // A failure always passes null, whatever the callback returned.
                callback(false, null)
            }
        }
    }
}
