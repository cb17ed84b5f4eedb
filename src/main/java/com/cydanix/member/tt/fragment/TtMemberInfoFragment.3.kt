package com.cydanix.member.tt.fragment

import app.router.init
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.services.ServiceLocator
import app.tracking.EventTracker
import app.tracking3.AnalyticsEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.frament.MemberLogoutStatusFragment
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseImmersiveFragment

/**
 * TT会员信息主Fragment
 * 包含ViewPager、信息卡片、动态、密友等页面
 */
class TtMemberInfoFragment : BaseImmersiveFragment() {

    private var mBinding: FragmentMemberInfoTtBinding? = null
    private var mInfoViewModel: MemberInfoViewModel? = null
    private val fragments = mutableListOf<Fragment>()

    private var mTargetMember: Member? = null
    private var mCurrentMember: Member? = null
    private var mMemberId: String? = null
    private var mPosition: Int = 0
    private var initTabIndex: Int = 0
    private var fromPage: String? = null
    private var hasInitMoment: Boolean = false

    companion object

    /**
     * Color.parseColor throws on a null, empty or malformed string. Any such state colour falls
     * back to a mostly transparent black with the same 16dp rounded corners.
     */
    private fun drawableBg(member: Member?): Drawable {
        return try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2pxInt(16).toFloat()
                setColor(Color.parseColor(member?.current_state?.color))
            }
        } catch (e: Exception) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2pxInt(16).toFloat()
                setColor(Color.parseColor("#0f000000"))
            }
        }
    }

    private fun fromRecommendPeopleListSendMsg() {
        mInfoViewModel?.fetchRoomChatId(mMemberId)
    }

    private fun getShowNickname(member: Member): String {
        // A logged-out member keeps their nickname with a full-width-bracket 已注销 suffix, for
        // example "Amy（已注销）".
        return member.nickname + if (member.is_logout) "（已注销）" else ""
    }

    /**
     * 初始化点击监听
     */
    private fun initClickListeners() {
        mBinding?.vipImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        mBinding?.wealthImage?.setOnClickListener { view ->
            openPopupMenu(view)
        }
    }

    /**
     * 初始化成员注销状态
     */
    private fun initMemberLogoutStatus() {
        // 隐藏Tab列表
        mBinding?.photoList?.visibility = View.GONE

        // 显示注销状态页面
        mBinding?.viewPager?.adapter = SimplePagerAdapter(
            childFragmentManager,
            listOf(MemberLogoutStatusFragment())
        )
    }

    /**
     * 初始化动态
     */
    private fun initMoments() {
        // Tabs are built only once per fragment instance. A second call would stack another
        // page-change listener and replace the adapter while pages are live.
        if (hasInitMoment) return
        hasInitMoment = true

        mBinding?.photoList?.visibility = View.VISIBLE

        val momentsFragment = Router2.build3("route://moment/moment_fragment")
            .init("target_id", mMemberId)
            .init("create_momentbtn_visible", false)
            .init("member_detail_moment", true)
            .init("from", fromPage)
            .execute() as? Fragment

        val ralrirelFriendFragment = Router2.build3("route://moment/ralrirel_friend_fragment")
            .init("target_id", mMemberId)
            .init("intimacy_num", mTargetMember?.intimacy_score)
            .init("target_member", mTargetMember)
            .init("from", fromPage)
            .execute() as? Fragment

        // 构建Tab列表
        val itemList = mutableListOf<UikitTabItem>()
        // This list is handed to SimplePagerAdapter by reference, so it is emptied rather than
        // replaced before being refilled.
        fragments.clear()

        // 资料卡始终第一个显示
        fragments.add(MemberOtherInfoCardFragment())
        itemList.add(UikitTabItem().apply {
            name = "资料卡"
            tab_selected = true
        })

        // 有动态页面时加入动态
        if (momentsFragment != null) {
            fragments.add(momentsFragment)
            itemList.add(UikitTabItem().apply {
                name = "动态"
                tab_selected = false
            })
        }
        // Official members never get the 密友 tab. When the moments route returns null as well, the
        // pager holds only the info card.
        if (!isOfficialMember() && ralrirelFriendFragment != null) {
            fragments.add(ralrirelFriendFragment)
            itemList.add(UikitTabItem().apply {
                name = "密友"
                tab_selected = false
            })
        }
        val tabTitles: List<UikitTabItem> = itemList

        // This is null when the fragment has no context. The tab strip is then left without an
        // adapter, but the pager is still set up.
        val tabAdapter = context?.let { UikitListTabAdapter(it, tabTitles) }
        mBinding?.photoList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding?.photoList?.adapter = tabAdapter

        // Tab切换监听
        tabAdapter?.setOnTabSelectedListener { pos, _ ->
            mBinding?.viewPager?.currentItem = pos
        }

        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        // No smooth scroll on the first placement. ViewPager clamps an out-of-range initTabIndex
        // to the last page, and a negative one to 0.
        mBinding?.viewPager?.setCurrentItem(initTabIndex, false)
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // The follow frame stays hidden on the info card, and on every page when the viewer is
            // looking at their own profile. Otherwise the intimacy score is refreshed each time a
            // page is selected.
            override fun onPageSelected(position: Int) {
                mPosition = position
                if (position == 0) {
                    mBinding?.followFrame?.visibility = View.GONE
                } else {
                    if (mTargetMember?.id == mCurrentMember?.id) {
                        mBinding?.followFrame?.visibility = View.GONE
                    } else {
                        updateIntimacyScore()
                    }
                }
                // Tracking fires whenever index 1 is selected. Which page sits at index 1 depends
                // on which optional fragments were added above.
                if (position == 1) {
                    val tracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
                    tracker?.track(
                        AnalyticsEvent("app_click").apply {
                            put("\$title", "personal_page")
                            put("\$element_content", "intimate_wall")
                        }
                    )
                }
                (mBinding?.photoList?.adapter as? UikitListTabAdapter)?.selectTab(position)
            }
        })

        // The intimacy score and the links to the ralrirel-friend page apply only when viewing
        // someone else. Two null ids count as the same member here.
        if (mTargetMember?.id != mCurrentMember?.id) {
            updateIntimacyScore()
            mBinding?.sexLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoRalrirelFriendDetailPage()
                }
            })

            mBinding?.levelImage?.setOnClickListener {
                gotoRalrirelFriendDetailPage()
            }
        }
    }

    private fun gotoRalrirelFriendDetailPage() {
        // With no target member, or a target with a null id, nothing is opened.
        if (mTargetMember == null) {
            return
        }
        mTargetMember?.let { tt ->
            tt.id?.let {
                // The page host depends on test mode. The target id is appended unencoded as the
                // only query parameter.
                val url: String = if (Globals.AppContext.isTestMode()) {
                    "https://h5-test.app.example/webview/page/social/view/close_friend/index.html?target_id=$it"
                } else {
                    "https://h5.app.example/webview/page/social/view/close_friend/index.html?target_id=$it"
                }
                Router2.build3("/webview")
                    .init("url", url)
                    .init("show_title_bar", false)
                    .execute()
            }
        }
    }

    /**
     * Relation codes 1 to 4 map to display labels. Any other value, including 0, yields an empty
     * string.
     */
    private fun getIntimacyType(intimacyRelation: Int): String {
        return when (intimacyRelation) {
            1 -> "CP"
            2 -> "闺蜜"
            3 -> "铁铁"
            4 -> "知己"
            else -> ""
        }
    }

    /**
     * 隐藏空视图
     */
    private fun hideEmptyView() {
        mBinding?.infoLayout?.visibility = View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
        // ViewStub.inflate throws if the stub was already inflated or has no parent. That failure,
        // and a view of the wrong type, both come back as null.
        return try {
            viewStub?.inflate() as? T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * ViewPager Adapter
     */
    class SimplePagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * Returns the stored instance rather than a new one. Pages are created here only when
         * FragmentPagerAdapter has no existing fragment for that position.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }
}
