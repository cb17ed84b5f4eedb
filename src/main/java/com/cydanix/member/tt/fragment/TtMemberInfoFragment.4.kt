package com.cydanix.member.tt.fragment

import session.UserSession
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.tools.ScreenUtils
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.ui.BigPictureFragment
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.gift2.FenraRiaUtil
import graphics.ColorHelper
import app.log4.Logger2
import app.live.cpgift.NavManager
import res.ColorResources
import member.route.ImageResources
import app.scheduling.MainDispatcher
import kotlin.math.abs

class TtMemberInfoFragment : BaseImmersiveFragment() {
    private var mMemberId: String? = null
    private val TAG: String = this::class.java.simpleName
    private var mBinding: FragmentMemberInfoTtBinding? = null
    private var mCurrentMember: Member? = null

    companion object

    private fun initView() {
        setOnBackListener(DismissDialogAction)
        mBinding?.let { binding ->
            context?.let { context ->
                val screenHeight = ScreenUtils.getStatusBarHeight(context)
                // If the status bar height reads as zero or less, 24dp is used so the toolbar is
                // still pushed below the status bar.
                val statusHeight = if (screenHeight > 0) screenHeight else dp2pxInt(24)
                binding.toolbar?.setPadding(0, statusHeight, 0, 0)
                // The own profile shows no bottom action bar, so the pager needs no bottom margin there
                (binding.viewPager?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The 84dp bottom margin applies to every profile except the signed-in
                    // member's own, including when mMemberId is null.
                    if (mMemberId != UserSession.currentMemberId()) {
                        setMargins(0, 0, 0, dp2pxInt(84))
                    } else {
                        setMargins(0, 0, 0, 0)
                    }
                }?.let { layoutParams ->
                    binding.viewPager?.layoutParams = layoutParams
                }
            }
        }
        MainDispatcher.post(action = ClearLoadingAction)
        mCurrentMember = UserSession.memberStore().currentMember()
        mBinding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isAdded) return@OnOffsetChangedListener
            // Fade the toolbar in over the first two fifths of the scroll range
            val offsetFraction = abs(verticalOffset).toFloat() / (appBarLayout.totalScrollRange * 2 / 5)
            // Below two fifths of the scroll range, the fraction stays under 1 and is used as the
            // toolbar alpha. With a range of 500 the threshold is 200, so an offset of -100 gives
            // alpha 0.5. A scroll range under 3 makes the threshold 0.
            if (abs(verticalOffset) < (appBarLayout.totalScrollRange * 2 / 5)) {
                mBinding?.toolbar?.setBackgroundColor(
                        ColorHelper.applyAlpha(
                        ContextCompat.getColor(context as Activity, ColorResources.toolbarBackground),
                        offsetFraction
                    )
                )
                mBinding?.wealthText?.visibility = View.GONE
                mBinding?.vipImage?.setImageResource(ImageResources.vipImageExpanded)
                mBinding?.wealthImage?.setImageResource(ImageResources.wealthImageExpanded)
            } else {
                // From two fifths of the range onward, the toolbar uses the opaque background and
                // the collapsed badge images, and the wealth text is shown.
                mBinding?.toolbar?.setBackgroundColor(ResourcesCompat.getColor(resources, ColorResources.toolbarBackground, context?.theme))
                mBinding?.wealthText?.visibility = View.VISIBLE
                mBinding?.vipImage?.setImageResource(ImageResources.vipImageCollapsed)
                mBinding?.wealthImage?.setImageResource(ImageResources.wealthImageCollapsed)
            }
        })
    }

    private fun isOfficialMember(): Boolean {
        // A null or empty id never counts as official, even if the configured official
        // encrypted_id is also empty.
        val isOfficial = if (!mMemberId.isNullOrEmpty()) {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.official_certification_account?.encrypted_id == mMemberId
        } else false
        return isOfficial
    }

    private fun notifyAvatarAndStatus(member: Member) {
        Logger2.info(TAG, "notifyAvatarAndStatus")
        val path = FenraRiaUtil.resolveSvgaPath(context, member?.brand?.svga_name)
        // Without an SVGA path, the avatar gets a 2dp inset and a static border. With a path, the
        // padding is cleared so the animation fills the view.
        if (path.isNullOrEmpty()) {
            mBinding?.avatarView?.run {
                setPadding(dp2pxInt(2), dp2pxInt(2))
                setStaticAvatarBorder()
            }
        } else {
            mBinding?.avatarView?.setPadding(dp2pxInt(0), dp2pxInt(0))
        }
        // Cache keying on the SVGA view is turned off before the avatar is shown.
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(member.avatar ?: "", path)
        mBinding?.avatarView?.setOnClickListener {
            // Tapping the avatar opens the member's avatar full size. A missing avatar is passed
            // as an empty string.
            NavManager.navigateWithDefaults(
                BigPictureFragment.newInstance(listOf(member.avatar ?: ""))
            )
        }
    }

}
