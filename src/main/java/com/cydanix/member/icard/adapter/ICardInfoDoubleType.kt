/*
 * Renders one row of a card-creation form: a title, a required marker and a horizontal list of the
 * values chosen so far. Tapping the row opens ICardCreateRouteSelectDialog with every option and a
 * copy of the current choices. On confirm, the chosen values replace data2.contentList and the
 * inner adapter's data, and are copied into the CardInfo list that matches data2.dataType. data2
 * and cardInfo are changed in place, so other code that holds them sees the new choices.
 */
package com.cydanix.member.icard.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardres.CardLayoutIds
import cardres.CardViewIds
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.dialog.ICardCreateRouteSelectDialog
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.ui.adapter.AdapterItem
import app.card.list.TextItem

class ICardInfoDoubleType(
    val context: Context,
    val data2: ICreateAlteNiaListBean?,
    val cardInfo: CardInfo?
) : AdapterItem<ICreateAlteNiaListBean?, RecyclerView.ViewHolder>(data2) {

    /**
     * The row's layout, which the adapter inflates.
     */
    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.itemInfoDoubleType
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(CardViewIds.titleText)
            .text = data2?.title
        // Only an explicit true shows the required marker; false or a null bean hides it.
        holder.itemView.findViewById<ImageView>(CardViewIds.mustImage)
            .visibility = if (data2?.isMust == true) View.VISIBLE else View.GONE

        val recyclerView = holder.itemView.findViewById<RecyclerView>(CardViewIds.contentRecyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // getOrNull makes a position past the end of contentList give TextItem(null) instead of
        // throwing.
        val adapter = object : UiKitRecyclerViewAdapter(context) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                return TextItem(data2?.contentList?.getOrNull(position))
            }
        }

        recyclerView.adapter = adapter

        // Clearing before adding matters because the inner list is filled from data2 on each bind;
        // a null contentList leaves the row empty.
        adapter.getDataItemList().clear()
        adapter.getDataItemList().addAll(data2?.contentList ?: arrayListOf())


        adapter.notifyDataSetChanged()

        holder.itemView.setOnClickListener {
            // The dialog needs an AppCompatActivity's supportFragmentManager. With any other
            // context, a null bean or a null allSelectList, the tap does nothing.
            if (context is AppCompatActivity) {
                if (data2 != null) {
                    val list = data2.allSelectList
                    if (list != null) {
                        val dialog = ICardCreateRouteSelectDialog(
                            list,
                            ArrayList<String>().apply {
                                addAll(data2?.contentList ?: arrayListOf())
                            },
                            data2?.title ?: "",
                            data2.maxSelect,
                            object : ICardCreateRouteSelectDialog.RouteSelectListener {
                                override fun onRouteSelectionConfirmed(listContentData: MutableList<String>) {
                                    // If contentList is null, the bean stays null, but the inner
                                    // adapter still shows the confirmed values.
                                    data2?.contentList?.clear()
                                    data2?.contentList?.addAll(listContentData)
                                    adapter.getDataItemList().clear()
                                    adapter.getDataItemList().addAll(listContentData)
                                    adapter.notifyDataSetChanged()

                                    // dataType picks the CardInfo field that gets a fresh list of
                                    // the choices. For example, "fixed_theme" replaces
                                    // fixed_theme, and any other value, null included, replaces
                                    // fixed_route.
                                    if (data2?.dataType == "fixed_style") {
                                        cardInfo?.fixed_style = ArrayList()
                                        cardInfo?.fixed_style?.addAll(listContentData)
                                    } else if (data2?.dataType == "fixed_theme") {
                                        cardInfo?.fixed_theme = ArrayList()
                                        cardInfo?.fixed_theme?.addAll(listContentData)
                                    }else if (data2?.dataType == "fixed_role") {
                                        cardInfo?.fixed_role = ArrayList()
                                        cardInfo?.fixed_role?.addAll(listContentData)
                                    }else if (data2?.dataType == "fixed_grading") {
                                        cardInfo?.fixed_grading = ArrayList()
                                        cardInfo?.fixed_grading?.addAll(listContentData)
                                    }else if (data2?.dataType == "fixed_use_goal") {
                                        cardInfo?.fixed_use_goal = ArrayList()
                                        cardInfo?.fixed_use_goal?.addAll(listContentData)
                                    } else {
                                        cardInfo?.fixed_route = ArrayList()
                                        cardInfo?.fixed_route?.addAll(listContentData)
                                    }
                                }
                            })
                        val supportFragmentManager: FragmentManager = context.supportFragmentManager
                        dialog.enableBtn = true
                        dialog.show(
                            supportFragmentManager,
                            "CreateCardSelectRouteDialog"
                        )
                    }
                }
            }
        }
    }
}
