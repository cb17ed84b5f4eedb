/*
 * Paints this image view's background as a rounded gradient card chosen by list position. The
 * constructor fills a six-entry table of color pairs, and setViewPosition turns the entry for a
 * position into a top-to-bottom gradient.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.daltavia.core.common.bean.BaseBean
import app.ui.density.DensityUtils

class LiveGroupListBgView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attr, defStyleAttr){

     class GradeBean(val startColor:String,val endColor:String):BaseBean()

    private val mGradeMap = HashMap<Int, GradeBean>()

    init {
        mGradeMap[0] = GradeBean("#F6EDFE","#EFDEFD")
        mGradeMap[1] = GradeBean("#FEF0FA","#FEE1F6")
        mGradeMap[2] = GradeBean("#FEFCE2","#FEF9C4")
        mGradeMap[3] = GradeBean("#FFF1F1","#FFDBDB")
        mGradeMap[4] = GradeBean("#DDFCFE","#C1F6FF")
        mGradeMap[5] = GradeBean("#DFFFEA","#C6FFDA")
    }

    fun setViewPosition(position: Int){
        // Only positions 0 to 5 have a table entry. Any other value returns without touching the
        // background, so the view keeps whatever it had. The corner radius is 10dp, converted to
        // pixels on each call.
        if(position in 0..5){
            background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(mGradeMap[position]?.startColor), Color.parseColor(mGradeMap[position]?.endColor)))
                .apply { cornerRadius = DensityUtils.dp2px(10f).toFloat() }
        }
    }
}
