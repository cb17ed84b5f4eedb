/*
 * Shows gift banners stacked in roseContainer, at most four at once, and merges repeat sends of an
 * equal gift into the banner already on screen. setData stores the bean. showEffect either adds
 * its count to a live matching banner, or passes it to showEffectOrAddQueue, which slides in a new
 * banner or parks it in the wait lists. After the slide-in, startCountAnimation replays the number
 * pop-up once per queued piece, then showWaitRose schedules removal; each removal frees a slot and
 * promotes the oldest waiting banner. Each banner's view tag holds its bean, whose fields
 * (hasStarted, numberAnimEnd, cacheQueue, runnable, isRemove, svgaImageView) carry per-banner
 * state between these steps.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.children
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectGiftSameBean
import com.daltavia.business.gift.effect.databinding.GiftRoseEffectBinding
import com.daltavia.business.gift.effect.databinding.GiftViewMsgSidebarBinding
import com.daltavia.core.uikit.view.effect.EffectView
import app.image2.ImageLoader
import feature.gift.GiftModule
import gift.image.GiftNumberImageUtils
import app.member.gift.GiftMemberRepository
import resources.R
import app.text.isNullish

class GiftEffectRoseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    // 主控件
    private var _binding: GiftRoseEffectBinding? = GiftRoseEffectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Throws if _binding is null; it is set at construction, and nothing in this class clears it.
     */
    private val binding: GiftRoseEffectBinding
        get() = _binding!!

    // 本地数据
    private var mGiftData: EffectGiftSameBean? = null

    // 当前屏幕显示的玫瑰 View 数量
    private var currShowRoseCount: Int = 0
    /**
     * Compared with currShowRoseCount both when a new banner is requested and when a removal frees
     * a slot.
     */
    private val MAX_SHOW_COUNTS = 4

    // 等待显示的礼物bean
    private val waitRoseMsgs = arrayListOf<EffectGiftSameBean>()
    /**
     * Parallel to waitRoseMsgs: the same index in both lists is one waiting gift and its
     * pre-inflated banner. They are appended together in addToWaitMsg and popped together from
     * index 0 in showWaitRose, giving first-in-first-out order.
     */
    private val waitRoseView = arrayListOf<View>()

    // 用户信息查询
    private var mRepository = GiftMemberRepository


    override fun <T : GiftSend> setData(data: T?) {
        // Data of any other type sets mGiftData to null, so the next showEffect returns at once.
        mGiftData = data as? EffectGiftSameBean
    }

    override fun showEffect() {
        GiftModule.getGiftModule().i(TAG, "showEffect:: (mGiftData == null) == ${mGiftData == null}")
        if (mGiftData == null) return
        super.showEffect()
        val giftData = mGiftData ?: return
        var oldGift: EffectGiftSameBean?
        val oldRoseView: View? = findViewByGift(customMsg = giftData)
        GiftModule.getGiftModule().i(TAG, "showEffect:: find oldRoseView")
        if (oldRoseView != null) {
            oldGift = oldRoseView.tag as EffectGiftSameBean
            GiftModule.getGiftModule().i(TAG, "showEffect:: oldGift=$oldGift")
            // A banner already marked for removal is not merged into; the gift gets a banner of
            // its own.
            if (oldGift.isRemove) {
                showEffectOrAddQueue(data = giftData)
            } else {
                // The total grows at once, e.g. 3 already shown plus 2 sent gives 5, while the
                // piece itself goes into cacheQueue so the pop-up can show it step by step.
                oldGift.gift?.count = (oldGift.gift?.count ?: 0) + (giftData.gift?.count ?: 0)
                giftData.gift?.let { oldGift.cacheQueue.add(it) }
                // While a pop-up is still running, its end listener drains cacheQueue itself; only
                // an idle banner needs a new run started here.
                if (oldGift.numberAnimEnd) {
                    startCountAnimation(context, oldRoseView, true)
                }
            }
        } else {
            showEffectOrAddQueue(data = giftData)
        }
    }

    private fun showEffectOrAddQueue(data: EffectGiftSameBean) {
        GiftModule.getGiftModule().i(TAG, "showEffectOrAddQueue:: data =$data")
        // A full screen sends the gift to the wait lists instead of inflating a visible banner.
        if (currShowRoseCount < MAX_SHOW_COUNTS) {
            val roseView = inflateRoseView(context, data)
            // Index 0 makes the new banner the first child, so it is drawn beneath the banners
            // already in the FrameLayout.
            binding.roseContainer.addView(roseView, 0)
            startSlideInEffect(context, data, roseView)
        } else {
            addToWaitMsg(data)
        }
    }

    /**
     * 渐进入动画
     */
    private fun startSlideInEffect(context: Context, bean: EffectGiftSameBean?, roseView: View?) {
        // Runs before the null check because fetchUserInfo makes its own null check.
        fetchUserInfo(context, bean, roseView)
        if (roseView == null) return
        // The count goes up as soon as the view is added, so later calls see it at once.
        currShowRoseCount++
        val tempEffectGift = roseView.tag as EffectGiftSameBean
        // Price 500 or more slides in from the top, lower prices from the left; showSvgaEffect
        // uses the same 500 threshold.
        val anim = AnimationUtils.loadAnimation(context,
            if ((tempEffectGift.gift?.price ?: 0) >= 500) R.anim.gift_rose_slide_in_top else R.anim.gift_rose_slide_in_left
        )
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The number pop-up starts first, then the price-gated effect animation on the same
            // banner.
            override fun onAnimationEnd(animation: Animation) {
                startCountAnimation(context, roseView, false)
                showSvgaEffect(roseView, tempEffectGift)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        roseView.startAnimation(anim)
        // Removes every callback and message still pending on mHandler, which runs as soon as the
        // slide-in has started.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun showSvgaEffect(view: View, popupEffectGift: EffectGiftSameBean) {
        // 价值 < 500 的礼物，不需要展示礼物效果
        if ((popupEffectGift.gift?.price ?: 0) < 500) return
        val binding = getRoseBinding(view)
        binding?.let {
            // The header is made transparent and the effect named by the gift's effect info is
            // played; a nullish svgaName plays nothing.
            it.effectView.mLoopCount = 1000
            it.headerLayout.setBackgroundColor(Color.TRANSPARENT)
            popupEffectGift.effect?.let { effectInfo ->
                val svgaName: String? = effectInfo.svgaName.takeIf { x -> !x.isNullish() }
                svgaName?.let {
                    binding.effectView.showEffectWithAsset(it,
                        effectInfo.dynamicImageKeyList,
                        effectInfo.dynamicImageUrlList,
                        null,
                        null,
                        effectInfo.dynamicSetups ?: IntArray(0),
                        null)
                }
            }
        }
    }

    /**
     * 填充用户信息
     */
    private fun fetchUserInfo(context: Context, bean: EffectGiftSameBean?, roseView: View?) {
        if (roseView == null) return
        val binding = getRoseBinding(roseView)
        binding?.let {
            // If the sender's nickname or avatar is missing, both are loaded by member id and
            // applied only when the callback's first flag is true. Without an id, the fields keep
            // their inflated content.
            if (bean?.member?.nickname.isNullish() || bean?.member?.avatar.isNullish()) {
                bean?.member?.id?.let { id ->
                    mRepository.showMemberPanel(id) { idL, member ->
                        if (idL) {
                            binding.nameText.text = member?.nickname
                            ImageLoader.load(
                                binding.badgeImage,
                                member?.avatar,
                                R.drawable.gift_default_avatar,
                                true
                            )
                        }
                    }
                }
            } else {
                binding.nameText.text = bean?.member?.nickname
                ImageLoader.load(
                    binding.badgeImage,
                    bean?.member?.avatar,
                    R.drawable.gift_default_avatar,
                    true
                )
            }
            // A missing receiver name is looked up by id, and only a non-nullish nickname is
            // written into the message.
            if (bean?.target?.nickname.isNullish()) {
                bean?.target?.id?.let { id ->
                    mRepository.showMemberPanel(id) { _, member ->
                        if (member != null) {
                            val targetNickName: String? = member.nickname?.takeIf { x -> !x.isNullish() }
                            targetNickName?.let {
                                binding.timeText.text = context.getString(R.string.gift_recevie_rose_message, it)
                            }
                        }
                    }

                }
            } else {
                binding.timeText.text = context.getString(R.string.gift_recevie_rose_message, bean?.target?.nickname)
            }

            // The gift icon falls back to the default icon drawable.
            ImageLoader.load(
                binding.iconImage,
                bean?.gift?.icon_url,
                R.drawable.gift_default_icon
            )

            binding.messageListLayout.visibility = VISIBLE

            // A count of 0 or less leaves the digits and the text as inflated; a count of 3 shows
            // digit images for 3 and the text "X3".
            if ((bean?.gift?.count ?: 0) > 0) {
                //有数字才显示
                addImageNumber(bean?.gift?.count ?: 0, roseView)

                binding.contentText.text = "X${bean?.gift?.count}"
            }
        }
    }

    private fun startCountAnimation(context: Context, roseView: View?, merge: Boolean) {
        // The banner's tag is the bean that holds this banner's animation state.
        val tempEffectGift = roseView?.tag as EffectGiftSameBean

        // 合并处理时，之前的数字动画必须已经开始
        if (merge && !tempEffectGift.hasStarted) return

        tempEffectGift.hasStarted = true

        val popupWin = AnimationUtils.loadAnimation(context, R.anim.number_popup_window)
        // Merging cancels the removal already posted, so the banner stays up while the new numbers
        // play. showWaitRose later posts the same runnable again. Example: the banner shows X3 and
        // cacheQueue holds a piece of 2. This run shows X5; at its end the piece is removed, the
        // queue is empty, and removal is rescheduled.
        if (merge) {
            // 这里需要先移除掉，否则会出现重复
            tempEffectGift.runnable?.let { handler.removeCallbacks(it) }
        }
        // 这里要判断礼物数量，如果礼物不存在，就不显示了
        if ((tempEffectGift.gift?.count ?: 0) > 0) {
            val roseBinding = getRoseBinding(roseView)
            // Passes the bean's running total; showRepeatSendFlashEffect applies its price and
            // count limits.
            showRepeatSendFlashEffect(tempEffectGift, tempEffectGift.gift?.count ?: 0)
            val layout = roseBinding?.messageListLayout
            layout?.visibility = VISIBLE
            //显示数字
            showRoseNumber(tempEffectGift, roseView, merge)
            popupWin.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Each end drops the queue head, the piece just shown. If more pieces remain, the
                // next one is added to the shown number and the pop-up restarts with this same
                // listener, so every queued piece gets its own pop-up.
                override fun onAnimationEnd(animation: Animation) {
                    val cacheQueue = tempEffectGift.cacheQueue
                    if (cacheQueue.size > 0) {
                        cacheQueue.removeAt(0)
                    }
                    tempEffectGift.numberAnimEnd = true
                    if (cacheQueue.size > 0) {
                        val showRoseCount = showRoseNumber(tempEffectGift, roseView, true)
                        GiftModule.getGiftModule()
                            .i(TAG, "showRoseNumber :: 显示数字   $showRoseCount")
                        showRepeatSendFlashEffect(tempEffectGift, showRoseCount)
                        val animPopupWin = AnimationUtils.loadAnimation(context,
                            R.anim.number_popup_window)
                        animPopupWin.setAnimationListener(this)
                        roseBinding?.messageListLayout?.startAnimation(animPopupWin)
                    } else {
                        // Posting to handler schedules the removal outside the animation callback.
                        handler.post {
                            showWaitRose(context, roseView, tempEffectGift)
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            getRoseBinding(roseView)?.messageListLayout?.startAnimation(popupWin)
        } else {
            // With no count to show, only the removal is scheduled.
            handler.post {
                showWaitRose(context, roseView, tempEffectGift)
            }
        }
    }

    private var flashListener: FlashEffectListener? = null

    interface FlashEffectListener


    fun setFlashEffectLsitener(listener: FlashEffectListener) {
    }

    /**
     * 显示数字
     */
    private fun showRoseNumber(tempEffectGift: EffectGiftSameBean, roseView: View?, merge: Boolean): Int {
        // Size of the step: the head of cacheQueue if there is one, else the bean's gift. An
        // isTenRose piece counts as 10 whatever its count field says.
        var addCount: Int = when {
            tempEffectGift.cacheQueue.size > 0 -> {
                when {
                    tempEffectGift.cacheQueue[0]?.isTenRose == true -> 10
                    else -> tempEffectGift.cacheQueue[0]?.count ?: 0
                }
            }
            tempEffectGift.gift?.isTenRose == true -> 10
            else -> tempEffectGift.gift?.count ?: 0
        }
        roseView?.run {
            val roseBinding = getRoseBinding(this)
            roseBinding?.let {
                if (merge) {
                    // When merging, the number already shown is read back from contentText by
                    // stripping "X", e.g. "X5" plus a piece of 2 gives 7.
                    addCount += roseBinding.contentText.text.toString().replace("X", "").toInt()
                }
                roseBinding.contentText.text = "X$addCount"
            }
        }
        GiftModule.getGiftModule()
            .i(TAG, "showRoseNumber :: addCount = $addCount")
        addImageNumber(addCount, roseView)
        // Marks a run as active, so showEffect queues merged pieces instead of starting another
        // run.
        tempEffectGift.numberAnimEnd = false
        return addCount
    }

    /**
     * 连送价格 >= 999 并且数量 >= 5，播放指定礼物SVGA
     */
    private fun showRepeatSendFlashEffect(tempEffectGift: EffectGiftSameBean, addCount: Int) {
        val price = tempEffectGift.gift?.price ?: 0
        // Plays only when price is at least 999, the running count is at least 5, the bean has an
        // svgaName, and this banner has no flash view yet, so each banner gets at most one.
        if (price >= 999 &&
            addCount >= 5 &&
            !tempEffectGift.svgaName.isNullish() &&
            tempEffectGift.svgaImageView == null
        ) {
            // The flash view fills roseContainer; findViewByGift skips it because its tag is not a
            // bean, and the removal runnable removes it together with the banner.
            val svgaView = EffectView(context)
            svgaView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            svgaView.mLoopCount = 1000
            tempEffectGift.svgaImageView = svgaView
            binding.roseContainer.addView(tempEffectGift.svgaImageView)
            tempEffectGift.svgaImageView?.showEffect(tempEffectGift.svgaName)
        }
    }

    /**
     * 显示等待中的，玫瑰礼物
     */
    private fun showWaitRose(context: Context, roseView: View?, bean: EffectGiftSameBean?) {
        val tempEffectGift = roseView?.tag as EffectGiftSameBean
        // On running: marks the bean removed, drops its flash view and banner, frees a slot, and
        // promotes the oldest waiting banner. startSlideInEffect then counts that banner as shown.
        val runnable = Runnable {
            tempEffectGift.isRemove = true
            tempEffectGift.svgaImageView?.let {
                binding.roseContainer.removeView(it)
            }
            binding.roseContainer.removeView(roseView)
            currShowRoseCount--
            if (currShowRoseCount < MAX_SHOW_COUNTS && waitRoseMsgs.size > 0) {
                binding.roseContainer.addView(waitRoseView[0], 0)
                startSlideInEffect(context, waitRoseMsgs[0], waitRoseView[0])
                waitRoseMsgs.removeAt(0)
                waitRoseView.removeAt(0)
            }
        }
        // One runnable per bean is kept, so merges can cancel it and it can be posted again later.
        if (tempEffectGift.runnable == null) {
            tempEffectGift.runnable = runnable
        }
        // Waits for the bean's duration, or 4500 ms when it has none.
        tempEffectGift.runnable?.let { handler.postDelayed(it, bean?.duration ?: 4500L) }
    }

    /**
     * 添加跑道玫瑰
     */
    private fun addToWaitMsg(data: EffectGiftSameBean) {
        // A waiting bean equal to the new one takes in its count and queues its piece, and no
        // second waiting banner is made. Otherwise the banner is inflated now and appended. The
        // empty-list branch does the same append.
        var hasSameWaitRoseGift = false
        if (waitRoseMsgs.size != 0) {
            for (waitRoseView in waitRoseView) {
                val giftSameBean = waitRoseView.tag as EffectGiftSameBean
                if (giftSameBean == data) {
                    data.gift?.run {
                        giftSameBean.gift?.count = (giftSameBean.gift?.count ?: 0) + this.count
                        giftSameBean.cacheQueue.add(this)
                    }
                    hasSameWaitRoseGift = true
                    break
                }
            }
            if (!hasSameWaitRoseGift) {
                waitRoseMsgs.add(data)
                val customMsgView = inflateRoseView(context, data)
                waitRoseView.add(customMsgView)
            }
        } else {
            waitRoseMsgs.add(data)
            val customMsgView = inflateRoseView(context, data)
            waitRoseView.add(customMsgView)
        }
    }

    private fun addImageNumber(number: Int, roseView: View?) {
        val giftSameBean = roseView?.tag as EffectGiftSameBean
        // Prices up to 18888 get white digit images and higher prices yellow, at size 16.
        val images = GiftNumberImageUtils.createNumberImages(
            number,
            context,
            if ((giftSameBean.gift?.price ?: 0) <= 18888) GiftNumberImageUtils.ImageType.WHITE else GiftNumberImageUtils.ImageType.YELLOW,
            16
        )
        // A null or empty image list leaves the digits already shown.
        if (images != null && images.size > 0) {
            val roseBinding = getRoseBinding(roseView)
            roseBinding?.let {
                it.messageListLayout.removeAllViews()
                for (i in images.indices) {
                    it.messageListLayout.addView(images[i])
                }
            }
        }
    }

    private fun findViewByGift(customMsg: EffectGiftSameBean?): View? {
        for (child in binding.roseContainer.children) {
            // Children whose tag is not a bean, such as flash views, are skipped.
            if (child.tag !is EffectGiftSameBean) {
                continue
            }
            if ((child.tag as EffectGiftSameBean) == customMsg) {
                return child
            }
        }
        return null
    }

    private fun inflateRoseView(context: Context, customMsg: EffectGiftSameBean): View {
        // Inflated without a parent; the caller adds it to roseContainer now or later from the
        // wait lists.
        val roseBinding = GiftViewMsgSidebarBinding.inflate(LayoutInflater.from(context))
        setBackground(customMsg, roseBinding)
        // Every other method reads the bean back from this tag.
        roseBinding.root.tag = customMsg
        return roseBinding.root
    }

    /**
     * Binds afresh on every call, looking up the banner's child views by their ids.
     */
    private fun getRoseBinding(roseView: View): GiftViewMsgSidebarBinding? =
        GiftViewMsgSidebarBinding.bind(roseView)

    private fun setBackground(customMsg: EffectGiftSameBean, roseBinding: GiftViewMsgSidebarBinding?) {
        // Price picks the header background band, e.g. 600 gives level2 and 9000 or more gives
        // level5; prices below 100 set no background.
        val price = customMsg.gift?.price ?: 0
        when {
            100 <= price && price < 500 -> roseBinding?.headerLayout?.setBackgroundResource(R.drawable.gift_rose_bg_level1)
            500 <= price && price < 2000 -> roseBinding?.headerLayout?.setBackgroundResource(R.drawable.gift_rose_bg_level2)
            2000 <= price && price < 5000 -> roseBinding?.headerLayout?.setBackgroundResource(R.drawable.gift_rose_bg_level3)
            5000 <= price && price < 9000 -> roseBinding?.headerLayout?.setBackgroundResource(R.drawable.gift_rose_bg_level4)
            9000 <= price && price <= Int.MAX_VALUE -> roseBinding?.headerLayout?.setBackgroundResource(R.drawable.gift_rose_bg_level5)
        }
    }

    override fun stopEffect() {
        super.stopEffect()
    }

    /**
     * Tag used for every log line from this class.
     */
    private val TAG: String = GiftEffectRoseView::class.java.simpleName
}
