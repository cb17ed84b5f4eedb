/*
 * Describes a sub-panel that shows gifts for one BoxType, keeps a selected gift and its position,
 * and shows or hides a loading dialog for each box type. It passes item selection, item clicks and
 * view clicks out through GiftItemListener. IAdapter is the matching RecyclerView adapter
 * contract, with its own listener, data and selection methods.
 */
package com.daltavia.business.gift.common.panel

import android.content.Context
import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.roommode.BoxType
import app.roommode.PageName
import com.cydanix.core.common.data.gift.Gift

interface IGiftSubPanel {
    fun setListener(listener: GiftItemListener?)
    fun <T : Gift> setData(list: List<T>?, boxType: BoxType?)
    fun setSelectItem(item: Gift?, position: Int)
    fun show()
    fun hide()
    fun startItemAnimal(index: Int, times: Int, duration: Long)
    fun getSelectItem(): Gift?
    fun getSelectPosition(): Int?
    var mOrientation: Orientation
    var mPanelType: PageName
    fun showLoadingDialog(boxType: BoxType?)
    fun hiddenLoadingDialog(boxType: BoxType?)
    var mEnableSelectMultiNum: Boolean

    enum class Orientation {
        HORIZONTAL, VERTICAL
    }

    interface GiftItemListener {
        /**
         * T is bounded by the nullable Gift?, so the selected gift may be null. pointInScreen may
         * also be null.
         */
        fun <T : Gift?> onGiftItemSelected(gift: T, position: Int, pointInScreen: PointF?)
        fun onGiftItemClick(item: Gift?, count: Int, pointInScreen: PointF?)
        fun onViewClick(itemView: View?)
    }

    abstract class IAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
        abstract fun setItemListener(listener: GiftItemListener?)
        /**
         * Takes a plain List<Gift>, while the sub-panel's setData is generic. A List of any Gift
         * subtype still fits here, because List is covariant.
         */
        abstract fun setData2(
            context: Context?,
            list: List<Gift>?,
            pageName: PageName?,
            orientation: Orientation
        )

        abstract fun selectGift(item: Gift?)
        abstract fun setSelectedGift(item: Gift?, position: Int)
        abstract fun getSelectedGift(): Gift?
        abstract fun getSelectedPosition(): Int?
        var enableMultiSelect: Boolean = true

    }
}
