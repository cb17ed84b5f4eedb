/*
 * Shows audience members a full-screen dialog for a gold-pig event in a public live room, filled
 * from data given to bindData before the view is created. onCreateView inflates the binding once,
 * and initView fills in the level art, piglet count, watcher list, hitter avatar, level and next
 * range. initView also starts a looping light effect and a countdown to the pig's deadline.
 * onAudienceChanged refreshes the watchers, and onLevelUpdate plays the hit effect before
 * rebuilding the view and scaling the pig frame in. Countdown expiry, a tap on firstImage or
 * onFinish dismisses it, and dismissal stops all effects and sends a smashGoldenPig request.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveAudienceAdapter
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHitGoldPigAudienceBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseDialogFragment

import app.api.service.DranoLorApi
import app.common.ScreenUtils2
import app.coroutine2.Globals.AppContext
import app.image2.ImageLoader
import app.live.track.AudioPlayer
import app.log4.Logger2
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.text.span.BaselineImageSpan

import time.TimeUtils


class PublicLiveHitGoldPigAudienceDialog : BaseDialogFragment() {

    private val TAG = PublicLiveHitGoldPigAudienceDialog::class.java.simpleName
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and may touch views and
     * dismiss the dialog.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mPublicLiveAudienceAdapter: PublicLiveAudienceAdapter? = null
    private var mBinding: PublicLiveDialogHitGoldPigAudienceBinding? = null
    private var mData: PublicLiveHitGoldPigMsgData? = null

    /**
     * Shown as the level when the data carries none. Levels below HIGHT_LEVEL use the first set of
     * pig art and effects, and levels of 4 and above use the second.
     */
    private var FIRST_LEVEL = 0
    val HIGHT_LEVEL = 4

    private var scaleAnimatorSet: AnimatorSet? = null

    /**
     * Returns "<img> " with a 15dp image span over its first five characters, drawing giftBitmap
     * scaled into that square. A null bitmap leaves a blank image, and a non-positive pixel size
     * returns an empty builder.
     */
    private fun drawImg(giftBitmap: Bitmap?): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val imgHeight =  ScreenUtils2.dp2px(15f)
        val imgWidth =  ScreenUtils2.dp2px(15f)
        if (imgWidth > 0) {
            //绘制图片
            val bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            giftBitmap?.let {
                BitmapDrawable(context?.resources, it).apply {
                    bounds = Rect(0, 0, imgWidth, imgHeight)
                }.draw(canvas)
            }
            val span = BaselineImageSpan(AppContext.applicationContext, bitmap)
            stringBuilder.append("<img>")
            stringBuilder.append(" ")
            // Indices 0 to 5 cover exactly "<img>", so the trailing space stays as plain text
            // spacing the image from the count after it.
            stringBuilder.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return stringBuilder
    }

    //初始化监听
    private fun initListeners() {
        mBinding?.firstImage?.setImageResource(ResourceIds.resId2131234596)
        mBinding?.firstImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Back presses and outside taps cannot close the dialog. Only firstImage, the countdown,
        // onFinish or onLevelUpdate's flow end it.
        setCancelable(false)
        // Hidden here so showBigPigEffect can reveal the frame when its scale animation starts.
        mBinding?.frameLayout?.hide()
        if ((mData?.golden_pig?.level ?: 0) < HIGHT_LEVEL) {
            mBinding?.fourthImage?.setImageResource(ResourceIds.resId2131234129)
        } else {
            mBinding?.fourthImage?.setImageResource(ResourceIds.resId2131234130)
        }
        mBinding?.secondStateText?.let {
            val builder = SpannableStringBuilder()
                .append("已得")
                .append(drawImg(BitmapFactory.decodeResource(context?.resources, ResourceIds.resId2131232044)))
                .append(mData?.golden_pig?.piglet?.toString())
            it.text = builder
        }
        context?.let {
            // The adapter is built only on the first call. Later initView calls from onLevelUpdate
            // reuse it, and onAudienceChanged below refreshes its list.
            if (mPublicLiveAudienceAdapter == null) {
                mBinding?.recyclerView?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                mPublicLiveAudienceAdapter = PublicLiveAudienceAdapter(it, mData?.watchers?.map { DranoLorMember.fromMember(it) }
                    ?.let { it1 -> it1.toMutableList() })
                mBinding?.recyclerView?.adapter = mPublicLiveAudienceAdapter
                val size = mData?.watchers?.size ?: 0
                mBinding?.firstStateText?.text = "${size}人围观"
            }
        }
        // Passing mData itself reassigns its own watchers and refreshes the list and the watcher
        // count.
        onAudienceChanged(mData)
        //爆金猪人
        ImageLoader.loadImage(mBinding?.thirdImage, mData?.member?.avatar_url
            ?: mData?.member?.avatar, isCircle = true)
        // For example, level 3 gives "Lv.3", and a missing level gives "Lv.0".
        mBinding?.thirdText?.text = "Lv." + (mData?.golden_pig?.level ?: FIRST_LEVEL)
        mBinding?.secondText?.let {
            // With a next level the range reads like "100-200". Otherwise only the minimum is
            // shown.
            val range = if (mData?.HasNext == true) {
                "${mData?.golden_pig?.next_min_value}-${mData?.golden_pig?.next_max_value}"
            } else {
                "${mData?.golden_pig?.next_min_value}"
            }
            it.text = range
        }
        // -1 makes the light effect loop until onDismiss stops it.
        mBinding?.secondSvgView?.setmLoops(-1)
        mBinding?.secondSvgView?.showEffect("public_live_pig_light.svga", null)
        initListeners()
        // The deadline is in seconds, so milliseconds are divided by 1000. A deadline of 1,000,090
        // at 1,000,000,000 ms leaves 90 seconds, while a missing deadline gives a negative value
        // and the first tick dismisses.
        startCountDown((mData?.golden_pig?.deadline_timestamp ?: 0L) - TimeUtils.currentTimeMillis() / 1000)
    }

    //升级动画
    fun showBigPigEffect(onEnd: (() -> Unit)?) {
        Logger2.info(TAG, "showBigPigEffect:: start")
        // Each call replaces the stored set, so onDismiss cancels only the latest one.
        scaleAnimatorSet = AnimatorSet()
        val frameLayout = mBinding?.frameLayout
        // With three keyframes over 1000 ms, the frame grows from 0.2 to full size in the first
        // half and then holds.
        val scaleXAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleX", 0.2f, 1f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleY", 0.2f, 1f, 1f)
        scaleAnimatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
        scaleAnimatorSet?.duration = 1000
        scaleAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                frameLayout?.show()
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger2.info(TAG, "showBigPigEffect:: onEnd")
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        scaleAnimatorSet?.start()
        AudioPlayer.play("public_live_hit_pig_level_upgrade.wav")
    }

    /**
     * Plays the one-shot hit animation and sound for the current level, running callback when the
     * SVGA animation reports it has finished.
     */
    private fun showHitPigEffect(callback: () -> Unit) {
        val notDownResourcePath = if ((mData?.golden_pig?.level ?: 0) < HIGHT_LEVEL) {
            "public_live_hit_pig.svga"
        } else {
            "public_live_hit_pig2.svga"
        }
        mBinding?.firstSvgView?.showEffect(notDownResourcePath, null)
        mBinding?.firstSvgView?.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                callback()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        AudioPlayer.play("public_live_hit_pig.mp3")
    }

    /**
     * Seconds left before auto-dismiss, set by startCountDown and lowered once per tick.
     */
    private var mCountDownSeconds: Long = 60L
    private fun startCountDown(seconds: Long = 60L) {
        // Clearing pending ticks first keeps repeated calls from running two countdowns at once.
        stopCountDown()
        mCountDownSeconds = seconds
        mHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mHandler.removeCallbacks(countDownRunnable)
    }

    private var countDownRunnable = object : Runnable {
        override fun run() {
            // The first tick runs at once and then once each second. With 2 seconds the value goes
            // 2→1→0→-1, and the fourth tick dismisses about 3 seconds after start.
            if (mCountDownSeconds >= 0) {
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only stores the data. It appears on screen only if the view is created afterwards or
     * initView runs again.
     */
    fun bindData(data: PublicLiveHitGoldPigMsgData?) {
        mData = data
    }

    override fun dismissAllowingStateLoss() {
        // Calls made while the fragment has no manager, such as before it is shown or after it is
        // removed, do nothing.
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    fun getData(): PublicLiveHitGoldPigMsgData? {
        return mData
    }

    fun onAudienceChanged(data: PublicLiveHitGoldPigMsgData?) {
        // Only the watchers are copied from the incoming data. Its other fields are ignored.
        mData?.watchers = data?.watchers
        mPublicLiveAudienceAdapter?.setData(mData?.watchers?.map { DranoLorMember.fromMember(it) }
            ?.let { it.toMutableList() })
        val size = mData?.watchers?.size ?: 0
        mBinding?.firstStateText?.text = "${size}人围观"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so it is inflated once per fragment
        // instance.
        if (mBinding == null) {
            mBinding = PublicLiveDialogHitGoldPigAudienceBinding.inflate(inflater, container, false)
        }
        initView()
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mBinding?.secondSvgView?.stopEffect()
        mBinding?.firstSvgView?.stopEffect()
        scaleAnimatorSet?.cancel()
        stopCountDown()
        // Sent on every dismissal with the pig's unique id and the value 4. The empty handler
        // means the result is not used.
        ApiClient.getDefaultService(DranoLorApi::class.java).smashGoldenPig(mData?.golden_pig?.unique_id, 4).enqueueResponse(false) {
        }
    }

    override fun onStart() {
        // The window is set to full screen, centred, dimmed and unpadded before super.onStart
        // shows the dialog.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes?.dimAmount = 0.7f
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    /**
     * Dismisses whatever data is passed.
     */
    fun onFinish(data: PublicLiveHitGoldPigMsgData?) {
        dismissAllowingStateLoss()
    }

    /**
     * Stops the countdown while the hit effect plays. Only after it finishes are the new data
     * bound, the view rebuilt with a fresh countdown and the upgrade scale animation played.
     */
    fun onLevelUpdate(data: PublicLiveHitGoldPigMsgData?) {
        mData = data
        stopCountDown()
        showHitPigEffect {
            bindData(data)
            initView()
            showBigPigEffect(null)
        }
    }
}
