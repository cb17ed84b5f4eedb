/*
 * Shows a full-screen, transparent-backed dialog with a content line and one of four button
 * layouts, chosen by the mode passed in. onCreate inflates the layout, sizes the card to the
 * screen and then runs init, which wires the clicks and shows the views for the mode. The setters
 * fill the content and button text afterwards. They look up views in the inflated layout and
 * assert they exist, so they must run after onCreate. The positive and negative setters together
 * keep a rule: if either label is over 8 characters, both labels move to the second button group.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import app.ui.density.DensityUtils

/**
 * 无标题弹窗，支持单按钮和双按钮模式
 */
class CustomNoTitleDialog(private val mContext: Context, private val mMode: Int, private val listener: ButtonClickListener?) : AlertDialog(mContext) {
    /**
     * Callback for button taps. The middle single button reports onPositiveClick, and every button
     * dismisses the dialog after notifying.
     */
    interface ButtonClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    companion object {
        private val TAG = CustomNoTitleDialog::class.java.simpleName
        /**
         * Mode values compared in init; a mode matching none of them leaves each view at its
         * layout default visibility.
         */
        private const val MIDDLE_SINGLE_BUTTON_MODE = 1
        private const val DOUBLE_BUTTON_MODE = 2
        private const val LEFT_SINGLE_BUTTON_MODE = 3
        private const val RIGHT_SINGLE_BUTTON_MODE = 4

