/*
 * Multi-choice dialog that always shows the action button with a localized label. It shows the
 * title without a subtitle and lays items out in wrapping rows, with no decoration. Subclasses
 * supply the adapter; the button hook is empty, so a tap only triggers the base class's dismissal.
 */
package com.cydanix.member.icard.dialog.base

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import res.StringIds

@SuppressLint("ValidFragment")
abstract class  ICardChoiceMultiDialog<T>(var title: String, var list: List<T>) :
    ICardBaseDialog<T>() {
    override fun showBtn(): Boolean {
        return true
    }

    override fun onBtnClicked(v: View) {
    }

    override fun getTitleText(): CharSequence {
        return title
    }

    override fun getSubTitleText(): CharSequence? {
        return null
    }

    override fun getBtnText(): CharSequence {
        return getString(StringIds.choiceButtonText)!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(context).apply {
            // In Flexbox, 0 is row direction and 1 is wrap, so items flow across and break onto
            // new lines when a row fills.
            setFlexDirection(0)
            setFlexWrap(1)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
