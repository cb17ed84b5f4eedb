/*
 * Shows a dimmed, full-window bottom menu with one text row per string in list, plus a final row
 * whose click only dismisses. onCreateView inflates the binding and keeps it in mBinding.
 * onViewCreated then builds the rows into menuLayout. onStart runs once the dialog window exists
 * and sets that window's transparent background, dim flag, animation and full size. Tapping an
 * item row passes its string to onMenuClick and then dismisses; tapping the backdrop rootFrame
 * also dismisses.
 */
package com.daltavia.feature.moment.friend.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.resources.ids.StyleIds
import app.util.dpToPx
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import com.daltavia.feature.moment.friend.databinding.MomentDialogBottomMenuBinding
import resources2.IdRes2

class BottomMenuDialog(
    var list: List<String>,
    var onMenuClick: (String) -> Unit
) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and null before that, so every use goes through a safe call.
     */
    private var mBinding: MomentDialogBottomMenuBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return MomentDialogBottomMenuBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Row style depends on position. The first row gets the rounded white background and the
     * lighter text colour. Every later row gets an 8dp top margin and the darker colour. With a
     * list of two items, row 0 has no margin, while row 1 and the closing row each sit 8dp below
     * the row above.
     */
    private fun createMenu(
        context: Context,
        isFirst: Boolean,
        item: String
    ): StateTextView {
        val menu = StateTextView(context)
        menu.setTextSize(16f)
        menu.setTextColor(Color.parseColor("#606060"))
        menu.gravity = Gravity.CENTER
        menu.setNormalBackgroundColor(Color.WHITE)
        if (isFirst)
            menu.setBackgroundResource(IdRes2.bg_white_rd10)
        menu.text = item
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(60)
        )
        if (!isFirst) {
            params.topMargin = dpToPx(8)
            menu.setTextColor(Color.parseColor("#303030"))
        }
        menu.layoutParams = params
        return menu
    }

    private fun initView() {
        // Without an attached context no rows are built.
        val context = context ?: return
        mBinding?.rootFrame?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Clears rows from any earlier build so a repeated call does not append a second set.
        mBinding?.menuLayout?.removeAllViews()
        list.indices.forEach { index ->
            val menu = createMenu(context, index == 0, list[index])
            mBinding?.menuLayout?.addView(menu)
            menu.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The callback runs before dismissal, while the fragment is still attached.
                    onMenuClick.invoke(list[index])
                    dismissAllowingStateLoss()
                }
            })
        }
        // Built with isFirst false, so it takes the margin and darker colour. When list is empty
        // it is the only row and still carries the top margin.
        val menu = createMenu(context, false, "取消")
        mBinding?.menuLayout?.addView(menu)
        menu.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(StyleIds.bottom_dialog_anim)
    }

    private fun setDialogWidthAndHeight() {
        // Clearing decor padding lets the MATCH_PARENT layout cover the whole window, so rootFrame
        // receives taps outside the menu.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
