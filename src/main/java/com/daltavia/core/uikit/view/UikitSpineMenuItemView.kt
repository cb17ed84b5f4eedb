/*
 * Menu item view that inflates its layout into itself and loads two images from an
 * InterPlayConfig. When the InterPlay has a positive touch_duration, it also shows a countdown
 * overlay that hides itself at the end. bindData stores the config read by data, then starts the
 * countdown. isCountingDown reports true only while the overlay is visible and its countdown view
 * says it is running.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.image2.ImageLoader
import app.log4.Logger2
import com.cydanix.core.common.data.live.InterPlay
import com.cydanix.core.common.data.live.InterPlayConfig
import com.daltavia.core.uikit.databinding.UikitCalneRexMenuItemBinding

class UikitSpineMenuItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var binding: UikitCalneRexMenuItemBinding? = null

    private var mInterPlayConfig: InterPlayConfig? = null

    val data: InterPlayConfig? get() = mInterPlayConfig

    private val TAG = UikitSpineMenuItemView::class.java.simpleName

    init {
        // With attachToParent set to true, the layout's children become children of this view.
        binding = UikitCalneRexMenuItemBinding.inflate(LayoutInflater.from(context) ,this, true)
    }

    private fun showCountDown(play: InterPlay?) {
        // A null play or a missing duration gives 0. That skips the countdown entirely and leaves
        // the overlay as an earlier bind left it.
        val countDownTimeMills = play?.touch_duration ?: 0L
        if (countDownTimeMills > 0) {
            binding?.apply {
                containerLayout.visibility = View.VISIBLE
                countdownView.setCountdownDuration(countDownTimeMills)
                countdownView.startCountdown { value, isEnd ->
                    Logger2.info("UikitSpineMenuItemView", "startCountdown::value:$value,isEnd:$isEnd")
                    // Remaining whole seconds, truncated. With 10000 ms and value 0.35: (1 - 0.35)
                    // * 10000 / 1000 = 6.5, shown as "6s".
                    val time = ((1 - value) * countDownTimeMills / 1000).toInt()
                    if (!isEnd) {
                        label.text = "${time}s"
                    } else {
                        label.text = ""
                        containerLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun bindData(item: InterPlayConfig?, play: InterPlay?) {
        // Stored even when null, so data always reflects the latest bind.
        mInterPlayConfig = item
        binding?.apply {
            ImageLoader.loadUrl(secondImage, item?.background_icon)
            ImageLoader.loadUrl(thirdImage, item?.name_icon)
        }

        showCountDown(play)
    }

    fun isCountingDown(): Boolean {
        binding?.let {
            if (it.containerLayout != null && it.containerLayout.visibility == View.VISIBLE) {
                if (it.countdownView != null && it.countdownView.isCountingDown){
                    return true
                }
            }
        }
        return false
    }
}
