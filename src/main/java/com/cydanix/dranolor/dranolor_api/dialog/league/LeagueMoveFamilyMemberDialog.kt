/*
 * Dialog for picking one room from a fetched family list, optionally narrowed by an id typed into
 * the search input, and submitting it together with the target id set through bindData.
 * onCreateView inflates the binding once and runs initView, which wires the listeners and starts
 * the first loadFamilyList. Every list display goes through showFamilyList, which clears the
 * selection. setSelectFamily keeps the adapter highlight and the confirm button state in step.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueChangeFamilyMemberBinding
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueSelectFamilyListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

import family.api.SelvoFenHolder

import app.coroutine2.Globals.ToastUtils

class LeagueMoveFamilyMemberDialog:BaseDialogFragment() {
    private var mBinding: DialogPublicLiveLeagueChangeFamilyMemberBinding? = null
    /**
     * Searches match against this full fetched list, not the displayed one, so a later search
     * after a narrowed result still finds other rooms.
     */
    private var mFamilyList: List<DranoLorRoom>? = null
    private var mCurrentSelectFamily: DranoLorRoom? = null
    /**
     * Stays null unless bindData runs first, and is passed on to reportFamily as is.
     */
    private var mTargetId: String? = null

    private fun initView() {
        mBinding?.apply {
            searchIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            setEnableChange(false)

            memberList.layoutManager = LinearLayoutManager(context)
            memberList.adapter = LeagueSelectFamilyListAdapter().apply {
                onRoomSelected = {
                    setSelectFamily(it)
                }
            }

            clearIcon.setOnClickListener(object :NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val familyId = searchInput.text.toString()
                    if (familyId.isEmpty()) {
                        ToastUtils.showText("请输入搜索家族ID")
                    } else {
                        // searchFamily calls back synchronously and has already shown its toast on
                        // a miss, so only success needs handling here.
                        searchFamily(familyId) { success, room ->
                            if (success) {
                                showFamilyList(listOf(room))
                            }
                        }
                    }
                }
            })

            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setListener({
                loadFamilyList()
            })

            confirmButton.setOnClickListener(object :NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (mCurrentSelectFamily == null) {
                        ToastUtils.showText("请先选择家族")
                    } else {
                        // The dialog closes only when success is true; otherwise it stays open
                        // with no message.
                        SelvoFenHolder.selvoFen.reportFamily(mTargetId, mCurrentSelectFamily?.id) { success, message ->
                            if (success) {
                                ToastUtils.showText("更换家族成功")
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            })
        }
        loadFamilyList()
    }

    private fun loadFamilyList() {
        SelvoFenHolder.selvoFen.fetchFamilyHome({ success, message ->
            mBinding?.refreshLayout?.finishRefresh()
            if (success) {
                // A result that isn't a FamilyListWrapper leaves mFamilyList null and shows an
                // empty list, after which every search misses.
                val list = message as? FamilyListWrapper
                mFamilyList = list?.list
                showFamilyList(list?.list ?: emptyList())
            }
        })
    }

    private fun searchFamily(familyId: String, callback: (Boolean, DranoLorRoom?)->Unit) {
        // Exact, case-sensitive id match; before any list loads the lookup is null and counts as
        // not found.
        val room = mFamilyList?.firstOrNull { it.id == familyId }
        if (room == null) {
            ToastUtils.showText("未找到家族")
            callback(false, null)
        } else {
            callback(true, room)
        }
    }

    private fun setEnableChange(enable: Boolean) {
        mBinding?.confirmButton?.isEnabled = enable
        mBinding?.confirmButton?.alpha = if (enable) 1.0f else 0.5f
    }

    private fun setSelectFamily(room: DranoLorRoom?) {
        mCurrentSelectFamily = room
        // A null room disables confirm at alpha 0.5, while any room enables it at alpha 1.0.
        setEnableChange(room != null)
        (mBinding?.memberList?.adapter as? LeagueSelectFamilyListAdapter)?.setSelectedRoom(room)
    }

    private fun showFamilyList(list: List<DranoLorRoom?>) {
        (mBinding?.memberList?.adapter as? LeagueSelectFamilyListAdapter)?.setRooms(list.filterNotNull())
        // Any new list drops the prior selection, since that room may not be in it.
        setSelectFamily(null)
    }

    fun bindData(targetId: String?) {
        mTargetId = targetId
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps initView from rerunning and adding listeners twice when this instance's view is
        // created again.
        if (mBinding == null) {
            mBinding = DialogPublicLiveLeagueChangeFamilyMemberBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }
}
