/*
 * Drives a like button for a moment that shows either a static emoji image or an SVGA animation
 * inside one inflated layout. setView must run first: it stores the moment, callbacks and default
 * icon, takes the liked state from is_like, picks the icon and fills the moment's emojiData. A
 * click while unliked only reports onLaudChanged(true), while doPraise plays the animation and
 * sends a "like" request. A click while liked clears the emoji locally, sends "cancel" and reports
 * false. mCachePraise and mCacheEmojiData keep the state from before the last change, so
 * handleFailStatus can roll back when a request fails.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.api.friend.MomentApi
import momentapi.MomentApiCallback
import app.net.request.request
import app.network.ApiClient
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.scheduling.MainDispatcher
import app.svga.StageListener
import app.svga.SvgaAnimationManager
import app.text.isNullish
import com.opensource.svgaplayer.SVGAImageView
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.svga.SVGAMapBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView
import login.Analytics
import laud.LaudChangeListener

class MomentEmojiLaudButton : LinearLayout {
    val TAG: String = MomentEmojiLaudButton::class.java.simpleName
    private var mMoment: Moment? = null
    private var mContext: Context? = null
    private var mSensorMoment: Moment? = null
    private var mSvgaView: SVGAImageView? = null
    private var mImageView: ImageView? = null
    private var mDefaultIcon: Int = 0
    private var mApiRequestCallBack: MomentApiCallback<Moment>? = null
    private var mLaudButtonClickChangeListener: LaudChangeListener? = null
    /**
     * Passed as SVGAMapBean.type for every animation; setView overwrites it and also defaults to
     * 2.
     */
    private var mSrcType = 2
    private var mStatpage: String? = null
    private var mCircleView: AvatarCircleView? = null
    private var view: View? = null
    /**
     * setView compares this with true, so null hides the circle just as false does.
     */
    private var mIsShowCircleView: Boolean? = false

    // 是否点击了点赞按钮
    private var mIsDoPraise: Boolean = false

    // 标记是否取消当前点赞
    private var mCachePraise:Boolean = false
    /**
     * Emoji bean kept for rollback: cancelPraise stores the liked emoji here, and doPraise stores
     * the moment's emojiData after it has chosen the animation.
     */
    private var mCacheEmojiData:MomentLikeEmojiBean? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Runs after a failed like or cancel request, posted through MainDispatcher, and puts back the
     * state saved before that request. Example: on a liked moment, a click calls cancelPraise,
     * which saves mCachePraise = true and the emoji bean; if the cancel call fails, mIsDoPraise
     * returns to true and the emoji is restored on the moment and in the image. After a failed
     * like, mCachePraise holds the earlier false, so the default icon comes back.
     */
    internal fun handleFailStatus() {
        MainDispatcher.postDelayed {
            mIsDoPraise = mCachePraise
            if (mCachePraise){
                // 如果当前点赞过，重置为表情
                mMoment?.emojiData = mCacheEmojiData
                mMoment?.emoji_url = mCacheEmojiData?.url
                setEmojiIcon(mCacheEmojiData?.url)
            }else{
                setEmojiIcon(mDefaultIcon)
            }
        }
    }

    private fun init() {
        // Inflating with this as root attaches the layout, so the child lookups below search
        // inside this button.
        val view = View.inflate(context, LayoutIds.momentEmojiLaudButton, this)
        this.view = view
        mSvgaView = view?.findViewById(ResourceIds.svgaView)
        mImageView = this.view?.findViewById(ResourceIds.imageView)
        mCircleView = this.view?.findViewById(ResourceIds.circleView)
        mCircleView?.setColor(Color.parseColor("#E2E2E2"))?.setWidth(1.5f)?.refresh()
        setOnClickListener { view ->
            if (Analytics.requireLogin("\u767b\u5f55\u540e\u5373\u53ef\u70b9\u8d5e\u8bc4\u8bba")) {
                return@setOnClickListener
            }
            if (!mIsDoPraise){
                // 当前没有点赞，执行点赞动作，刷新圆圈
                mLaudButtonClickChangeListener?.onLaudChanged(true)
            }

            if (mIsDoPraise) {
                // 当前已经点赞过，执行取消点赞的动作，然后刷新圆圈
                cancelPraise()
                // 执行取消点赞接口
                praiseEmoji(false,"", mApiRequestCallBack)
                mLaudButtonClickChangeListener?.onLaudChanged(false)
            }
        }
    }

    /**
     * 取消点赞：停止动画，恢复默认图标，并清空moment的表情数据。
     */
    private fun cancelPraise() {
        // Called only while liked, so this saves true for a possible rollback.
        mCachePraise = mIsDoPraise
        mCacheEmojiData = mMoment?.emojiData
        mIsDoPraise = false
        // mIsDoPraise is already false, so if a running animation's onFinish still fires, its
        // finishAction is skipped and the default icon stays.
        mSvgaView?.stopAnimation()
        setEmojiIcon(mDefaultIcon)
        mMoment?.emojiData = null
        mMoment?.emoji_url = null
    }

    /**
     * Fills emojiData only when it is null, so an existing bean is never replaced. A moment with
     * an emoji_url but no bean gets a new bean with only its url set here.
     */
    private fun initEmojiData(moment: Moment?) {
        // 如果moment.emojiData 为空，就取接口返回的emoji_url
        if (moment?.emojiData == null){
            if(moment?.emoji_url.isNullOrEmpty()){
                // When the moment has neither emoji data nor an emoji_url, it falls back to the
                // first configured emoji. An empty list leaves emojiData null.
                moment?.emojiData = ConfigManager.getModuleConfigPref().get()?.moment_like_emoji?.firstOrNull()
            }else{
                val momentLikeEmojiBean = MomentLikeEmojiBean()
                momentLikeEmojiBean.url = moment?.emoji_url
                moment?.emojiData = momentLikeEmojiBean
            }
        }
    }

    /**
     * Sends "like" or "cancel" with the moment's id and the given emoji id. A response goes to the
     * callback, but both error and failure go only to handleFailStatus, so the callback is not
     * told about a failure.
     */
    private fun praiseEmoji(isLike:Boolean,emojiId:String = "", callback: MomentApiCallback<Moment>?) {
        val moment = mMoment
        val cancelMonetary = if (isLike) "like" else "cancel"
        val momentService = ApiClient.instance.getDefaultService(MomentApi::class.java)

        val call = momentService.praiseMomentEmoji(moment?.moment_id, emojiId, cancelMonetary, "")
        call.request {
            onResponse { _, moment ->
                callback?.onSuccess(moment)
            }
            onError { _, _ ->
                handleFailStatus()
            }
            onFailure { _, _ ->
                handleFailStatus()
            }
        }
    }

    /**
     * 显示表情图片
     * @param emojiUrl 表情图片地址
     */
    private fun setEmojiIcon(emojiUrl: String?) {
        // The image is made visible before loading, so the loaded url replaces any SVGA that was
        // showing.
        mImageView?.show()
        mSvgaView?.hide()
        ImageLoader.loadUrl(mImageView, emojiUrl)
    }

    /**
     * Resource overload, used for the default and empty icons.
     */
    private fun setEmojiIcon(res: Int) {
        mImageView?.setImageResource(res)
        mImageView?.show()
        mSvgaView?.hide()
    }

    /** 播放动画
     * @param isClear 是否需要清除图片资源
     */

    private fun startSVGA(svgaUrl: String?, isClear: Boolean? = true, finishAction: () -> Unit) {
        // The image stays hidden during the animation and comes back only through finishAction or
        // a later setEmojiIcon call.
        mImageView?.hide()
        mSvgaView?.show()
        mSvgaView?.clear()

        // The same bean instance that starts the animation is also the key for the stage listener
        // below.
        val svgaMapBean = SVGAMapBean()
        svgaMapBean.imageView = mSvgaView
        svgaMapBean.urlPath = svgaUrl
        svgaMapBean.type = mSrcType

        // The listener is registered after the animation starts. finishAction swaps the SVGA back
        // to a static image while the button is still liked.
        SvgaAnimationManager.startAnimation(arrayOf(svgaMapBean), isClear)
        SvgaAnimationManager.registerStageListener(
            svgaMapBean,
            object : StageListener {
                // Repeat and pause need no action; only the end of the animation matters here.
                override fun onRepeat() {
                }

                override fun onPause(animatedPosition: Int) {
                }

                override fun onFinish() {

                    if (mIsDoPraise) finishAction()
                }
            })
    }

    /**
     *  优先播放svga_url动效，没有则播放big_svga_url动效，都没有就播放配置里默认的moment_like_emoji动效
     */
    fun doPraise(moment: Moment?) {
        // Read from the moment passed in, before mMoment is replaced.
        val svgaUrl = moment?.emojiData?.svga_url

        // Saves the earlier state for rollback. For example, a first like saves false, so a failed
        // request shows the default icon again.
        mCachePraise = mIsDoPraise
        mIsDoPraise = true
        mMoment = moment
        var emojiUrl = ""
        // 如果有SVGA，并且SVGA url 不为空
        if (!svgaUrl.isNullish()) {
            // emojiUrl is captured now, so the image set after the animation is this url even if
            // emojiData changes during playback.
            emojiUrl = moment?.emojiData?.url ?: ""
            startSVGA(moment?.emojiData?.svga_url) {
                //动画播放完成后，设置图片为moment的emoji
                setEmojiIcon(emojiUrl)
            }
        } else {
            // 没有SVGA时，如果big SVGA url 不为空
            if (!moment?.emojiData?.big_svga_url.isNullish()) {
                // 设置成big svga
                emojiUrl = moment?.emojiData?.url ?: ""
                startSVGA(moment?.emojiData?.big_svga_url) {
                    //动画播放完成后，设置图片为moment的emoji
                    setEmojiIcon(emojiUrl)
                }
            } else {
                // 设置成默认动效
                val momentLikeEmojiBean = ConfigManager.getModuleConfigPref().get()?.moment_like_emoji?.firstOrNull()
                emojiUrl = momentLikeEmojiBean?.url ?: ""
                startSVGA(momentLikeEmojiBean?.svga_url) {
                    setEmojiIcon(emojiUrl)
                }
            }
        }

        // 缓存当前点赞的emoji bean
        mCacheEmojiData = mMoment?.emojiData

        // The id comes from the moment's emojiData, which initEmojiData in setView may have filled
        // from emoji_url or from config.
        val emojiId = mMoment?.emojiData?.id.toString()
        praiseEmoji(true, emojiId, mApiRequestCallBack)
    }

    /**
     * 设置按钮宽高，需要保证SVGA 、 ImageView、 父布局的宽高一致。
     */
    fun setButtonSize(width: Int, height: Int) {
        // A zero or negative value in either dimension leaves both views unchanged; this method
        // does not set the parent's size.
        if (width > 0 && height > 0) {
            mSvgaView?.let {
                it.layoutParams.width = width
                it.layoutParams.height = height
            }
            mImageView?.let {
                it.layoutParams.width = width
                it.layoutParams.height = height
            }
        }
    }

    /**
     *  设置是否显示灰色圆环
     */
    fun setCircleVisible(isVisible: Boolean) {
        // Shows or hides the circle directly, overriding what setView chose from isShowCircle.
        if (isVisible) {
            mCircleView?.show()
        } else {
            mCircleView?.hide()
        }
    }

    /**
     * @param context 上下文
     * @param moment 当前bean
     * @param statPage 当前页面名称
     * @param type 在svgaPlayer中的type
     * @param listener 网络点赞状态监听
     * @param clickListener 主要用于判断当前点赞状态，是否需要刷新灰色圆环
     * @param defaultIcon 默认的点赞图片表情
     * @param isShowCircle svga的尺寸大小问题，需要灰色圆环来调节大小，所以可以限制是否显示灰色圆环。有些地方需要显示点赞图片
     */
    fun setView(context: Context, moment: Moment?, statPage: String?, type: Int = 2, listener: MomentApiCallback<Moment>?, clickListener: LaudChangeListener?, defaultIcon: Int = DrawableIds.defaultEmoji, isShowCircle: Boolean?=false) {
        mMoment = moment
        mContext = context
        mSensorMoment = moment
        mSrcType = type
        mStatpage = statPage
        mApiRequestCallBack = listener
        mLaudButtonClickChangeListener = clickListener
        mDefaultIcon = defaultIcon
        mIsShowCircleView = isShowCircle
        // A null moment or a null is_like counts as not liked.
        mIsDoPraise = moment?.is_like ?: false

        if (mIsShowCircleView == true) {
            mCircleView?.show()
        } else {
            mCircleView?.hide()
        }
        // 如果moment点过赞，执行显示点赞逻辑，否则显示默认图标
        if (mMoment?.is_like == true) {
            // A liked moment with no emoji_url shows the empty emoji drawable, not the default
            // icon.
            if (moment?.emoji_url.isNullOrEmpty()){
                setEmojiIcon(DrawableIds.emptyEmoji)
            }else{
                setEmojiIcon(moment?.emoji_url)
            }
        } else {
            setEmojiIcon(mDefaultIcon)
        }
         // 设置emojdata,确保点击过emoji后实体类里的emojiData 不为空
        initEmojiData(moment)
    }
}
