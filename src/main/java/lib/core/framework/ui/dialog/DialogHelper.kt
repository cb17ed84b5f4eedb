/*
 * Builds and shows a confirmation dialog over the app's current activity from a Kotlin builder
 * block. show applies the block to a fresh Builder and copies its texts onto the dialog. It then
 * forwards the button clicks to the stored actions, shows the dialog and applies the optional
 * styles. It returns the dialog, or null when there is no current activity or that activity is
 * finishing or destroyed; in that case the block never runs.
 */
package lib.core.framework.ui.dialog

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.coroutine2.Globals.AppContext
import com.daltavia.core.uikit.component.UiKitTextHintDialog

/**
 * Shows a confirmation dialog (UiKitTextHintDialog) over the current activity, set up through
 * the builder: title and description texts, button texts and styles, the positive and negative
 * click actions. Nothing shows without a live activity.
 */
object DialogHelper {

    /**
     * Each setter returns the builder, so calls chain; the properties can also be set directly
     * inside the show block.
     */
    class Builder {
        @DrawableRes
        var backgroundRes: Int = 0
        /**
         * Shown only when description is null.
         */
        var content: String? = null
        var title: String? = null
        var description: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        @DrawableRes
        var positiveBackgroundRes: Int = 0
        /**
         * A null colour keeps the button's own text colour, and zero resource ids likewise leave
         * the backgrounds unchanged.
         */
        @ColorInt
        var positiveTextColor: Int? = null
        var positiveClick: (() -> Unit)? = null
        var negativeClick: (() -> Unit)? = null

        fun setBackgroundRes(@DrawableRes res: Int) = apply { backgroundRes = res }
        fun setContent(text: String?) = apply { content = text }
        fun setTitle(text: String?) = apply { title = text }
        fun setDescription(text: String?) = apply { description = text }
        fun setPositiveText(text: String?) = apply { positiveText = text }
        fun setNegativeText(text: String?) = apply { negativeText = text }
        fun setPositiveBackgroundRes(@DrawableRes res: Int) = apply { positiveBackgroundRes = res }
        fun setPositiveTextColor(@ColorInt color: Int) = apply { positiveTextColor = color }
        fun onPositiveClick(action: () -> Unit) = apply { positiveClick = action }
        fun onNegativeClick(action: () -> Unit) = apply { negativeClick = action }
    }

    @JvmStatic
    fun show(init: Builder.() -> Unit): UiKitTextHintDialog? {
        val activity: Activity = AppContext.currentActivity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        val builder = Builder().apply(init)
        val dialog = UiKitTextHintDialog(activity)
        // The dialog shows the title as its large text and the description under it; with no
        // description the content text stands there.
        builder.title?.let { dialog.setTitleText(it) }
        (builder.description ?: builder.content)?.let { dialog.setContentText(it) }
        builder.positiveText?.let { dialog.setPositiveText(it) }
        builder.negativeText?.let { dialog.setNegativeText(it) }
        // Each click runs its matching action only if one was set; nothing in this listener
        // dismisses the dialog.
        dialog.setOnClickListener(object : UiKitTextHintDialog.OnTextHintClickListener {
            override fun onPositiveClick(dialog: UiKitTextHintDialog) {
                builder.positiveClick?.invoke()
            }

            override fun onNegativeClick(dialog: UiKitTextHintDialog) {
                builder.negativeClick?.invoke()
            }
        })
        dialog.show()
        // The background and button styling are applied after show(), which is where the dialog's
        // layout and positive button are read.
        if (builder.backgroundRes != 0) dialog.layoutView?.setBackgroundResource(builder.backgroundRes)
        dialog.getPositiveButton()?.let { button ->
            if (builder.positiveBackgroundRes != 0) button.setBackgroundResource(builder.positiveBackgroundRes)
            builder.positiveTextColor?.let { button.setTextColor(it) }
        }
        return dialog
    }
}
