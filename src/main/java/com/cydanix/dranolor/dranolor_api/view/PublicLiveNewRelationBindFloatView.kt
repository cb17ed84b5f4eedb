/*
 * Shows a floating banner that announces two members forming or raising a relationship. bindData
 * stores the data, loads both avatars, picks a background size and image from the intimacy level,
 * and may lay a transparent video effect from config over it. It then builds the clickable marquee
 * text. show slides the view in, and the slide-in end starts the marquee; a runnable posted after
 * the given delay slides it out, and the slide-out end hides the view and calls detachParent.
 * bindData should run before show so the content is ready as the view slides in.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext as Globals
import app.config6.ConfigManager
import app.util.dpToPx as dp2pxInt
import app.gift.GiftDownloader
import app.gift.GiftRepo
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.span.BaseClickableSpan
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveNewRelationBindFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.UikitDynamicAddView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**

 * 新的微缩版公屏创建关系悬浮绑定view
 *
 */
class PublicLiveNewRelationBindFloatView : UikitDynamicAddView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Payload for one banner; bindBg and bindText treat a null intimacyLevel as 0, and
     * relationType picks the relation name.
     */
    class RelationBindViewData : BaseBean() {
        var member2: Member? = null
        var member1: Member? = null
        var relationType: Int? = null
        var gift_id: Int? = null
        var intimacyLevel: Int? = 0
    }

    private val TAG = "PublicLiveNewRelationBi"
    private var binding: PublicLiveNewRelationBindFloatViewBinding? = null
    private var mData: RelationBindViewData? = null
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    /**
     * Built once in init, so show always posts the same instance.
     */
    private var hideRunnable: Runnable? = null


    /**
     * The view starts GONE, so nothing is visible until show runs the slide-in.
     */
    init {
        binding = PublicLiveNewRelationBindFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
        slideInAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideIn)
        slideOutAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideOut)
        // The view becomes visible as soon as the slide-in starts, and the marquee only starts
        // once the view is fully in place.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarquee()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // When the slide-out ends, the view is hidden and detachParent is called.
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        // Any running animation is cleared first; the slide-out only runs while the view is still
        // VISIBLE, so a posted hide does nothing if the view is already GONE.
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
        visibility = GONE
    }

    /**
     * Every call first resets secondLayout to 360x98 dp with no padding. Levels 6–7, 9 and 10 and
     * up keep that size and get their own background. Level 8 shrinks to 336x57 dp with 6 dp top
     * padding. Every other level, including 0–5 and negatives, uses 330x56 dp with the default
     * background.
     */
    private fun bindBg() {
        binding?.let {
            val level = mData?.intimacyLevel?:0
            // Old effect players are released and removed first, so rebinding does not stack
            // videos. toList copies the children first, because removing views from the live
            // children sequence while iterating it would shift indices and skip views.
            it.firstFrame.children.filterIsInstance<GiftTransparentVideoViewV2>().toList().forEach { old ->
                old.release()
                it.firstFrame.removeView(old)
            }
            // The !! calls assume secondLayout already has layout params from inflation.
            it.secondLayout.layoutParams!!.width = dp2pxInt(360)
            it.secondLayout.layoutParams!!.height = dp2pxInt(98)
            it.secondLayout.setPadding(dp2pxInt(0), dp2pxInt(0), dp2pxInt(0), dp2pxInt(0))
            when (level) {
                in 6..7 -> {
                    it.secondLayout.setBackgroundResource(ResourceIds.relationBgLevel6)
                }
                in 8..9 -> {
                    if (level == 8) {
                        it.secondLayout.layoutParams!!.width = dp2pxInt(336)
                        it.secondLayout.layoutParams!!.height = dp2pxInt(57)
                        it.secondLayout.setPadding(dp2pxInt(0), dp2pxInt(6), dp2pxInt(0), dp2pxInt(0))
                        it.secondLayout.setBackgroundResource(ResourceIds.relationBgLevel8)
                    } else {
                        it.secondLayout.setBackgroundResource(ResourceIds.relationBgLevel9)
                    }
                }
                in 10..Int.MAX_VALUE -> {
                    it.secondLayout.setBackgroundResource(ResourceIds.relationBgLevel10)
                }
                else -> {
                    it.secondLayout.layoutParams!!.width = dp2pxInt(330)
                    it.secondLayout.layoutParams!!.height = dp2pxInt(56)
                    it.secondLayout.setPadding(dp2pxInt(0), dp2pxInt(6), dp2pxInt(0), dp2pxInt(0))
                    it.secondLayout.setBackgroundResource(ResourceIds.relationBgDefault)
                }
            }
            // The effect overlay is keyed by the level as a string: level 8 looks up
            // effectMap["8"]. A missing config or a disabled effect returns here and keeps the
            // background chosen above.
            val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

            val floatConfig = config?.float_effect_config ?: return
            if (!floatConfig.enableEffect) return
            val effectMap = floatConfig.effectMap
            // A level with no entry in the map gives an empty giftId.
            val giftId = (effectMap?.get(level.toString()) ?: "").toString()
            val giftPath = GiftDownloader.instance.downloaderInstance.getFenraRiaPath(giftId)
            val resolveFilePath = FenraRiaUtil.resolveFilePath(Globals.appContext, giftPath)
            // If a local file resolves, a full-size video view is added to firstFrame, and the
            // static background and padding are cleared so only the video shows. Otherwise a
            // download is requested for a non-empty id, so a later bind can find the file.
            if (resolveFilePath.isNullish().not()) {
                val gtv=GiftTransparentVideoViewV2(context)
                binding?.firstFrame?.addView(
                        gtv,
                        ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                )
                try {
                    val file = File(resolveFilePath)
                    // The stream is opened outside the coroutine, so a missing file is caught and
                    // logged here. use closes the stream once setVideoFromFile returns.
                    val fileInputStream = FileInputStream(file)
                    getViewScope().launchSafe {
                        fileInputStream.use { stream -> gtv.setVideoFromFile(stream.fd) }
                    }
                } catch (e: Exception) {
                    Logger2.info(TAG, "effect play error  $e")
                }
                it.secondLayout.setPadding(dp2pxInt(0), dp2pxInt(0), dp2pxInt(0), dp2pxInt(0))
                it.secondLayout.setBackgroundResource(0)
            }else{
                //gift下载
                if (giftId.isNullish().not()) {
                    GiftRepo.downloader().download(giftId, true)
                }
            }
        }
    }

    class NicknameClickSpan : BaseClickableSpan(-1) {
        override fun onClick(widget: View) {

        }
    }

    class MemberClickSpan : BaseClickableSpan(-1) {
        override fun onClick(widget: View) {

        }
    }

    /**
     * Builds "恭喜 <nick1> 和 <nick2> " followed by 组成 for level 1 or below, or 达到 otherwise, then
     * the level name, the relation name and "~". For example, level 3 with type 2 ends in
     * "达到白银闺蜜~". Level 1 with type 1 ends in "组成CP~", because the level name is empty. A missing
     * nickname becomes an empty span.
     */
    private fun bindText(textView: TextView?) {
        val builder = SpannableStringBuilder()
        builder.append("恭喜 ")
        val nickname1 = mData?.member1?.nickname ?: ""
        val span1 = SpannableString(nickname1)
        span1.setSpan(NicknameClickSpan(), 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span1)
        builder.append(" 和 ")

        val nickname2 = mData?.member2?.nickname ?: ""
        val span2 = SpannableString(nickname2)
        span2.setSpan(MemberClickSpan(), 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span2)
        val level = mData?.intimacyLevel ?: 0
        if (level <= 1) {
            builder.append(" 组成")
        } else {
            builder.append(" 达到")
        }
        builder.append(getLevelName() + getRelationName(mData?.relationType) + "~")
        // LinkMovementMethod is what lets the clickable spans receive taps.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Levels 2–9 map to fixed names. Level 10 depends on relationType: type 1 gets one name and
     * every other type gets the other. Any other level, including null, returns an empty string.
     */
    private fun getLevelName(): String {
        val level = mData?.intimacyLevel
        return when (level) {
            2 -> {
                "初遇"
            }
            3 -> {
                "白银"
            }
            4 -> {
                "黄金"
            }
            5 -> {
                "铂金"
            }
            6 -> {
                "钻石"
            }
            7 -> {
                "星耀"
            }
            8 -> {
                "王者"
            }
            9 -> {
                "传奇"
            }
            10 -> {
                if (mData?.relationType == 1) "倾城之恋" else "最佳拍档"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Relation types 1–4 have names; null or any other value returns an empty string.
     */
    private fun getRelationName(type: Int?): String {
        return when (type) {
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

    /**
     * When the context is a LifecycleOwner, its lifecycleScope ties the coroutine to that
     * lifecycle. Otherwise a fresh main-thread scope with a SupervisorJob is created on each call.
     */
    private fun getViewScope(): CoroutineScope {
        return if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycleScope
        } else {
            CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    /**
     * Selecting the TextView lets its marquee start, and a repeat limit of 1 scrolls the text
     * once.
     */
    private fun startMarquee() {
        //走马灯
        binding?.marqueeView?.let {
            it.isSelected = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.marqueeRepeatLimit = 1
        }
    }

    /**
     * mData must be set first because bindBg and bindText read it. With null data the level is
     * treated as 0, so the default size and background are used and both names are empty.
     */
    fun bindData(data: RelationBindViewData?) {
        mData = data
        val imageLoader = ImageLoader
        val placeholder = ResourceIds.defaultAvatar
        imageLoader.loadImage(
                binding?.firstImage,
                mData?.member1?.avatar_url,
                placeholder,
                true
        )
        imageLoader.loadImage(
                binding?.secondImage,
                mData?.member2?.avatar_url,
                placeholder,
                true
        )
        bindBg()
        bindText(binding?.marqueeView)
    }

    /**
     * Releases any effect players still in firstFrame; the views themselves stay there until the
     * next bindBg removes them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.firstFrame?.children?.forEach {
            if (it is GiftTransparentVideoViewV2) {
                it.release()
            }
        }
    }

    /**
     * Both animations are reset so a reused instance plays from the start. The hide runs after
     * delay milliseconds, measured from the start of the slide-in.
     */
    fun show(delay: Long) {
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            MainDispatcher.postDelayed(delay, it)
        }
    }
}
