/*
 * Binds one form row where the user picks a value from a fixed list and copies the choice into a
 * shared CardInfo. On bind it shows the bean's title, a required marker and its current value. A
 * "fixed_grading" row reads that value from the first entry of contentList, and any other row
 * reads content. Tapping the row opens ICardCreateAreaSelectDialog over allSelectList. The dialog
 * callback writes the pick into both the bean and createAlteNia, so the row and the card being
 * built stay in step.
 */
package app.card.list

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import cardres.CardDrawableIds
import cardres.CardLayoutIds
import cardres.CardViewIds
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.dialog.ICardCreateAreaSelectDialog

class AlteNiaItem(
    private val context: Context,
    data: ICreateAlteNiaListBean?,
    val createAlteNia: CardInfo?
) : AdapterItem<ICreateAlteNiaListBean?, RecyclerView.ViewHolder>(
    data
) {

    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.itemFixedSelect // 固定选择
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // 标题
        holder.itemView.findViewById<TextView>(CardViewIds.titleText).text = data?.title
        // 必选、非必选
        holder.itemView.findViewById<ImageView>(CardViewIds.mustIcon).apply {
            // The marker shows only when isMust is exactly true, so null data or a null isMust
            // hides it.
            isVisible = data?.isMust == true
        }
        holder.itemView.findViewById<TextView>(CardViewIds.contentText).apply {
            val dataType = data?.dataType
            // Given contentList ["A","B"], this branch shows "A". An empty or null list shows
            // nothing.
            if (dataType == "fixed_grading") {
                val content = data?.contentList?.getOrNull(0)
                // A null or empty value drops the framed background, so a row with no value looks
                // blank and not boxed.
                background = if (TextUtils.isEmpty(content)) null else
                    context.resources.getDrawable(CardDrawableIds.contentBackground)
                text = data?.contentList?.getOrNull(0)
            } else {
                background = if (TextUtils.isEmpty(data?.content)) null else
                    context.resources.getDrawable(CardDrawableIds.contentBackground)
                text = data?.content
            }
        }
        // 事件点击
        holder.itemView.setOnClickListener {
            // The dialog is shown through the activity's supportFragmentManager, so with any other
            // Context type a tap does nothing.
            if (context is AppCompatActivity) {
                // A null allSelectList also turns the tap into a no-op.
                data?.allSelectList?.let {
                    ICardCreateAreaSelectDialog(it,
                        data?.title,
                        object : ICardCreateAreaSelectDialog.AreaSelectListener {
                            override fun onAreaSelected(content: String?) {
                                holder.itemView.findViewById<TextView>(CardViewIds.contentText).apply {
                                    // The bean's content is set for every dataType, including
                                    // fixed_grading rows.
                                    data?.content = content
                                    background =
                                        if (TextUtils.isEmpty(data?.content)) null else context.resources.getDrawable(
                                            CardDrawableIds.contentBackground
                                        )
                                    text = data?.content
                                    if (data?.dataType == "fixed_grading") {
                                        // The list is replaced, not appended to, so fixed_grading
                                        // holds at most one entry. Picking "B" gives ["B"], and a
                                        // null pick leaves it empty.
                                        createAlteNia?.fixed_grading = ArrayList()
                                        content?.let {
                                            createAlteNia?.fixed_grading?.add(it)
                                        }
                                        // The row shows contentList on a rebind, so it gets the
                                        // choice too.
                                        data?.contentList = ArrayList<String>().apply { content?.let { add(it) } }
                                    } else {
                                        // Other types keep the choice as one string, and a null
                                        // pick clears fixed_area.
                                        createAlteNia?.fixed_area = data?.content
                                    }
                                }
                            }
                        }).show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "CreateCardSelectAreaDialog"
                    )
                }
            }
        }
    }

}
