/*
 * A collapsible activity banner: bindData decides whether the view shows at all from the live room
 * mode and two config switches, merges incoming data, sizes and fills an image and a text, and
 * wires a click to a web page or a route. Tapping textView1 toggles expand and collapse by sliding
 * imageView and textView2 sideways across the view's width over 500 ms. isExpand changes only when
 * an animation ends, and it chooses the toggle label and the offset that a later bindData applies
 * again. toggleView returns early while isPlayingAnim is true.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.room.DranoLorState
import router.Router
import app.util.dpToPx as dp2pxInt
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveActivityViewBinding
import com.cydanix.hide
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveActivityBannerView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val TAG = PublicLiveActivityBannerView::class.java.simpleName
    /**
     * Declared before the init block, so this inflation finishes before initView uses the binding.
     */
    private var mBinding: PublicLiveActivityViewBinding? =
        PublicLiveActivityViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts true, so the banner first shows expanded with the collapse label.
     */
    private var isExpand = true
    private var data: PublicLiveBannerActivityData? = null
    private var isPlayingAnim = false

    init {
        initView()
    }


    private fun expandView() {
        val binding = mBinding ?: return
        // The expand animation starts from this view's width, the same distance collapse uses.
        val animator = ValueAnimator.ofFloat(
            this@PublicLiveActivityBannerView.width.toFloat(),
            0F
        )
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            (valueAnimator.animatedValue as? Float)?.let {
                binding.imageView.translationX = it
                binding.textView2.translationX = it
            }
        })
        //添加动画监听器，在动画执行之前、执行过程中、以及执行之后做出相应的监听。
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The state and the label switch only here, so during the slide the label still shows
            // the previous state.
            override fun onAnimationEnd(animation: Animator) {
                isExpand = true
                isPlayingAnim = false
                updateExpandOpView()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 500
        animator.start()
        // Set after start and cleared in onAnimationEnd.
        isPlayingAnim = true
    }

    private fun initView() {
        // Binding null at construction leaves this.data null and, when both switches are on, sets
        // the view to GONE until real data arrives.
        bindData(null)
        mBinding?.let {
            // NoDoubleClickListener filters rapid repeat taps, so one burst of taps triggers one
            // toggle.
            it.textView1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toggleView()
                }
            })
        }
    }

    private fun toggleView(){
        if(isPlayingAnim){
            return
        }

        if(isExpand){
            zoomOutView()
        }else{
            expandView()
        }
    }

    /**
     * Expanded shows the collapse label on bg_live_activity; collapsed uses data.toExpendTxt when
     * it is not nullish, otherwise the default expand label on bg_live_activity_expand.
     */
    private fun updateExpandOpView() {
        mBinding?.let {
            if (isExpand) {
                it.textView1.setBackgroundResource(R.drawable.bg_live_activity)
                it.textView1.text = "收起>"
            } else {
                it.textView1.setBackgroundResource(R.drawable.bg_live_activity_expand)
                if (data?.toExpendTxt.isNullish()) {
                    it.textView1.text = "<展开活动"
                } else {
                    it.textView1.text = data?.toExpendTxt ?: "<展开活动"
                }
            }
        }
    }

    private fun zoomOutView() {
        val binding = mBinding ?: return
        //1.创建一个valueAnimator
        val animator =
            ValueAnimator.ofFloat(0F, this.width.toFloat())
        //2.给valueAnimator添加监听器（事件）
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as? Float
            if (value != null) {
                binding.imageView.translationX = value
                binding.textView2.translationX = value
            }
        })
        //添加动画监听器，在动画执行之前、执行过程中、以及执行之后做出相应的监听。
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                isExpand = false
                isPlayingAnim = false
                updateExpandOpView()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.duration = 500
        animator.start()
    }

    fun bindData(data: PublicLiveBannerActivityData?) {
        // In room modes 24 and 100 the view is hidden and nothing is bound, so this.data keeps its
        // previous value.
        if (DranoLorState.instance.liveRoom?.mode == 24
            || DranoLorState.instance.liveRoom?.mode == 100
        ) {
            this.hide()
        } else {
            val isBannerOpen: Boolean? =
                ConfigManager.getModuleConfigPref().get()?.public_live_banner?.activity_banner_switch
            val isExpandOpen: Boolean? =
                ConfigManager.getModuleConfigPref().get()?.public_live_banner?.activity_banner_expand_switch
            // Both switches must be exactly true; a missing config or a null value counts as off
            // and hides the banner.
            if (isBannerOpen == true && isExpandOpen == true) {
                // Visibility follows the incoming argument, not the merged data, so binding null
                // hides the banner even when earlier data is stored.
                visibility = if (data != null) View.VISIBLE else View.GONE
                if (this.data == null) {
                    this.data = data
                } else {
                    // Later updates go through refreshNewData on the stored data instead of
                    // replacing it.
                    this.data = this.data?.refreshNewData(data)
                }
                mBinding?.let {
                    var widthNew: Int? = this.data?.width
                    var heightNew: Int? = this.data?.height
                    // Each side is capped at 100 dp; for example, where 100 dp is 300 px, a width
                    // of 400 becomes 300, and a null size leaves that layout dimension unchanged.
                    if (widthNew != null && widthNew > dp2pxInt(100)) widthNew = dp2pxInt(100)
                    if (heightNew != null && heightNew > dp2pxInt(100)) heightNew = dp2pxInt(100)
                    val lp = it.imageView.layoutParams
                    widthNew?.let { it2 -> lp.width = it2 }
                    heightNew?.let { it2 -> lp.height = it2 }
                    lp?.let { it2 -> it.imageView.layoutParams = it2 }
                    // With no bgUrl the image view keeps whatever it showed before.
                    if (!this.data?.bgUrl.isNullish()) {
                        ImageLoader.load(it.imageView, this.data?.bgUrl)
                    }
                    if (!this.data?.text.isNullish()) {
                        val text = this.data?.text ?: ""
                        it.textView2.setText(text)
                        it.textView2.visibility = View.VISIBLE
                    } else {
                        it.textView2.visibility = View.GONE
                    }
                    // The click reads this.data when tapped, so it uses the latest merged data;
                    // jump_h5_url opens "/webview" and takes precedence over android_jump_route.
                    it.contentLayout.setOnClickListener(object :
                        NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            val jumpH5Url: String? = this@PublicLiveActivityBannerView.data?.jump_h5_url
                            val target: String? = this@PublicLiveActivityBannerView.data?.android_jump_route
                            if (!jumpH5Url.isNullish()) {
                                Router.build("/webview").withParam("url", jumpH5Url)
                                    .execute()
                            } else if (target != null && !target.isNullish()) {
                                Router.build(target).execute()
                            }

                        }
                    })
                    updateExpandOpView()
                    // A rebind while collapsed shifts the content off again; before layout the
                    // width is 0, so 79 dp stands in for the slide distance.
                    if (!isExpand) {
                        val moveWidth: Float =
                            if (width > 0) width.toFloat() else dp2pxInt(
                                79
                            ).toFloat()
                        it.imageView.translationX = moveWidth
                        it.textView2.translationX = moveWidth
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Every data update goes through the same bindData path, including the mode and config checks.
     */
    fun onDataChanged(data: PublicLiveBannerActivityData?) {
        bindData(data)
    }
}
