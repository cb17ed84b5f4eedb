/*
 * Shows a member's guard wall: a paged list of guard entries, a bottom button area and a gift
 * panel. newInstance packs the arguments, onCreate reads them back, and onCreateView builds the
 * binding, presenter and views only once but asks the presenter for data every time the view is
 * created. Pull-to-refresh, load-more and the dialog and gift-panel actions all call back into the
 * presenter. The presenter's answers arrive in showGuardList, which shapes the list, feeds the
 * adapter and then updates the bottom buttons, the empty layout and the gift controller's guard
 * value.
 */
package com.daltavia.business.gift.guard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.guard.GuardMemberBean
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.api.databinding.GuardWallFragmentBinding
import com.daltavia.business.gift.guard.adapter.GuardWallItemAdapter
import com.daltavia.business.gift.guard.decoration.GuardItemDecoration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import res.FragmentViewIds
import app.services.ServiceLocator
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.roommode.PartyPageType
import app.router.Router2
import app.tracking3.TrackEvent
import guard.wall.presenter.GuardWallPresenter
import session.UserSession

class GuardWallFragment : BaseFragment(), GuardWallCallback {

    /**
     * Kept across view recreation, so onCreateView can reuse an existing layout instead of
     * inflating a new one.
     */
    private var mBinding: GuardWallFragmentBinding? = null
    private var mPresenter: GuardPanelCallback? = null

    private var mMember: Member? = null
    private var mAdapter: GuardWallItemAdapter? = null
    private var mFromPageType: String? = null
    private var mFromRoomId: String = ""
    private var mGuardGiftController: GuardGiftEffectController? = null

    /**
     * A nested class rather than an inner one, so it cannot reach fragment state. A member row
     * opens the member info route with that member's id, and "more" opens the rules dialog.
     */
    class GuardWallActionListener : GuardWallItemAdapter.GuardClickListener {

        override fun onMemberClick(member: GuardMemberBean) {
            Router2.build("/member/info")
                .addParameter("id", member.id)
                .execute()
        }

