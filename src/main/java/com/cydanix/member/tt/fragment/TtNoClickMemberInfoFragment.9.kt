package com.cydanix.member.tt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.HasDefaultViewModelProviderFactory as Ili1il11l_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import config.LoginRecordConfig
import app.event.DialogEvent
import app.base2.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.common.PayModule2
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import member.route.ImageResources
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import track.TrackerFacade
import session.UserSession

class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    var source: String? = null

    var fromPage: String? = null
    var initTabIndex = 0
    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
    var mMemberId: String? = null
    internal var mInfoViewModel: MemberInfoViewModel? = null
    internal var mTargetMember: Member? = null
    internal var mCurrentMember: Member? = null
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null
    private var mNeedRefreshRelation = false
    internal var mMemberRelation: MemberRelation? = null // 综合判定是否拉黑
    private var mPosition = 0
    // 隐藏打招呼
    var hideSayHi = false // 是否隐藏打招呼
    var mainScope: CoroutineScope = MainScope()
    private var isFirst = false
    private val fragments: MutableList<Fragment> = ArrayList()

    internal fun showHasBlackFollowDialogTip(callback: () -> Unit) {
        // A null relation is treated as not blacked, so the callback runs at once.
        val isBlackStatus = mMemberRelation?.is_black() ?: false
        if (isBlackStatus) {
            NavManager.showDialog(
                HintDialogFactory.createTextHintDialog { callback() }
            )
        } else {
            callback()
        }
    }

    private fun updateIntimacyScore() {
        val score = mTargetMember?.intimacy_score ?: 0L
        // A missing score counts as 0 and is shown; e.g. 99 gives the low background and icon, 100
        // the high ones.
        if (score >= 0) {
            mBinding?.textView9?.text = score.toString()
            // 亲密度低于100显示低等级背景和图标，否则显示高等级背景和图标
            if (score < 100) {
                mBinding?.linearLayout7?.setBackgroundResource(ImageResources.intimacyLowBg)
                mBinding?.imageView3?.setImageResource(ImageResources.intimacyLowIcon)
            } else {
                mBinding?.linearLayout7?.setBackgroundResource(ImageResources.intimacyHighBg)
                mBinding?.imageView3?.setImageResource(ImageResources.intimacyHighIcon)
            }
        }
        // The extra frame is shown only on position 1 when follow_type equals 3.
        if (mPosition == 1 && mTargetMember?.follow_type == 3) {
            mBinding?.frameLayout6?.visibility = View.VISIBLE
        } else {
            mBinding?.frameLayout6?.visibility = View.GONE
        }
        // The intimacy icon set above is hidden whenever the member has a positive
        // intimacy_relation.
        if ((mTargetMember?.intimacy_relation ?: 0) > 0) {
            mBinding?.imageView3?.visibility = View.GONE
        } else {
            mBinding?.imageView3?.visibility = View.VISIBLE
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "member_info_page")
        Router2.attach(this)
        // Status and navigation bar styling applies only when opened from a moment detail page.
        if (fromPage == "moment_detail") {
            setImmersive(true)
            setLightStatus(false)
            setLightNavbar(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens on each view creation but unregistration only in onDestroy.
        EventBus.register(this)
        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this).get(MemberInfoViewModel::class.java)
        }
        // The binding outlives the view, so on a recreated view only the avatar and status are
        // refreshed instead of inflating and requesting again.
        if (mBinding == null) {
            mBinding = FragmentMemberInfoTtNoclickBinding.inflate(inflater, container, false)
            initView()
            initClickListeners()
            requestData()
        } else {
            mTargetMember?.let {
                notifyAvatarAndStatus(it)
            }
        }
        // Observers are added on every view creation, including when the existing binding is
        // reused.
        addDataObserver()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        "onReceiveIMSecondRecommendEvent, fromPage =$fromPage"
        // The dialog event is posted before unregistering and carries the target member, which may
        // be null if data never loaded.
        EventBus.post(DialogEvent(bean = mTargetMember, fromPage = fromPage))
        EventBus.unregister(this)
        mBinding?.apply {
            giftVideoView.release()
            mMemberEffectMp4View?.release()
        }
        // Cancelling the main scope ends its coroutines; the scope cannot be reused after this.
        mainScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set by the login event while the fragment may be paused, so the relation
        // check waits until the next resume and then runs once.
        if (mNeedRefreshRelation) {
            mInfoViewModel?.checkRelation(mMemberId)
            mNeedRefreshRelation = false
        }
        TrackerFacade.track("personal_homepage", UserSession.userId())
        // isFirst starts false and is only ever set to false, so this branch runs on every resume
        // and reloads data whenever the current member is the viewed member; two null ids also
        // count as equal.
        if (!isFirst) {
            val currentMemberId = mCurrentMember?.id
            val targetMemberId = mMemberId
            if (currentMemberId == targetMemberId) {
                requestData()
            }
        }
        // The profile is fetched on every resume, in addition to any reload above.
        mInfoViewModel?.fetchMemberProfile(mMemberId)
        isFirst = false
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberRelation(event: LoginRecordConfig) {
        mNeedRefreshRelation = true
    }

    class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val TAG = SimplePagerAdapter::class.java.simpleName
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * The pager passes page objects here and they are matched against each fragment's view, so
         * a page whose view is absent from the list keeps POSITION_UNCHANGED rather than being
         * removed.
         */
        override fun getItemPosition(`object`: Any): Int {
            return fragments.firstOrNull { it.view == `object` }
                ?.let { fragments.indexOf(it) } ?: POSITION_UNCHANGED
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].javaClass.simpleName
        }

        override fun getItem(position: Int): Fragment {
            PayModule2.logger.d(TAG, "getItem :: position = $position")
            return fragments[position]
        }
    }
}
