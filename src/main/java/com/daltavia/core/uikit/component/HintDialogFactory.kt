/*
 * Builds two kinds of dialog from caller-supplied builder lambdas. createTextHintDialog runs the
 * lambda against a local DialogController object that only records values in its own fields. It
 * then copies those values into a UiKitTextHintDialogFragment and returns the fragment without
 * showing it. createCommonDialog runs its lambda against a UiKitDialogCallbacks object that writes
 * straight into a Config and a FragmentListener, builds the fragment from them and shows it
 * through NavManager before returning it. The HintDialogFactory object and the top-level
 * showCommonDialog and hintDialog only forward to these two functions, so both call styles reach
 * the same code.
 */
package com.daltavia.core.uikit.component

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import app.live.cpgift.NavManager
import app.util.dpToPx as dp2pxInt

/**
 * The dialog builders below under one name, for callers that write HintDialogFactory.createXxx.
 */
object HintDialogFactory {
    /**
     * Forwards unchanged to the top-level createTextHintDialog, so the returned fragment still has
     * to be shown by the caller.
     */
    fun createTextHintDialog(
        cancellable: Boolean = true,
        cancelOnClickOutside: Boolean = true,
        init: DialogController.() -> Unit,
    ): DialogFragment = com.daltavia.core.uikit.component.createTextHintDialog(cancellable, cancelOnClickOutside, init)

    /**
     * The fragment returned here has already been passed to NavManager.instance.showDialog inside
     * createCommonDialog.
     */
    fun createCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment =
        com.daltavia.core.uikit.component.createCommonDialog(builder)

    /** createCommonDialog under the name its show-at-once callers use. */
    fun showCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment =
        com.daltavia.core.uikit.component.createCommonDialog(builder)

    /**
     * Builds the same fragment as createTextHintDialog, with the same defaults for both flags.
     */
    fun hintDialog(
        cancellable: Boolean = true,
        cancelOnClickOutside: Boolean = true,
        action: DialogController.() -> Unit,
    ): DialogFragment = com.daltavia.core.uikit.component.createTextHintDialog(cancellable, cancelOnClickOutside, action)
}

/** createCommonDialog (which shows the dialog) under the name its callers use. */
fun showCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment = createCommonDialog(builder)

/** The text hint dialog under its short name (callers name the builder `init`). */
fun hintDialog(
    cancellable: Boolean = true,
    cancelOnClickOutside: Boolean = true,
    init: DialogController.() -> Unit,
): DialogFragment = createTextHintDialog(cancellable, cancelOnClickOutside, init)

/*
 * description：这里定义Dialog的公共样式
 */

