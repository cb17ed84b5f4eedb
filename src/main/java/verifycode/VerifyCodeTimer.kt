/*
 * Runs a verification-code button countdown on an Android CountDownTimer. Each tick shows the
 * remaining whole seconds in the TextView and passes them to the listener. onFinish re-enables the
 * view, restores its label and notifies the listener.
 */
package verifycode

import android.os.CountDownTimer
import android.widget.TextView

class VerifyCodeTimer(private val textView: TextView?, millisInFuture: Long, countDownInterval: Long, private val listener: VerifyCodeListener? = null) : CountDownTimer(millisInFuture, countDownInterval) {



    override fun onFinish() {
        textView?.isEnabled = true
        textView?.text = "获取验证码"
        listener?.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,999 ms shows 59s.
        textView?.text = "获取验证码（${millisUntilFinished / 1000}s）"
        listener?.onSecondTick(millisUntilFinished / 1000)
    }

    interface VerifyCodeListener {
        fun onSecondTick(currentSecond: Long)
        fun onFinish()
    }
}
