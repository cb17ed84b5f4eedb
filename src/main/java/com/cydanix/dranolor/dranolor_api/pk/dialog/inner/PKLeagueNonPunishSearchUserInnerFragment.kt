/*
 * Lets the user look up one member by exact ID among the league friend data cached in PkState and
 * show it as a one-row list. onCreateView inflates the binding once and wires the views. Tapping
 * textView1 runs startSearch, which either replaces the adapter's rows with the match or clears
 * them, then setEmptyView toggles the placeholder. Row selections and the exit button are not
 * handled here but posted on the event bus as EventLeagueNonPunishUserSelect and
 * EventLeagueNonPunishActions, for whatever listener owns the dialog.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPkLeagueNonPunishSearchUserInnerBinding
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.adapter.LeaguePKNonPunishUserListAdapter
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event.EventLeagueNonPunishActions
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event.EventLeagueNonPunishUserSelect
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus as EventBusManager
import app.pk.state.PkState
import app.coroutine2.Globals.ToastUtils as AppToast

class PKLeagueNonPunishSearchUserInnerFragment : BaseFragment() {

    /**
     * Kept after the first inflate, so later onCreateView calls return the same view and adapter
     * instead of rebuilding them.
     */
    private var mBinding: FragmentPkLeagueNonPunishSearchUserInnerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and runs initView; later calls reuse the cached root, so
        // listeners are registered once.
        if (mBinding == null) {
            mBinding = FragmentPkLeagueNonPunishSearchUserInnerBinding.inflate(
                inflater,
                container,
                false
            )
            // The tag carries the "fragment_type" argument and falls back to -1 when there are no
            // arguments or no such key.
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter =
                LeaguePKNonPunishUserListAdapter().apply {
                    // Forwards the adapter's select flag and member unchanged as an event.
                    selectListener = { select, member ->
                        EventBusManager.post(
                            EventLeagueNonPunishUserSelect(
                                select, member
                            )
                        )
                    }
                }
            secondImage.setOnClickListener {
                EventBusManager.post(EventLeagueNonPunishActions("exit_search"))
            }
            thirdImage.setOnClickListener {
                // Clearing the text leaves the current result rows in place; they change only on
                // the next search.
                searchInput.setText("")
            }
            textView1.setOnClickListener { startSearch() }
            searchInput.requestFocus()
            // The adapter was just created and has no members, so the placeholder starts visible.
            setEmptyView()
        }
    }


    private fun setEmptyView() {
        // A missing adapter or a null member list counts as empty, the same as an empty list.
        val data =
            (mBinding?.recyclerView?.adapter as? LeaguePKNonPunishUserListAdapter)?.members
        if (data.isNullOrEmpty()) {
            mBinding?.textView2?.visibility = View.VISIBLE
        } else {
            mBinding?.textView2?.visibility = View.GONE
        }
    }

    private fun startSearch() {

        // The raw input is compared without trimming, so " 123" does not match a member_id of
        // "123".
        val search = mBinding?.searchInput?.text?.toString()

        val userList = PkState.pkLeagueFriendsCp

        // The UID is looked up among the CP members first, then among the close friends
        val searchUser = userList?.cp_list?.firstOrNull { it.member_id == search } ?: PkState.pkLeagueFriendsCp?.close_friend_list?.firstOrNull { it.member_id == search }

        // With no match in either list, the previous result is removed and a toast is shown.
        if (searchUser == null) {
            (mBinding?.recyclerView?.adapter as? LeaguePKNonPunishUserListAdapter)?.clearMembers()
            AppToast.show("未查询到结果，请检查输入的UID～")
        } else {
            (mBinding?.recyclerView?.adapter as? LeaguePKNonPunishUserListAdapter)?.setData(
                listOf(
                    searchUser
                )
            )
        }
        // Runs on both branches so the placeholder follows the new row count.
        setEmptyView()
    }
}