fun createTextHintDialog(
    cancellable: Boolean = true,
    cancelOnClickOutside: Boolean = true,
    builder: DialogController.() -> Unit,
): DialogFragment {
    // The anonymous object keeps its extra fields visible in this function, and the private
    // setters mean only the override methods below can change them. Until the builder sets them,
    // the strings are empty, the close button is hidden and both colors are null.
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
        // Evaluated when the controller is created, so every dialog starts with a close button
        // size of 24 dp converted to pixels.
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
        // Each button is its text paired with an optional click action, and null means the builder
        // never defined that button.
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
    // The builder runs exactly once, before any field is read below. If it calls the same setter
    // twice, only the last value reaches the fragment.
    dialogController.builder()
    // The two flags come from this function's parameters, not from the controller, so the builder
    // cannot override them.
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
    // With no dismiss listener, null is passed rather than an empty action.
    dialogFragment.setOnExitAction(
        dialogController.onExitAction?.let { UiKitTextHintDialogFragment.ClickAction(it) }
    )
    // A single button takes precedence over the negative/positive pair
    if (dialogController.singleButton != null) {
        // For example, if the builder calls singleButton("OK", null) and positiveButton("Yes", a),
        // only "OK" is passed on and action a is dropped.
        dialogFragment.setSingleButton(
            dialogController.singleButton?.first.orEmpty(),
            dialogController.singleButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
    } else {
        // When neither button was set, both get an empty text and a null action.
        dialogFragment.setNegativeButton(
            dialogController.negativeButton?.first.orEmpty(),
            dialogController.negativeButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
        dialogFragment.setPositiveButton(
            dialogController.positiveButton?.first.orEmpty(),
            dialogController.positiveButton?.second?.let { UiKitTextHintDialogFragment.ClickAction(it) }
        )
    }
    // The fragment is returned unshown, which is the main difference from createCommonDialog.
    return dialogFragment
}

/**
 * Unlike createTextHintDialog, this function shows the dialog itself and returns the fragment that
 * is already being displayed.
 */
fun createCommonDialog(builder: UiKitDialogCallbacks.() -> Unit): UiKitCommonDialogFragment {
    val callbacks = object : UiKitDialogCallbacks {
        // config holds the texts and flags and buttonConfig holds the click and countdown
        // listeners. Both are written only by the overrides below and are read after the builder
        // finishes.
        val config = UiKitCommonDialogFragment.Config()
        val buttonConfig = UiKitCommonDialogFragment.FragmentListener()

        // The interface's names don't tell the dialog's parts: each member is matched to a part by
        // its parameter types and by what the callers pass (title, text, button text and click).

        // The callback receives the seconds left and whether the countdown has ended.
        override fun setOnResultCallback(callback: Function2<in Int, in Boolean, out Unit>) {
            // Wraps the caller's callback in a lambda stored as the fragment's countdown listener.
            // It receives the seconds left and whether the countdown has ended.
            buttonConfig.countDownListener = { sec, end -> callback(sec, end) }
        }

        // Only turns on the top-right close flag; it clears none of the other values already set.
        override fun reset() {
            config.showRightTopClose = true
        }

        override fun setSubtitle(subtitle: String?) {
            // Null text becomes an empty string here and in every other text setter.
            config.bigBtn1Text = subtitle.orEmpty()
        }

        override fun setOnDismissListener(listener: Function0<Unit>?) {
            buttonConfig.bigBtn1ClickListener = listener
        }

        override fun setOnCancelListener(listener: Function0<Unit>?) {
            buttonConfig.smallBtnClickListener = listener
        }

        override fun setTitle(title: String?) {
            config.title = title.orEmpty()
        }

        override fun setContent(content: String?) {
            config.leftBtnText = content.orEmpty()
        }

        override fun setOnConfirmListener(listener: Function0<Unit>?) {
            buttonConfig.btnRightClickListener = listener
        }

        override fun setHint(hint: String?) {
            config.rightBtnText = hint.orEmpty()
        }

        override fun setPositiveText(positiveText: String?) {
            config.desc = positiveText.orEmpty()
        }

        override fun setNegativeText(negativeText: String?) {
            config.bigDesc = negativeText.orEmpty()
        }

        override fun setCancelable(cancelable: Boolean) {
            config.cancelable = cancelable
        }

        override fun setOnNegativeListener(listener: Function0<Unit>?) {
            buttonConfig.txtBtnClickListener = listener
        }

        override fun setGravity(gravity: Int) {
            config.bigDescGravity = gravity
        }

        override fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
            config.cancelableTouchOutside = canceledOnTouchOutside
        }

        override fun setSingleText(singleText: String?) {
            config.bigBtn2Text = singleText.orEmpty()
        }

        override fun setCloseIconRes(closeIconRes: Int) {
            // The Int passed here becomes config.countDownTime, the countdown whose progress
            // reaches the callback stored by setOnResultCallback.
            config.countDownTime = closeIconRes
        }

        override fun setOnSingleListener(listener: Function0<Unit>?) {
            buttonConfig.bigBtn2ClickListener = listener
        }

        override fun setContentSecondary(contentSecondary: String?) {
            config.smallBtnText = contentSecondary.orEmpty()
        }

        override fun setNegativeLabel(negativeLabel: String?) {
            config.txtBtnText = negativeLabel.orEmpty()
        }
    }
    // The builder has to run before newInstance reads config, because newInstance receives the
    // config as it stands at that moment.
    callbacks.builder()
    val fragment = UiKitCommonDialogFragment.newInstance(callbacks.config)
    // The listeners are attached before showDialog, so they are in place by the time the dialog is
    // shown.
    fragment.setListener(callbacks.buttonConfig)
    NavManager.instance.showDialog(fragment)
    return fragment
}
