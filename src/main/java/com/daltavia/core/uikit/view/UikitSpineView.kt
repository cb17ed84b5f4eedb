/*
 * A ConstraintLayout that shows a pet as a Spine skeleton animation, or a static image when the
 * platform check fails or the drawable fails to load. bindData is the entry point: it loads one
 * drawable asynchronously, then updateSkins builds a combined skin from the slot map and queues
 * animations, from either a touch-valid interplay or the current action plan. A single
 * AnimationState listener sends start events to onAnimationStart (chat bubble, start callback) and
 * complete events to onAnimationComplete. That method schedules the next updateSkins through
 * mHandler, so the plans loop. The last* fields cache what was applied so that unchanged binds are
 * skipped, and release clears them along with the callbacks.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.SdkVersionChecker
import app.common.SpineResourceLoader
import app.log4.Logger2
import app.resources.ids.AttributeIds
import com.esotericsoftware.spine.android.SpineController
import com.cydanix.core.common.data.live.ActionPlan
import com.cydanix.core.common.data.live.InterPlay
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.live.PetAction
import com.cydanix.core.common.data.live.PetGuide
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.databinding.UikitSpineViewBinding
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.AnimationState as SpineAnimationState
import com.esotericsoftware.spine.Skin
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.android.AndroidSkeletonDrawable as SpineDrawable

class UikitSpineView : ConstraintLayout {

    /**
     * hashCode is part of the tag so that log lines from several instances can be told apart.
     */
    private val TAG = "UikitSpineView" + hashCode()


    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    /**
     * Main-looper handler used only by runUpdateTask and release; both remove every pending
     * callback on it, so at most one scheduled skin update is waiting at a time.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * Set from XML in init and later by setEnableChatView; controls the chat bubble for resident
     * action-plan animations.
     */
    private var mEnableChatView = false

    /**
     * Controls the chat bubble while a touch-valid interplay is playing.
     */
    private var mEnableTouchChatView = false

    /**
     * When false, showGuide returns without showing anything.
     */
    private var mEnableGuideChatView = false

    private var mData: Pet? = null

    /**
     * Null until SpineResourceLoader delivers a drawable; once set, later bindData calls reuse it
     * instead of loading again, and release does not clear it.
     */
    private var spineDrawable: SpineDrawable? = null


    /**
     * One instance is used both as the delayed hide posted by showGuide and as a direct call on
     * click, chat display and detach, so removeCallbacks can find it.
     */
    private val hideGuideAction = HideGuideRunnable(this)

    internal class HideGuideRunnable(private val spineView: UikitSpineView) : Runnable {
        override fun run() {
            spineView.binding?.linearLayout?.visibility = View.GONE
        }
    }

    var onClickAction: (() -> Unit)? = null

    var onShowGuide: (() -> Unit)? = null

    var onAnimationStartAction: ((PetAction?) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Inflated and attached to this layout as part of construction, before any constructor body
     * calls init.
     */
    var binding: UikitSpineViewBinding? =
        UikitSpineViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Each flag defaults to false when the attribute is absent; the TypedArray must be recycled
     * after reading.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = getContext().obtainStyledAttributes(
            attrs, AttributeIds.UikitSpineView, defStyle, 0
        )
        mEnableChatView = a.getBoolean(AttributeIds.UikitSpineView_enableChatView, false)
        mEnableTouchChatView = a.getBoolean(AttributeIds.UikitSpineView_enableTouchChatView, false)
        mEnableGuideChatView = a.getBoolean(AttributeIds.UikitSpineView_enableGuideChatView, false)
        a.recycle()
    }

    /**
     * With null or empty current_slots the view hides both children, stops rendering and calls
     * release, which also nulls onClickAction, onShowGuide and onAnimationStartAction, so those
     * have to be set again afterwards.
     */
    fun bindData(data: Pet?, guide: PetGuide? = null, forceRefresh: Boolean = false) {
        mData = data
        if ((mData?.current_slots?.size ?: 0) <= 0) {
            binding?.imageView?.visibility = View.GONE
            binding?.spineView?.visibility = View.GONE
            binding?.spineView?.setRendering(false)
            release()
            return
        }
        // Only a non-empty guide text reaches showGuide, which applies its own flag and visibility
        // checks.
        if (!guide?.guide.isNullOrEmpty()) {
            showGuide(data, guide)
        }
        // Clears the previous bubble text before the new animation's start event can fill it
        // again.
        hideChatView()
        // Before Android P the Spine view is never used and only the fallback image with its click
        // listener is set up.
        if (SdkVersionChecker.isAndroidPOrLater()) {
            // loadFromDrawable needs a controller on the view, so an empty one is created once and
            // kept.
            val isNeedLoadFromDrawable = binding?.spineView?.controller == null
            if (isNeedLoadFromDrawable) {
                binding?.spineView?.controller = SpineController {}
            }
            if (spineDrawable == null) {
                // The callback reads mData at completion time, not the data argument, so the most
                // recent bind decides what is shown; a null drawable leaves the fallback image
                // visible.
                SpineResourceLoader.getDrawableAsync {
                    if (binding == null) return@getDrawableAsync
                    if (it != null) {
                        spineDrawable = it
                        binding?.spineView?.loadFromDrawable(spineDrawable)
                        binding?.imageView?.visibility = View.GONE
                        binding?.spineView?.visibility = View.VISIBLE
                        binding?.spineView?.setRendering(true) // 启动渲染
                        mData?.apply {
                            if ((current_slots?.size ?: 0) > 0) {
                                mCurrentInterPlay = interplay
                                mCurrentActionPlan = action_plan?.firstOrNull()
                                Logger2.info(TAG, "异步加载完成:mCurrentActionPlan = $mCurrentActionPlan, interPlay = $mCurrentInterPlay")
                                // force is true because checkNeedChange may already hold these
                                // values from an earlier bind that ran before any drawable
                                // existed.
                                updateSkins(mData?.current_slots, mCurrentActionPlan, mCurrentInterPlay, true)
                            }
                        }
                        binding?.spineView?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                hideGuideAction.run()
                                onClickAction?.invoke()
                            }
                        })
                    } else {
                        binding?.imageView?.visibility = View.VISIBLE
                        binding?.spineView?.visibility = View.GONE
                    }
                }
            } else {
                // The drawable is already loaded, so the Spine view is shown at once and no async
                // load happens.
                binding?.imageView?.visibility = View.GONE
                binding?.spineView?.visibility = View.VISIBLE
                binding?.spineView?.setRendering(true)
                if (forceRefresh) {
                    // The view's frame callback is removed before reloading the drawable, so
                    // reloading does not leave an extra one registered.
                    binding?.spineView?.let { Choreographer.getInstance().removeFrameCallback(it) }
                    binding?.spineView?.loadFromDrawable(spineDrawable)
                }
                mCurrentInterPlay = data?.interplay
                data?.apply {
                    mCurrentActionPlan = action_plan?.firstOrNull()
                }
                Logger2.info(TAG, "bindData:mCurrentActionPlan = $mCurrentActionPlan, interPlay = $mCurrentInterPlay")
                // force is false, so an identical bind (same slots, plan, interplay and mode)
                // leaves the running animation untouched.
                updateSkins(mData?.current_slots, mCurrentActionPlan, mCurrentInterPlay, false)
                binding?.spineView?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        hideGuideAction.run()
                        onClickAction?.invoke()
                    }
                })
            }
        } else {
            binding?.imageView?.visibility = View.VISIBLE
            // 展示兜底图片
            binding?.spineView?.visibility = View.GONE
            binding?.spineView?.setRendering(false)
            binding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    hideGuideAction.run()
                    onClickAction?.invoke()
                }
            })
        }
    }

    fun setClickAction(action: (() -> Unit)? = null) {
        onClickAction = action
    }

    @JvmName("setOnClickActionBlock")
    fun setOnClickAction(action: (() -> Unit)?) = setClickAction(action)

    /**
     * The guide is skipped while the guide bubble or the chat text is visible; it hides itself
     * after guide_duration, or after 5000 ms when that is null.
     */
    private fun showGuide(data: Pet?, guide: PetGuide?) {
        if (!mEnableGuideChatView) return
        if (binding?.linearLayout?.visibility != View.VISIBLE && binding?.firstText?.visibility != View.VISIBLE && guide != null) {
            binding?.linearLayout?.visibility = View.VISIBLE
            binding?.secondText?.text = guide.guide
            // Posted on the view, not mHandler, so runUpdateTask and release do not cancel it;
            // onDetachedFromWindow does.
            postDelayed(hideGuideAction, guide.guide_duration ?: 5000L)
            onShowGuide?.invoke()
        }
    }

    /**
     * Interplay from the last bind; when isTouchValid is true it takes priority over the action
     * plan in updateSkins, onAnimationStart and onAnimationComplete.
     */
    private var mCurrentInterPlay: InterPlay? = null

    /**
     * The plan now playing; onAnimationComplete moves it forward through mData.action_plan.
     */
    private var mCurrentActionPlan: ActionPlan? = null

    private var lastActionPlan: ActionPlan? = null

    private var lastSlots: HashMap<String, String>? = null

    private var lastInterPlay: InterPlay? = null

    private var isLastShowInterPlay = false

    private var lastAnimations: List<String>? = null

    /**
     * Compares all four inputs with equals against the cached values; on any difference it stores
     * the new ones and returns true, otherwise false.
     */
    private fun checkNeedChange(currentSlots: HashMap<String, String>?, actionPlan: ActionPlan?, interPlay: InterPlay?, isInterPlay: Boolean): Boolean {
        if (currentSlots == lastSlots && actionPlan == lastActionPlan && interPlay == lastInterPlay && isLastShowInterPlay == isInterPlay) return false
        lastSlots = currentSlots
        lastActionPlan = actionPlan
        lastInterPlay = interPlay
        isLastShowInterPlay = isInterPlay
        return true
    }

    /**
     * Touches only lastActionPlan and leaves the other cached values as they are.
     */
    private fun checkNeedChangeAnimation(actionPlan: ActionPlan?): Boolean {
        if (lastActionPlan == actionPlan) return false
        lastActionPlan = actionPlan
        return true
    }

    private fun checkNeedChangeSkin(currentSlots: HashMap<String, String>?): Boolean {
        if (currentSlots == lastSlots) return false
        lastSlots = currentSlots
        return true
    }


    /**
     * 获取下一个有效的动画计划
     *
     * 当前动画播放完成后，尝试播放下一个有效的动画
     */
    private fun findNextValidActionPlan(): ActionPlan? {
        // 查找下一个有效的动画
        val currentIndex = mData?.action_plan?.let { it.indexOf(mCurrentActionPlan) }
        // A missing current plan gives indexOf -1 and therefore index 0, and a null list also
        // yields 0. With 3 plans and the current one at index 2, the next index is 3, which wraps
        // to 0. An empty or null list returns null.
        var nextIndex = currentIndex?.plus(1) ?: 0
        // 如果到达末尾，回到第一个
        if (nextIndex >= (mData?.action_plan?.size ?: 0)) {
            nextIndex = 0
        }

        return mData?.action_plan?.getOrNull(nextIndex)
    }

    /**
     * Interplay actions are used when isTouchValid is true; otherwise the action plan's actions
     * are used, and recordStartAnimate runs first, even if nothing has changed.
     */
    private fun updateSkins(currentSlots: HashMap<String, String>?, actionPlan: ActionPlan?, interPlay: InterPlay?, force: Boolean = false) {
        var isInterPlayAction = false
        var actions: List<PetAction>? = null

        if (interPlay?.isTouchValid == true) {
            isInterPlayAction = true
            actions = interPlay.actions
        } else {
            actionPlan?.recordStartAnimate()
            actions = actionPlan?.actions
        }

        // checkNeedChange runs before force is tested, so the cache is updated even on forced
        // calls.
        if (!checkNeedChange(currentSlots, actionPlan, interPlay, isInterPlayAction) && !force) return

        Logger2.info(
            TAG, "updateSkins::" + "force = " + force + ",isInterPlayAction = " + isInterPlayAction + "，::currentSlots = " + currentSlots + ",actionPlan = " + actionPlan + ",interPlay = " + interPlay + "," + ""
        )

        // Old tracks are cleared so that the queue below starts from an empty track 0.
        spineDrawable?.animationState?.clearTracks()

        // 添加动画处理
        if (actions.isNullOrEmpty()) {
            Logger2.warn(TAG, "updateSkins:: 没有动画数据，设置默认动画")
            // 当没有动画数据时，设置一个默认动画
            setDefaultAnimation()
        } else {

            // Only the action at index 0 uses setAnimation; each later action found in the
            // skeleton is queued with addAnimation on track 0, looping, with delay 3f. Names
            // missing from the skeleton are logged and skipped.
            var hasValidAnimation = false
            // 处理每个动画
            actions.forEachIndexed { index, action ->
                val animationName = action?.animation
                // 查找动画
                val findAnimation = spineDrawable?.skeleton?.data?.animations?.firstOrNull { it.name == animationName }

                Logger2.info(
                    TAG, "updateSkins:: animation=" + animationName + ", " + "findAnimation = " + findAnimation?.name
                )

                if (findAnimation != null) {
                    if (index == 0) {
                        spineDrawable?.animationState?.setAnimation(0, findAnimation.name, true)
                        Logger2.info(TAG, "updateSkins:: 设置主动画: ${findAnimation.name}")
                    } else {
                        spineDrawable?.animationState?.addAnimation(0, findAnimation.name, true, 3f)
                        Logger2.info(TAG, "updateSkins:: 添加动画: ${findAnimation.name}")
                    }
                    hasValidAnimation = true
                } else {
                    Logger2.warn(TAG, "updateSkins:: 动画不存在: $animationName")
                }
            }

            // 如果所有动画都不存在，设置默认动画
            if (!hasValidAnimation) {
                Logger2.warn(TAG, "updateSkins:: 所有动画都不存在，设置默认动画")
                setDefaultAnimation()
            }
        }

        // Listeners are cleared first so that only the listener added here receives events and
        // each start or complete is handled once.
        spineDrawable?.animationState?.clearListeners()

        spineDrawable?.animationState?.addListener(object : SpineAnimationState.AnimationStateListener {
            override fun start(entry: SpineAnimationState.TrackEntry?) {
                onAnimationStart(entry)
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::start::${entry?.animation?.name}")
            }

            override fun interrupt(entry: SpineAnimationState.TrackEntry?) {
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::interrupt::${entry?.animation?.name}")
            }

            override fun end(entry: SpineAnimationState.TrackEntry?) {
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::end::${entry?.animation?.name}")
            }

            override fun dispose(entry: SpineAnimationState.TrackEntry?) {
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::dispose::${entry?.animation?.name}")

            }

            override fun complete(entry: SpineAnimationState.TrackEntry?) {
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::complete::${entry?.animation?.name}")
                // The flag is true when the completed animation has the same name as the plan's
                // last action, or in interplay mode. Both values are captured from this
                // updateSkins call.
                onAnimationComplete(entry, entry?.animation?.name == actionPlan?.actions?.lastOrNull()?.animation || isInterPlayAction)
            }

            override fun event(entry: SpineAnimationState.TrackEntry?, event: Event?) {
                Logger2.info(TAG, "updateSkins::" + "animationStateListener::event::${entry?.animation?.name}")

            }

        })

        //重新合成
        //设置默认的Skin
        val newSkins = Skin("default")
        //设置宠物自身的基础外观
        val petBaseAppearance = currentSlots?.let { it.toList() }?.sortedWith(compareBy({ it.first != "PET_DRESS_SLOT_ANIMAL" }, { it.first }))
        petBaseAppearance?.let {
            for (pair in it) {
                val skinName = pair.second
                Log.i(TAG, "setSkin::skinName:$skinName")
                val petSkin = spineDrawable?.skeletonData?.findSkin(skinName)
                // A skin name that the skeleton data does not contain is skipped, and the other
                // slots are still applied.
                if (petSkin == null) {
                    Log.i(TAG, "setSkin::$skinName is null")
                    continue
                }
                //正常的内置皮肤对象 = 默认的基础外观 + 每个单独部位的装扮皮肤
                if (petSkin.name != "default") {
                    newSkins.addSkin(petSkin)
                }
            }
        }

        // Without a loaded skeleton the skin step is skipped. Otherwise the combined skin is
        // applied, the cache rebuilt, skeleton time reset to 0 and world transforms recomputed
        // with physics updating.
        val controller = spineDrawable?.skeleton ?: return
        controller.setSkin(newSkins)
        controller.updateCache()
        controller.setTime(0f)
        controller.updateWorldTransform(Skeleton.Physics.update)
    }


    /**
     * 设置默认动画
     *
     * 当真实动画不存在时，使用内置的动画
     */
    private fun setDefaultAnimation() {
        // 候选的默认动画列表
        val availableAnimations = listOf("tanqi", "idle", "stand", "default", "breathing")

        // Every candidate is searched in this list of animation names, in candidate order, so the
        // first candidate present wins, even if it comes late in the skeleton.
        val animations = spineDrawable?.skeleton?.data?.animations?.map { it.name }
        Logger2.info(TAG, "setDefaultAnimation:: 可用动画列表: $animations")

        // 尝试设置第一个可用的动画
        var animationSet = false
        for (animName in availableAnimations) {
            // 查找动画
            val foundAnim = spineDrawable?.skeleton?.data?.animations?.firstOrNull { it.name == animName }
            if (foundAnim != null) {
                spineDrawable?.animationState?.setAnimation(0, foundAnim.name, true)
                Logger2.info(TAG, "setDefaultAnimation:: 设置默认动画: ${foundAnim.name}")
                animationSet = true
                break
            }
        }

        // 如果没有找到可用的动画，尝试使用第一个动画
        if (!animationSet) {
            // Used when no candidate name exists, so any skeleton with at least one animation
            // still plays something on track 0.
            val firstAnim = spineDrawable?.skeleton?.data?.animations?.firstOrNull()
            if (firstAnim != null) {
                spineDrawable?.animationState?.setAnimation(0, firstAnim.name, true)
                Logger2.info(TAG, "setDefaultAnimation:: 使用第一个可用动画: ${firstAnim.name}")
            } else {
                Logger2.error(TAG, "setDefaultAnimation:: 没有找到任何可用动画！")
            }
        }
    }

    /**
     * Every pending task on mHandler is removed before posting, so the latest request replaces an
     * earlier delayed update.
     */
    private fun runUpdateTask(time: Long, function: () -> Unit) {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            function.invoke()
        }, time)
    }

    private fun showChatView(str: String?) {
        // The guide is hidden first, and showGuide skips while firstText is visible, so guide and
        // chat are not shown together.
        hideGuideAction.run()
        // 显示第一个文本
        binding?.firstText?.visibility = View.VISIBLE
        binding?.firstText?.text = str
    }

    private fun hideChatView() {
        binding?.firstText?.text = ""
        // INVISIBLE keeps the bubble's space when any chat mode is on, so the layout does not jump
        // when text appears; otherwise it is GONE.
        binding?.firstText?.visibility = if (mEnableChatView || mEnableTouchChatView) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 通知动画开始
     */
    private fun onAnimationStart(trackEntry: SpineAnimationState.TrackEntry?) {
        val animationName = trackEntry?.animation?.name
        // The action is the first one with the started animation's name in the active source; it
        // can be null, and the start callback still gets that null.
        val action = if (mCurrentInterPlay?.isTouchValid == true) {
            mCurrentInterPlay?.actions?.firstOrNull { it.animation == animationName }
        } else {
            mCurrentActionPlan?.actions?.firstOrNull { it.animation == animationName }
        }
        onAnimationStartAction?.invoke(action)
        Logger2.info(TAG, "onAnimationStart::action = $action")

        // The interplay branch is checked against mEnableTouchChatView and the resident branch
        // against mEnableChatView; either way, empty content hides the bubble.
        if (mCurrentInterPlay?.isTouchValid == true) {
            // 互动动画开始时显示文本
            if (mEnableTouchChatView) {
                Logger2.info(TAG, "onAnimationStart::touchAction")
                if (action?.content.isNullOrEmpty()) {
                    // 如果没有内容，隐藏文本框
                    hideChatView()
                } else {
                    // 如果有内容，第一个文本框去显示宠物对话
                    showChatView(action?.content)
                }
            } else {
                hideChatView()
            }
        } else {
            // 常驻动画开始时显示文本
            if (mEnableChatView) {
                Logger2.info(TAG, "onAnimationStart::action")
                if (action?.content.isNullOrEmpty()) {
                    // 如果没有内容，隐藏文本框
                    hideChatView()
                } else {
                    // 如果有内容，第一个文本框去显示宠物对话
                    showChatView(action?.content)
                }
            } else {
                hideChatView()
            }
        }
    }

    /**
     * 通知动画完成
     */
    private fun onAnimationComplete(trackEntry: SpineAnimationState.TrackEntry?, isStartAnimate: Boolean = false) {
        // 忽略当前动画播放，互动结束后延迟500ms恢复常驻动画状态
        if (mCurrentInterPlay?.isTouchValid == true) {
            Logger2.info(TAG, "onAnimationComplete::isTouchValid")

            runUpdateTask(500) {
                updateSkins(mData?.current_slots, mCurrentActionPlan, mCurrentInterPlay, true)
            }
            return
        }

        val animationName = trackEntry?.animation?.name
        Logger2.info(TAG, "onAnimationComplete::animationName：${animationName},isLast::$isStartAnimate")

        // Only the flagged completion moves to the next plan. For plans [A, B], finishing A's last
        // action sets B and replays it 3000 ms later; after B comes A again.
        if (isStartAnimate) {
            // 获取下一个有效的动画并播放
            val nextValidAnimationPlan = findNextValidActionPlan() ?: return
            Logger2.info(TAG, "nextValidActionPlan:$nextValidAnimationPlan")
            mCurrentActionPlan = nextValidAnimationPlan

            runUpdateTask(3000) {
                updateSkins(mData?.current_slots, mCurrentActionPlan, mCurrentInterPlay, true)
            }
        }
    }

    /**
     * 释放spine相关资源
     */
    fun release() {
        // Clearing the cache makes the next updateSkins treat every input as changed. The drawable
        // is kept, so a later bind reuses it without loading.
        lastSlots = null
        lastActionPlan = null
        lastInterPlay = null
        isLastShowInterPlay = false
        spineDrawable?.animationState?.clearTracks()
        spineDrawable?.animationState?.clearListeners()
        mData = null
        onClickAction = null
        onShowGuide = null
        onAnimationStartAction = null
        // Cancels any pending 500 ms or 3000 ms update, so no updateSkins runs after release.
        mHandler.removeCallbacksAndMessages(null)
        // 移除Choreographer帧回调
        binding?.spineView?.let { Choreographer.getInstance().removeFrameCallback(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The guide is hidden at once and its pending delayed hide is dropped, so nothing is still
        // posted after detach.
        hideGuideAction.run()
        removeCallbacks(hideGuideAction)
    }

    fun setEnableChatView(enableChatView: Boolean) {
        mEnableChatView = enableChatView
    }


    /**
     * Each argument that is null leaves its property as it is; sizes and offsets are in pixels.
     */
    fun setSize(
        containerWidth: Int?,
        petHeight: Int?,
        petWidth: Int?,
        txtWidth: Int? = null,
        txtMaxLine: Int? = null,
        txtMaxNum: Int? = null,
        offsetX: Int? = null,
        offsetY: Int? = null
    ) {
        // 宠物动效的像素偏移
        offsetX?.let { binding?.frameLayout?.translationX = it.toFloat() }
        offsetY?.let { binding?.frameLayout?.translationY = it.toFloat() }
        containerWidth?.let {
            // 设置容器宽度
            val containerParams = layoutParams
            // The view's existing layoutParams are edited in place, so this step expects the view
            // to have them already; height is always reset to WRAP_CONTENT.
            containerParams.width = containerWidth
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = containerParams
        }
        if (petHeight != null && petWidth != null) {
            // 设置宠物动效宽高
            binding?.frameLayout?.layoutParams?.also { frameLp ->
                frameLp.height = petHeight
                // The frame's own LayoutParams object is edited and then set back, so the view
                // relayouts with the new pet size.
                frameLp.width = petWidth
            }.also {
                binding?.frameLayout?.layoutParams = it
            }
        }

        txtWidth?.let {
            // 设置提示信息容器宽度
            binding?.firstText?.layoutParams?.also { txtLp ->
                txtLp.width = txtWidth
            }.also {
                // Setting the params again is what makes the text's new width take effect.
                binding?.firstText?.layoutParams = it
            }
        }

        txtMaxLine?.let {
            // 设置提示信息最大行数
            binding?.firstText?.maxLines = txtMaxLine
        }

        txtMaxNum?.let {
            //设置提示信息最大字数
            binding?.firstText?.maxEms = txtMaxNum
            // maxEms limits the text's width in ems, not its character count, and END ellipsis
            // cuts the overflow with a trailing ellipsis.
            binding?.firstText?.ellipsize = TextUtils.TruncateAt.END
        }
    }

}
