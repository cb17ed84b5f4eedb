package com.cydanix.member.tt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.base2.EventBus
import app.common.PayModule2
import app.event.DialogEvent
import member.route.ImageResources
import config.LoginRecordConfig
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import tracker.TrackerFacade
import session.UserSession

open class TtMemberInfoFragment : BaseImmersiveFragment {

    @JvmOverloads
    constructor() : super()

    var mainScope = MainScope()

    override fun onResume() {
        super.onResume()

        // Set by refreshMemberRelation while the page may be in the background; the relation is
        // rechecked once here and the flag cleared so later resumes skip it.
        if (mNeedRefreshRelation) {
            mInfoViewModel?.checkRelation(mMemberId)
            mNeedRefreshRelation = false
        }
        TrackerFacade.trackPage("personal_homepage", UserSession.current())
        // isFirst is never set to true in this class, so this branch runs on every resume, but it
        // reloads only when the shown member is the current one.
        if (!isFirst) {
            if (mCurrentMember?.id == mMemberId) {
                requestData()
            }
        }
        mInfoViewModel?.fetchMemberProfile(mMemberId)
        isFirst = false
    }

    private var mCurrentMember: Member? = null
    private var mTargetMember: Member? = null
    private var mBinding: FragmentMemberInfoTtBinding? = null
    private var mPosition = 0
    private var isFirst = false
    private var mNeedRefreshRelation = false
    private var mInfoViewModel: MemberInfoViewModel? = null
    private var mMemberRelation: MemberRelation? = null
    private val fragments = mutableListOf<Fragment>()
    var mMemberId: String? = null
    var fromPage: String? = null

    var hideSayHi = false
    var initTabIndex = 0
    var source: String? = null
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "member_info_page")
        config.trackExitRoom(this)
        if (fromPage == "moment_detail") {
            setImmersive(true)
            setLightStatus(false)
            setLightNavbar(false)
        }
    }

    /**
     * The binding is cached across view recreation, so initView, click listeners and the first
     * requestData run only once; a returning view only repaints avatar and status from the last
     * loaded member.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.register(this)

        if (mInfoViewModel == null) {
            mInfoViewModel = ViewModelProvider(this)[MemberInfoViewModel::class.java]
        }
        if (mBinding == null) {
            mBinding = FragmentMemberInfoTtBinding.inflate(inflater, container, false)
            initView()
            initClickListeners()
            requestData()
        } else {
            mTargetMember?.let { notifyAvatarAndStatus(it) }
        }

        // Runs on every view creation, including when the cached binding is reused, so observers
        // are attached again each time.
        addDataObserver()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        "onReceiveIMSecondRecommendEvent, fromPage =${this.fromPage}"

        // Posted on destroy with the last loaded target member, which is null if no member was
        // ever loaded.
        EventBus.post(DialogEvent(member = mTargetMember, fromPage = this.fromPage))
        EventBus.unregister(this)

        mBinding?.let {
            it.giftVideoView.release()
            mMemberEffectMp4View?.release()
        }
        // Cancels every coroutine started from mainScope; the scope cannot be reused after this,
        // so the fragment must not launch into it again.
        mainScope.cancel()
    }

    /**
     * Runs onContinue directly unless the relation marks the member as blacked; with no relation
     * loaded yet it is treated as not blacked.
     */
    private fun showHasBlackFollowDialogTip(onContinue: () -> Unit) {
        val hasBlack = mMemberRelation?.is_black() ?: false
        if (hasBlack) {
            NavManager.showDialogWithDefaults(
                dialog = HintDialogFactory.createTextHintDialog { onContinue() },
            )
        } else {
            onContinue()
        }
    }


    /**
     * A missing score counts as 0 and is shown; 0 to 99 gets the low-level images, 100 and above
     * the high-level ones.
     */
    private fun updateIntimacyScore() {
        val score = mTargetMember?.intimacy_score ?: 0L
        if (score >= 0) {
            mBinding?.incomeText?.text = score.toString()

            if ((mTargetMember?.intimacy_score ?: 0L) < 100) {
                mBinding?.sexLayout?.setBackgroundResource(ImageResources.comeFrom)
                mBinding?.levelImage?.setImageResource(ImageResources.lowLevelImage)
            } else {
                mBinding?.sexLayout?.setBackgroundResource(ImageResources.highLevelBg)
                mBinding?.levelImage?.setImageResource(ImageResources.highLevelImage)
            }
        }

        // The follow frame shows only on position 1 with follow_type 3; the level image hides
        // whenever an intimacy relation exists, overriding the score branch above.
        if (mPosition == 1 && mTargetMember?.follow_type == 3) {
            mBinding?.followFrame?.visibility = View.VISIBLE
        } else {
            mBinding?.followFrame?.visibility = View.GONE
        }
        if ((mTargetMember?.intimacy_relation ?: 0) > 0) {
            mBinding?.levelImage?.visibility = View.GONE
        } else {
            mBinding?.levelImage?.visibility = View.VISIBLE
        }
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberRelation(event: LoginRecordConfig) {
        mNeedRefreshRelation = true
    }


    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the others stay
     * started.
     */
    class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val tag = SimplePagerAdapter::class.java.simpleName

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].javaClass.simpleName
        }

        override fun getItem(position: Int): Fragment {
            PayModule2.logger.d(tag, "getItem :: position = $position")
            return fragments[position]
        }

        /**
         * Matches by the fragment's root view, so an adapter object that is the fragment itself
         * never matches and falls back to POSITION_UNCHANGED.
         */
        override fun getItemPosition(`object`: Any): Int {
            val index = fragments.indexOfFirst { (it.view == `object`) }
            return if (index != -1) {
                index
            } else {
                POSITION_UNCHANGED
            }
        }
    }

    companion object

}
