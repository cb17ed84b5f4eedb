/*
 * Shows the current user's close friends in a list and lets them end either a close-friend link or
 * a named intimacy relation with one of them. InviteCloseFriendListPresenter does the loading and
 * the server calls, and reports back through the InviteListListener callbacks, which update
 * InviteCloseFriendListAdapter and the refresh and empty states. The list is reloaded from the
 * start on every onStart and whenever a PayRecordConfig event arrives on the event bus. Tapping a
 * row's action opens a bottom menu, and each menu item leads to a confirmation dialog before the
 * presenter is called.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import app.analytics.EventTracker
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.InviteListListener
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.friend.databinding.FragmentMyCloseFriendListBinding
import com.daltavia.feature.moment.friend.ui.adapter.InviteCloseFriendListAdapter
import com.daltavia.feature.moment.friend.ui.dialog.BottomMenuDialog
import config.PayRecordConfig
import app.base2.EventBus as EventBusManager
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.friend.invite.InviteCloseFriendListPresenter
import router.Router
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.StringUtils
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import session.UserSession

class MyCloseFriendListFragment : BaseFragment(), InviteListListener {

    /**
     * One adapter instance lives as long as the fragment, so its rows survive a destroyed and
     * recreated view.
     */
    private val mAdapter: InviteCloseFriendListAdapter = InviteCloseFriendListAdapter()
    /**
     * Created once in onCreateView and kept afterwards, even across later onCreateView calls.
     */
    var mBinding: FragmentMyCloseFriendListBinding? = null
    /**
     * Built together with the binding, so it stays null until the first onCreateView and every
     * call on it is a safe call.
     */
    private var mPresenter: InviteCloseFriendListPresenter? = null
    private var TAG = MyCloseFriendListFragment::class.java.simpleName

    companion object {
        fun newInstance(): MyCloseFriendListFragment {
            return MyCloseFriendListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just while visible, so refresh events
        // are handled even when the view is off screen; onDestroy undoes it.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        EventBusManager.unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Runs on each return to the foreground, and the true flag asks for the first page again
        // rather than the next one.
        mPresenter?.loadCloseFriendList(true)
    }

    /**
     * Any posted PayRecordConfig, whatever its contents, triggers a full reload on the main
     * thread; the event body is not read.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshInviteList(event: PayRecordConfig) {
        Log.i(TAG, "onRefreshInviteList::")

        mPresenter?.loadCloseFriendList(true)
    }

    /**
     * Called from every onCreateView, so it wires the RecyclerView, the row listener and the
     * refresh callbacks again each time a view is made.
     */
    fun initView() {
        mBinding?.recyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter

        mAdapter.listener = object : InviteCloseFriendListAdapter.CloseFriendActionListener {
            override fun onMemberClick(member: Member) {
                EventTracker.reportAppClick("invite_friends", "friends_profile")
                // Opens the member profile route with the tapped member's id as the "id"
                // parameter.
                Router.build("/member/info").addParameter("id", member?.member_id).navigate()
            }

            override fun onMemberActionClick(member: Member) {
                val items = ArrayList<String>()
                // An unknown relation value becomes 0, which getIntimacyType maps to an empty
                // label.
                val type = member?.intimacy_relation ?: 0
                val typeText = getIntimacyType(type)

                // The relation item is offered only when the member has an id and a non-empty
                // relation label; relation 2 adds "解除闺蜜关系", while relation 0 leaves only the
                // close-friend item.
                if (!member?.member_id.isNullOrEmpty() && !StringUtils.isEmpty(typeText)) {
                    items.add("解除" + typeText + "关系")
                }
                items.add("解除密友")

                // The callback receives the chosen label text, so the branches below match on the
                // same strings that were added to items.
                val bottomMenuDialog = BottomMenuDialog(items) {
                    when (it) {
                        "解除" + typeText + "关系" -> {
                            // Type 1 has its own paid-breakup dialog, and every other relation
                            // type gets a plain confirmation.
                            when (type) {
                                // CP relation: breakup wish dissolves at once, a request needs the other side's consent
                                1 -> {
                                    // Maps the cost type to a currency word for the subtitle; any
                                    // other value leaves the word empty, so a count of 5 shows
                                    // "分手祝福(5)".
                                    val giftType = when(member?.byebye_gift_cost_type) {
                                        "rose" -> "金币"
                                        "piglet" -> "小猪券"
                                        else -> ""
                                    }
                                    val giftCount = member?.byebye_gift_count ?: 0L
                                    HintDialogFactory.showCommonDialog {
                                        setTitle("解除CP")
                                        setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
                                        setSubtitle("分手祝福(${giftCount}${giftType})")
                                        setSingleText("申请解除")
                                        // The dismiss callback sends dissolution with the extra
                                        // true flag and tracks the "wish" button, while the single
                                        // button below sends it without the flag and tracks
                                        // "no_money".
                                        setOnDismissListener {
                                            // When the session member's is_young is true, a toast
                                            // is shown and no request or tracking is sent.
                                            if (UserSession.getSession().getMember().is_young == true) {
                                                ToastUtils.showToast("未成年人不允许使用此功能")
                                                return@setOnDismissListener
                                            }
                                            member?.member_id?.let { it1 ->
                                                mPresenter?.dissolution(it1, "4", type.toString(), typeText, true)
                                                val itemClickFeeEvent = TrackEvent(name = "common_popup_click")
                                                itemClickFeeEvent
                                                    .put("\$title", TAG)
                                                    .put("popup_type", "breakup_fee")
                                                    .put("popup_button_content", "wish")
                                                ServiceLocator.get(MomentTracker::class.java)
                                                    ?.trackEvent(itemClickFeeEvent)
                                            }
                                        }
                                        setOnSingleListener {
                                            member?.member_id?.let { it1 ->
                                                mPresenter?.dissolution(it1, "4", type.toString(), typeText)
                                                val itemClickFeeEvent = TrackEvent(name = "common_popup_click")
                                                itemClickFeeEvent
                                                    .put("\$title", TAG)
                                                    .put("popup_type", "breakup_fee")
                                                    .put("popup_button_content", "no_money")
                                                ServiceLocator.get(MomentTracker::class.java)
                                                    ?.trackEvent(itemClickFeeEvent)
                                            }
                                        }
                                    }

                                    // The exposure event is tracked as soon as the dialog is
                                    // requested, before the user picks anything.
                                    val event = TrackEvent(name = "common_popup_expose")
                                    event.put("\$title", TAG)
                                    event.put("popup_type", "breakup_fee")
                                    ServiceLocator.get(MomentTracker::class.java)
                                        ?.trackEvent(event)
                                }
                                else -> {
                                    // Only the negative button sends a request, and the positive
                                    // button closes the dialog with an empty action.
                                    val hintDialog =
                                        HintDialogFactory.createTextHintDialog {
                                            setTitle("确认解除${typeText}关系吗？")
                                            setSubtitle("解除关系后亲密度不减少、不解除密友。")
                                            positiveButton("点错了") {}
                                            negativeButton("申请解除") {
                                                // Same request as the CP single-button path: member
                                                // id, "4", the relation type as a string and its
                                                // label.
                                                member?.member_id?.let { it1 -> mPresenter?.dissolution(it1, "4", type.toString(), typeText) }
                                            }
                                            setButtonColor(Color.parseColor("#008AFF"))
                                            setTitleColor(Color.parseColor("#008AFF"))
                                        }
                                    NavManager.showDialog(hintDialog)
                                }
                            }
                        }

                        "解除密友" -> {
                            val hintDialog =
                                HintDialogFactory.createTextHintDialog {
                                    setTitle("确认解除密友吗？")
                                    setSubtitle("解除密友后将解除上墙密友、亲密度回到100哦，确定解除密友吗？")
                                    positiveButton("点错了") {}
                                    // Reports the click and the member id before asking the
                                    // presenter to unbind, and the row is removed later in
                                    // notifyUnbindFriend.
                                    negativeButton("解除密友") {
                                        EventTracker.reportAppClick("invite_friends", "unfriend")
                                        EventTracker.reportEvent("invite_friends", "unfriend", member?.member_id)
                                        mPresenter?.unbindFriend(member?.member_id)
                                    }
                                    setButtonColor(Color.parseColor("#008AFF"))
                                    setTitleColor(Color.parseColor("#008AFF"))
                                }
                            NavManager.showDialog(hintDialog)
                        }
                    }
                }
                NavManager.showDialog(bottomMenuDialog)
            }
        }

        // The first lambda reloads from the start and the second asks for the next page, but both
        // gestures are switched off right below, so loading is driven by onStart and the event
        // bus.
        mBinding?.refreshLayout?.setListener(
            { mPresenter?.loadCloseFriendList(true) },
            { mPresenter?.loadCloseFriendList(false) }
        )
        mBinding?.refreshLayout?.setLoadMoreEnable(false)
        mBinding?.refreshLayout?.setRefreshEnable(false)
    }


    /**
     * Turns the numeric relation into the label used in the menu text and dialog titles, for
     * example 4 gives "知己" and anything outside 1 to 4 gives an empty string.
     */
    private fun getIntimacyType(
        intimacyRelation: Int
    ): String {
        return when (intimacyRelation) {
            1 -> {
                "CP"
            }
            2 -> {
                "闺蜜"
            }
            3 -> {
                "铁铁"
            }
            4 -> {
                "知己"
            }
            else -> {
                ""
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The empty let body keeps an existing binding and presenter, and only the first call
        // inflates the layout and creates the presenter with this fragment as its listener.
        mBinding?.let {

        } ?: let {
            mBinding = FragmentMyCloseFriendListBinding.inflate(inflater, container, false)
            mPresenter = InviteCloseFriendListPresenter(context, this)
        }
        // Runs on every call, including when the binding was reused, so the adapter and listeners
        // are attached to the returned view.
        initView()
        return mBinding?.root
    }

    private fun setEmptyDataView() {
        // The header layout acts as the empty placeholder and is visible only when the adapter
        // holds no members.
        mBinding?.headerLayout?.visibility = if (mAdapter.members.size > 0) View.GONE else View.VISIBLE
    }

    private fun setRefreshed(){
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    /**
     * Called by the presenter after a load, and only a successful load changes the adapter.
     */
    override fun notifyInviteList(
        isSuccess: Boolean,
        isRefresh: Boolean,
        memberList: MutableList<out Member>?,
        maxNum: Int?,
        moreText: String?,
        moreUrl: String?
    ) {
        if (isSuccess) {
            if ((memberList?.size ?: 0) >= 0) {
                // Hands over the list, the refresh flag and the extra text and link unchanged.
                mAdapter.setMembers(memberList, isRefresh, moreText, moreUrl)
            }
        }
        // Stopping the spinners and checking the empty state run on failure too, so the UI never
        // stays in a loading state.
        setRefreshed()
        setEmptyDataView()
    }

    override fun notifyUnbindFriend(
        id: String?,
        maxNum: Int?
    ) {
        // Drops the row locally by id without reloading, then updates the empty placeholder in
        // case it was the last one.
        mAdapter.removeMember(id)
        setRefreshed()
        setEmptyDataView()
        ToastUtils.showToast("解绑成功")
    }
}