        /**
         * Only the double-button value is exposed, so callers outside the class can name that mode
         * but not the three single-button ones.
         */
        val doubleButtonMode: Int
            get() = DOUBLE_BUTTON_MODE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_no_title)
        // 去除dialog默认样式
        val window = window
        // Stretching the window to the whole screen and clearing its background lets the layout's
        // own card draw the visible dialog.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 按屏幕宽度调整弹窗宽度
        val screenWidth = DensityUtils.getScreenWidth(mContext)
        // For a positive width other than 480, the card takes 86% of it, rounded; 1080 gives (1080
        // × 0.86 + 0.5).toInt() = 929. Otherwise it keeps its layout width with 24dp side margins.
        if (screenWidth > 0 && 480 != screenWidth) {
            findViewById<ConstraintLayout>(R.id.cl_no_title_dialog)!!.run { layoutParams.width = (screenWidth * 0.86 + 0.5f).toInt() }
        } else {
            // This branch needs the card's parent to be a LinearLayout, since the params are cast
            // to that type.
            val layoutParams = findViewById<ConstraintLayout>(R.id.cl_no_title_dialog)!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils.dpToPx(24f)
            layoutParams.rightMargin = layoutParams.leftMargin
        }
        // init runs last so the mode's visibility settings are applied after the content view
        // exists.
        init()
    }

    fun setContent(@StringRes content: Int) {
        findViewById<TextView>(R.id.tv_no_title_dialog_content)!!.setText(content)
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_no_title_dialog_content)!!.text = content
    }

    /**
     * Colours both positive views so the colour holds whichever group is showing later.
     */
    fun setPositiveColor(@ColorRes color: Int) {
        val colorInt = ContextCompat.getColor(mContext, color)
        findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.setTextColor(colorInt)
        findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.setTextColor(colorInt)
    }

    fun setNegativeColor(@ColorRes color: Int) {
        val colorInt = ContextCompat.getColor(mContext, color)
        findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.setTextColor(colorInt)
        findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.setTextColor(colorInt)
    }

    fun setSingleColor(@ColorRes color: Int) {
        val colorInt = ContextCompat.getColor(mContext, color)
        findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.setTextColor(colorInt)
    }

    /**
     * The resource overloads resolve the string and defer to the String versions, so the length
     * rule applies to them too.
     */
    fun setNegativeText(@StringRes text: Int) {
        val string = mContext.getString(text)
        setNegativeText(string)
    }

    fun setPositiveText(@StringRes text: Int) {
        val string = mContext.getString(text)
        setPositiveText(string)
    }

    fun setSingleText(@StringRes text: Int) {
        val string = mContext.getString(text)
        setSingleText(string)
    }

    /**
     * Labels longer than 8 characters use the second group. Setting "Confirm and continue" (20
     * chars) while group one shows copies the current negative label into group two, hides group
     * one and shows group two.
     */
    fun setPositiveText(text: String) {
        if (text.length > 8) {
            if (findViewById<Group>(R.id.group_no_title_dialog)!!.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.text = findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.text
            }
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.text = text
        } else {
            // A short positive label still has to follow the negative label already shown.
            // Whichever group is visible supplies it, and it stays empty if neither is.
            var negativeText = ""
            if (findViewById<Group>(R.id.group_no_title_dialog)!!.visibility == View.VISIBLE) {
                negativeText = findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.text.toString()
            } else if (findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility == View.VISIBLE) {
                negativeText = findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.text.toString()
            }
            // With "OK" as the positive and "Cancel" (6 chars) as the negative, group one is shown
            // and receives "OK". A negative of over 8 characters instead keeps both in group two.
            if (negativeText.length > 8) {
                findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.GONE
                findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.text = text
            } else {
                findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
                findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.text = text
            }
        }
    }

    /**
     * Mirror of setPositiveText with the roles swapped. A long negative label carries the positive
     * label from group one into group two before switching.
     */
    fun setNegativeText(text: String) {
        if (text.length > 8) {
            if (findViewById<Group>(R.id.group_no_title_dialog)!!.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.text = findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.text
            }
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.text = text
        } else {
            // Reads the positive label from the visible group, so calling the two setters in
            // either order gives the same group choice.
            var positiveText = ""
            if (findViewById<Group>(R.id.group_no_title_dialog)!!.visibility == View.VISIBLE) {
                positiveText = findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.text.toString()
            } else if (findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility == View.VISIBLE) {
                positiveText = findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.text.toString()
            }
            if (positiveText.length > 8) {
                findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.GONE
                findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.text = text
            } else {
                findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
                findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.text = text
            }
        }
    }

    /**
     * Only the middle single button is set here, and no length rule applies.
     */
    fun setSingleText(text: String) {
        findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.text = text
    }

    /**
     * Both groups get listeners up front, so a later switch between groups needs no rewiring.
     */
    private fun init() {
        findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.setOnClickListener {
            listener?.onNegativeClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.setOnClickListener {
            listener?.onNegativeClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }
        // The lone button reports through onPositiveClick; there is no separate single-button
        // callback.
        findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }
        // Middle single mode hides both pair groups. A later call to setPositiveText or
        // setNegativeText will make one of them visible again.
        if (mMode == MIDDLE_SINGLE_BUTTON_MODE) {
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.visibility = View.VISIBLE
        } else if (mMode == DOUBLE_BUTTON_MODE) {
            findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.VISIBLE
        } else if (mMode == LEFT_SINGLE_BUTTON_MODE) {
            findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.VISIBLE
            // Left single mode blanks the positive views and stops them taking clicks, so only the
            // negative side acts. Text set afterwards through setPositiveText reappears in that
            // slot.
            findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.text = ""
            findViewById<TextView>(R.id.tv_no_title_dialog_positive)!!.isClickable = false
            findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.text = ""
            findViewById<TextView>(R.id.tv_no_title_dialog_positive2)!!.isClickable = false
        } else if (mMode == RIGHT_SINGLE_BUTTON_MODE) {
            findViewById<TextView>(R.id.tv_no_title_dialog_single)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog2)!!.visibility = View.GONE
            findViewById<Group>(R.id.group_no_title_dialog)!!.visibility = View.VISIBLE
            // Right single mode does the same to the negative views, leaving only the positive
            // side active.
            findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.text = ""
            findViewById<TextView>(R.id.tv_no_title_dialog_negative)!!.isClickable = false
            findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.text = ""
            findViewById<TextView>(R.id.tv_no_title_dialog_negative2)!!.isClickable = false
        }
    }
}