        override fun onMoreClick() {
            // Each rules text comes from the module config and falls back to the built-in text
            // when that field is null or empty. The config is fetched twice per text, once to test
            // the field and once to read it.
            val guard_rules_descrip = if (!(ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.guard_rules_descrip.isNullOrEmpty()) {
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.guard_rules_descrip
            } else {
                "如何守护ta？\n" +
                        "\n" +
                        "15天内赠送对方礼物（包括花环）达到999守护值，且排名第一的用户可以成为对方的守护；单次赠送99守护值及以上的礼物可以上墙。"
            }

            val guard_rules_descrip2 = if (!(ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.guard_rules_descrip2.isNullOrEmpty()) {
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.guard_rules_descrip2
            } else {
                "*注：每赠送1金币可换算成1守护值哦"
            }

            // The only button has an empty action, so the dialog is purely informational.
            val confirmCall = {}
            val dialog = HintDialogFactory.createTextHintDialog {
                title("守护规则")
                // The if branch yields a nullable String, so the elvis operator is needed to
                // satisfy the builder.
                subtitle(guard_rules_descrip ?: "")
                setMessage(guard_rules_descrip2 ?: "")

                setCancelable(true)
                singleButton("知道了", confirmCall)
            }
            NavManager.show(dialog)
        }
    }

    companion object {

        /**
         * The value the first list entry must reach to be flagged as top guard. For example, 1200
         * qualifies, while 998 makes showGuardList insert a placeholder top entry instead.
         */
        const val TOP_GUARD_MIN_VALUE = 999

        fun newInstance(
            memberBean: Member?,
            fromRoomType: String?,
            fromRoomId: String?
        ): GuardWallFragment {
            val fragment = GuardWallFragment()
            val bundle = Bundle()
            bundle.putString("from_room_type", fromRoomType)
            bundle.putSerializable("member", memberBean)
            bundle.putSerializable("from_room_id", fromRoomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are missing, the member stays null and the room strings become empty, so
        // later presenter calls receive an empty or null id.
        mMember = arguments?.getSerializable("member") as? Member
        mFromPageType = arguments?.getString("from_room_type") ?: ""
        mFromRoomId = arguments?.getString("from_room_id") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating, creating the presenter and wiring the views happen only on the first call. A
        // recreated view reuses the old binding and only repeats the request below.
        if (mBinding == null) {
            mBinding = GuardWallFragmentBinding.inflate(inflater, container, false)
            mPresenter = GuardWallPresenter(this)
            initView()
        }
        // Requests data with the flag set to true, the same value the refresh listener passes.
        mPresenter?.onEffectEnd(mMember?.id ?: "", true)
        return mBinding?.root
    }

    private fun initView() {
        // recycler view
        mAdapter = GuardWallItemAdapter()
        mAdapter!!.setListener(GuardWallActionListener())
        mBinding?.guardListView?.layoutManager = LinearLayoutManager(context)
        mBinding?.guardListView?.adapter = mAdapter

        // The first lambda passes true and the trailing one passes false. This is the same pair of
        // values showGuardList later receives as its refresh flag.
        mBinding?.refreshLayout?.setListener({
            mPresenter?.onEffectEnd(mMember?.id ?: "", true)
        }) {
            mPresenter?.onEffectEnd(mMember?.id ?: "", false)
        }
        mBinding?.refreshLayout?.setLoadMoreEnable(true) // 加载更多

        mBinding?.subtitleTextView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showGiftPanel()
            }
        })

        // btn
        mBinding?.emptyTextView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val confirmCall: () -> Unit = {
                    mPresenter?.onEffectStart(mMember?.id, true)
                }
                val cancelCall = {}
                val dialog = HintDialogFactory.createTextHintDialog {
                    title("隐身守护")
                    subtitle("确定要隐身成为神秘骑士默默守护ta吗？隐身后将匿名展示，可以取消隐身哦")

                    positiveButton("确认", confirmCall)
                    negativeButton("取消", cancelCall)
                }
                NavManager.show(dialog)
            }
        })
        // This button is visible only when the top entry's status is 1. Confirming calls
        // onEffectStart with false.
        mBinding?.titleTextView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val confirmCall: () -> Unit = {
                    mPresenter?.onEffectStart(mMember?.id, false)
                }
                val cancelCall = {}

                val dialog = HintDialogFactory.createTextHintDialog {
                    title("确认取消隐身吗？")

                    positiveButton("确认", confirmCall)
                    negativeButton("取消", cancelCall)
                }
                NavManager.show(dialog)
            }
        })

        // gift panel
        mGuardGiftController = GuardGiftEffectController().apply {
            bindContainers(
                childFragmentManager,
                FragmentViewIds.giftPanelContainer,
                FragmentViewIds.giftEffectContainer
            )
        }
    }

    private fun showGiftPanel() {
        // Maps the room type argument to a panel scene. For example, "GrabSong" maps to
        // AudioGrabSong, while "public_audio", an empty string or any unknown value maps to
        // AudioRoom.
        val panelScene = when (mFromPageType) {
            "TrystDouble" -> PartyPageType.AudioTrystDouble
            "AudioTrystTriadic" -> PartyPageType.AudioTrystTriadic
            "MakeFriends9" -> PartyPageType.AudioMakeFriends9
            "GrabSong" -> PartyPageType.AudioGrabSong
            "TrystCP" -> PartyPageType.ActivityTryst2CP
            "public_audio" -> PartyPageType.AudioRoom
            else -> PartyPageType.AudioRoom
        }

        // Passes the top entry's value, or 0 when the list is empty. The completion callback asks
        // the presenter for data with the refresh flag set.
        mGuardGiftController?.showGiftPanel(
            mMember, getTopMemberBean()?.value ?: 0L, panelScene, mFromRoomId
        ) {
            mPresenter?.onEffectEnd(mMember?.id, true)
        }
        // The title is the room type plus "_guard". For example, "TrystCP" gives "TrystCP_guard",
        // and a missing type gives "_guard".
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("half_page_expose")
                .put("\$title", mFromPageType + "_guard")
                .put("half_page_title", "gift_half_page")
        )
    }

    /**
     * On a successful refresh, the head of the list is normalized. If the first value is at least
     * 999, that entry is flagged as top guard. Otherwise a flagged blank bean is inserted at index
     * 0, so the values [500, 300] become [blank, 500, 300] and the decoration switches to its
     * empty form. A null list stays null, because the insert is a safe call.
     */
    override fun showGuardList(list: ArrayList<GuardWallBean>?, refresh: Boolean, success: Boolean) {
        if (success) {
            if (refresh) {
                //检查并添加第一名的Empty item.
                if (!list.isNullOrEmpty() && list[0].value >= TOP_GUARD_MIN_VALUE) {
                    list[0].isTopGuard = true
                    updateItemDecoration(false)
                } else {
                    updateItemDecoration(true)
                    val topGuardBean = GuardWallBean()
                    topGuardBean.isTopGuard = true
                    list?.add(0, topGuardBean)
                }
            }

            mAdapter?.updateBeans(list, refresh)

            // Sees the list after any blank entry was inserted at index 0, so topUD may be that
            // blank entry.
            if (refresh) {
                updateBottomBtnUI(list)
            }
        }
        // Runs whether or not the request succeeded, so the refresh and load-more spinners always
        // stop.
        stopRefreshOrLoadMore()

        checkEmpty(mAdapter?.getBeans())
        updateGiftViewData()
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    /**
     * The empty layout is shown for a null or empty list, which also hides the bottom frame. A
     * non-empty list does not show that frame again; only updateBottomBtnUI does that.
     */
    private fun checkEmpty(list: List<GuardWallBean>?) {
        val isEmpty = (list == null || list.isEmpty())

        // 更新空布局
        mBinding?.contentLinearLayout?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            mBinding?.topFrameLayout?.visibility = View.GONE
        }
    }

    /**
     * 第一项没有成员信息时取第二项
     */
    private fun getTopMemberBean(): GuardWallBean? {

        // Index 0 may be the blank top entry, which has no member, so the method falls back to
        // index 1. For example, [blank, 500] yields the 500 entry, while [blank] alone yields the
        // blank entry.
        val list = mAdapter?.getBeans()

        val first = if (list.isNullOrEmpty()) {
            null
        } else list[0]
        return if (first?.member == null && (list?.size ?: 0) > 1) list?.get(1) else first
    }

    private fun updateBottomBtnUI(list: ArrayList<GuardWallBean>?) {
        //如果查看的是自己，必须隐藏底部按钮
        if (mMember?.id == UserSession.getCurrentMemberId()) {
            mBinding?.topFrameLayout?.visibility = View.GONE
            return
        }

        //更新底部按钮
        mBinding?.topFrameLayout?.visibility = View.VISIBLE
        var topUD = list?.firstOrNull()
        // 只有自己的守护id和列表第一名的id相等才有隐身选项
        if (topUD != null && UserSession.getCurrentMemberId() == topUD.member?.id) {
            // A status of 1 shows the cancel-stealth button; any other status shows the stealth
            // button.
            if (topUD.status == 1) {
                mBinding?.titleTextView?.visibility = View.VISIBLE
                mBinding?.emptyTextView?.visibility = View.GONE
                mBinding?.subtitleTextView?.visibility = View.GONE
            } else {
                mBinding?.titleTextView?.visibility = View.GONE
                mBinding?.emptyTextView?.visibility = View.VISIBLE
                mBinding?.subtitleTextView?.visibility = View.GONE
            }
        } else {
            // Any viewer other than the top guard gets the button that opens the gift panel.
            mBinding?.titleTextView?.visibility = View.GONE
            mBinding?.emptyTextView?.visibility = View.GONE
            mBinding?.subtitleTextView?.visibility = View.VISIBLE
        }
    }

    private fun updateGiftViewData() {
        // Runs after every list response, sending the top value, or 0 when the list has no
        // entries.
        mGuardGiftController?.updateGuardInfo(mMember?.id, getTopMemberBean()?.value ?: 0L)
    }

    private fun updateItemDecoration(empty: Boolean) {
        // Removes the decoration at index 0 before adding a new one, so repeated refreshes replace
        // the decoration instead of stacking copies.
        val itemDecorInPos = mBinding?.guardListView?.itemDecorationCount ?: 0
        if (itemDecorInPos > 0) {
            mBinding?.guardListView?.removeItemDecorationAt(0)
        }
        mBinding?.guardListView?.addItemDecoration(GuardItemDecoration(empty))
    }

}
