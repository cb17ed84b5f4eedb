/*
 * A single danmaku row that inflates its own layout into itself when it is built, then shows a
 * message's avatar as a circle beside its text through bindData.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun.damu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import imageloader.load
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaoJunMaqueeItemViewBinding
import app.danmu.DanmuMessage as DanmakuData

/**
 * 包裹 图片和文字弹幕, 用于加载弹幕
 */
class BaoJunDamuItemView : ConstraintLayout {

    private val TAG = BaoJunDamuItemView::class.java.simpleName

    /**
     * Inflated with attachToParent set to true, so the row's child views exist once either
     * constructor returns and bindData can be called at once.
     */
    private var mBinding: PublicLiveBaoJunMaqueeItemViewBinding? = PublicLiveBaoJunMaqueeItemViewBinding.inflate(LayoutInflater.from(context), this, true);

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    )


    fun bindData(data: DanmakuData?) {
        mBinding?.image?.load(data?.avatarUrl, circle = true)
        mBinding?.text?.text = data?.content
    }
}
