/*
 * Renders one makeup option as an icon, a label and a ring border, inflated from a layout into
 * this ConstraintLayout. Either constructor inflates the layout and then styles the ring once.
 * bindData then stores a FaceUnityOperationItemBean and switches the ring and the label color on
 * its isMakeupEffect flag. setEnable dims the icon and label without changing the stored bean.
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

class FaceMakeupOperationItemView : ConstraintLayout {
    /**
     * Holds the bean from the latest bindData call. Callers can read it, but only bindData sets
     * it, and it is null until the view is first bound or after it is bound with null.
     */
    var faceUnityData: FaceUnityOperationItemBean? = null
        private set

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.moment_item_face_makeup_effect_operation, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.moment_item_face_makeup_effect_operation, this)
        initView()
    }

    private fun initView() {
        // This must run after inflation, because the ring is looked up in the inflated layout. It
        // draws the ring as a 2 dp unfilled outline in the same accent color that bindData uses
        // for an active label.
        findViewById<CircleView?>(R.id.circle_border_bg)?.setColor(Color.parseColor("#078CFF"))?.setWidth(DensityUtils.dp2px(2).toFloat())?.isFill(false)?.refresh()
    }

    fun bindData(faceUnityData: FaceUnityOperationItemBean?) {
        this.faceUnityData = faceUnityData
        findViewById<ImageView?>(R.id.circle_bg)?.setImageResource(faceUnityData?.icon ?: 0)
        findViewById<TextView?>(R.id.tv_text)?.text = faceUnityData?.text
        // A null bean counts as inactive, so a cleared item hides the ring with GONE and draws its
        // label in white.
        findViewById<CircleView?>(R.id.circle_border_bg)?.visibility = if (faceUnityData == null || !faceUnityData.isMakeupEffect) View.GONE else View.VISIBLE
        findViewById<TextView?>(R.id.tv_text)?.setTextColor(if (faceUnityData != null && faceUnityData.isMakeupEffect) Color.parseColor("#078CFF") else Color.WHITE)
    }

    fun setEnable(enable: Boolean) {
        if (!enable) {
            findViewById<TextView?>(R.id.tv_text)?.alpha = 0.5f
            findViewById<ImageView?>(R.id.circle_bg)?.alpha = 0.5f
        } else {
            findViewById<TextView?>(R.id.tv_text)?.alpha = 1.0f
            findViewById<ImageView?>(R.id.circle_bg)?.alpha = 1.0f
        }
    }
}
