/*
 * Shows a centered, full-screen dialog with two avatars and an action button, and runs the
 * caller's callback when that button is tapped. bindData should be called before the view is
 * created, because initView reads the avatars and the callback once, when onCreateView first
 * inflates the binding. initView also starts a checkCoupleAchieve request. When the request
 * answers, the button label is rebuilt from the returned gold_num, or from the express_love_cost
 * config value if the request failed. drawImg turns the cost icon into a 15dp image span that sits
 * between the label text and the number.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.api4.ChatApiService
import app.coroutine2.Globals.AppContext as Globals
import retrofit2.Call as ApiCall
import app.net.request.ResponseCallback
import com.cydanix.core.common.data.member.MemberCpExpressLoveBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.DialogCpSpaceExpressLoveBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.network.ApiClient
import app.liveroom.ids.DrawableIds
import app.router.Router2
import app.text.span.BaselineImageSpan
import app.common.ScreenUtils2

/**
 * <pre>
 *   Cp 空间表达爱意弹窗
 * </pre>
 */
class CpSpaceExpressLoveDialog : BaseDialogFragment() {


    /**
     * Adapts ResponseCallback to a two-argument lambda. Success passes true with gold_num, or 0
     * when the bean or the field is null. Both error and failure pass false with null.
     */
    private class ExpressLoveCostCallback(
        private val callback: (success: Boolean, goldNum: Int?) -> Unit,
    ) : ResponseCallback<MemberCpExpressLoveBean>() {
        override fun onSuccess(
            call: ApiCall<ResponseBaseBean<MemberCpExpressLoveBean>>,
            bean: MemberCpExpressLoveBean?,
        ) {
            callback.invoke(true, bean?.gold_num ?: 0)
        }

        override fun onError(
            call: ApiCall<ResponseBaseBean<MemberCpExpressLoveBean>>,
            result: ApiResult?,
        ) {
            callback.invoke(false, null)
        }

        override fun onFail(
            call: ApiCall<ResponseBaseBean<MemberCpExpressLoveBean>>,
            t: Throwable,
        ) {
            callback.invoke(false, null)
        }
    }


    /*******************************************************************************
     *     变量定义  OBJECT
     ******************************************************************************/
    private var mAvatar1: String? = null
    private var mAvatar2: String? = null


    // 视图界面
    private var mBinding: DialogCpSpaceExpressLoveBinding? = null

    // 点击表达爱意回调
    private var mClickExpress: (() -> Unit)? = null

    /*******************************************************************************
     *     初始化方法  OBJECT
     ******************************************************************************/
    /**
     * 初始化界面
     */
    private fun initView() {
        mBinding?.apply {
            // 设置头像
            ImageLoader.loadUrl(firstIcon, mAvatar1)
            ImageLoader.loadUrl(secondIcon, mAvatar2)

            // 设置关闭
            fourthIcon?.setOnClickListener {
                dismissAllowingStateLoss()
            }

            actionText?.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Runs the caller's callback first and then closes the dialog.
                        mClickExpress?.invoke()
                        dismissAllowingStateLoss()
                    }
                }
            )

            // This lambda runs when the request completes, so the label is set after the dialog is
            // already showing. On failure the cost comes from the config's express_love_cost, or 0
            // if any step of that chain is null. For example, a failed request with a configured
            // value of 520 gives the label 表达爱, then the icon, then 520.
            checkRelation { success, goldNum ->
                val goldNum = if (!success) {
                    val config =
                        ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                    config?.tt_ab_switch?.ab_cp_space_switch?.express_love_cost ?: 0
                } else {
                    goldNum
                }
                actionText?.let {
                    it.text = android.text.SpannableStringBuilder().append("表达爱").append(
                        drawImg(
                            BitmapFactory.decodeResource(
                                context?.resources,
                                DrawableIds.cost_icon
                            )
                        )
                    ).append(goldNum.toString())
                }
            }
        }
    }

    private fun drawImg(giftBitmap: Bitmap?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Both sides are 15dp converted to pixels. If the conversion gives zero or less, no span
        // is built and an empty builder is returned.
        val height = ScreenUtils2.dp2px(15f)
        val width = ScreenUtils2.dp2px(15f)
        if (width > 0) {
            // ARGB_8888 leaves the canvas transparent wherever the icon does not draw. If
            // giftBitmap is null, the span still shows this empty square.
            val imgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            //新建一个与imgBitmap一样大小的虚拟画布
            val canvas = Canvas(imgBitmap)
            giftBitmap?.let {
                val drawable = BitmapDrawable(context?.resources, it)
                // These bounds scale the decoded icon to fill the whole square, whatever its
                // original size.
                drawable.bounds = Rect(
                    0,
                    0,
                    width,
                    height
                )//在bitmap上绘制
                drawable.draw(canvas)
            }
            val baselineImageSpan = BaselineImageSpan(
                Globals.getApplicationContext(),
                imgBitmap
            )
            // The five-character <img> text is only a placeholder, which the span over 0..5 draws
            // as the bitmap. The trailing space separates the icon from the number appended after
            // it.
            builder.append("<img>")
            builder.append(" ")
            //占位符
            val charSequence: CharSequence = "<img>"
            //对占位符设置Drawable
            builder.setSpan(
                baselineImageSpan, 0, charSequence.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }


    /**
     *   数据绑定
     */
    fun bindData(mAvatar1: String?, mAvatar2: String?, cb: () -> Unit,) {
        // Stores the avatar URLs and the tap callback for initView; calling this after the view is
        // built does not reload the avatars.
        this.mAvatar1 = mAvatar1
        this.mAvatar2 = mAvatar2
        mClickExpress = cb
    }

    /**
     * Enqueues the request asynchronously and hands its outcome to the lambda through
     * ExpressLoveCostCallback.
     */
    private fun checkRelation(callback: (success: Boolean, goldNum: Int?) -> Unit) {
        ApiClient
            .getDefaultService(ChatApiService::class.java).checkCoupleAchieve()
            .enqueue(ExpressLoveCostCallback(callback))
    }


    /*******************************************************************************
     *     生命周期
     ******************************************************************************/
    /**
     * 创建界面
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        Router2.inject(this)
        // The binding is inflated once; a later onCreateView reuses it without running initView or
        // the cost request again.
        if (mBinding == null) {
            mBinding = DialogCpSpaceExpressLoveBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        // These window settings are applied before super.onStart. They center the dialog, make it
        // fill the screen, and remove the window background and decor padding, and a tap outside
        // cancels the dialog.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

}
