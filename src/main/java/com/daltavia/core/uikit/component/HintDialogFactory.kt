package com.daltavia.core.uikit.component

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import app.live.cpgift.NavManager
import util.dp2pxInt

/**
 * The dialog builders below under one name, for callers that write HintDialogFactory.createXxx.
 */
object HintDialogFactory {
    fun createTextHintDialog(
        cancellable: Boolean = true,
        cancelOnClickOutside: Boolean = true,
        builder: DialogController.() -> Unit,
    ): DialogFragment = com.daltavia.core.uikit.component.createTextHintDialog(cancellable, cancelOnClickOutside, builder)

    fun createCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment =
        com.daltavia.core.uikit.component.createCommonDialog(builder)
}

/*
 * description：这里定义Dialog的公共样式
 */

fun createTextHintDialog(
    cancellable: Boolean = true,
    cancelOnClickOutside: Boolean = true,
    builder: DialogController.() -> Unit,
): DialogFragment {
    // Collects everything the builder sets. The setters are private, so state changes only through
    // the DialogController calls made inside the builder lambda.
    val dialogController = object : DialogController {

        var title = ""
            private set
        var content = ""
            private set
        var content2 = ""
            private set
        var closeBtnVisible: Boolean = false
            private set
        var closeBtnRes: Int = 0
            private set
        // Default close-button size is 24 dp, converted to pixels for the current display density.
        var closeBtnSize: Int = dp2pxInt(24)
            private set
        var noButton: Boolean = false
            private set
        var positiveBtnTextColor: Int? = null
            private set
        var negativeBtnTextColor: Int? = null
            private set
        var onExitAction: (() -> Unit)? = null
            private set
        var singleButton: Pair<String, (() -> Unit)?>? = null
            private set
        var positiveButton: Pair<String, (() -> Unit)?>? = null
            private set
        var negativeButton: Pair<String, (() -> Unit)?>? = null
            private set

        override fun setTitle(title: String) {
            this.title = title
        }

        override fun setTitleColor(@ColorInt color: Int) {
            this.negativeBtnTextColor = color
        }

        override fun setSubtitle(subtitle: String) {
            this.content = subtitle
        }

        override fun setMessage(message: String) {
            this.content2 = message
        }

        override fun setButtonColor(@ColorInt color: Int) {
            this.positiveBtnTextColor = color
        }

        override fun setIconRes(iconRes: Int) {
            this.closeBtnRes = iconRes
        }

        override fun positiveButton(text: String, action: (() -> Unit)?) {
            this.positiveButton = text to action
        }

        override fun negativeButton(text: String, action: (() -> Unit)?) {
            this.negativeButton = text to action
        }

        override fun singleButton(text: String, action: (() -> Unit)?) {
            this.singleButton = text to action
        }

        override fun setCanceledOnTouchOutside(noButton: Boolean) {
            this.noButton = noButton
        }

        override fun setCancelable(isShow: Boolean) {
            this.closeBtnVisible = isShow
        }

        override fun setGravity(gravity: Int) {
            this.closeBtnSize = gravity
        }

        override fun setOnDismissListener(action: () -> Unit) {
            onExitAction = action
        }
    }
    // The builder runs to completion before the fragment is created. Every value is copied into
    // the fragment once, so changes made to the controller afterwards never reach the dialog.
    dialogController.builder()
    val dialogFragment = UiKitTextHintDialogFragment().setTitle(dialogController.title)
        .setContent(dialogController.content)
        .setContent2(dialogController.content2)
        .setCancellable(cancellable)
        .setCancelOnClickOutside(cancelOnClickOutside)
        .setCloseBtnVisibility(dialogController.closeBtnVisible)
        .setCloseBtnRes(dialogController.closeBtnRes)
        .setCloseBtnSize(dialogController.closeBtnSize)
        .setIsNoButton(dialogController.noButton)
        .setPositiveBtnTextColor(dialogController.positiveBtnTextColor)
        .setNegativeBtnTextColor(dialogController.negativeBtnTextColor)
    // With no dismiss listener set, null is passed through rather than an empty action, so the
    // fragment receives no exit callback.
    dialogFragment.setOnExitAction(
        dialogController.onExitAction?.let { UiKitTextHintDialogFragment.ClickAction(it) }
    )
    // A single button takes precedence over the negative/positive pair
    if (dialogController.singleButton != null) {
        // A missing pair yields empty text via orEmpty(), and a null action yields a null
        // ClickAction rather than a no-op wrapper.
        dialogFragment.setSingleButton(
            dialogController.singleButton?.first.orEmpty(),
            dialogController.singleButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
    } else {
        // Both buttons are always set in this branch, even if the builder never configured them,
        // so an unconfigured button gets empty text and no action. The negative button is applied
        // before the positive one.
        dialogFragment.setNegativeButton(
            dialogController.negativeButton?.first.orEmpty(),
            dialogController.negativeButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
        dialogFragment.setPositiveButton(
            dialogController.positiveButton?.first.orEmpty(),
            dialogController.positiveButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
    }
    return dialogFragment
}

/**
 * Unlike createTextHintDialog, this shows the dialog itself before returning it.
 */
fun createCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment {
    // Display values go into config and click or countdown callbacks go into buttonConfig. The two
    // are handed to the fragment separately.
    val callbacks = object : UiKitDialogCallbacks {
        val config = UiKitCommonDialogFragment.Config()
        val buttonConfig = UiKitCommonDialogFragment.FragmentListener()

        // The callback receives an Int and a Boolean whose meaning is defined by the fragment's
        // countdown logic.
        override fun setCountDownListener(function: (Int, Boolean) -> Unit) {
            buttonConfig.countDownCallback = function
        }

        override fun showRightTopClose() {
            config.showRightTopClose = true
        }

        override fun setBigBtn1Text(text: String) {
            config.bigBtn1Text = text
        }

        override fun onBigBtn1Click(function: () -> Unit) {
            buttonConfig.bigBtn1Click = function
        }

        override fun onSmallBtnClick(function: () -> Unit) {
            buttonConfig.smallBtnClick = function
        }

        override fun setTitle(title: String) {
            config.title = title
        }

        override fun setLeftBtnText(text: String) {
            config.leftBtnText = text
        }

        override fun onRightBtnClick(function: () -> Unit) {
            buttonConfig.btnRightClick = function
        }

        override fun setRightBtnText(text: String) {
            config.rightBtnText = text
        }

        override fun setDesc(desc: String) {
            config.desc = desc
        }

        override fun setBigDesc(desc: String) {
            config.bigDesc = desc
        }

        override fun setCancelable(isCancelable: Boolean) {
            config.cancelable = isCancelable
        }

        override fun onTxtBtnClick(function: () -> Unit) {
            buttonConfig.txtBtnClick = function
        }

        override fun setBigDescGravity(gravity: Int) {
            config.bigDescGravity = gravity
        }

        override fun setCancelableTouchOutside(isCancelable: Boolean) {
            config.cancelableTouchOutside = isCancelable
        }

        override fun setBigBtn2Text(text: String) {
            config.bigBtn2Text = text
        }

        // The countdown value is given in seconds.
        override fun setCountDownTime(timeSecond: Int) {
            config.countDownTime = timeSecond
        }

        override fun onBigBtn2Click(function: () -> Unit) {
            buttonConfig.bigBtn2Click = function
        }

        override fun setSmallBtnText(text: String) {
            config.smallBtnText = text
        }

        override fun setTxtBtnText(text: String) {
            config.txtBtnText = text
        }
    }
    callbacks.builder()
    // config is read only after the builder has run, so all setter calls must happen inside the
    // builder lambda to take effect.
    val fragment = UiKitCommonDialogFragment.newInstance(callbacks.config)
    // The listener is attached after newInstance, so callbacks are available on the fragment
    // before it is shown on the next line.
    fragment.setListener(callbacks.buttonConfig)
    // The fragment is passed to NavManager with its default settings before it is returned. The
    // caller receives a dialog that has already been handed off for display.
    NavManager.instance.showDialog(fragment)
    return fragment
}
