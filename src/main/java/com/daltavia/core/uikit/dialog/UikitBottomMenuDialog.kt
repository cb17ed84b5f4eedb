/*
 * Builds a full-screen bottom menu dialog whose rows are created in code: an optional title, one
 * row per entry of `list`, then a wider gap and a "取消" row. onCreateView inflates the binding,
 * onViewCreated fills menuLayout through initView, and onStart makes the window transparent,
 * dimmed, animated and full size. Each row tap and each tap on containerLayout hands a string to
 * onMenuClick, either the item text or "取消", and then dismisses. The items, title and callback
 * live only in constructor properties, so an instance that is restored with no callback closes
 * itself at once.
 */
package com.daltavia.core.uikit.dialog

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
import android.widget.TextView
import androidx.annotation.ColorInt
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.databinding.UikitDialogBottomMenuBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.resources.ids.StyleIds
import app.util.dpToPx
import java.util.ArrayList

/**
 * 底部功能弹窗，传入功能列表
 */
class UikitBottomMenuDialog(
    var list: List<String> = ArrayList(),
    var title: String? = null,
    var highLightIndex: Int = -1,
    @ColorInt val highLightColor: Int = Color.parseColor("#FF284E"),
    var onMenuClick: ((String) -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * Set in onCreateView; every use goes through `?.`, so calls made before inflation do nothing.
     */
    private var mBinding: UikitDialogBottomMenuBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = UikitDialogBottomMenuBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has lost its items and callback, so it closes instead of showing.
        if (savedInstanceState != null && onMenuClick == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
    }

    /**
     * Builds rows only while a context is attached. Old children are cleared first, so a repeated
     * call does not duplicate rows.
     */
    private fun initView() {
        context?.let { context ->
            mBinding?.containerLayout?.setOnClickListener {
                onMenuClick?.invoke("取消")
                dismissAllowingStateLoss()
            }
            mBinding?.menuLayout?.removeAllViews()
            title?.let { title ->
                if (title.isEmpty().not()) {
                    val titleView = createTitleView(context, title)
                    mBinding?.menuLayout?.addView(titleView)
                    mBinding?.menuLayout?.addView(createDividerView(1.dpToPx()))
                    titleView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            //此文本避免父布局的点击事件,故不做操作
                        }

                    })
                }
            }
            // Each item is followed by a 1dp divider. For example, a title plus 3 items gives
            // title, divider, 3 × (item, divider), the 8dp gap and cancel, which is 10 children.
            for (index in 0 until list.size) {
                val itemTextView = createMenuView(context, list[index])

                // -1 means no highlight; an index outside 0 until list.size matches no row.
                if (highLightIndex != -1 && highLightIndex == index && this@UikitBottomMenuDialog.context != null) {
                    itemTextView.setTextColor(highLightColor)
                }
                mBinding?.menuLayout?.addView(itemTextView)
                mBinding?.menuLayout?.addView(createDividerView(1.dpToPx()))
                itemTextView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The callback gets the text, not the index, so the caller cannot tell
                        // duplicate entries apart.
                        onMenuClick?.invoke(list[index])
                        dismissAllowingStateLoss()
                    }

                })
            }
            // The 8dp divider acts as the spacer that separates the cancel row from the items.
            mBinding?.menuLayout?.addView(createDividerView(8.dpToPx()))
            val cancelView = createCancelView(context, "取消")
            mBinding?.menuLayout?.addView(cancelView)
            cancelView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    onMenuClick?.invoke("取消")
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun createTitleView(context: Context, text: String): TextView {
        val tv = TextView(context)
        tv.textSize = 14f
        tv.setTextColor(Color.parseColor("#666666"))
        tv.gravity = Gravity.CENTER
        tv.text = text
        // Title, item and cancel rows all share a fixed height of 60dp.
        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60.dpToPx())
        return tv
    }


    private fun createCancelView(context: Context, text: String): StateTextView {
        val tv = StateTextView(context)
        tv.textSize = 16f
        tv.gravity = Gravity.CENTER
        tv.text = text
        val layoutParams: ViewGroup.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60.dpToPx())
        tv.setTextColor(Color.parseColor("#303030"))
        tv.layoutParams = layoutParams
        return tv
    }

    private fun createMenuView(context: Context, text: String): StateTextView {
        val tv = StateTextView(context)
        tv.textSize = 16f
        tv.setTextColor(Color.parseColor("#303030"))
        tv.gravity = Gravity.CENTER
        tv.text = text
        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60.dpToPx())
        return tv
    }

    private fun createDividerView(height: Int): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        view.setBackgroundColor(Color.parseColor("#F2F2F2"))
        return view
    }

    /**
     * Runs from onStart, once the dialog window exists. The transparent background lets the
     * inflated layout supply all visible styling, and FLAG_DIM_BEHIND dims what lies beneath.
     */
    private fun setDialogTheme() {
        dialog?.window.let { window ->
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window?.setWindowAnimations(StyleIds.bottomDialogAnimation);
        }
    }

    /**
     * Removing the decor padding and using MATCH_PARENT on both axes stretches the layout over the
     * whole window.
     */
    private fun setDialogWidthAndHeight() {
        dialog?.window?.let { window ->
            window.decorView?.setPadding(0, 0, 0, 0)
        }
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
