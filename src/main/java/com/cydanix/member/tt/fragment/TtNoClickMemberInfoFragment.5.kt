package com.cydanix.member.tt.fragment

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import giftrepo.GiftRepo
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import gift.download.FenraRiaDownloader
import listutil.ListUtils
import memberinfo.R

class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
    private var mMemberEffectLayout: ViewGroup? = null
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null

    private val fragments: MutableList<Fragment> = ArrayList()

    companion object

    @SensorsDataInstrumented
    private fun copyMemberIdOnClick(member: Member, view: View) {
        // Clipboard or toast failures are only printed, so the click tracking below still runs.
        try {
            (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.text =
                member.member_id
            ToastUtils.showText("已复制到粘贴板")
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 亲密度/CP信息部分
     */
    @SuppressLint("SetTextI18n")
    private fun notifyIntimacyInfo(member: Member) {
        kotlin.run {
            if (mBinding == null) return@run
            // Without a CP member the whole CP block is hidden and none of its avatar, score icon,
            // gift or click listener is set.
            if (member.cp?.member == null) {
                mBinding?.linearLayout6?.visibility = View.GONE
                return@run
            }
            mBinding?.linearLayout6?.visibility = View.VISIBLE

            mBinding?.imageView8?.let { imageView ->
                ImageLoader.load(imageView, member.cp?.member?.avatar_url, circle = true)
            }
            // The score icon and textView6 are shown one at a time: textView6 is the fallback when
            // no icon URL is present.
            if (member.cp?.intimacy_score_icon2.isNullish()) {
                mBinding?.imageView4?.visibility = View.GONE
                mBinding?.textView6?.visibility = View.VISIBLE
            } else {
                mBinding?.imageView4?.let { imageView ->
                    ImageLoader.load(imageView, member.cp?.intimacy_score_icon2)
                }
                mBinding?.imageView4?.visibility = View.VISIBLE
                mBinding?.textView6?.visibility = View.GONE
            }
            if (member.cp?.gift?.icon_url.isNullish()) {
                mBinding?.imageView19?.visibility = View.GONE
            } else {
                mBinding?.imageView19?.run {
                    ImageLoader.load(this, member.cp?.gift?.icon_url)
                    visibility = View.VISIBLE
                }
            }
            // The listener is rebuilt on every call, so a click always acts on the member passed
            // in most recently.
            mBinding?.linearLayout6?.setOnClickListener(CpSpaceClickListener(member))
        }
    }

    /**
     * 播放进场动效
     */
    private fun notifyMemberEffect(member: Member) {
        val id = member.float_id

        // A null or empty float_id hides an already inflated effect layout; if the stub was never
        // inflated there is nothing to hide.
        if (id.isNullOrEmpty()) {
            mMemberEffectLayout?.let { hide(it) }
        } else {
            // The view stub is inflated at most once; later calls reuse the stored layout and only
            // toggle its visibility.
            if (mMemberEffectLayout == null) {
                val viewStub = mBinding?.takeIf { it.viewStubProxy != null }?.viewStubProxy?.viewStub
                mMemberEffectLayout = inflateFromViewStub(viewStub)
            }
            mMemberEffectLayout?.let { show(it) }
            mMemberEffectMp4View = mMemberEffectLayout?.findViewById(R.id.member_effect_view)
            setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)

            val downloader = GiftRepo.GiftDownloader
            val filePath = FenraRiaUtil.resolveFilePath(
                AppContext.getContext(), downloader.getResStore().getFenraRiaPath(id.toString())
            )
            // When the effect file is not yet on disk, a download is started and this call returns
            // without playing; the effect only plays on a later call once the file resolves to a
            // path.
            if (filePath.isNullOrEmpty()) {
                FenraRiaDownloader.download(downloader.getResStore(), id, true)
                return
            } else {
                mMemberEffectMp4View?.let { show(it) }
            }

            // Playback runs in the fragment's lifecycle scope, so it is cancelled with the
            // fragment's lifecycle; launchSafe wraps the launch.
            lifecycleScope.launchSafe {
                mMemberEffectMp4View?.setVideoFromUri(
                    AppContext.getContext(), Uri.parse(filePath)
                )

                // Once the video ends, the whole effect layout is hidden, not just the video view.
                mMemberEffectMp4View?.setOnVideoEndedListener { mMemberEffectLayout?.let { hide(it) } }
            }
        }
    }

    fun notifyMemberInfo(member: Member) {
        hideEmptyView()

        mBinding?.appBarLayout?.visibility = View.VISIBLE
        notifyTitleBar(member)
        // Only the first friends-circle picture is used as the top background; a null list passes
        // a null path.
        notifyTopBackground(member.friends_circle?.pictures?.let { ListUtils.first(it) }?.path)
        notifyBaseInfo(member)
        notifyAvatarAndStatus(member)
        // A logged-out member gets the logout state instead of the moments section.
        if (member.is_logout) {
            initMemberLogoutStatus()
        } else {
            initMoments()
        }
        notifyState(member)
        updateIntimacyScore() // 亲密分渲染
        notifyIntimacyInfo(member)  // CP信息渲染
        notifyMount(member)    //座驾动画渲染
        notifyMemberEffect(member)       //进场特效渲染
        //荣誉称号
        notifyMemberTitle(member)
        notifyMemberInfoCard(member)

        initRelationButton()
    }

    private fun notifyMemberInfoCard(member: Member?) {
        member ?: return
        var memberInfoCardFragment: MemberOtherInfoCardFragment? = null
        // Only the first MemberOtherInfoCardFragment in the list is updated; if none is present,
        // nothing is bound.
        for (f in fragments) {
            if (f is MemberOtherInfoCardFragment) {
                memberInfoCardFragment = f
                break
            }
        }
        memberInfoCardFragment?.bindUiWithData(member)
    }

    /**
     * 荣誉称号
     */
    private fun notifyMemberTitle(member: Member?) {
        // An empty title decoration hides the title image and leaves its old click listener in
        // place.
        if (member?.title?.decorate.isNullOrEmpty()) {
            mBinding?.imageView14?.let { hide(it) }
            return
        } else {
            mBinding?.imageView14?.let { show(it) }
        }
        ImageLoader.load(mBinding?.imageView14, member?.title?.decorate)
        mBinding?.imageView14?.setOnClickListener(MemberTitleClickListener(member?.title))
    }

    /**
     * 座驾动画部分
     */
    private fun notifyMount(member: Member) {
        mBinding?.let {
            val mountGift = member.cp?.mount
            // Without a mount gift both the static mount image and its video view are hidden.
            if (mountGift != null) {
                playMount(mountGift)
            } else {
                it.imageView15.visibility = View.GONE
                it.giftVideoView.visibility = View.GONE
            }
        }
    }
}
