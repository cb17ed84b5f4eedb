/*
 * Binds a read-only selection row of the form: a title, a star when the field is required, and the
 * current value. For "fixed_grading" rows the value is the first item of contentList; for other
 * rows it is content. The highlighted background appears only when a value is present. A tap opens
 * ICardCreateAreaSelectDialog with allSelectList, and the choice is written back to both the bean
 * and the shared CardInfo. A grading row stores it as a one-item fixed_grading list; any other row
 * stores it as fixed_area.
 */
package com.cydanix.member.icard.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.R
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.dialog.ICardCreateAreaSelectDialog
import lib.core.common.ui.widget.recycler.adapter.BaseItemType

/**
 * desc: 基本资料编辑类型 TextView
 */
class ICardInfoSingleType(
    val context: Context,
    val bean: ICreateAlteNiaListBean?,
    val cardInfo: CardInfo?
) : BaseItemType<ICreateAlteNiaListBean, RecyclerView.ViewHolder>(bean) {
    override fun getLayoutId(): Int {
        return R.layout.item_interest_card_create_single
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        val titleSingle = holder.itemView.findViewById<TextView>(R.id.tv_title_single)
        titleSingle.text = bean?.title
        val starSingle = holder.itemView.findViewById<ImageView>(R.id.iv_star_single)
        starSingle.visibility = if (bean?.isMust == true) View.VISIBLE else View.GONE
        val tvInput = holder.itemView.findViewById<TextView>(R.id.tv_input_single)
        if (bean?.dataType == "fixed_grading") {
            // getOrNull(0) gives null for an empty or null list, and TextUtils.isEmpty treats null
            // like "", so an empty grading clears the background.
            tvInput.background = if (TextUtils.isEmpty(bean?.contentList?.getOrNull(0))) {
                null
            } else {
                tvInput.context.resources.getDrawable(R.drawable.bg_input_select)
            }
            tvInput.text = bean?.contentList?.getOrNull(0)
        } else {
            tvInput.background = if (TextUtils.isEmpty(bean?.content)) {
                null
            } else {
                tvInput.context.resources.getDrawable(R.drawable.bg_input_select)
            }
            tvInput.text = bean?.content
        }

        holder.itemView.setOnClickListener {
            // The dialog needs supportFragmentManager, so with any other context, or with a null
            // allSelectList, the tap does nothing.
            if (context is AppCompatActivity) {
                bean?.allSelectList?.let { list ->
                    val dialog = ICardCreateAreaSelectDialog(
                        list,
                        bean?.title,
                        object : ICardCreateAreaSelectDialog.OnSelectListener {
                            override fun onSelect(areaInfo: String?) {
                                // Looked up again from the holder when the selection arrives, and
                                // styled the same way as in the initial bind.
                                val tvInput = holder.itemView.findViewById<TextView>(R.id.tv_input_single)
                                // Content is updated for every dataType, so it also drives the
                                // text shown right away.
                                bean?.content = areaInfo
                                tvInput.background = if (TextUtils.isEmpty(bean?.content)) {
                                    null
                                } else {
                                    tvInput.context.resources.getDrawable(R.drawable.bg_input_select)
                                }
                                tvInput.text = bean?.content
                                if (bean?.dataType == "fixed_grading") {
                                    // A fresh list replaces any earlier grading; a null areaInfo
                                    // leaves it empty.
                                    cardInfo?.fixed_grading = ArrayList()
                                    // contentList is kept in step so that rebinding this row shows
                                    // the new choice through getOrNull(0).
                                    bean?.contentList = ArrayList<String>().apply {
                                        areaInfo?.let { add(it) }
                                    }
                                    areaInfo?.let {
                                        cardInfo?.fixed_grading?.add(areaInfo)
                                    }
                                } else {
                                    // 单选
                                    cardInfo?.fixed_area = bean?.content
                                }
                            }
                        })
                    dialog.show(context.supportFragmentManager, "CreateCardSelectAreaDialog")
                }
            }
        }
    }
}
