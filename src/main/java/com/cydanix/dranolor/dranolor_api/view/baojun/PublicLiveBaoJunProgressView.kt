/*
 * Wraps an inflated progress bar and text label, which init attaches to this ConstraintLayout.
 * init also fixes the bar's range at 0 to 100, so setProgress takes a percentage.
 * setProgressDrawable replaces the bar's drawable.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaoJunProgressViewBinding

/**
 *       绘制暴君进度的界面
 */
class PublicLiveBaoJunProgressView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    private val TAG = PublicLiveBaoJunProgressView::class.java.simpleName
    private var mBinding: PublicLiveBaoJunProgressViewBinding? = null

    init {
        mBinding = PublicLiveBaoJunProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
        // With max 100, a progress of 45 fills 45 percent of the bar.
        mBinding?.progressBar?.max = 100
    }

    /**
     * 根据传入参数设置显示的进度信息
     * @param progress  进度条
     * @param text  进度条上显示的文字
     */
    fun setProgress(progress : Int ,  text  : String? = null){

        mBinding?.progressBar?.progress = progress
        // Null or empty text sets the label to "", so text from an earlier call does not remain.
        if(text.isNullOrEmpty()){
            mBinding?.text?.text = ""
        }else{
            mBinding?.text?.text = text
        }

    }

    fun setProgressDrawable(drawableRes: Int) {
        mBinding?.progressBar?.run {
            // The outer view is named explicitly because, inside run, this refers to the progress
            // bar.
            progressDrawable = this@PublicLiveBaoJunProgressView.resources.getDrawable(drawableRes)
        }
    }

}
