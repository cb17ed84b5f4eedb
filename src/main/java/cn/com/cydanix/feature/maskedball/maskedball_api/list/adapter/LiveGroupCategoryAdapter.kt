/*
 * Renders category tabs. The checked tab gets orange text, the selected background and bold type,
 * and every other tab gets the normal colour, background and weight. Selection is stored only in
 * each bean's isCheck flag. selectPosition rewrites that flag on every item, so at most the one at
 * the given index is checked, and then redraws the list so bindItem applies the new styles.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupTagBean

class LiveGroupCategoryAdapter(context: Context, list: List<LiveGroupTagBean.LiveGroupTagListBean>?) :
        BaseRecyclerAdapter<LiveGroupTagBean.LiveGroupTagListBean>(context, list) {

    override fun getLayoutId() = R.layout.item_small_team_sub_tab

    /**
     * A null bean is drawn as an unchecked tab with empty text.
     */
    override fun bindItem(holder: BaseViewHolder, bean: LiveGroupTagBean.LiveGroupTagListBean?) {
        holder.itemView.findViewById<TextView>(R.id.text_tab_title).run {
            text = bean?.name ?: ""
            setTextColor(
                    ContextCompat.getColor(
                            context, if (bean?.isCheck == true) R.color.orange_color else R.color.color_303030
                    )
            )
            background = ContextCompat.getDrawable(
                    context, if (bean?.isCheck == true) R.drawable.small_team_tab_bg_selected else R.drawable.small_team_tab_bg_normal
            )

            typeface = if (bean?.isCheck == true) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun selectPosition(position: Int) {
        if (currentItems.isNullOrEmpty()) {
            return
        }
        // A position outside the list leaves every tab unchecked, for example position 5 in a list
        // of three.
        currentItems?.forEachIndexed { index, item ->
            item.isCheck = position == index
        }
        // A full refresh is used because both the previously checked tab and the newly checked tab
        // change.
        notifyDataSetChanged()
    }
}
