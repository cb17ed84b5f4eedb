/*
 * A custom row view that shows one barrage category as an icon, a label and a background, each
 * switching between a selected and an unselected look. Every constructor inflates the item layout
 * into this view and binds it once. Callers pick a category and selection state with setView, or
 * change only the selection with setSelectedView. Both paths rerun the same lookup, which picks
 * the drawable and label for the current category and then applies the text color and background.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.databinding.EchoSendBarrageTypeItemBinding

/**
@Description : 发弹幕类型View
 */
class SendBarrageTypeView : RelativeLayout {

    /**
     * Each category maps to its own pair of checked and unchecked drawables and a fixed label in
     * selectedType.
     */
    enum class BarrageType { LOVE, PLAYMATE, POUR, SMALL_TALK }

    private var mContext: Context? = null
    private var mBinding: EchoSendBarrageTypeItemBinding? = null
    /**
     * Stays null until setView runs; while it is null, selectedType matches no branch and leaves
     * the view unchanged.
     */
    private var type: BarrageType? = null
    /**
     * Drives the icon choice as well as the text color and background; defaults to unselected.
     */
    private var isSelect: Boolean = false

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        mContext = context
        init()
    }

    /**
     * Inflates the item layout with this view as its parent, so the binding wraps the children
     * attached here; every constructor calls it.
     */
    private fun init() {
        val view = inflate(context, R.layout.echo_send_barrage_type_item, this)
        val inflatedView = view
        mBinding = EchoSendBarrageTypeItemBinding.bind(inflatedView)
        initView()
    }

    private fun initView() {

    }


    /**
     * Picks the checked or unchecked icon for the current type from isSelect. For example, LOVE
     * with isSelect true uses want_to_love_check_icon. It then passes that icon and the type's
     * label to selectedView.
     */
    private fun selectedType() {
        when (type) {
            BarrageType.LOVE -> {
                selectedView(
                    if (isSelect) R.drawable.want_to_love_check_icon else R.drawable.want_to_love_icon,
                    "想恋爱"
                )
            }
            BarrageType.PLAYMATE -> {
                selectedView(
                    if (isSelect) R.drawable.want_to_playmate_check_icon else R.drawable.want_to_playmate_icon,
                    "找玩伴"
                )
            }
            BarrageType.POUR -> {
                selectedView(
                    if (isSelect) R.drawable.want_to_pour_check_icon else R.drawable.want_to_pour_icon,
                    "树洞倾诉"
                )
            }
            BarrageType.SMALL_TALK -> {
                selectedView(
                    if (isSelect) R.drawable.want_to_small_talk_check_icon else R.drawable.want_to_small_talk_icon,
                    "闲聊"
                )
            }
            else -> {}
        }
    }

    /**
     * Sets the icon and label, then uses white text and the check background when selected, or a
     * fixed ARGB text color and the plain background otherwise; every call is a no-op while
     * mBinding is null.
     */
    private fun selectedView(icon: Int, name: String?) {
        mBinding?.icon?.setImageResource(icon)
        mBinding?.name?.text = name
        if (isSelect) {
            mBinding?.name?.setTextColor(Color.WHITE)
            mBinding?.root?.setBackgroundResource(R.drawable.bg_shape_send_barrage_rectangle_check)
        } else {
            mBinding?.name?.setTextColor(Color.parseColor("#FF606060"))
            mBinding?.root?.setBackgroundResource(R.drawable.bg_shape_send_barrage_rectangle)
        }
    }

    /**
     * Replaces the type and the selection together; select defaults to false, so passing only a
     * type shows the unselected look.
     */
    fun setView(type: BarrageType?, select: Boolean = false) {
        this.type = type
        isSelect = select
        selectedType()
    }

    /**
     * Keeps the current type and redraws only the selection state; it changes nothing visible if
     * setView was never called.
     */
    fun setSelectedView(select: Boolean = false) {
        isSelect = select
        selectedType()
    }
}
