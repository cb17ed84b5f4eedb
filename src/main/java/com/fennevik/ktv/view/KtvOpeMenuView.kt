/*
 * A collapsible operation bar for the singer, where one toggle button shows or hides a row of
 * pause, next, adjust and original-vocal buttons. Each tap on that row goes to one external
 * KtvOpeListener. The view keeps the expand flag and the last original-vocal state it was given.
 * It never flips that state itself, so the host must call updateOriVoiceState after handling a
 * toggle for the icon and the reported value to change.
 */
package com.fennevik.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.daltavia.core.common.listeners.NoDoubleClickListener

import im.zego.goenjoy.R
import im.zego.goenjoy.databinding.KtvOpeMenuViewBinding

/**
 * K歌歌手操作菜单
 */
class KtvOpeMenuView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val TAG = "PublicLiveEnterView"

    private var mBinding: KtvOpeMenuViewBinding? = null

    // Starts collapsed. Only the toggle button flips this flag, and expandOrCloseView draws the
    // result.
    private var mIsExpand = false
    /**
     * 是否为原唱音频
     */
    private var mIsOriAudio = false
    // A single listener. Taps made before setKtvOpeListener is called are dropped silently.
    private var mKtvOpeListener: KtvOpeListener? = null

    init {
        mBinding = KtvOpeMenuViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Applies the collapsed state at inflation, so the row starts hidden and shows the expand
        // icon.
        expandOrCloseView()
        initListener()
    }

    fun getIsOriAudio(): Boolean = mIsOriAudio

    private fun initListener() {
        // The toggle guards repeat taps with 300 ms. The action buttons use the no-argument
        // NoDoubleClickListener constructor.
        mBinding?.ivExpandOrClose?.setOnClickListener(object :NoDoubleClickListener(300){
            override fun onNoDoubleClick(v: View?) {
                mIsExpand = !mIsExpand
                expandOrCloseView()
            }
        })
        mBinding?.ivPause?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mKtvOpeListener?.onPauseClick()
            }
        })
        mBinding?.ivNext?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mKtvOpeListener?.onNextClick()
            }
        })
        mBinding?.ivAdjust?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mKtvOpeListener?.onAdjustClick()
            }
        })
        mBinding?.ivOri?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Reports the stored state, not a flipped one. The flag and icon stay as they are
                // until updateOriVoiceState is called.
                mKtvOpeListener?.onOriVoiceToggle(mIsOriAudio)
            }
        })
    }

    /**
     * 设置K歌对外操作的监听
     *
     * @param listener K歌对外操作的监听
     */
    fun setKtvOpeListener( listener: KtvOpeListener ) {
        mKtvOpeListener = listener
    }

    /**
     * 根据当前用户角色展示操作
     *
     * @param isSelfRoomOwner 是否是房主角色
     * @param isSelfSinger 是否是歌手角色
     */
    fun showOpeByRole(isSelfRoomOwner: Boolean, isSelfSinger: Boolean) {
        // Redraws the current expand state and makes all four action buttons visible, leaving the
        // collapsed or expanded choice unchanged.
        expandOrCloseView()
        mBinding?.ivNext?.visibility = VISIBLE
        mBinding?.ivPause?.visibility = VISIBLE
        mBinding?.ivOri?.visibility = VISIBLE
        mBinding?.ivAdjust?.visibility = VISIBLE
    }

    /**
     * 展开或收起操作
     */
    private fun expandOrCloseView() {
        // Expanded shows the row with the close icon, and collapsed hides it with the expand icon.
        if (mIsExpand) {
            mBinding?.ivExpandOrClose?.setImageResource(R.drawable.ktv_state_ope_close)
            mBinding?.llOpe?.visibility = VISIBLE
        } else {
            mBinding?.ivExpandOrClose?.setImageResource(R.drawable.ktv_state_ope_expand)
            mBinding?.llOpe?.visibility = GONE
        }
    }

    /**
     * 更新原唱或伴唱显示 Icon
     *
     * @param isOriAudio 是否原唱
     */
    fun updateOriVoiceState(  isOriAudio: Boolean ) {
        // Stored so that the next original-vocal tap reports this value and getIsOriAudio returns
        // it.
        this.mIsOriAudio = isOriAudio
        mBinding?.ivOri?.setImageResource(
            if (isOriAudio) R.drawable.ktv_state_ope_ori else R.drawable.ktv_state_ope_ban
        )
    }

    /**
     * 更新调音菜单按钮 Icon
     *
     * @param isShowAdjust 调音菜单是否展示
     */
    fun updateAdjustIcon(isShowAdjust: Boolean) {
        // Only the icon changes here. Whether the adjust menu is actually shown is tracked by the
        // caller.
        mBinding?.ivAdjust?.setImageResource(
            if ( isShowAdjust )
                R.drawable.ktv_ope_ic_adjust_showing
            else
                R.drawable.ktv_state_ope_adjust
        )
    }


    /**
     * 对外操作的监听
     */
    interface KtvOpeListener {
        /**
         *  切歌
         */
        fun onNextClick()

        /**
         * 暂停或继续
         */
        fun onPauseClick()

        /**
         *  原唱或伴唱切换
         *
         *  @param isOriAudio 是否为原唱
         */
        fun onOriVoiceToggle( isOriAudio: Boolean )

        /**
         * 音频调整按钮点击
         */
        fun onAdjustClick()
    }
}
