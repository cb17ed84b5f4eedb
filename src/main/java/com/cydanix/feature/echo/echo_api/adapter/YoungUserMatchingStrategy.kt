/*
 * Binds one echo reply item in a list: the replier's nickname, the reply text and up to three tags
 * in one TextView, plus tap and long-press actions. The adapter gets the layout from getLayoutRes
 * and then calls bind, or bindWithPayloads, for each item. A tap opens a confirm dialog, and
 * confirming passes the reply's ids and texts to the injected EchoMatchService to start a chat. A
 * long press opens the report center for the replier.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseAdapter
import com.cydanix.feature.echo.echo_api.base.BaseViewHolder
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import android.text.TextUtils as StringUtils
import app.log4.Logger2
import router.Router
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.biz.feature.echo.api.util.TagItem

class YoungUserMatchingStrategy(val service: EchoMatchService) : BaseAdapter.ItemStrategy<IMBean.EchoBean.Data, BaseViewHolder> {
    override fun getLayoutRes(): Int = R.layout.echo_layout_item_young_user_matching

    private fun showChatDialog(data: IMBean.EchoBean.Data, context: Context) {
        CustomTextHintDialog(context)
                .setTitleText("选择和TA聊天？")
                .setNegativeText("取消")
                .setPositiveText("确认")
                .setOnClickListener(object : CustomTextHintDialog.OnDialogClickListener {
                    override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {
                        Logger2.d("mydata", "onPositiveClick reply_user_id:${data.reply_user_id},msg_id:${data.msg_id},content:${data.content},reply_content:${data.reply_content}")
                        // Null fields are sent as empty strings, so startChat always gets four
                        // non-null values, in the order replier id, message id, content, reply
                        // content.
                        service.startChat(data.reply_user_id ?: "", data.msg_id ?: "", data.content ?: "", data.reply_content ?: "")
                    }

                    override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {

                    }
                })
                .show()
    }

    private fun bindTags(holder: BaseViewHolder, data: IMBean.EchoBean.Data) {
        val tagSize = 10
        val tagColor = Color.parseColor("#9494FF")
        val tagBgColor = -1

        val tagList = mutableListOf<TagItem.Builder>()

        // The sign tag is added only when reply_sign_name is non-empty, and then it comes first,
        // taking one of the three visible slots ahead of reply_tag_list.
        if (!StringUtils.isEmpty(data.reply_sign_name)) {
            val tag = TagItem.Builder()
            tag.setText(data.reply_sign_name)
            tag.setIcon(data.reply_sign_picture)
            tag.setSize(tagSize)
            tag.setColor(tagColor)
            tag.setBackground(tagBgColor)
            tagList.add(tag)
        }

        // A null list adds nothing; each entry shares the size and background of the sign tag but
        // gets its own color.
        data.reply_tag_list?.forEach {
            val tag = TagItem.Builder()
            tag.setText(it)
            tag.setSize(tagSize)
            tag.setColor(Color.parseColor("#E2A46E"))
            tag.setBackground(tagBgColor)
            tagList.add(tag)
        }

        // At most three tags, joined with " · "
        var tags = ""
        // tv_tags is cleared first, so with no tags a recycled item's text does not remain.
        holder.itemView.findViewById<TextView>(R.id.tv_tags).text = tags
        // Example: sign name S and tags A, B, C give "S · A · B", and C is dropped by take(3); the
        // view is rewritten after each tag.
        tagList.take(3).forEachIndexed { index, tag ->
            if (tag !is TagItem.Builder) return@forEachIndexed
            tags += if (index != 0) {
                " · ${tag.text}"
            } else {
                tag.text
            }
            holder.itemView.findViewById<TextView>(R.id.tv_tags).text = tags
        }
    }

    /**
     * Payloads are ignored, so a partial update redoes the full bind.
     */
    override fun bindWithPayloads(holder: BaseViewHolder, data: IMBean.EchoBean.Data, position: Int, payloads: List<Any>) =
        bind(holder, data, position)

    override fun bind(holder: BaseViewHolder, data: IMBean.EchoBean.Data, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.reply_nickname
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = data.reply_content
        bindTags(holder, data)

        // The listener captures this item's data, so rebinding a recycled holder replaces it; no
        // dialog opens when the holder has no context.
        holder.itemView.setOnClickListener {
            holder.context?.let { it1 ->
                showChatDialog(data, it1)
            }
        }

        // Returning true consumes the long press, so the tap dialog does not also open; the report
        // uses reply_msg_id, not the msg_id sent to startChat.
        holder.itemView.setOnLongClickListener {
            val d = Router.build("/feedback/report_center")
            d.withParam("member_id", data.reply_user_id)
            d.withParam("report_source", 8)
            d.withParam("report_source_id", data.reply_msg_id)
            d.withParam("report_is_show_button", false)
            d.navigate()
            true
        }
    }
}
