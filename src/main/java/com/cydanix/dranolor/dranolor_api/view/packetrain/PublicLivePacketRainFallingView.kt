/*
 * Runs a timed falling-item layer: items given to bindData fall until a countdown ends, each tap
 * is recorded, and the recorded items are handed to the OnSelectListener at the end. startFalling
 * works out how many seconds to run from the room's rain ending timestamp, capped by a duration
 * setting. It then defers the rest of the setup to the fallingView's message queue. That deferred
 * block builds a PacketRainAdapter, starts the falling view and starts the countdown view. When
 * the countdown finishes, the layer is released and the selected items are reported, in that
 * order.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.PacketRainItem
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainFallingViewBinding
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.FallingView
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.PacketRainAdapter
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.PacketRainFallingCountDownView
import com.cydanix.hide
import com.cydanix.show
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.live.room.DranoLorState

class PublicLivePacketRainFallingView : ConstraintLayout {

    private val TAG = PublicLivePacketRainFallingView::class.java.simpleName
    private var mBinding: PublicLivePacketRainFallingViewBinding? = null
    /**
     * Items fed to the adapter; bindData replaces them all, and a null list leaves them unchanged.
     */
    private val mDatas: ArrayList<PacketRainItem> = ArrayList<PacketRainItem>()
    private val mSelectDatas: ArrayList<PacketRainItem> = ArrayList<PacketRainItem>()
    private var mAllDurationSeconds = 20
    /**
     * Override for the total duration, set by startFalling; 0 or less means the config value is
     * used.
     */
    private var _allDurationSeconds = 0
    private var mAnimSpeedDurationSeconds = 3

    constructor(context: Context) : super(context) {
        this.hide()
        mBinding = PublicLivePacketRainFallingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.hide()
        mBinding = PublicLivePacketRainFallingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(items: List<PacketRainItem>?) {
        items?.also {
            mDatas.clear()
            mDatas.addAll(it)
        }
    }

    /**
     * A positive customDuration from startFalling wins; otherwise the config value is used,
     * falling back to 20 when the config or field is missing.
     */
    private fun getAllDurationSeconds(): Int {
        return if (_allDurationSeconds > 0) {
            _allDurationSeconds
        } else {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.red_packet_rain_cfg?.packet_rain_falling_all_duration_sec ?: 20
        }
    }

    /**
     * Seconds between drops; startFalling turns it into milliseconds for the adapter.
     */
    private fun getAnimSpeedDurationSeconds(): Int {
        return (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.red_packet_rain_cfg?.packet_rain_falling_anim_speed_duration_sec ?: 3
    }

    fun startFalling(showRain: Boolean?, forceFall: Boolean = false, customDuration: Int? = 0) {
        // A null customDuration and the default 0 both clear the override.
        this._allDurationSeconds = customDuration ?: 0
        if (showRain == true) {
            this@PublicLivePacketRainFallingView.show()
        }
        // Cleared on each start so onSelect reports only this run's taps; because the same list is
        // passed to onSelect, a later start empties a list the listener still holds.
        mSelectDatas.clear()
        // Whole seconds left before the rain ends; with no rain data the ending time defaults to
        // now, so diff is 0.
        var diff =
            ((DranoLorState.instance.packetRainMember?.rain_data?.ending_timestamp
                ?: (System.currentTimeMillis() / 1000)) - System.currentTimeMillis() / 1000).toInt()
        // An expired or absent rain ends here unless forceFall is set.
        if (diff <= 0 && !forceFall) {
            this@PublicLivePacketRainFallingView.release()
            return
        }
        // Example: ending 45s from now with a config of 20 gives diff 45, capped to 20; forceFall
        // always uses the full duration, even when diff was 0 or negative.
        if (diff > getAllDurationSeconds() || forceFall) {
            diff = getAllDurationSeconds()
        }
        mBinding?.also {
            it.fallingView.post {
                val adapter = PacketRainAdapter(AppContext.applicationContext)
                adapter.setData(mDatas)
                adapter.setInterval(getAnimSpeedDurationSeconds() * 1000L)
                adapter.setTotalDuration(diff * 1000L);
                // A tap hides the tapped view, plays the effect where it was, and records the
                // item.
                adapter.setListener { item, fallingItem ->
                    // 隐藏红包
                    fallingItem?.view?.apply {
                        clearAnimation()
                        hide()
                    }
                    // 显示点击效果
                    showClickEffect(item, fallingItem)
                    item?.also {
                        mSelectDatas.add(it)
                    }
                    // the item click listener is read but never invoked
                    mOnClickItemListener
                }
                mBinding?.also {
                    it.fallingView.setAdapter(adapter)
                    it.fallingView.startFalling()
                    it.fallingView.setOnFallingListener(object : FallingView.FallingListener {
                        override fun onStart() {

                        }

                        override fun onStop() {
                        }
                    })
                    // The countdown gets the remaining and total seconds; a null showRain is
                    // treated as true.
                    it.countDownView.startCountDown(
                        diff,
                        getAllDurationSeconds(),
                        showRain ?: true
                    )
                    it.countDownView.setListener(object :
                            PacketRainFallingCountDownView.FinishListener {
                            // Release runs first, so the view is hidden before the listener gets
                            // the selection.
                            override fun onFinish() {
                                this@PublicLivePacketRainFallingView.release()
                                mListener?.onSelect(mSelectDatas)
                            }
                        })
                }
            }
        }
    }

    /**
     * The effect is placed at the tapped view's position, or at 0,0 when the view is missing. The
     * label is name then "x" then value, so name Coin with value 5 gives "Coinx5". The last
     * argument is true for any type other than 0.
     */
    private fun showClickEffect(item: PacketRainItem?, fallingItem: FallingView.FallingItem?) {
        mBinding?.also {
            val clickEffectView = it.clickEffectView
            clickEffectView.x = fallingItem?.view?.x ?: 0f
            clickEffectView.y = fallingItem?.view?.y ?: 0f
            clickEffectView.show(
                "${item?.name}x${item?.value}",
                item?.clickEffectSvgaRes ?: "public_live_packet_rain_item_click_effect_coin.svga",
                item?.type != 0
            )
            Logger2.info(TAG, "showClickEffect::x = ${clickEffectView.x}, y = ${clickEffectView.y}")
        }
    }

    fun setListener(listener: OnSelectListener?) {
        mListener = listener
    }

    fun setOnClickItemListener(listener: OnClickItemListener?) {

    }

    /**
     * Called when the rain has already expired and when the countdown finishes; it stops the
     * countdown, stops the falling view and hides the layer.
     */
    fun release() {
        mBinding?.countDownView?.release()
        mBinding?.fallingView?.stopFalling()
        this.hide()
    }

    private var mListener: OnSelectListener? = null

    interface OnSelectListener {
        fun onSelect(items: List<PacketRainItem>)
    }

    interface OnClickItemListener {

    }

    private var mOnClickItemListener: OnClickItemListener? = null

}
