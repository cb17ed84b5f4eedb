/*
 * Shows a countdown as mm:ss and ticks it once per second on the main thread through a Runnable
 * that reposts itself, and opens a rules dialog when the countdown text is clicked. bindData sets
 * the title and the remaining seconds, then either starts the loop and calls show() or calls
 * release() at once. The loop calls release() itself once the count drops below zero.
 * mCountDownRunning records whether the loop should resume after the view is reattached, while
 * detaching only drops the pending tick.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.PublicPrileTecFamilyCountDownViewBinding
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKRulesDialog
import com.cydanix.hide
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.show
import app.config6.ConfigManager
import app.live.cpgift.NavManager

class PKFamilyCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in init and then only read, so every later access goes through the safe-call
     * chain.
     */
    private var mBinding: PublicPrileTecFamilyCountDownViewBinding? = null
    /**
     * Seconds still to show; the tick displays this value and only then decrements it.
     */
    private var mCountDownSeconds = 0L
    /**
     * True from startCountDown until stopCountDown, and left unchanged by detaching, so
     * onAttachedToWindow knows whether to restart the ticks.
     */
    private var mCountDownRunning = false
    /**
     * Bound to the main looper, so every tick updates the text views on the UI thread.
     */
    private val mCountDownHandler = Handler(Looper.getMainLooper())

    init {
        mBinding = PublicPrileTecFamilyCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        mBinding?.countDownText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val dialog = PKRulesDialog()
                // The preference value may be null, and any missing link in the chain below
                // selects the built-in text.
                val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
                // Built-in rules text, used when the configuration has none
                val rulesText = configuration?.tt_ab_switch?.ab_live_pk?.pk_family_rules_text2
                    ?: "1.\u5bb6\u65cf\u6e38\u620fPK\u6bcf\u65e5\u5f00\u542f2\u6b21\uff0811\uff1a00\u548c19\uff1a00\uff09\uff0c\u6bcf\u6b21\u4f1a\u63d0\u524d10\u5206\u949f\u544a\u77e5PK\u5bf9\u624b\uff0c\u82e5\u5728\u5f00\u59cb\u65f6\u5bb6\u65cf\u623f\u95f4\u4e0d\u5b58\u5728\u6216\u5bb6\u65cf\u957f\u672a\u5728\u7ebf\uff0c\u5219\u76f4\u63a5\u5224\u4e3a\u5931\u8d25\uff0c\u8be5\u79cd\u5f62\u5f0f\u7684\u5931\u8d25\u5c06\u635f\u59310.5%\u7684\u5bb6\u65cf\u8d44\u4ea7\uff0c\u5bf9\u624b\u5219\u76f4\u63a5\u80dc\u5229\uff0c\u5f00\u542f\u7ea2\u5305\u96e8\u3002\n\u82e5\u53cc\u65b9\u5747\u5b58\u5728\u5bb6\u65cf\u623f\u95f4\u4e0d\u5b58\u5728\u6216\u5bb6\u65cf\u957f\u672a\u5728\u7ebf\u60c5\u51b5\uff0c\u5219\u53cc\u65b9\u5747\u6263\u96640.5%\u7684\u5bb6\u65cf\u8d44\u4ea7\uff0c\u52c7\u6562\u6218\u6597\u5427~\n2.\u5bb6\u65cf\u6e38\u620fPK\u5f53\u524dPK\u7684\u6e38\u620f\u4e3a\u6d88\u6d88\u4e50\uff0c\u4e4b\u540e\u4ecd\u4f1a\u62d3\u5c55\u66f4\u591a\u6e38\u620f\uff1b    \n    PK\u89c4\u5219\uff1a\n    PK\u53cc\u65b9\u5bb6\u65cf\u6bcf\u4e2a\u5bb6\u65cf\u9009\u51fa3\u4f4d\u53c2\u8d5b\u9009\u624b\uff0c\u53c2\u52a0\u6d88\u6d88\u4e50\u6e38\u620f\uff0c3\u4f4d\u9009\u624b\u7684\u603b\u5206\u548c\u6e38\u620f\u8fc7\u7a0b\u4e2d\u5bb6\u65cf\u6536\u5230\u793c\u7269\u7684\u91d1\u5e01*100\u4f5c\u4e3a\u5bb6\u65cf\u7684\u603b\u5206\u6570\uff0c\u603b\u5206\u9ad8\u7684\u5bb6\u65cf\u83b7\u80dc\n3.\u5bb6\u65cf\u6e38\u620fPK\u5956\u60e9\u673a\u5236\uff1a\n    \u83b7\u80dc\u7684\u5bb6\u65cf\u6709\u7ea2\u5305\u96e8\uff0c\u4ec5\u83b7\u80dc\u5bb6\u65cf\u6210\u5458\u53ef\u4ee5\u62a2\u7ea2\u5305\uff0c\u7ea2\u5305\u96e8\u74dc\u52061%\u83b7\u80dc\u5bb6\u65cf\u8d44\u4ea7+1%\u8d25\u65b9\u5bb6\u65cf\u7684\u5bb6\u65cf\u8d44\u4ea7\uff0c\u8fc7\u65f6\u4e0d\u5019\u54e6~\n    \u5931\u8d25\u7684\u5bb6\u65cf\u5c06\u6263\u96641%\u7684\u5bb6\u65cf\u8d44\u4ea7\uff0c\u4f46\u4e5f\u4e0d\u8981\u6c14\u9981\uff0c\u80dc\u8d1f\u4e43\u5175\u5bb6\u5e38\u4e8b~"
                dialog.bindData("游戏PK规则", rulesText)
                NavManager.showDialog(dialog)
            }
        })
    }

    private val countDownRunnable = object : Runnable {

        // Example: with 90 seconds the first tick shows 01:30 and leaves 89; the tick that shows
        // 00:00 leaves -1 and ends the loop. A start value of N therefore gives N+1 ticks.
        override fun run() {
            val minute = mCountDownSeconds / 60
            val second = mCountDownSeconds % 60
            mBinding?.firstCountText?.text = String.format("%02d:%02d", minute, second)
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                release()
            }
        }
    }

    /**
     * A value of zero or less hides the view without ticking, and calling again while running
     * restarts from the new value.
     */
    fun bindData(title: String?, countDownSeconds: Long) {
        mBinding?.secondCountText?.text = title
        mCountDownSeconds = countDownSeconds
        if (mCountDownSeconds > 0) {
            startCountDown()
            show()
        } else {
            release()
        }
    }

    private fun startCountDown() {
        // Clears any pending tick first, so a repeated bindData does not run two loops at twice
        // the rate.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownRunning = true
        // Uses post rather than postDelayed, so the starting value appears at once.
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownRunning = false
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mCountDownRunning) {
            // Resumes from the stored count, so time spent detached is not counted down. Removing
            // first prevents a duplicate tick.
            mCountDownHandler.removeCallbacks(countDownRunnable)
            mCountDownHandler.post(countDownRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        // Leaves mCountDownRunning untouched, so a later reattach resumes the loop.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Reached from bindData with a non-positive count and from the final tick.
     */
    private fun release() {
        stopCountDown()
        hide()
    }

}
