/*
 * Lets a host pick users to exempt from a league PK penalty and submit them. Two tab pages of user
 * lists plus a search page are shown, and the view model loads candidates and the remaining
 * exemption count, which are pushed into the list pages when they arrive. Inner fragments report
 * each pick as an event bus event, and the dialog keeps the picks in the shared PkState.members
 * map, keyed by member id. A tap on the title sends those ids with the room id and pkId, and
 * dismissing the dialog clears that shared state.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.dpToPx
import app.base2.EventBus as EventBusManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.pk.state.PkState
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkLeagueNonPunishBinding
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.PKLeagueNonPunishSearchUserInnerFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.PKLeagueNonPunishUserListInnerFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event.EventLeagueNonPunishActions
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event.EventLeagueNonPunishUserSelect
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.model.PKLeagueRewardOrPunishViewModel
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 联盟赛 PK 免惩
 */
class PKLeagueNonPunishDialog : BaseDialogFragment() {

    private val TAG = PKLeagueNonPunishDialog::class.java.simpleName

    /**
     * Kept across view recreation, so the null check in onCreateView runs initView only on the
     * first inflate, while observers and loading run for every new view.
     */
    private var mBinding: DialogPkLeagueNonPunishBinding? = null
    /**
     * Read from the "pk_id" argument; getInt gives 0 when the key is absent, and the value is null
     * only when there are no arguments at all.
     */
    private var pkId: Int? = 0
    private val mTabLayoutManager by lazy {
        UiKitTabLayoutManager(context)
    }

