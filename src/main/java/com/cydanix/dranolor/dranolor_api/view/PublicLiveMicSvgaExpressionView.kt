/*
 * Shows a mic-seat expression either as a GIF loaded from a URL, or as a one-loop SVGA animation
 * followed by a static result image. Either way, removeResultRunnable is posted on the main thread
 * to clear the images later. showRandomExpression picks the path, the SVGA callback schedules the
 * clear, and reset stops playback and cancels any pending clear.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.image2.ImageLoader
import app.text.isNullish
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMicSvgaExpressionViewBinding
import com.cydanix.hide
import com.cydanix.show

class PublicLiveMicSvgaExpressionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Bound to the main looper, so the delayed clears run on the UI thread that owns these views.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    private var mBinding: com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMicSvgaExpressionViewBinding? = null
    // Clears the result and gif images and hides the gif
    val removeResultRunnable = Runnable {
        mBinding?.secondImage?.setImageResource(0)
        mBinding?.firstImage?.setImageResource(0)
        mBinding?.firstImage?.hide()
    }


    init {
        mBinding = PublicLiveMicSvgaExpressionViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun reset(){
        mBinding?.secondImage?.setImageResource(0)
        mBinding?.svgaImage?.stopEffect()
        removeResultRunnable.run()
        // Cancels a queued clear so it cannot blank an expression shown after this reset.
        mHandler?.removeCallbacks(removeResultRunnable)
    }

    //设置表情和结果尺寸
    fun setExpressionAndResultSize(expressionSize: Int, resultSize: Int){
        mBinding?.svgaImage?.layoutParams?.apply {
            width = expressionSize
            height = expressionSize
        }

        mBinding?.secondImage?.layoutParams?.apply {
            width = resultSize
            height = resultSize
        }

        mBinding?.firstImage?.layoutParams?.apply {
            width = resultSize
            height = resultSize
        }
    }

    //显示随机表情
    fun showRandomExpression(svgaName: String?, resId: Int?, gifUrl: String? = null){
        if (gifUrl != null){
            // Stop any running animation and cancel any pending clear first, so a timer left by an
            // earlier expression cannot blank this GIF early; the GIF is then cleared after 4 seconds.
            mBinding?.svgaImage?.callback = null
            mBinding?.svgaImage?.stopEffect()
            mHandler?.removeCallbacks(removeResultRunnable)
            mBinding?.apply {
                secondImage.hide()
                svgaImage.hide()
                firstImage.show()
                ImageLoader.loadUrl(firstImage, gifUrl)
                mHandler?.postDelayed(removeResultRunnable, 4000L)
            }
            return
        }else{
            // The SVGA and result views are made visible before the argument check, so they stay
            // shown even when nothing plays.
            mBinding?.apply {
                secondImage.show()
                svgaImage.show()
                firstImage.hide()
            }
        }

        if (svgaName.isNullish() || resId == null){
            return
        }

        mBinding?.secondImage?.setImageResource(0)
        mHandler?.removeCallbacks(removeResultRunnable)

        // A single loop makes onFinished fire once per expression, so only one clear is scheduled.
        mBinding?.svgaImage?.setmLoops(1)
        mBinding?.svgaImage?.showEffect(svgaName?:"",null)

        // The callback captures resId, so the result image appears only after the animation ends
        // and is cleared 3 seconds later.
        mBinding?.svgaImage?.callback = object : SVGACallback{
            override fun onFinished() {
                mBinding?.secondImage?.setImageResource(resId?:0)
                mHandler?.postDelayed(removeResultRunnable, 3000L)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }

}
