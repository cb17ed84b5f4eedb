/*
 * Shows a list of text tags one at a time inside a ViewFlipper and rotates through them on a
 * timer. setTags stores the list, then refreshTags rebuilds one styled TextView per tag as flipper
 * children in list order. startAnim posts a runnable that advances the flipper and reposts itself
 * every animInterval milliseconds while isStartAnim stays true. stopAnim clears that flag, and
 * detaching from the window calls it.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import app.resources.ids.AnimationRes
import java.util.LinkedList

/**
 * 显示图片和文本两种tag样式
 */
class BannerTextView : RelativeLayout {

    private var mViewFlipper: ViewFlipper? = null
    private var isStartAnim = false
    /**
     * Milliseconds between flips, read on every repost, so a new value from setInterval applies
     * from the flip after the one already scheduled.
     */
    private var animInterval: Long = 2500
    private var mOnItemClickListener: OnItemClickListener? = null

    //显示tag的列表
    private var tagList: LinkedList<TagItem> = LinkedList()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    //播放动画的runnable
    private val animRunnable = object : Runnable {
        // Reposts itself only while the flag is set, so clearing isStartAnim ends the cycle: the
        // one run still pending finds the flag false and does nothing.
        override fun run() {
            if (isStartAnim) {
                mViewFlipper?.showNext()
                postDelayed(this, animInterval)
            }
        }
    }

    private fun initView() {
        val viewFlipper = ViewFlipper(context)
        val rv = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        viewFlipper.layoutParams = rv
        mViewFlipper = viewFlipper
        // Padding values here and in setTextViewStyle are raw pixels, not dp.
        viewFlipper.setPadding(0, 10, 0, 10)
        addView(viewFlipper)

        //设置动画
        setInAndOutAnim(AnimationRes.inAnim, AnimationRes.outAnim)

        //设置点击事件
        viewFlipper.setOnClickListener {
            mViewFlipper?.displayedChild
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    private fun setTextViewStyle(textView: TextView, tag: TagItem) {
        textView.setPadding(20, 8, 20, 8)
        textView.isSingleLine = true
        textView.ellipsize = TextUtils.TruncateAt.END
        //设置字体大小
        textView.textSize = tag.textSize ?: 15f
        //设置背景
        if (tag.backgroundRes != null) {
            textView.setBackgroundResource(tag.backgroundRes!!)
        }
        //设置字体颜色
        if (tag.textColor != null) {
            textView.setTextColor(tag.textColor!!)
        }
        //设置左边图片
        if (tag.drawableRes != null) {
            val drawable = context.resources.getDrawable(tag.drawableRes!!)
            // setCompoundDrawables draws the drawable at the bounds it already has, so they are
            // set to its intrinsic size first.
            drawable.setBounds(0,0,drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
        //设置子view大小
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        //设置内容
        textView.text = tag.text
    }

    fun refreshTags() {
        // Clearing first keeps repeated calls from stacking duplicate children; each child's index
        // matches its tag's position in tagList.
        mViewFlipper?.removeAllViews()
        tagList.forEachIndexed { index, item ->
            val textView = TextView(context)
            setTextViewStyle(textView, item)
            mViewFlipper?.addView(textView, index)
        }
    }

    /**
     * 设置内联和外联动画
     */
    fun setInAndOutAnim(inAnim: Int, outAnim: Int) {
        mViewFlipper?.setInAnimation(context, inAnim)
        mViewFlipper?.setOutAnimation(context, outAnim)
    }

    /**
     * 设置新的数据 tags
     */
    fun setTags(list: List<TagItem>) {
        // A LinkedList argument is kept as the same object, so later changes to it appear on the
        // next refreshTags; any other list is copied.
        tagList = list as? LinkedList<TagItem> ?: LinkedList(list)
        refreshTags()
    }

    /**
     * 开始播放动画
     */
    fun startAnim() {
        // The guard keeps a second runnable from being posted, which would double the flip rate.
        if (!isStartAnim) {
            isStartAnim = true
            //开始动画
            postDelayed(animRunnable, animInterval)
        }
    }

    /**
     * 停止播放动画
     */
    fun stopAnim() {
        isStartAnim = false
    }

    /**
     * 设置自动滚动之间的间隔时间
     *
     * @param interval 间隔时间（毫秒）
     */
    fun setInterval(interval: Long) {
        animInterval = interval
    }


    /**
     * 单条显示数据
     */
    class TagItem {
        var text: String? = null//文本内容.
        var backgroundRes: Int? = null//显示背景，默认无背景
        var textSize: Float? = null//单独的字体大小,单位 sp
        var textColor: Int? = null//文本颜色
        var drawableRes: Int? = null//左边图片
    }


    /**
     * 点击回调接口
     */
    interface OnItemClickListener


    /**
     * 点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
    }

}
