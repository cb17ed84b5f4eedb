package lib.echo.feature.api.impl.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseAdapter
import com.cydanix.feature.echo.echo_api.base.BaseViewHolder
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import lib.biz.feature.echo.api.util.TagItem

/**
 * A reply to the member's echo on the wait page (YoungUserBeenMatchingUI): who replied, the reply
 * and the replier's tags, at most three joined with " · ", the sign first, as the page shows the
 * echo's own tags.
 */
class ReplyItemProvider : BaseAdapter.ItemStrategy<YoungUserMatchMainBean.Data, BaseViewHolder> {

    override fun getLayoutRes(): Int = R.layout.echo_layout_item_replay_matching

    override fun bind(holder: BaseViewHolder, data: YoungUserMatchMainBean.Data, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.nickname ?: ""
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = data.content ?: ""
        val tags = ArrayList<TagItem.Item>()
        if (!TextUtils.isEmpty(data.sign_name)) {
            tags.add(TagItem.Builder().apply {
                setText(data.sign_name)
                setIcon(data.sign_picture)
                setTextColor(Color.parseColor("#9494FF"))
            })
        }
        data.tag_list?.forEach { name ->
            tags.add(TagItem.Builder().apply {
                setText(name)
                setTextColor(Color.parseColor("#E2A46E"))
            })
        }
        holder.itemView.findViewById<TextView>(R.id.tv_tags).text = tags.take(3).joinToString(" · ") { it.text ?: "" }
    }

    override fun bindWithPayloads(holder: BaseViewHolder, data: YoungUserMatchMainBean.Data, position: Int, payloads: List<Any>) =
        bind(holder, data, position)
}
