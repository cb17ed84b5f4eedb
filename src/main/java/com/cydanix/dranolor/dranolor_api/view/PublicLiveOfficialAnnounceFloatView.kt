/*
 * Shows a slide-in banner that announces two members' ceremony or close-friend status, and opens
 * the live room when tapped. bindData fills the background, both avatars and the name text, and
 * sets the click target. show(delay) then plays the slide-in animation and posts hideRunnable on
 * the main dispatcher. The slide-in listener makes the view visible and starts a one-shot marquee
 * when the animation ends. The slide-out listener sets the view to GONE and calls detachParent,
 * and the view starts GONE, so nothing appears until show runs.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.router.Router2
import app.router.init
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.span.BaseClickableSpan
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveOfficalAnnounceFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitDynamicAddView

class PublicLiveOfficialAnnounceFloatView : UikitDynamicAddView {

    /**
     * Holds the last bound data, which bindBg and bindText read, so bindData must set it before
     * calling them.
     */
    private var mData: OfficialAnnounceViewData? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view during
     * construction.
     */
    private var binding: PublicLiveOfficalAnnounceFloatViewBinding? =
        PublicLiveOfficalAnnounceFloatViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private val slideInAnim: Animation? = AnimationUtils.loadAnimation(context, AttributeIds.attrId01)
    private val slideOutAnim : Animation? = AnimationUtils.loadAnimation(context, AttributeIds.attrId02)
    private var hideRunnable: Runnable? = null
    init {
        slideInAnim?.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        slideOutAnim?.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })


        // Posted by show after the given delay; clearAnimation stops a slide-in that is still
        // running, and the visibility check skips the slide-out if the view is already GONE.
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
        // Stays hidden until the slide-in animation's start callback sets it to VISIBLE.
        visibility = View.GONE
    }
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)


    /**
     * A non-null friendCertLabel takes precedence over type, even when the label is empty.
     * Otherwise types 0, 1 and 2 each get their own background, and null or any other value falls
     * back to a default; for example, label "" with type 1 still gets the label background.
     */
    private fun bindBg(){
        binding?.let {
            if (mData?.friendCertLabel != null){
                it.containerLayout.setBackgroundResource(ResourceIds.resId2131234190)
                return
            }

            when(mData?.type){
                0-> {
                    it.containerLayout.setBackgroundResource(ResourceIds.resId2131234191)
                }
                1->{
                    it.containerLayout.setBackgroundResource(ResourceIds.resId2131234192)
                }
                2-> {
                    it.containerLayout.setBackgroundResource(ResourceIds.resId2131234193)
                }
                else ->{
                    it.containerLayout.setBackgroundResource(ResourceIds.resId2131234194)
                }
            }
        }
    }

    /**
     * Builds the first nickname, " 和 ", then the second nickname, with both names coloured,
     * followed by either the friend phrase or "正在举行", an adjective for the type and "官宣仪式". A null
     * nickname becomes an empty span of length zero.
     */
    private fun bindText(textView: TextView?){
        val style = SpannableStringBuilder()
        val first = SpannableString(mData?.member1?.nickname ?: "")
        val firstColor = Color.parseColor("#FEDB7C")
        val firstSpan = FirstNameClickSpan(firstColor)
        first.setSpan(firstSpan  , 0, first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(first)

        style.append(" 和 ")



        val secondSpan = SpannableString(mData?.member2?.nickname ?: "")
        val secondColor = Color.parseColor("#FEDB7C")
        secondSpan.setSpan(SecondNameClickSpan(secondColor), 0, secondSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        style.append(secondSpan)

        if (mData?.friendCertLabel != null){

            // An empty label gives the fixed 密友 phrase; any other label is placed between 成为 and
            // 啦.
            style.append(when(mData?.friendCertLabel?.isEmpty()){
                true ->"成为密友啦"

                else -> "成为${mData?.friendCertLabel ?: ""}啦"
            })

        }else{
            style.append("正在举行")

            // A null or unknown type appends nothing, which leaves "正在举行官宣仪式".
            when(mData?.type){
                0-> {
                    style.append("浪漫")
                }
                1->{
                    style.append("梦幻")
                }
                2-> {
                    style.append("限定")
                }
                else ->{

                }
            }

            style.append("官宣仪式")
        }

        // No movement method: the name spans only colour the names, and a tap anywhere on the text
        // reaches the banner's room listener.
        textView?.setText(style, TextView.BufferType.SPANNABLE)

    }
    /**
     * A TextView marquee scrolls only while the view is selected, so setSelected(true) starts it;
     * a repeat limit of 1 makes it scroll once.
     */
    private fun startMarQuee(){
        binding?.marqueeView?.let {
            it.setSelected( true)
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.marqueeRepeatLimit =1 // 只滚动一次
        }

    }
    /**
     * Each call replaces the data and the click listener. The listener navigates only when room_id
     * is non-null, passing it with n_type 1 and enter_type "top_official_announce" under the key
     * "live_params".
     */
    fun bindData(data: OfficialAnnounceViewData?) {
        mData = data
        bindBg()
        ImageLoader.loadImage(
            binding?.iconView,
            mData?.member1?.avatar_url,
            ResourceIds.resId2131234620,
            true
        )
        ImageLoader.loadImage(
            binding?.arrowImage,
            mData?.member2?.avatar_url,
            ResourceIds.resId2131234620,
            true
        )

        bindText(binding?.marqueeView)

        setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                data?.room_id?.let {
                    Router2.build3("/friend/live")
                            .init(
                                    "live_params",
                                    LiveParamsBean().apply {
                                        room_id = data?.room_id
                                        n_type = 1
                                        enter_type = "top_official_announce"
                                    })
                            .execute()
                }
            }

        })
    }

    /**
     * Resetting both animations lets show run again on a view that was already shown. Each call
     * posts hideRunnable again with the given delay.
     */
    fun show(delay : Long){
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            MainDispatcher.postDelayed(delay, it)
        }
    }

    class FirstNameClickSpan(color: Int) : BaseClickableSpan(color){
        override fun onClick(widget: View) {
        }

    }

    class SecondNameClickSpan(color: Int) : BaseClickableSpan(color){
        override fun onClick(widget: View) {
        }
    }

    /**
     * Plain holder for one announcement: member1 supplies the first name and the avatar shown in
     * iconView, and member2 supplies the second name and the avatar shown in arrowImage.
     */
    class OfficialAnnounceViewData(): BaseBean(){
        // 第一个成员
        var member1 : Member? =null

        // 第二个成员
        var member2 : Member? =null

        // 密友标签，不为 null 时显示成为密友的文案
        var friendCertLabel : String? =null


        // 仪式类型
        //0 浪漫
        //1 梦幻
        //2 限定

        var type : Int? =null

        /**
         * Read only by the click listener; when it is null, a tap does nothing.
         */
        var room_id : Int? = null
    }
}
