/*
 * Displays one mic seat's avatar as a plain circular image, as an SVGA "guard" effect with the
 * avatar picture placed into it, or as a fixed placeholder, and layers a looping MP4 buff video
 * and speaking-wave animations on top. Each of the three guard modes keeps the last (image path,
 * effect file) pair it played in its own Pair, so a repeated call does nothing while the effect is
 * still animating. Static, default and empty modes clear pathData, and onAttachedToWindow replays
 * the path-based guard from whatever pathData still holds. Detaching stops the guard effect and
 * releases the buff player, and showBuff builds a new player on its next call.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMicAvatarBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import app.util.dpToPx
import app.image2.ImageLoader
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.log4.Logger2
import app.log3.SkillLog
import app.skill.resource.SkillResourceCache
import app.text.isNullish

/**
 * All visuals come from the inflated binding: avatarImage (static picture), thirdEffect (guard
 * SVGA), avatarFrame (buff video host), and firstEffect and secondEffect (small and large speaking
 * waves).
 */
class PublicLiveMicAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Each guard effect gets this single key, paired with the avatar image path, in its
     * dynamic-image arguments.
     */
    private val dynamicImageKey = "avatar"
    /**
     * Last pair shown by showGuardAvatarWithAssert. Guard methods are reached only with a
     * non-empty fileName, so the first comparison against ("", "") always counts as a change.
     */
    private var assertData = Pair("", "")
    /**
     * Last pair shown by showGuardAvatarWithPath. This is the only pair that onAttachedToWindow
     * replays and that the static and placeholder modes reset.
     */
    private var pathData = Pair("", "")
    /**
     * Last pair shown by showGuardAvatar, which parses the file as a URL.
     */
    private var urlData = Pair("", "")

    /**
     * Set once in init. Every use goes through ?. so a null binding turns calls into no-ops.
     */
    private var binding: PublicLiveMicAvatarBinding? = null

    // Radius of wave 。
    private var waveRadius = 0

    private var isDetached = false
    /**
     * Used only for its id as the member tag in log lines, with "" when no member is set.
     */
    private var mDranoLorMember:DranoLorMember?=null
    /**
     * Buff whose video is currently in avatarFrame. showBuff compares its effect_id to skip
     * restarting the same effect, and hiddenBuff does nothing while it is null.
     */
    private var playingBuff: SkillBuffBean? = null
    /**
     * Created lazily by addGtvView and set to null by hiddenBuff and releaseGtv, so showBuff
     * always gets a fresh player after a teardown.
     */
    private var mGtvBuffView: GiftTransparentVideoViewV2?=null

    init {
        // attachToParent is true, so the layout's children are added directly to this
        // ConstraintLayout.
        binding = PublicLiveMicAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        // Default 21 dp converted to pixels. setWaveRadius overwrites it.
        waveRadius = dpToPx(21)
    }

    /**
     * Creates the buff player only when none exists. avatarFrame is emptied first so the player is
     * its only child and fills it.
     */
    private fun addGtvView()  {
        val context=this.getContext()?:return

        if (mGtvBuffView==null) {
            this.binding?.run {
                avatarFrame.removeAllViews()
                mGtvBuffView = GiftTransparentVideoViewV2(context)
                val lp= LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                avatarFrame.addView(mGtvBuffView,lp)
            }
            SkillLog.logDebug("addGtvView -->")
        }
    }

    /**
     * For example, old ("a.png", "x.svga") against new ("b.png", "x.svga") gives true, because
     * either field differing counts.
     */
    private fun checkDataChanged(
        realPath: String,
        fileName: String,
        oldData: Pair<String, String>
    ): Boolean {
        return oldData.first != realPath || oldData.second != fileName
    }

    /**
     * A LifecycleOwner context yields lifecycleScope, whose coroutines are cancelled with that
     * lifecycle. Otherwise each call builds a new main-thread scope with a SupervisorJob that is
     * tied to no lifecycle.
     */
    private fun getViewScope(): CoroutineScope {
        val lifecycleOwner = getContext() as? LifecycleOwner
        return if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope
        } else {
            CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    /**
     * URL(fileName) throws MalformedURLException for a string it cannot parse. The exception
     * propagates out through showAvatarWithUrl.
     */
    @Throws(MalformedURLException::class)
    private fun showGuardAvatar(realPath: String, fileName: String) {
        binding?.avatarImage?.visibility = View.GONE
        binding?.thirdEffect?.visibility = View.VISIBLE
        // Replay when the effect is idle or the data changed.
        val isNeedPlay = binding?.thirdEffect?.isAnimating == false
        if (isNeedPlay || checkDataChanged(realPath, fileName, urlData)) {
            urlData = Pair(realPath, fileName)
            binding?.thirdEffect?.setmLoops(-1)
            binding?.thirdEffect?.showEffectTo(
                URL(fileName),
                arrayOf(dynamicImageKey),
                arrayOf(realPath),
                intArrayOf(UiKitSVGAImageView.getSetupImageType()),
                true,
                null
            )
        }
    }

    /**
     * Same flow as showGuardAvatar, but the file is passed as a plain string to a showEffectTo
     * overload that takes the boolean before the image-type array, and the change check uses
     * assertData.
     */
    private fun showGuardAvatarWithAssert(realPath: String, fileName: String) {
        binding?.avatarImage?.visibility = View.GONE
        binding?.thirdEffect?.visibility = View.VISIBLE
        // Replay when the effect is idle or the data changed.
        val isNeedPlay = binding?.thirdEffect?.isAnimating == false
        if (isNeedPlay || checkDataChanged(realPath, fileName, assertData)) {
            assertData = Pair(realPath, fileName)
            binding?.thirdEffect?.setmLoops(-1)
            binding?.thirdEffect?.showEffectTo(
                fileName,
                arrayOf(dynamicImageKey),
                arrayOf(realPath),
                true,
                intArrayOf(UiKitSVGAImageView.getSetupImageType()),
                null
            )
        }
    }

    /**
     * Path-based guard effect. pathData stores the unresized path, so later comparisons and the
     * replay on attach use the original string.
     */
    private fun showGuardAvatarWithPath(realPath: String, fileName: String, isForceNotify: Boolean) {
        binding?.avatarImage?.visibility = View.GONE
        binding?.thirdEffect?.visibility = View.VISIBLE
        // Replay when the effect is idle, the data changed or a refresh is forced.
        val isNeedPlay = binding?.thirdEffect?.isAnimating == false
        if (isNeedPlay || checkDataChanged(realPath, fileName, this.pathData)  || isForceNotify) {
            this.pathData = Pair(realPath, fileName)
            binding?.thirdEffect?.setmLoops(-1)

            var resizedUrl = realPath
            // Only a fixed width is positive. MATCH_PARENT (-1) and WRAP_CONTENT (-2) skip the
            // resize.
            val viewWidth = this.layoutParams.width
            if (viewWidth > 0) {
                if (resizedUrl.startsWith("https://") || resizedUrl.startsWith("http://")) {
                    val resizeParam = "x-oss-process=image/resize,w_$viewWidth"

                    // 检查原 URL 是否包含查询参数符号 '?'
                    val separatorChar =
                        when {
                            resizedUrl.contains("?") -> "&"
                            else -> "?"
                        }

                    resizedUrl = "$resizedUrl$separatorChar$resizeParam"
                }
            }
            binding?.thirdEffect?.showEffectWithPathTo(
                fileName,
                arrayOf(dynamicImageKey),
                arrayOf(resizedUrl),
                intArrayOf(UiKitSVGAImageView.getSetupImageType()),
                true,
                null
            )
        }
    }

    /**
     * Clearing pathData keeps a later attach from bringing back a guard effect over the static
     * picture. The tag holds the last loaded path so the same path is not reloaded.
     */
    private fun showStaticAvatar(realPath: String?) {
        this.pathData = Pair("", "")
        binding?.avatarImage?.visibility = View.VISIBLE
        binding?.thirdEffect?.visibility = View.GONE
        if (binding?.avatarImage?.tag != realPath) {
            ImageLoader.loadUrl(
                binding?.avatarImage,
                realPath,
                circle = true,
                expectResizeWidth = this.layoutParams.width
            )
            binding?.avatarImage?.tag = realPath
        }
    }

    fun hiddenBuff() {
        try {
            // With no buff showing, the player and frame are left as they are.
            if (playingBuff == null) return
            mGtvBuffView?.apply {
                stop()
                release()
            }
            binding?.avatarFrame?.removeAllViews()
            binding?.avatarFrame?.visibility = View.GONE
            mGtvBuffView=null

           // Logged before playingBuff is cleared so the line still describes the buff. Any
           // exception is logged, not rethrown.
           SkillLog.logMemberFlow("[avatar] hiddenBuff ${SkillLog.describeBuff(playingBuff)}",mDranoLorMember?.id?:"")
            playingBuff = null

        }catch (e :Throwable){
            SkillLog.logMemberFlow("[avatar] hiddenBuff ${SkillLog.describeBuff(playingBuff)},\n ${Log.getStackTraceString(e)}",mDranoLorMember?.id?:"")
        }
    }

    /**
     * Unlike showDefault and showEmpty, this leaves pathData as it is, so a later attach can
     * replay the guard effect. The empty tag makes the next static load of a non-empty path run.
     */
    fun lockAvatar() {
        binding?.avatarImage?.visibility = View.VISIBLE
        binding?.thirdEffect?.visibility = View.GONE
        binding?.avatarImage?.setImageResource(R.drawable.mic_avatar_locked)
        binding?.avatarImage?.tag = ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Show the last guard avatar again after the view is attached.
        val realPath = pathData.first
        val fileNam = pathData.second
        // Replays with isForceNotify false, so playback restarts only if thirdEffect is not
        // animating or the pair differs.
        if (!realPath.isNullish() && !fileNam.isNullish()) {
            showAvatarWithPath(realPath, fileNam)
            Logger2.info("PublicLiveMicAvatarView", "onAttachedToWindow::showAvatarWithPath")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing the player also clears playingBuff, so after re-attach the same buff passes
        // showBuff's duplicate check and plays again.
        binding?.thirdEffect?.stopEffect()
        releaseGtv()
    }

    /**
     * Unlike hiddenBuff, this tears down even when no buff is set and leaves avatarFrame's
     * visibility unchanged.
     */
    fun releaseGtv() {
        try {
            mGtvBuffView?.apply {
                stop()
                release()
                SkillLog.logMemberFlow("[avatar] releaseGtv -> ",mDranoLorMember?.id?:"")
            }
            binding?.avatarFrame?.removeAllViews()
            mGtvBuffView=null
            playingBuff = null

        }catch (e :Throwable){
            SkillLog.logMemberFlow("[avatar] releaseGtv,\n ${Log.getStackTraceString(e)}",mDranoLorMember?.id?:"")
        }
    }

    fun setAvatarMargin(margin: Int, effectMargin: Int) {
        (binding?.avatarImage?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = margin
            bottomMargin = margin
            leftMargin = margin
            rightMargin = margin
        }
        (binding?.thirdEffect?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = effectMargin
            bottomMargin = effectMargin
            leftMargin = effectMargin
            rightMargin = effectMargin
        }
    }

    fun setMember(member: DranoLorMember?) {
        this.mDranoLorMember=member
    }

    fun setMicEffectPadding(rightMargin: Int, bottomMargin: Int) {
        (binding?.firstEffect?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
            this.rightMargin = rightMargin
        }
    }

    fun setMicEffectSize(size: Int) {
        // The nullable receiver inside apply makes this a no-op when there is no binding.
        binding?.firstEffect?.layoutParams.apply {
            this?.width = size
            this?.height = size
        }
    }

    /**
     * A two-argument overload that pads only the two children. The view's own padding is left
     * unchanged.
     */
    fun setPadding(padding: Int, effectPadding: Int) {
        binding?.avatarImage?.setPadding(padding,padding,padding,padding)
        binding?.thirdEffect?.setPadding(effectPadding,effectPadding,effectPadding,effectPadding)
    }

    fun setWaveRadius(radius: Int) {
        waveRadius = radius
    }

    fun showAvatarWithAssert(realPath: String?, fileName: String?) {
        // A null or empty effect file falls back to the static picture. A null path becomes "" for
        // the guard effect.
        if (fileName.isNullOrEmpty()) {
            showStaticAvatar(realPath)
        } else {
            showGuardAvatarWithAssert(realPath.orEmpty(), fileName)
        }
    }

    fun showAvatarWithPath(realPath: String?, fileName: String?, isForceNotify: Boolean = false) {
        if (fileName.isNullOrEmpty()) {
            showStaticAvatar(realPath)
        } else {
            showGuardAvatarWithPath(realPath.orEmpty(), fileName, isForceNotify)
        }
    }

    /**
     * Same dispatch as the other show methods, but the guard branch parses fileName as a URL.
     */
    @Throws(MalformedURLException::class)
    fun showAvatarWithUrl(realPath: String?, fileName: String?) {
        if (fileName.isNullOrEmpty()) {
            showStaticAvatar(realPath)
        } else {
            showGuardAvatar(realPath.orEmpty(), fileName)
        }
    }

    fun showBuff(buff: SkillBuffBean?) {
        try {
            // The video path is looked up by effect_id, so a buff without one is ignored.
            if (buff == null || buff.effect_id == null) return
            if (playingBuff?.effect_id == buff.effect_id) return

            val mp4EffectAbsPath: String = SkillResourceCache.getSkillBuffVideoPath(buff.effect_id)
            // No cached video for this effect: any running buff player is released, playingBuff is
            // cleared and the frame is hidden.
            if (mp4EffectAbsPath.isNullish()) {
                hiddenBuff()
                binding?.avatarFrame?.visibility = View.GONE
                SkillLog.logMemberFlow("[avatar] showBuff return.-> mp4EffectAbsPath is empty,  ${SkillLog.describeBuff(
                    buff
                )}",mDranoLorMember?.id?:"")
                return
            }
            // Set before the player starts so that repeated calls with the same effect return at
            // the duplicate check.
            playingBuff = buff
            addGtvView()
            mGtvBuffView?.apply {
                stop()

                // The video source and looping are set inside a coroutine on getViewScope(), so
                // playback setup runs after this method returns.
                getViewScope().launchSafe {
                    setVideoFromUri(AppContext.getApplicationContext(), Uri.parse(mp4EffectAbsPath))
                    setLooping(true)
                    setOnVideoEndedListener{}
                }
                SkillLog.logMemberFlow("[avatar] showBuff ${SkillLog.describeBuff(buff)} buffPlayingEffectId:${playingBuff?.effect_id}",mDranoLorMember?.id?:"")
            }
            // Made visible here because hiddenBuff and the missing-video branch leave the frame
            // GONE.
            binding?.avatarFrame?.visibility = VISIBLE
        }catch (e :Throwable){
            SkillLog.logMemberFlow("[avatar] showBuff ${SkillLog.describeBuff(buff)},\n ${Log.getStackTraceString(e)}",mDranoLorMember?.id?:"")
        }
    }

    fun showDefault(defaultRes: Int = 0) {
        this.pathData = Pair("", "")
        binding?.avatarImage?.visibility = View.VISIBLE
        binding?.thirdEffect?.visibility = View.GONE
        binding?.avatarImage?.setImageResource(
            if (defaultRes == 0) {
                R.drawable.mic_avatar_default
            } else {
                defaultRes
            }
        )
        binding?.avatarImage?.tag = ""
    }

    /**
     * Same reset as showDefault, but the caller supplies the drawable.
     */
    fun showEmpty(avatar: Int) {
        this.pathData = Pair("", "")
        binding?.avatarImage?.visibility = View.VISIBLE
        binding?.thirdEffect?.visibility = View.GONE
        binding?.avatarImage?.setImageResource(avatar)
        binding?.avatarImage?.tag = ""
    }

    /**
     * The large wave is always shown and started unless it is already animating. The small wave is
     * always made visible, but it is started only when isMyEffect is true.
     */
    fun startSpeakSound(isMyEffect: Boolean = true) {
        val needShowLargeWave = binding?.secondEffect != null &&
                binding?.secondEffect?.visibility == View.VISIBLE
        if (!needShowLargeWave)
            binding?.secondEffect?.visibility = View.VISIBLE
        val needRestart = binding?.secondEffect != null &&
                binding?.secondEffect?.isAnimating == true  //正在播放
        if (!needRestart)
            binding?.secondEffect?.showEffect("public_live_mic_wave_svga.svga")


        val needShowSmallWave = binding?.firstEffect != null &&
                binding?.firstEffect?.visibility == View.VISIBLE
        if (!needShowSmallWave)
            binding?.firstEffect?.visibility = View.VISIBLE
        val needRestart2 = binding?.firstEffect != null &&
                binding?.firstEffect?.isAnimating == true//正在播放
        if (!needRestart2 && isMyEffect) {
            binding?.firstEffect?.showEffect("public_live_mic_wave_small.svga")
        }
    }

    /**
     * Only the two wave effects stop. Their visibility stays as it is, and the guard effect and
     * buff video are untouched.
     */
    fun stopSpeakSound() {
        binding?.secondEffect?.stopEffect()
        binding?.firstEffect?.stopEffect()
    }
}
