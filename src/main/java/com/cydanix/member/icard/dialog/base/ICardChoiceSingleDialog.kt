/*
 * Single-choice dialog with no action button. It shows the title and, if set, the subtitle.
 * showType picks a vertical list with 12dp dividers or a two-column grid with 8dp spacing.
 * Subclasses supply the adapter.
 */
package com.cydanix.member.icard.dialog.base

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.decoration.RecycleViewDivider
import com.cydanix.member.icard.adapter.ICardSingleChoiceAdapter
import app.util.dpToPx

@SuppressLint("ValidFragment")
abstract class ICardChoiceSingleDialog<T> constructor(
    var title: String? = null,
    var subTitle: String? = null,
    var list: List<T>? = null,
    var showType: Int = TYPE_LINEAR
) : ICardBaseDialog<T>() {

    private var mAdapter: ICardSingleChoiceAdapter<T>? = null
    override fun showBtn(): Boolean {
        return false
    }

    override fun onBtnClicked(v: View) {
    }

    override fun getTitleText(): CharSequence? {
        return title
    }

    override fun getSubTitleText(): CharSequence? {
        return subTitle
    }

    override fun getBtnText(): CharSequence? {
        return null
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Any value other than TYPE_LINEAR, not only TYPE_GRID, gives the two-column grid.
        return if (showType == TYPE_LINEAR) LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        else GridLayoutManager(context, 2)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // This branch must match getLayoutManager's; the spacing span count of 2 must equal the
        // grid's span count, or the gaps misalign.
        return (if (showType == TYPE_LINEAR) RecycleViewDivider(
            context,
            LinearLayoutManager.VERTICAL,
            dpToPx(12),
            0
        )
        else GridSpacingItemDecoration(2, dpToPx(8), false))
    }

    companion object {
        const val TYPE_LINEAR = 0
        const val TYPE_GRID = 1
    }
}
