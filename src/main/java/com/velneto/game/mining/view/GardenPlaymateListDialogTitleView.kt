/*
 * Title bar for a playmate list dialog. It inflates its layout lazily into itself on first use. It
 * wires back and add-power clicks through a helper that ignores rapid double taps, and shows a
 * current/total count.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velneto.game.mining.databinding.GardenItemTtFriendListTitleBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import item.TitleItem2

class GardenPlaymateListDialogTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Nothing is inflated until a setter or `updateView` first touches `binding`.
     */
    private val binding by lazy {
        GardenItemTtFriendListTitleBinding.inflateInto(
            LayoutInflater.from(context),
            this
        )
    }

    init {
        // Layout previews never call the setters, so the binding is forced here to show content in
        // the editor.
        if (isInEditMode) {
            // just can instance binding object for preview.
            binding
        }
    }

    fun setOnClickAddPowerListener(listener: View.OnClickListener) {
        binding.ivPowerAdd.setOnNoDoubleClickListenerWithEffect { listener.onClick(it) }
    }

    fun setOnClickBackListener(listener: View.OnClickListener) {
        binding.backIcon.setOnNoDoubleClickListenerWithEffect { listener.onClick(it) }
    }

    fun updateView(data: TitleItem2) {
        binding.run {
            // For example, current 3 and total 10 display as "3/10".
            titleText.text = "${data.current}/${data.total}"
        }
    }
}
