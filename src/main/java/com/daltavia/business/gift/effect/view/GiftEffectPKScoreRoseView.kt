/*
 * Shows a PK score gift effect as a sidebar "rose" view inside scoreContainer, with at most
 * MAX_SHOW_COUNTS roses at once and later gifts held in a wait queue. setData stores the gift, and
 * showEffect then does one of three things: it merges the gift into a matching rose already shown
 * and replays its number animation, it inflates a new rose, or, when the container is full, it
 * queues the gift. Each rose plays a slide-in, then a number animation, then a delayed removal
 * runnable that removes it and moves the next waiting rose into the container. A stop runnable is
 * restarted on every gift and ends the effect only once the wait queue is empty. showEffectSync
 * posts showEffect to the main thread and lets the calling thread block until it has run.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.children
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectGiftSameBean
import com.daltavia.business.gift.effect.R
import com.daltavia.business.gift.effect.databinding.GiftPkScoreRoseEffectBinding
import com.daltavia.business.gift.effect.databinding.GiftViewPkScoreSidebarBinding
import feature.gift.GiftModule
import app.image2.ImageLoader
import gift.image.GiftNumberImageUtils
import app.member.gift.GiftMemberRepository
import app.scheduling.MainDispatcher

class GiftEffectPKScoreRoseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    private val TAG = GiftEffectPKScoreRoseView::class.java.simpleName

    private var flashListener: EffectListener? = null

    /**
     * Cap on roses in scoreContainer; with 1, a second, different gift always waits until the
     * first rose's removal runnable runs.
     */
    private val MAX_SHOW_COUNTS = 1

    /**
     * Latest gift from setData, read by showEffect and scheduleStopEffect; a
     * non-EffectGiftSameBean value leaves it null.
     */
    private var mGiftData: EffectGiftSameBean? = null

    // Gifts (and their inflated views) waiting for a free slot in the rose wrapper
    private val waitRoseMsgs: ArrayList<EffectGiftSameBean> = arrayListOf()

    /**
     * Goes up when a rose's slide-in starts and down when showWaitRose's runnable removes a rose.
     */
    private var currShowRoseCount = 0
    private val mRepository = GiftMemberRepository

    /**
     * Index-aligned with waitRoseMsgs: both are appended together in addToWaitMsg and removed at
     * index 0 together in showWaitRose, so each view's tag is the bean at the same index.
     */
    private val waitRoseView: ArrayList<View> = arrayListOf()

    // Notified once showEffect has run, so that showEffectSync stops waiting
    private val roseLock = Object()

    /**
     * Loaded on first use, and a single instance is shared by every rose; each startCountAnimation
     * call replaces its listener before starting it.
     */
    private val numberAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.gift_pk_score_number) }

    /**
     * Wakes threads waiting in showEffectSync; it holds roseLock because Object.notifyAll needs
     * the object's monitor.
     */
    private fun releaseNextLock() {
        synchronized(roseLock) {
            roseLock.notifyAll()
        }
    }

    /**
     * Inflated and attached to this view at construction, so scoreContainer exists before any gift
     * arrives.
     */
    private val _binding = GiftPkScoreRoseEffectBinding.inflate(LayoutInflater.from(context), this, true)

    private val binding get() = _binding

    /**
     * Called only when the container is full. A gift equal to a waiting view's tag is merged into
     * it: a waiting count of 2 plus a new count of 3 gives 5, the new gift goes onto cacheQueue,
     * and no view is added. An empty queue skips the search because nothing can match.
     */
    private fun addToWaitMsg(customMsg: EffectGiftSameBean) {
        GiftModule.getLogger().i(
            TAG,
            "addToWaitMsg::gift=${customMsg.gift?.name},waitRoseMsgs.size=${waitRoseMsgs.size}"
        )
        var hasAddSameGift = false
        if (waitRoseMsgs.size != 0) {
            hasAddSameGift = waitRoseView.any { view ->
                val tempGift = view.tag as EffectGiftSameBean
                if (tempGift == customMsg) {
                    GiftModule.getLogger()
                        .i(TAG, "addToWaitMsg::isSame::tempGift=${tempGift.gift?.name}")
                    customMsg.gift?.let { gift ->
                        tempGift.gift?.count = tempGift.gift?.count?.plus(gift.count)!!
                        // One entry is added per merged gift, and startCountAnimation removes one
                        // entry each time a number run starts.
                        tempGift.cacheQueue.add(gift)
                    }
                    true
                } else {
                    false
                }
            }
            if (!hasAddSameGift) {
                GiftModule.getLogger()
                    .i(TAG, "addToWaitMsg::gift=${customMsg.gift?.name},hasAddSameGift=${hasAddSameGift}")
                waitRoseMsgs.add(customMsg)
                inflateRoseView(context, customMsg).let { view ->
                    waitRoseView.add(view)
                }
            }
        } else {
            waitRoseMsgs.add(customMsg)
            inflateRoseView(context, customMsg).let { view ->
                waitRoseView.add(view)
            }
        }
    }

    /**
     * Creates a detached sidebar view whose tag holds the bean; the other methods recover the bean
     * from the tag, and findViewByGift matches on it.
     */
    private fun inflateRoseView(context: Context, customMsg: EffectGiftSameBean): View {
        val newBinding = GiftViewPkScoreSidebarBinding.inflate(LayoutInflater.from(context))
        newBinding.root.tag = customMsg
        return newBinding.root
    }

    /**
     * Fills a rose's titles, avatar and gift icon. Number images and the "X" text are set only
     * when the count is above 0, so a count that is null or zero leaves them as the layout has
     * them. A null view returns at once.
     */
    private fun fetchUserInfo(context: Context?, customMsg: EffectGiftSameBean, roseView: View?) {
        if (roseView == null) {
            return
        }
        getRoseBinding(roseView)?.let { binding ->
            binding.leftScoreText.text = customMsg.title1
            binding.titleText.text = customMsg.title2
            ImageLoader.loadImage(binding.badgeImage, customMsg.member?.avatar, R.drawable.gift_default_avatar, true)
            ImageLoader.loadImage(binding.iconImage, customMsg.gift?.icon_url, R.drawable.gift_default_icon)
            binding.scoreListLayout.visibility = VISIBLE
            if ((customMsg.gift?.count ?: 0) > 0) {
                addImageNumber(customMsg.gift?.count ?: 0, roseView)
                binding.rightScoreText.text = "X${customMsg.gift?.count}"
            }
        }
    }

    /**
     * Replaces scoreListLayout's children with images for addCount. A price above 18888 picks
     * yellow and anything else picks white, so 18888 itself is white. If no images come back, the
     * old digits stay.
     */
    private fun addImageNumber(addCount: Int, rose: View?) {
        val effectGift = rose?.tag as EffectGiftSameBean
        GiftNumberImageUtils.createNumberImages(
            addCount,
            context,
            if ((effectGift.gift?.price ?: 0) > 18888) GiftNumberImageUtils.ImageType.YELLOW else GiftNumberImageUtils.ImageType.WHITE,
            16
        ).let { images ->
            if (images != null && images.size > 0) {
                getRoseBinding(rose)?.let { binding ->
                    binding.scoreListLayout.removeAllViews()
                    (images.indices).forEach {
                        binding.scoreListLayout.addView(images[it])
                    }
                }
            }
        }
    }

    override fun <T : GiftSend> setData(data: T?) {
        // Any other data type stores null, which makes showEffect return early.
        mGiftData = data as? EffectGiftSameBean
    }

    override fun showEffect() {
        GiftModule.getLogger().i(
            TAG,
            "showEffect:: (mGiftData == null) == ${mGiftData == null}, mGiftData=${mGiftData?.gift?.name}"
        )
        if (mGiftData == null) return
        super.showEffect()
        mGiftData?.let { customMsg ->
            val oldRoseView: View? = findViewByGift(customMsg)
            GiftModule.getLogger()
                .i(TAG, "showEffect:: find oldRoseView,oldRoseView is null=${oldRoseView == null}")
            oldRoseView?.also { oldView ->
                val oldGift = oldView.tag as EffectGiftSameBean
                GiftModule.getLogger().i(TAG, "showEffect::oldGift=${oldGift.gift?.name}")
                // A rose flagged by its removal runnable counts as gone, so the gift starts a new
                // rose or waits in the queue.
                if (oldGift.isRemove) {
                    showEffectOrAddQueue(customMsg)
                } else {
                    // Example: a shown count of 3 plus a new gift of 2 gives 5, and the replayed
                    // number then shows X5.
                    oldGift.gift?.count = (oldGift.gift?.count ?: 0) + (customMsg.gift?.count ?: 0)
                    customMsg.gift?.also { gift ->
                        oldGift.cacheQueue.add(gift)
                    }
                    GiftModule.getLogger().i(
                        TAG,
                        "showEffect::oldGift.numberAnimEnd=${oldGift.numberAnimEnd},giftCount:${oldGift.gift?.count}"
                    )
                    // With isSameGift true this does nothing while the rose's slide-in is
                    // unfinished; otherwise it cancels the pending removal and replays the number.
                    startCountAnimation(context, oldView, true)
                }
            } ?: kotlin.run {
                showEffectOrAddQueue(customMsg)
            }
        }
        // Restarts the stop timer on every gift, so a busy stream keeps the effect alive.
        scheduleStopEffect()
        // Posted after showEffect's own view work, so a showEffectSync waiter wakes only after
        // that work has run.
        mHandler?.post {
            releaseNextLock()
        }
    }

    /**
     * Removes any pending stopRunnable before posting, so at most one stop timer is pending; the
     * delay is the gift's duration or 5000 ms.
     */
    private fun scheduleStopEffect() {
        GiftModule.getLogger().i(
            TAG,
            "scheduleStopEffect::mGiftData?.duration= " + "${mGiftData?.duration ?: 5000}" + ",sendMember=${mGiftData?.member?.nickname} "
        )
        mHandler?.removeCallbacks(stopRunnable)
        mHandler?.postDelayed(stopRunnable, mGiftData?.duration ?: 5000)
    }

    // Shows the effect on the main thread and blocks until it has been shown or the timeout passes
    override fun showEffectSync(timeout: Long) {
        GiftModule.getLogger()
            .i(TAG, "showEffectSync::id= " + "${hashCode()}" + ",timeout=${timeout} ")
        // showEffect touches views and mHandler, so it is queued to the main thread while this
        // caller blocks; calling showEffectSync from the main thread would wait out the whole
        // timeout before showEffect can run.
        // The wait and the notify both hold roseLock, and the notify is posted after showEffect
        // returns, so a timeout of 0 makes wait block with no time limit until that post runs.
        synchronized(roseLock) {
            MainDispatcher.runOnMain {
                showEffect()
            }
            roseLock.wait(timeout)
        }
    }

    private fun showEffectOrAddQueue(customMsg: EffectGiftSameBean) {
        GiftModule.getLogger().i(
            TAG,
            "showEffectOrAddQueue:: data =${customMsg.gift?.name}, binding.scoreContainer.childCount :" + binding.scoreContainer.childCount
        )
        // With MAX_SHOW_COUNTS at 1, an empty container gets a new rose at index 0 that slides in,
        // and a container with one child sends the gift to the wait queue.
        if (binding.scoreContainer.childCount < MAX_SHOW_COUNTS) {
            inflateRoseView(context, customMsg).let { view ->
                binding.scoreContainer.addView(view, 0)
                startSlideInEffect(context, customMsg, view)
            }
        } else {
            addToWaitMsg(customMsg)
        }
    }

    private val stopRunnable = Runnable {
        // While gifts still wait, the runnable reposts itself instead of stopping, so queued gifts
        // are not dropped early.
        if (waitRoseMsgs.isNotEmpty()) scheduleStopEffect() else stopEffect()
    }

    override fun stopEffect() {
        // Clears every pending callback, including per-rose removal runnables and stopRunnable,
        // before views and queues are dropped; waiting gifts are discarded without being shown.
        mHandler?.removeCallbacksAndMessages(null)
        binding.scoreContainer.removeAllViews()
        waitRoseMsgs.clear()
        waitRoseView.clear()
        mListener?.onEffectEnd()
        hasShow = false
    }

    /**
     * Returns the first child whose tag equals the bean, skips children whose tag is not a bean,
     * and returns null when none match.
     */
    private fun findViewByGift(customMsg: EffectGiftSameBean): View? {
        binding.scoreContainer.children.iterator().let { iterator ->
            while (iterator.hasNext()) {
                iterator.next().also { view ->
                    (view.tag as? EffectGiftSameBean)?.also { tempCustomMsg ->
                        if (tempCustomMsg == customMsg) {
                            return view
                        }
                    }
                }
            }
        }
        return null
    }

    private fun startSlideInEffect(context: Context, customMsg: EffectGiftSameBean, roseView: View?) {
        fetchUserInfo(context, customMsg, roseView)
        // fetchUserInfo has already returned on a null view, and this check keeps the animation
        // from running on one.
        if (roseView == null) return
        val tempGift = roseView.tag as EffectGiftSameBean
        // A price of 500 or more picks the high-price slide-in, so 499 uses the normal one.
        val slideInAnimation = AnimationUtils.loadAnimation(
            context,
            if ((tempGift.gift?.price ?: 0) >= 500) R.anim.gift_pk_score_slide_in_high_price else R.anim.gift_pk_score_slide_in
        )
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                currShowRoseCount++
                GiftModule.getLogger()
                    .i(TAG, "startSlideInEffect::onAnimationStart::gift=${tempGift.gift?.name}")
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The end of the slide-in starts the first number run, with isSameGift false, so
                // it is never skipped.
                startCountAnimation(context, roseView, false)
                GiftModule.getLogger()
                    .i(TAG, "startSlideInEffect::onAnimationEnd::gift=${tempGift.gift?.name}")
            }
        })
        roseView.startAnimation(slideInAnimation)
        GiftModule.getLogger()
            .i(TAG, "startSlideInEffect:gift=${tempGift.gift?.name},childCount = " + "${binding.scoreContainer.childCount}")
    }

    private fun startCountAnimation(context: Context, rose: View?, isSameGift: Boolean) {
        val temGift: EffectGiftSameBean = rose?.tag as EffectGiftSameBean

        if (isSameGift) {
            // A merged gift that arrives during the slide-in returns here. Its count was already
            // added to the bean, so the number shown when the slide-in ends includes it.
            if (!temGift.hasStarted) return
        }
        temGift.hasStarted = true
        // Cancels the pending removal so the rose stays while the new number plays; showWaitRose
        // later reposts the same stored runnable.
        if (isSameGift) {
            temGift.runnable?.also {
                mHandler?.removeCallbacks(it)
            }
        }
        GiftModule.getLogger()
            .i(TAG, "startCountAnimation:: name=${temGift.gift?.name}, isSameGift=$isSameGift,tempGift.gift?.count=${temGift.gift?.count}")
        // A count that is null or zero skips the number animation and schedules removal right
        // away.
        if ((temGift.gift?.count ?: 0) > 0) {
            getRoseBinding(rose)?.scoreListLayout?.apply {
                visibility = VISIBLE
            }
            showRoseNumber(temGift, rose, isSameGift)

            numberAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    temGift.numberAnimEnd = true
                    GiftModule.getLogger()
                        .i(TAG, "startCountAnimation:: onAnimationEnd::tempGift.cacheQueue.size=${temGift.cacheQueue.size}")
                    // The removal is scheduled by a post rather than run inside the animation
                    // callback.
                    mHandler?.post {
                        showWaitRose(context, rose, temGift)
                    }
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
            getRoseBinding(rose)?.also { binding ->
                if (temGift.cacheQueue.size > 0) {
                    // Drops the oldest cached gift for each number run; gift.count already holds
                    // the total, so the cache only tracks pending runs.
                    temGift.cacheQueue.removeAt(0)
                }
                binding.scoreListLayout.startAnimation(numberAnimation)
                // Restarts the stop timer so the effect cannot end while the number animation
                // plays.
                scheduleStopEffect()
            }
        } else {
            mHandler?.post {
                showWaitRose(context, rose, temGift)
            }
        }
    }

    /**
     * Sets the "X" text and the digit images to the merged total and clears numberAnimEnd until
     * the animation's end callback sets it again; returns the count it showed.
     */
    private fun showRoseNumber(tempEffectGift: EffectGiftSameBean, rose: View?, isSameGift: Boolean): Int {
        val addCount = tempEffectGift.gift?.count ?: 0
        getRoseBinding(rose)?.apply {
            rightScoreText.text = "X$addCount"
        }
        GiftModule.getLogger().i(TAG, "showRoseNumber :: addCount = $addCount")
        addImageNumber(addCount, rose)
        tempEffectGift.numberAnimEnd = false
        return addCount
    }

    /**
     * Schedules the rose's removal after the gift's duration, or DURATION when that is null; the
     * runnable then pulls in the next waiting rose.
     */
    private fun showWaitRose(context: Context, waitRose: View?, effectGift: EffectGiftSameBean?) {
        GiftModule.getLogger().i(TAG, "showWaitRose:: sameEffectGift=${effectGift?.gift?.name}")
        (waitRose?.tag as EffectGiftSameBean).also { sameEffectGift ->
            // Removes the shown rose and moves the next waiting one into the wrapper
            val runnable = Runnable {
                sameEffectGift.isRemove = true
                if (sameEffectGift.svgaImageView != null) {
                    sameEffectGift.svgaImageView?.stopEffect()
                }
                binding.scoreContainer.removeView(waitRose)
                currShowRoseCount--
                GiftModule.getLogger().i(
                    TAG,
                    "showWaitRose:: waitRoseMsgs.size=${waitRoseMsgs.size},binding.scoreContainer.childCount=${binding.scoreContainer.childCount}"
                )
                // With a cap of 1, the removal leaves the container empty, so the head of the wait
                // queue slides in and is dropped from both aligned lists.
                if (binding.scoreContainer.childCount < MAX_SHOW_COUNTS && waitRoseMsgs.size > 0) {
                    GiftModule.getLogger().i(TAG, "showWaitRose:: waitRoseMsgs[0]:${waitRoseMsgs[0].gift?.name}")
                    binding.scoreContainer.addView(waitRoseView[0], 0)
                    startSlideInEffect(context, waitRoseMsgs[0], waitRoseView[0])
                    waitRoseMsgs.removeAt(0)
                    waitRoseView.removeAt(0)
                }
            }
            // Keeps the first runnable, so the removeCallbacks in startCountAnimation cancels
            // exactly the one that was posted, and reposts reuse it.
            if (sameEffectGift.runnable == null) {
                sameEffectGift.runnable = runnable
            }
            sameEffectGift.runnable?.let {
                mHandler?.postDelayed(it, effectGift?.duration ?: DURATION)
            }
        }
    }

    /**
     * Binds a new sidebar binding to the view on each call; a null view gives null.
     */
    private fun getRoseBinding(view: View?) = view?.let {
        GiftViewPkScoreSidebarBinding.bind(it)
    }

    companion object {
        /**
         * Default removal delay in milliseconds for a rose whose bean has no duration.
         */
        const val DURATION = 4500L
    }

    /**
     * Declares no members; flashListener is the only field of this type.
     */
    interface EffectListener {

    }
}
