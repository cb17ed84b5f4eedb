/*
 * Base dialog fragment that shows its content as a full-width window pinned to the bottom edge of
 * the screen. onCreate sets a no-title style with CommonDialogTheme before the dialog is built.
 * onStart then sets the gravity, the bottom_in_out_dialog_anim animation and the size, because the
 * window only exists by then.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import cn.com.cydanix.feature.maskedball.maskedball_api.R

open class BaseFromBottomOutDialogFragment : DialogFragment() {
    var mContext: Context? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialogTheme)
    }

    @Override
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_in_out_dialog_anim)
        // Full screen width, with the height sized to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
