/*
 * Hosts a screen-share picture with its members area and tracks whether a CDN view has been bound.
 * show makes the container visible and arms the background click. showWarning and hideWarning
 * toggle a control layout with an optional underlined hint. hide makes the container GONE, hides
 * the warning and clears the bound flag.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveShareScreenContainerBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 分享屏幕视图
 *
 */
class PublicLiveShareScreenContainer : ConstraintLayout {

    private var mBinding : PublicLiveShareScreenContainerBinding? = null

    private var mHasBindCdnView = false

    /**
     * 获取成员视图
     *
     */
    fun getMembersContainer() = mBinding?.membersContainer

    /**
     * 获取屏幕分享视图
     *
     */
    fun getTextureView() = mBinding?.screenTexture

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        mBinding = PublicLiveShareScreenContainerBinding.inflate(LayoutInflater.from(context), this, true)
        // Assigning flags replaces all existing paint flags with underline, so anti-aliasing is
        // turned back on afterward.
        val paint = mBinding?.hintText?.paint
        paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        paint?.isAntiAlias = true
    }

    /**
     * 记录CDN视图绑定状态 并隐藏警告
     *
     */
    fun bindCdnView(value : Boolean){
        // Binding or unbinding the CDN view always hides the warning.
        mHasBindCdnView = value
        hideWarning()
    }

    /**
     * 隐藏屏幕分享视图
     *
     */
    fun hide(){
        visibility = View.GONE
        hideWarning()
        // Cleared so the next show starts with no CDN view marked as bound.
        mHasBindCdnView = false
    }

    /**
     * 隐藏屏幕分享画面警告提示
     *
     */
    fun hideWarning(){
        mBinding?.controlLayout?.visibility = View.GONE
    }

    /**
     * cdn是否绑定成功
     *
     */
    fun isBindCdnView() = mHasBindCdnView

    /**
     * 显示屏幕分享视图
     *
     */
    fun show(){
        visibility = View.VISIBLE
        // Each call replaces the previous listener. A click sends a switchProjectionLive request
        // with the current room id, which is null when there is no room, and the value 2. The
        // empty callback ignores the result.
        mBinding?.backgroundImage?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                ApiClient.getDefaultService(DranoLorApi::class.java).switchProjectionLive(DranoLorState.getLiveRoom()?.id, 2).request { }
            }

        })
    }

    /**
     * 显示屏幕分享画面警告提示
     *
     */
    fun showWarning(showHint : Boolean){
        mBinding?.controlLayout?.visibility = View.VISIBLE
        // Without a hint, the control layout stays visible but its hint text is hidden. With one,
        // tapping the hint sends the same request as the background click.
        if(showHint){
            mBinding?.hintText?.apply {
                visibility = View.VISIBLE
                setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        ApiClient.getDefaultService(DranoLorApi::class.java).switchProjectionLive(DranoLorState.getLiveRoom()?.id, 2).request { }
                    }

                })
            }
        }else{
            mBinding?.hintText?.visibility = View.GONE
        }
    }


}
