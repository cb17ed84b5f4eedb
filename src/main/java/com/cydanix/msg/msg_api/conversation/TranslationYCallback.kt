/*
 * Keeps leftLinear just below the slide-hide header as it moves, by resetting its top margin on
 * each translation change and logging the values.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.ViewGroup
import app.log4.Logger2
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationBinding

/**
 * 平移变化回调的 lambda 外部变量捕获实现
 */
class TranslationYCallback(
  private val binding: MsgFragmentConversationBinding
) : (Float) -> Unit {
  override fun invoke(translationY: Float) {
    (binding.leftLinear.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
      // Example: header height 300 and translationY -120 give a top margin of 180.
      it.topMargin = binding.slideHideView.measuredHeight + translationY.toInt()
    }.apply {
      binding.leftLinear.layoutParams = this
    }
    Logger2.info(
      "UikitSlideHideView",
      "setTranslationYChangeListener: translationY: $translationY,headerCardContainer.measuredHeight: ${binding.slideHideView.measuredHeight}"
    )
  }
}
