/*
 * Draws one garden plot as either a locked or an unlocked sub-layout, each inflated from its view
 * stub the first time it is needed and reused afterwards. update() stores the land, hides both
 * sub-layouts, then shows the one that matches isLocked. On the locked side it sets the condition
 * text and colour, then either loops the lock SVGA in a coroutine or leaves it still on frame 0.
 * The progress, claim, light and unplanted methods touch only the unlocked layout, so they do
 * nothing until update() has been given an unlocked land at least once.
 */
package com.velneto.game.mining.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchCoroutine
import app.resources4.FileUtils2
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameItemBinding
import com.velneto.game.mining.databinding.ViewMiningGameItemNormalLockBinding
import com.velneto.game.mining.databinding.ViewMiningGameItemNormalUnlockBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.view.UiKitSVGARecycledImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class GardenGameFarmlandItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as parent in init, so the lock and unlock stubs exist before any
     * update() call.
     */
    private lateinit var binding: ViewMiningGameItemBinding
    private var mLandBean: GardenGameInfoBean.GardenLand? = null
    private var miningItemText: String? = null
    /**
     * Holds the looping lock animation started by update(); it is cancelled before a new one
     * starts or when the still image is chosen, so update() leaves at most one loop running.
     */
    private var normalLockJob: Job? = null
    /**
     * Stays null until the lock stub is inflated; a stub can be inflated only once, which is why
     * every inflate is guarded by a null check.
     */
    private var vsNormalLockBinding: ViewMiningGameItemNormalLockBinding? = null
    private var vsNormalUnlockBinding: ViewMiningGameItemNormalUnlockBinding? = null
    /**
     * Receives the land stored by the most recent update() when the unlocked root is clicked.
     */
    var onClickUnlockItem:((GardenGameInfoBean.GardenLand)->Unit)? = null


    init {
        binding = ViewMiningGameItemBinding.inflate(LayoutInflater.from(context), this)
        initAttr(attrs)
        // In the layout editor the lock layout is inflated right away so the text from the XML
        // attribute shows in the preview.
        if (isInEditMode && vsNormalLockBinding == null) {
            vsNormalLockBinding = ViewMiningGameItemNormalLockBinding.bind(binding.lockStub.inflate())
            setItemText(miningItemText)
        }
    }

    private fun initAttr(attrs: AttributeSet?) {
        // Reads the item text attribute, then recycles the typed array.
        val typedArray = context.obtainStyledAttributes(attrs, FileUtils2.miningGameItemView, 0, 0)
        miningItemText = typedArray.getString(FileUtils2.miningItemTextIndex)
        typedArray.recycle()
    }

    /**
     * 播放普通等级控件动画
     */
    private fun playLockAnimation(scope: CoroutineScope, lockSvga: UiKitSVGARecycledImageView?, lockText: View?): Job? {
        if (lockSvga == null || lockText == null) return null
        // Every 2000 ms the SVGA is reloaded and played once, until the coroutine stops being
        // active through cancel or through the scope ending.
        return scope.launchCoroutine {
            while (isActive) {
                lockSvga.loops = 1
                lockSvga.init("mining_game_lock.svga") { lockSvga.startAnimation() }
                delay(2000)
            }
        }
    }

    /**
     * Completion callback for init that moves the SVGA to frame 0 without playing, which gives a
     * still lock image; it holds no state, so one shared instance is used.
     */
    private class SvgaFrameResetter : Function1<UiKitSVGARecycledImageView, Unit> {
        private fun resetToFirstFrame(svga: UiKitSVGARecycledImageView) {
            svga.stepToFrame(0, false)
        }

        override fun invoke(svga: UiKitSVGARecycledImageView) {
            resetToFirstFrame(svga)
        }

        companion object {
            val instance = SvgaFrameResetter()
        }
    }

    /**
     * Only hides the views; the bindings are kept so later updates can show them again without
     * inflating.
     */
    private fun release(){
        vsNormalLockBinding?.root?.hide()
        vsNormalUnlockBinding?.root?.hide()
    }

    /**
     * Before the lock layout exists, only the field is updated and no view changes.
     */
    private fun setItemText(text: String?) {
        miningItemText = text
        vsNormalLockBinding?.lockText?.text = text
    }

    fun update(scope: CoroutineScope, landBean: GardenGameInfoBean.GardenLand,withAnimator:Boolean=false) {

        mLandBean = landBean
        // Both layouts are hidden first, so a land that switches between locked and unlocked never
        // leaves the old layout showing.
        release()
        if (landBean.isLocked) {
            if(vsNormalLockBinding==null){
                vsNormalLockBinding = ViewMiningGameItemNormalLockBinding.bind(binding.lockStub.inflate())
            }
            vsNormalLockBinding?.root?.show()
            // A null or blank condDesc shows the fixed placeholder text in one colour; any other
            // value shows condDesc itself in another colour.
            if (landBean.condDesc == null || landBean.condDesc!!.isBlank()) {
                vsNormalLockBinding?.lockText?.setTextColor(Color.parseColor("#FFC2C2C2"))
                setItemText("未开放")
            } else {
                vsNormalLockBinding?.lockText?.setTextColor(Color.parseColor("#FFFCED3E"))
                setItemText(landBean.condDesc)
            }
            if(withAnimator){
                normalLockJob?.cancel()
                normalLockJob = playLockAnimation(scope, vsNormalLockBinding?.lockSvga, vsNormalLockBinding?.lockText)
            }else{
                vsNormalLockBinding?.lockSvga?.init("mining_game_lock.svga", SvgaFrameResetter.instance)
                normalLockJob?.cancel()
            }
            // The listener is set again on every update so it captures the current landBean.
            vsNormalLockBinding?.lockClickView?.setOnNoDoubleClickListenerWithEffect {
                // 等级点击未解锁处理
                if (landBean.condDesc != null && !landBean.condDesc!!.isBlank()) {
                    // For example, condDesc "5" becomes "5级" and the toast reads "达到5级解锁"; text
                    // that already contains "级" is left unchanged.
                    var targetText = landBean.condDesc!!
                    if (!targetText.contains("级")) {
                        targetText += "级"
                    }
                    ToastUtils.showToast("达到" + targetText + "解锁")
                }
            }
        } else {
            if (vsNormalUnlockBinding == null) {
                vsNormalUnlockBinding = ViewMiningGameItemNormalUnlockBinding.bind(binding.unlockStub.inflate())
            }
            vsNormalUnlockBinding?.root?.show()
        }
    }

    fun updateLight(isPlay:Boolean){
        vsNormalUnlockBinding?.lightView?.let {
            if(isPlay){
                it.show()
                it.playAnimation()
            }else{
                it.hide()
                it.cancelAnimation()
            }
        }
    }

    /**
     * Sets the claim animation, hides the red packet and removes the root click, so the item can't
     * be claimed again.
     */
    fun showClaimAnim(@SuppressLint("ResourceType")anim:Int){
        vsNormalUnlockBinding?.let{
            it.animationViewFlower.setAnimation(anim)
            it.redPacketView.hide()
            it.root.setOnClickListener(null)
        }
    }
    /**
     * Has the same body as updateProgress50_100; the caller sets the stage only through the
     * animation resource.
     */
    fun updateProgress0_50(@SuppressLint("ResourceType") flower:Int){
        vsNormalUnlockBinding?.let{
            it.animationViewFlower.show()
            it.animationViewFlower.setAnimation(flower)
            it.redPacketView.hide()
            it.root.setOnClickListener(null)
        }
    }

    fun updateProgress50_100(@SuppressLint("ResourceType") flower:Int){
        vsNormalUnlockBinding?.let{
            it.animationViewFlower.show()
            it.animationViewFlower.setAnimation(flower)
            it.redPacketView.hide()
            it.root.setOnClickListener(null)
        }
    }

    /**
     * At full growth the red packet appears and clicking the root passes the stored land to
     * onClickUnlockItem.
     */
    fun updateProgress100(@SuppressLint("ResourceType") flower:Int){
        vsNormalUnlockBinding?.let{
            it.animationViewFlower.show()
            it.animationViewFlower.setAnimation(flower)
            it.root.setOnNoDoubleClickListenerWithEffect {
                mLandBean?.let { it1 ->
                    onClickUnlockItem?.invoke(it1)
                }
            }
            it.redPacketView.show()

        }
    }

    /**
     * With nothing planted, both the flower and the red packet are hidden, but the root still
     * passes clicks to onClickUnlockItem.
     */
    fun updateUnPlant(){
        vsNormalUnlockBinding?.let{
            it.animationViewFlower.hide()
            it.redPacketView.hide()
            it.root.setOnNoDoubleClickListenerWithEffect {
                mLandBean?.let { it1 ->
                    onClickUnlockItem?.invoke(it1)
                }
            }
        }
    }

}