    /**
     * Scoped to this dialog, so the same instance serves every recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PKLeagueRewardOrPunishViewModel::class.java)
    }
    /**
     * Assigned in onFragmentInit rather than created here, so they stay null until the pager
     * builds each page, and refreshData calls made before that are skipped.
     */
    private var mCpUserListFragment: PKLeagueNonPunishUserListInnerFragment? = null
    private var mCloseFriendUserListFragment: PKLeagueNonPunishUserListInnerFragment? = null
    /**
     * Created on the first entry into search mode and reused after that.
     */
    private var mSearchFragment: PKLeagueNonPunishSearchUserInnerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events from the inner fragments
        // still arrive while the view is being recreated.
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogPkLeagueNonPunishBinding.inflate(inflater, container, false)
            pkId = arguments?.getInt("pk_id")
            initView()
        }
        // Both observers are bound to viewLifecycleOwner, so they are added again for each new
        // view and dropped when that view is destroyed.
        addObserver()
        loadData()
        return mBinding?.root
    }

    private fun addObserver() {
        // The response is also cached in PkState.pkLeagueFriendsCp; a null response passes null to
        // both lists and shows 0 remaining times.
        viewModel.friendsCpLiveData.observeLiveData(false, owner = viewLifecycleOwner, observer = {
            PkState.pkLeagueFriendsCp = it
            mCpUserListFragment?.refreshData(it?.cp_list)
            mCloseFriendUserListFragment?.refreshData(it?.close_friend_list)
            notifyNonPunishTimesChanged(it?.impunity_times ?: 0)
        })
        // On true the dialog closes after the toast, and onDismiss then clears the selection;
        // false or null only shows a toast and keeps the selection for another try.
        viewModel.nonPunishLiveData.observeLiveData(false, owner = viewLifecycleOwner, observer = {
            if (it == true) {
                ToastUtils.showToast("免惩成功")
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showToast("免惩失败")
            }
        })
    }

    private fun initView() {
        // Full width, with the height wrapping the content.
        getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.let { binding ->
            binding.leftIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Tapping the state layout switches to search mode.
            binding.stateLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    changeUIMode(uiMode = true)
                }
            })
            mTabLayoutManager?.setDefaultTextColor("#ccffffff")
            mTabLayoutManager?.setSelectedTextColor("#ffffff")
            mTabLayoutManager?.addItem("CP")
            // Both tabs use the same list fragment class, so they are told apart only by position
            // in onFragmentInit.
            mTabLayoutManager?.addFragment(
                fragment = PKLeagueNonPunishUserListInnerFragment::class.java
            )
            mTabLayoutManager?.addItem("密友")
            mTabLayoutManager?.addFragment(fragment = PKLeagueNonPunishUserListInnerFragment::class.java)
            mTabLayoutManager?.setTabMode(
                tabMode = "scale"
            )
            mTabLayoutManager?.setTabSize(14f, 14f)
            // The pager's pages are children of this dialog's childFragmentManager.
            mTabLayoutManager?.setupWithViewPager(childFragmentManager, binding.viewPager, binding.tabLayout, 4.dpToPx())
            mTabLayoutManager?.setPageListener(object : UiKitTabLayoutManager.TabPageListener {
                override fun onFragmentInit(fragment: Fragment, position: Int) {
                    // Position 0 is the CP tab and 1 is the second tab, matching the addItem order
                    // above.
                    when (position) {
                        0 -> mCpUserListFragment = fragment as? PKLeagueNonPunishUserListInnerFragment
                        1 -> mCloseFriendUserListFragment = fragment as? PKLeagueNonPunishUserListInnerFragment
                    }
                }

                override fun onPageSelected(position: Int) {

                }
            })
            // The title text acts as the submit button.
            binding.titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val roomId = DranoLorState.instance.liveRoom?.id
                    // isNullOrEmpty rejects both a missing room and an empty id before any request
                    // is made.
                    if (roomId.isNullOrEmpty()) {
                        ToastUtils.showToast("无效直播间")
                        return
                    }
                    val pkStateInstance = PkState
                    // Only the keys of the current selection, which are member ids, are sent.
                    if (pkStateInstance.members.isEmpty()) {
                        ToastUtils.showToast("请先选择免惩用户")
                        return
                    }
                    viewModel.requestNonPunish(
                        DranoLorState.instance.liveRoom?.id ?: "",
                        pkId = pkId,
                        pkStateInstance.members.keys.toList()
                    )
                }
            })
        }
    }

    private fun notifySelectCountChanged(countValue: Int) {
        mBinding?.rankText?.text = "已选\n${countValue}人"
    }

    private fun notifyNonPunishTimesChanged(times: Int) {
        mBinding?.scoreText?.text = "免罚惩余\n${times}次"
    }

    private fun loadData() {
        Logger2.info(TAG, "loadData::pkId::$pkId")
        viewModel.requestFriendsCp(DranoLorState.instance.liveRoom?.id ?: "", pkId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * PkState outlives this dialog, so clearing it here stops a later dialog from starting with
     * stale picks or cached lists.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PkState.members.clear()
        PkState.pkLeagueFriendsCp = null
    }

    /**
     * Only "exit_search" is handled; any other action and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveActionEvents(actionsEvent: EventLeagueNonPunishActions?) {
        when (actionsEvent?.action) {
            "exit_search" -> {
                changeUIMode(uiMode = false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSelectMemberChanged(event: EventLeagueNonPunishUserSelect?) {
        Logger2.info(
            TAG, "onReceiveSelectMemberChanged::" +
                    "isChecked::${event?.isSelect},member:${event?.member?.nickname},${event?.member?.id}"
        )
        // A null event or null isSelect counts as a deselect; selecting the same id twice
        // overwrites one entry, so the count does not grow.
        if (event?.isSelect ?: false) {
            event?.member?.let {
                PkState.members[it.id ?: ""] = it
            }
        } else {
            PkState.members?.remove(event?.member?.id ?: "")
        }
        // The count is the map size; for example, selecting ids 7 and 9 and then deselecting 7
        // shows 1.
        notifySelectCountChanged(PkState.members.size)
    }

    /**
     * true hides the tab content and shows the bottom frame that holds the search container, and
     * false reverses this; the search fragment is never removed, so a later search reuses it.
     */
    private fun changeUIMode(uiMode: Boolean) {
        mBinding?.let { binding ->
            if (uiMode) {
                binding.contentLayout.visibility = View.GONE
                binding.bottomFrame.visibility = View.VISIBLE
                if (mSearchFragment == null) {
                    mSearchFragment = PKLeagueNonPunishSearchUserInnerFragment()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.search_container, mSearchFragment!!)
                    fragmentTransaction.commit()
                }
            } else {
                binding.contentLayout.visibility = View.VISIBLE
                binding.bottomFrame.visibility = View.GONE
            }
        }
    }
}
