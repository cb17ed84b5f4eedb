/*
 * Renders one effect option as an icon, a label, a ring border and a small status dot, inflated
 * from a layout into this ConstraintLayout. Construction inflates the layout and styles the ring
 * once. bindData uses the bean's isSelected flag to drive the ring, the label color and the dot's
 * drawable, and uses isEffected to drive the dot's visibility. setEnable fades the icon, label and
 * dot together.
 */
package com.daltavia.business.moment.publish.ui.publish.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationItemBean
import com.daltavia.business.moment.publish.ui.view.CircleView

import app.common.ScreenUtils2 as DensityUtils

class FaceUnityOperationItemView : ConstraintLayout {
    /**
     * Holds the bean from the latest bindData call, so callers can read which option this view
     * shows.
     */
    var faceUnityData: FaceUnityOperationItemBean? = null
        private set

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.moment_item_faceu_effect_operation, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.moment_item_faceu_effect_operation, this)
        initView()
    }

    private fun initView() {
        findViewById<CircleView?>(R.id.circle_border_bg)?.setColor(Color.parseColor("#078CFF"))?.setWidth(DensityUtils.dp2px(2).toFloat())?.isFill(false)?.refresh()
    }

    fun bindData(faceUnityData: FaceUnityOperationItemBean?) {
        this.faceUnityData = faceUnityData
        findViewById<ImageView?>(R.id.iv_icon)?.setImageResource(faceUnityData?.icon ?: 0)
        findViewById<TextView?>(R.id.tv_text)?.text = faceUnityData?.text
        findViewById<CircleView?>(R.id.circle_border_bg)?.visibility = if (faceUnityData != null && faceUnityData.isSelected) View.VISIBLE else View.GONE
        findViewById<TextView?>(R.id.tv_text)?.setTextColor(if (faceUnityData != null && faceUnityData.isSelected) Color.parseColor("#078CFF") else Color.WHITE)
        // The dot's drawable follows isSelected and does not depend on whether the dot is shown.
        findViewById<View>(R.id.view_effect_dot)?.setBackgroundResource(
                if (faceUnityData != null && faceUnityData.isSelected) R.drawable.moment_public_icon_faceu_effect_selected else R.drawable.moment_public_icon_faceu_effect_unselected
        )
        // INVISIBLE keeps the dot's space in the layout, unlike the GONE used for the ring. For
        // example, isSelected true and isEffected false gives a visible ring, an accent label and
        // the selected drawable on a dot that is not drawn.
        findViewById<View>(R.id.view_effect_dot)?.visibility = if (faceUnityData == null || !faceUnityData.isEffected) View.INVISIBLE else View.VISIBLE
    }

    fun setEnable(enable: Boolean) {
        // The disabled state sets alpha to 0.5 on the three content views, and the ring keeps full
        // alpha.
        if (!enable) {
            findViewById<TextView?>(R.id.tv_text)?.alpha = 0.5f
            findViewById<View?>(R.id.view_effect_dot)?.alpha = 0.5f
            findViewById<ImageView?>(R.id.iv_icon)?.alpha = 0.5f
        } else {
            findViewById<TextView?>(R.id.tv_text)?.alpha = 1.0f
            findViewById<View?>(R.id.view_effect_dot)?.alpha = 1.0f
            findViewById<ImageView?>(R.id.iv_icon)?.alpha = 1.0f
        }
    }
}
