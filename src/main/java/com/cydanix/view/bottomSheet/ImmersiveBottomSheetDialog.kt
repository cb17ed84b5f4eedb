/*
 * Bottom sheet dialog whose window is sized, when created, to the full width and to the screen
 * height that ScreenUtils2 reports.
 */
package com.cydanix.view.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.common.ScreenUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog

class ImmersiveBottomSheetDialog(var ctx: Context) : BottomSheetDialog(ctx) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val size = getWindowHeight(ctx)
        // A reported height of 0 falls back to MATCH_PARENT instead of a window with no height.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (size == 0) ViewGroup.LayoutParams.MATCH_PARENT else size!!
        )
    }

    /** The full screen height: the sheet covers the status bar area as well. */
    private fun getWindowHeight(context: Context): Int? = ScreenUtils2.getScreenHeight(context)
}
