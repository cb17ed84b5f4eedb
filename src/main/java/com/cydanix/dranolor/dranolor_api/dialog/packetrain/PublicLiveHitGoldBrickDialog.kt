/*
 * Shows a full-screen dialog whose button reads "开拍（", then a coin icon, then a cost taken from
 * remote config. Tapping the button runs the caller's action and then dismisses the dialog. The
 * close icon only dismisses. The caller sets the action with setPositiveBtn. onCreateView inflates
 * the binding once and calls initView, which builds the label from drawImg and getCOST_COIN and
 * wires both clicks.
 */
package com.cydanix.dranolor.dranolor_api.dialog.packetrain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHitGoldBrickBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.coroutine2.Globals.AppContext
import app.text.span.BaselineImageSpan as BitmapImageSpan
import app.util.DisplayUtils
import app.config6.ConfigManager

/**
 * 砸金砖弹窗
 */
class PublicLiveHitGoldBrickDialog : BaseDialogFragment() {

    /**
     * Once this is set, later onCreateView calls return the same root and skip inflating and
     * initView.
     */
    private var mBinding: PublicLiveDialogHitGoldBrickBinding? = null
    private var COST_COIN = 5
    /**
     * This is read only when the button is clicked, so setPositiveBtn may be called any time
     * before that.
     */
    private var mPositiveAction: (() -> Unit)? = null

    /**
     * Returns "<img> " with an image span over the tag, drawn into a 15dp square. If bitmap is
     * null, the square stays transparent but still takes up space. If the width is not positive,
     * it returns an empty builder.
     */
    private fun drawImg(bitmap: Bitmap?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // 先画个占位的
        val height = DisplayUtils.dp2px(15f)
        val width = DisplayUtils.dp2px(15f)
        // Bitmap.createBitmap rejects sizes that are not positive. The height uses the same dp
        // value, so checking the width covers both.
        if (width > 0) {
            val spanBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(spanBitmap)
            if (null != bitmap) {
                val drawable = BitmapDrawable(context?.resources, bitmap)
                // The source bitmap is stretched to the full square whatever its own aspect ratio.
                drawable.bounds = Rect(0, 0, width, height)
                drawable.draw(canvas)
            }
            val ctx =  AppContext.get()
            var errorstheme = BitmapImageSpan(ctx, spanBitmap)
            builder.append("<img>")
            builder.append(" ")
            // Indexes 0 to 5 cover exactly the five characters of "<img>", so the trailing space
            // stays plain text between the icon and the number.
            builder.setSpan(errorstheme, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Reads the config on every call and returns 5 when the config or any field on the path is
     * null.
     */
    private fun getCOST_COIN(): Int {
        val config: AppConfiguration? = ConfigManager.getConfigPref().get()
        return config?.red_packet_rain_cfg?.assisted_gold_val ?: 5
    }

    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding?.tvHit?.let {
            // For example, a config value of 10 gives "开拍（", then the icon span and its space,
            // then "10)".
            it.text = SpannableStringBuilder()
                .append("开拍（")
                .append(drawImg(BitmapFactory.decodeResource(context?.resources, R.drawable.gift_icon_coin)))
                .append("${getCOST_COIN()}" + ")")
        }

        // The action runs before the dialog is dismissed.
        mBinding?.tvHit?.setOnClickListener {
            mPositiveAction?.invoke()
            dismissAllowingStateLoss()
        }
        mBinding?.ivClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogHitGoldBrickBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setPositiveBtn(action: (() -> Unit)?): PublicLiveHitGoldBrickDialog {
        mPositiveAction = action
        return this
    }

}
