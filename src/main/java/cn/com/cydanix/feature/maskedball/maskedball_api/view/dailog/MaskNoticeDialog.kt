/*
 * Shows a room's slogan in a dialog that only its close icon can dismiss. layoutView supplies the
 * content, initDataAndView fills in the text and the close action, and setUiBeforShow turns off
 * cancel and darkens the backdrop.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.cydanix.feature.maskedball.maskedball_api.R

import com.daltavia.core.uikit.component.UiKitBaseDialog
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

import app.text.StringUtils
class MaskNoticeDialog(
    context: Context,
    val maskRoom: MaskRoomDetail?
) : UiKitBaseDialog(context) {

    override val layoutView: View?
        get() = View.inflate(context, R.layout.dialog_mask_notice, null)

    override fun initDataAndView() {
        // StringUtils.isEmpty decides here, so a null room or an empty slogan shows the fixed
        // fallback text.
        findViewById<TextView>(R.id.maskNoticeText).text =
            if (!StringUtils.isEmpty(maskRoom?.slogan)) maskRoom?.slogan else "暂无公告"
        findViewById<ImageView>(R.id.maskNoticeClose).setOnClickListener { dismiss() }
    }

    override fun setUiBeforShow() {
        setCancelable(false)
        setBackgroundColor(Color.parseColor("#CC000000"))
        setDimAmount(0.7f)
    }
}
