/*
 * Shows listAllData as a multi-choice list and collects the taps into listContentData, capped at
 * maxSelect. Each row's highlight mirrors whether its string is in listContentData, and a tap
 * toggles that membership. The confirm button passes the same listContentData object to the
 * listener. Because add and remove act on that reference, whoever passed the list in sees every
 * change.
 */
package com.cydanix.member.icard.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.adapter.ICardDoubleChoiceAdapter
import com.cydanix.member.icard.dialog.base.ICardChoiceMultiDialog
import app.coroutine2.Globals.ToastUtils

/**
 * The defaults give the no-argument constructor through which the framework re-creates a shown
 * dialog (rotation, process restore); that one lists no routes and tells no listener.
 */
class ICardCreateRouteSelectDialog(
    var listAllData: MutableList<String> = ArrayList(),
    var listContentData: MutableList<String> = ArrayList(),
    var type: String = "", var maxSelect: Int = 0,
    var listener: RouteSelectListener? = null
) : ICardChoiceMultiDialog<String>("", listAllData) {

    override fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        context?.run {
            return object : ICardDoubleChoiceAdapter<String>(this, listAllData) {

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    listAllData.getOrNull(position)?.run {
                        holder.textView.text = this
                        // The highlight is rebuilt from listContentData on each bind, so recycled
                        // views show the current selection.
                        holder.textView.isSelected = listContentData.contains(this)
                        holder.textView.setOnClickListener {
                            // Example with maxSelect 3 and two routes chosen: tapping a third adds
                            // it. A fourth, unselected tap then fails the check, shows the limit
                            // toast, and its remove changes nothing. Tapping an already chosen
                            // route also fails the check, but it is highlighted, so it is
                            // deselected without a toast.
                            if (isItemCanSelect(this)) {
                                listContentData.add(this)
                                holder.textView.isSelected = true
                            } else {
                                if (!holder.textView.isSelected) {
                                    ToastUtils.showToast("最多选择${maxSelect}个")
                                }
                                listContentData.remove(this)
                                holder.textView.isSelected = false
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    fun isItemCanSelect(route: String): Boolean {
        // Duplicates are refused. The default maxSelect of 0 makes every tap fail, so nothing can
        // be chosen.
        return !listContentData.contains(route) && listContentData.size < maxSelect
    }

    override fun showBtn(): Boolean {
        return true
    }

    override fun onBtnClicked(v: View) {
        // Hands over the live list, so taps made after this still change what the listener
        // received. This method does not call dismiss.
        listener?.onRouteSelectionConfirmed(listContentData)
    }


    override fun getSubTitleText(): CharSequence {
        return "最多可选${maxSelect}个"
    }

    override fun getTitleText(): CharSequence {
        return "选择$type"
    }

    interface RouteSelectListener {
        fun onRouteSelectionConfirmed(selectedRoutes: MutableList<String>)
    }

}
