/*
 * Shows a full-screen, non-cancelable dialog for a gold pig round in a public live room, built
 * from a PublicLiveHitGoldPigMsgData that bindData must supply before the view is created, since
 * initView reads it. Smashing sends a type 1 request, replaces the data with the response, plays a
 * hit animation, rebuilds the view and opens a result dialog. Closing that dialog plays a scale-up
 * animation and re-enables the button. A main-thread handler runs a one-second countdown toward
 * the pig's deadline and dismisses the dialog when it runs out. Every dismissal clears pending
 * work and sends a type 2 request for the same unique_id.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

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
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.live.track.AudioPlayer
import app.coroutine2.Globals.AppContext
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveAudienceAdapter
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHitGoldPigBinding
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import app.net.request.enqueueResponse
import app.common.ScreenUtils2
import app.text.span.BaselineImageSpan
import time.TimeUtils

class PublicLiveHitGoldPigDialog : BaseDialogFragment() {
    private val TAG: String = PublicLiveHitGoldPigDialog::class.java.simpleName
    private var mBinding: PublicLiveDialogHitGoldPigBinding? = null
    /**
     * Drives the countdown on the main thread; onDismiss clears every message posted to it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Compared with the pig level to choose the first-level layout, and shown as the level when
     * the data has none.
     */
    private var FIRST_LEVEL = 0
    /**
     * Levels at or above this use the high background and the second hit effect; lower levels,
     * including a missing level read as 0, use the normal ones.
     */
    private val HIGHT_LEVEL = 4 // 高级金猪
    private var scaleAnimatorSet: AnimatorSet? = null
    /**
     * Seconds still to display; the runnable decrements it after each display and startCountDown
     * overwrites it.
     */
    private var mCountDownSeconds: Long = 60
    private var mData: PublicLiveHitGoldPigMsgData? = null
    private var mPublicLiveAudienceAdapter: PublicLiveAudienceAdapter? = null

    /**
     * With mCountDownSeconds at 60 the text shows 60, 59 … 0 one second apart, then the value
     * reaches -1 and the next run dismisses, about 61 seconds after starting.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            if (mCountDownSeconds >= 0) {
                // stopCountDown leaves the text invisible, so the first run after a restart shows
                // it again.
                if (mBinding?.countDownText?.visibility != View.VISIBLE) {
                    mBinding?.countDownText?.let { it.show() }
                }
                mBinding?.countDownText?.let { view ->
                    view.text = "${mCountDownSeconds}s后金猪消失"
                }
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                // 窗口自动关闭
                dismissAllowingStateLoss()
            }
        }
    }

    // ==================== 前台 ==================== //
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        // The binding is inflated once and reused, so a second onCreateView keeps the same views,
        // listeners and adapter.
        if (mBinding == null) mBinding = PublicLiveDialogHitGoldPigBinding.inflate(inflater, container, false)
        initView()

        return mBinding?.root
    }

    /**
     * Centers a match-parent window with a 0.7 dim, no background drawable and no decor padding,
     * so the layout covers the whole screen; set before super.onStart.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes?.dimAmount = 0.7f // 背景变暗
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0) // 去掉padding区域
        super.onStart()
    }

    private fun initView() {
        Logger2.info(TAG, "initView")
        isCancelable = false // 禁止通过back键或点击外部去取消
        // Hidden on every rebuild; only showBigPigEffect reveals it, so after a hit it stays
        // hidden until the result dialog is closed.
        mBinding?.frameContainer?.let { it.hide() }

        // A null level is not equal to 0, so missing data takes the non-first-level branch.
        val isFirstLevel = mData?.golden_pig?.level == FIRST_LEVEL
        if (isFirstLevel) {
            // 第一级金猪
            mBinding?.topImage?.let {
                // icon图片
                it.show()
            }
            mBinding?.buttonRow?.let {
                // 按钮
                it.setInvisible()
            }
            mBinding?.pigletCountText?.let {
                // 小猪券数量
                it.setInvisible()
            }
            mBinding?.quitButton?.let {
                // 不玩了按钮
                it.setInvisible()
            }
        } else {
            // For example level 3 gets the normal background and level 4 the high one.
            if ((mData?.golden_pig?.level ?: 0) < HIGHT_LEVEL) {
                mBinding?.bottomImage?.setImageResource(ResourceIds.goldPigBackgroundNormal)
            } else {
                mBinding?.bottomImage?.setImageResource(ResourceIds.goldPigBackgroundHigh)
            }
            // 不是第一级
            mBinding?.topImage?.let {
                // icon图片
                it.setInvisible()
            }
            mBinding?.buttonRow?.let {
                // 按钮
                it.show()
            }
            mBinding?.pigletCountText?.let {
                // 小猪券数量
                it.show()
            }
            mBinding?.quitButton?.let {
                // 不玩了按钮
                it.show()
            }

            // 已获得的小猪券数量
            mBinding?.pigletCountText?.let { view ->
                view.text = SpannableStringBuilder().append("已得")
                    .append(drawImg(BitmapFactory.decodeResource(context?.resources, ResourceIds.pigletTicketIcon)))
                    .append(mData?.golden_pig?.piglet.toString()) // 小猪券数量
            }
            // 观众视图
            context?.let { nonNullContext ->
                if (mPublicLiveAudienceAdapter == null) {
                    // 设置头像列表
                    val horizontalLayoutManager = LinearLayoutManager(nonNullContext, LinearLayoutManager.HORIZONTAL, false)
                    // The list, adapter and count are set up only while no adapter exists, so
                    // later initView calls skip this and watcher updates go through
                    // onAudienceChanged.
                    mBinding?.listView?.let { view ->
                        view.layoutManager = horizontalLayoutManager
                    }
                    // 数据
                    mPublicLiveAudienceAdapter =
                        PublicLiveAudienceAdapter(nonNullContext, mData?.watchers?.map { DranoLorMember.fromMember(it) }?.toMutableList())
                    // 设置数据
                    mBinding?.listView?.adapter = mPublicLiveAudienceAdapter
                    // 观众数量
                    mBinding?.audienceCountText?.let { view ->
                        view.text = "${mData?.watchers?.size ?: 0}人围观"
                    }
                }
            }
        }

        // 观众通知
        onAudienceChanged(mData)

        // 第几级金猪
        mBinding?.levelText?.let { view ->
            view.text = "Lv.${if (mData?.golden_pig?.level == null) FIRST_LEVEL else mData?.golden_pig?.level}"
        }
        // 下一级数值范围
        mBinding?.rateText?.let { view ->
            view.text = "${mData?.golden_pig?.next_min_value}-${mData?.golden_pig?.next_max_value}"
        }
        // 砸金猪按钮
        mBinding?.hitButton?.let { view ->
            view.text = SpannableStringBuilder()
                .append("砸金猪")
                .append("(")
                .append(drawImg(BitmapFactory.decodeResource(context?.resources, ResourceIds.goldCoinIcon)))
                .append((mData?.golden_pig?.gold_cost ?: 0).toString()) // 花费
                .append(")")
        }


        // 光效
        mBinding?.lightEffectView?.let { view ->
            // 设置一直播放
            view.setmLoops(-1)
            // The loop count of -1 set just above keeps the light effect repeating until onDismiss
            // stops it.
            view.showEffect("public_live_pig_light.svga", null)
        }

        // 按钮事件
        initListeners()

        // 设置倒计时
        startCountDown((mData?.golden_pig?.deadline_timestamp ?: 0L) - TimeUtils.currentTimeMillis() / 1000)
    }

    /**
     * Runs on each initView, so each call replaces the click listeners set on the same views.
     */
    private fun initListeners() {

        mBinding?.run {
            // 一级金猪 关闭
            topImage?.let { view ->
                view.setOnClickListener {
                    // The first-level top image opens a leave dialog; only its positive button
                    // closes this dialog.
                    NavManager.showDialog(PublicLiveHitGoldPigLeaveDialog().apply {
                        setTitle("是否放弃砸金猪，领取小猪券？")
                        setPositiveBtn("确定") {
                            // The label is needed because inside apply an unqualified call would
                            // go to the leave dialog.
                            this@PublicLiveHitGoldPigDialog.dismissAllowingStateLoss()
                        }
                        setNegaiveBtn("取消") {

                        }
                    })
                }
            }
            rightImage?.let { view ->
                view.setInvisible()
            }
            rightImage?.let { view ->
                view.setOnClickListener {

                }
            }
            // 非一级金猪 “不玩了”按钮
            quitButton?.let { view ->
                view.setOnClickListener {
                    // Same confirmation flow as the first-level close, offered through the quit
                    // button on higher levels.
                    NavManager.showDialog(PublicLiveHitGoldPigLeaveDialog().apply {
                        setTitle("是否放弃砸金猪，领取小猪券？")
                        setPositiveBtn("确定") {
                            this@PublicLiveHitGoldPigDialog.dismissAllowingStateLoss()
                        }
                        setNegaiveBtn("取消") {
                            dismiss()
                        }
                    })
                }
            }
            // 金猪
            hitButton?.let { view ->
                view.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Disabled at once so taps are ignored until the request fails or the
                        // result dialog finishes.
                        setHitButtonEnable(false)
                        // The countdown is stopped while smashing; it is started again when the
                        // request fails, or when onHitResult calls initView with the new deadline.
                        stopCountDown()
                        apiHitGoldPig { success, data ->
                            if (success) {
                                // The response replaces mData before the effect plays, so the
                                // effect choice and the rebuilt view use the new level; a null
                                // body leaves mData null.
                                bindData(data)
                                // onHitResult waits for the SVGA onFinished callback.
                                showHitPigEffect {
                                    onHitResult(data)
                                }
                            } else {
                                setHitButtonEnable(true)
                                // The deadline in seconds minus current millis / 1000; for example
                                // deadline 1000060 at 1000000 s gives 60. A missing deadline gives
                                // a large negative value, so the first run dismisses.
                                startCountDown((mData?.golden_pig?.deadline_timestamp ?: 0L) - TimeUtils.currentTimeMillis() / 1000)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds a span that draws the given bitmap scaled into a 15 dp square, used as the coin and
     * ticket icons; it never returns null.
     */
    private fun drawImg(giftBitmap: Bitmap?): SpannableStringBuilder? {
        // 生成背景图
        val spannableStringBuilder = SpannableStringBuilder()
        // 背景大小
        val iconHeight: Int = ScreenUtils2.dpToPx(15f)
        val iconWidth: Int = ScreenUtils2.dpToPx(15f)
        // If the size comes out as zero, the builder is returned empty and the text simply has no
        // icon.
        if (iconWidth > 0) {
            val emptyBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(emptyBitmap)
            // A null bitmap leaves the square transparent, so the icon space is kept but blank.
            giftBitmap?.let {
                val drawable = BitmapDrawable(context?.resources, it)
                drawable.bounds = Rect(0, 0, iconWidth, iconHeight)
                // 绘制背景
                drawable.draw(canvas)
            }
            // 生成背景span
            val gifBgSpan = BaselineImageSpan(AppContext.getApplicationContext(), emptyBitmap)
            // 拼接
            spannableStringBuilder.append("<img>").append(" ")
            // Indices 0 to 5 cover exactly "<img>", so the placeholder is drawn as the icon and
            // the trailing space stays as a gap.
            spannableStringBuilder.setSpan(gifBgSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }
    // ==================== 公用 ==================== //

    /**
     * 请求砸金猪
     */
    private fun apiHitGoldPig(callback: (Boolean, PublicLiveHitGoldPigMsgData?) -> Unit) {
        val dranoLorService: DranoLorApi =
            ApiClient.getDefaultService(DranoLorApi::class.java)
        // Action type 1 smashes the pig; onDismiss sends type 2 with the same unique_id.
        dranoLorService.smashGoldenPig(mData?.golden_pig?.unique_id, 1)
            .enqueueResponse {
                // The body is passed on as received, even if null.
                onResponse { _, body -> callback(true, body) }
                // Error and failure both report false with no data, so the caller only re-enables
                // the button and restarts the countdown.
                onError { _, _ -> callback(false, null) }
                onFailure { _, _ -> callback(false, null) }
            }
    }

    /**
     * 设置按钮状态
     */
    private fun setHitButtonEnable(enable: Boolean) {
        mBinding?.hitButton?.run {
            isEnabled = enable
            // A disabled button stays visible at 0.8 alpha.
            alpha = if (enable) 1.0f else 0.8f
        }
    }

    /**
     * 击中结果处理
     */
    private fun onHitResult(data: PublicLiveHitGoldPigMsgData?) {
        // 刷新界面
        initView()
        // 显示对话框
        showHitResultDialog(data)
    }

    /**
     * 更新观众信息
     */
    fun onAudienceChanged(data: PublicLiveHitGoldPigMsgData?) {
        // 更新数据
        mData?.watchers = data?.watchers
        Logger2.info(TAG, "onAudienceChanged:: mData?.watchers:${mData?.watchers?.size},data?.watchers:${data?.watchers?.size} ")
        // 刷新数据
        mPublicLiveAudienceAdapter?.run {
            // Only watchers are copied from the argument, and only when mData exists. The adapter
            // is created only for non-first-level pigs, so for level 0 just the count text
            // changes.
            setData(mData?.watchers?.map { DranoLorMember.fromMember(it) }?.toList())
        }
        // 冗余设置人数
        mBinding?.audienceCountText?.let { view ->
            view.text = "${mData?.watchers?.size ?: 0}人围观"
        }
    }

    // ==================== 动画 ==================== //

    /**
     * 击中动画
     */
    private fun showHitPigEffect(callback: () -> Unit) {
        // Reads mData after bindData, so the effect follows the level returned by the smash.
        val nShowEffect =
            if ((mData?.golden_pig?.level ?: 0) < HIGHT_LEVEL) "public_live_hit_pig.svga" else "public_live_hit_pig2.svga"

        mBinding?.hitEffectView?.showEffect(nShowEffect, null)
        // 动效播放回调
        mBinding?.hitEffectView?.callback = object : SVGACallback {
            override fun onPause() {}

            override fun onFinished() {
                callback()
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        }
        // 打碎声音
        AudioPlayer.play("public_live_hit_pig.mp3")
    }

    /**
     * 层级提升
     */
    private fun showBigPigEffect(onEnd: (() -> Unit)?) {
        Logger2.info(TAG, "showBigPigEffect:: start")
        // A new set is made each call and kept in the field so onDismiss can cancel the latest
        // one.
        scaleAnimatorSet = AnimatorSet()
        val view = mBinding?.frameContainer
        // Values 0.2, 1, 1 over 1000 ms grow the container to full size by about the midpoint,
        // then hold it.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f, 1f)
        scaleAnimatorSet?.playTogether(scaleX, scaleY)
        scaleAnimatorSet?.duration = 1000
        scaleAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mBinding?.let { binding ->
                    ImageLoader.loadResource(binding.closeImage, ResourceIds.bigPigCloseImage)
                    ImageLoader.loadResource(binding.iconImage, ResourceIds.bigPigIconImage)
                }
                // Shown at start so the container is visible while it scales up from 0.2.
                view?.let { it.show() }
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger2.info(TAG, "showBigPigEffect:: onEnd")
                // Re-enables the hit button through the caller's lambda; cancel from onDismiss
                // also ends the animator, so this runs then too.
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleAnimatorSet?.start()
        // 升级声音
        AudioPlayer.play("public_live_hit_pig_level_upgrade.wav")
    }

    /**
     * 显示砸金猪结果弹窗
     */
    private fun showHitResultDialog(data: PublicLiveHitGoldPigMsgData?) {
        Logger2.info(TAG, "showHitResultDialog::${data?.golden_pig?.level}")
        NavManager.showDialog(PublicLiveHitGoldPigResultDialog().apply {
            // The title falls back to level 1 when the response has no level.
            setTitle("成功砸开Lv.${data?.golden_pig?.level?: 1}金猪")
            setSubTitle("${data?.golden_pig?.piglet ?: 0}小猪券")
            setPositiveBtn("确定") {
                // 刷新层级
                showBigPigEffect {
                    setHitButtonEnable(true)
                }
            }
            // The five-second path runs the same scale-up and re-enable as the confirm button.
            setCountDown(5, true) {
                // 刷新层级
                showBigPigEffect {
                    setHitButtonEnable(true)
                }
            }
        })
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(second: Long = 60) {
        // 重置数据
        stopCountDown()
        // 存储时间
        mCountDownSeconds = second
        // 执行
        mHandler.post(countDownRunnable)
    }

    /**
     * 停止倒计时
     */
    private fun stopCountDown() {
        // Hides the text until the runnable's next run shows it again.
        mBinding?.countDownText?.let { it.setInvisible() }
        mHandler.removeCallbacks(countDownRunnable)
    }

    // ==================== 外部调用公共方法 ==================== //

    fun bindData(data: PublicLiveHitGoldPigMsgData?) {
        this.mData = data
    }

    fun getData(): PublicLiveHitGoldPigMsgData? {
        return this.mData
    }

    // ==================== 生命周期 ==================== //
    override fun dismissAllowingStateLoss() {
        // Without a fragment manager the call does nothing, so a countdown firing after detach
        // does not dismiss.
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 移除所有延迟事件
        mHandler.removeCallbacksAndMessages(null)
        // 停止动效
        mBinding?.lightEffectView?.stopEffect()
        // Effects, the scale animation and the countdown are stopped so nothing touches the
        // binding after dismissal.
        mBinding?.hitEffectView?.stopEffect()
        // 取消动画
        scaleAnimatorSet?.cancel()
        // 停止倒计时
        stopCountDown()
        // 关闭时调用接口（类型 2）
        val dranoLorService: DranoLorApi =
            ApiClient.getDefaultService(DranoLorApi::class.java)
        // Sent on every dismissal (timeout, quit or close confirmation); the response is ignored.
        dranoLorService.smashGoldenPig(mData?.golden_pig?.unique_id, 2)
            .enqueueResponse(false) { }
    }

}
