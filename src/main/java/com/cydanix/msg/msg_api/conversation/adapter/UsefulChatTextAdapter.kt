/*
 * Lists saved text snippets; each row shows the text, and each of three views sends the row's bean
 * to its own lambda set by the caller. timeText shows the text and forwards to
 * contentClickListener through NoDoubleClickListener. messageText forwards to itemClickListener.
 * nameText closes the swipe layout, then calls deleteListener. The list only changes through
 * setData or removeItem, and each redraws the whole list.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemUsefulChatTextBinding
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class UsefulChatTextAdapter : RecyclerView.Adapter<UsefulChatTextAdapter.ItemViewHolder>() {

    /**
     * This list is public, so editing it directly shows nothing until a notify call.
     */
    val dataList = arrayListOf<CommonUseTextBean>()
    var itemClickListener: ((CommonUseTextBean) -> Unit)? = null
    var deleteListener: ((CommonUseTextBean) -> Unit)? = null
    var contentClickListener: ((CommonUseTextBean) -> Unit)? = null

    fun getItems(): List<CommonUseTextBean> = dataList

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.binding.apply {
            timeText.text = data.text
            messageText.setOnClickListener {
                itemClickListener?.invoke(data)
            }
            nameText.setOnClickListener {
                swipeLayout.close(true)
                deleteListener?.invoke(data)
            }
            // Only this tap goes through NoDoubleClickListener.
            timeText.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    contentClickListener?.invoke(data)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(MsgItemUsefulChatTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }


    /**
     * The item must be present; otherwise indexOf gives -1 and removeAt throws.
     */
    fun removeItem(item: CommonUseTextBean) {
        val index = dataList.indexOf(item)
        dataList.removeAt(index)
        notifyDataSetChanged()
    }

    /**
     * Copies the elements, so the caller's list can change afterwards without touching the
     * adapter.
     */
    fun setData(list: List<CommonUseTextBean>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding: MsgItemUsefulChatTextBinding = MsgItemUsefulChatTextBinding.bind(rootView)
    }
}
