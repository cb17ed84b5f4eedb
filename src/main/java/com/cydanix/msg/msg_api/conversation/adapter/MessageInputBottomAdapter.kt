/*
 * Lists the input panel's bottom actions and turns a tap on each row into a
 * MessageInputView.Listener call chosen by the item's type. Type 0 opens the album directly. Type
 * 1 first requests the camera permission through the owning ConversationFragment's context and
 * only takes a photo once that permission is granted.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.viewholder.MessageInputBottomViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemMessageInputBottomBinding
import com.cydanix.msg.msg_api.view.MessageInputView
import com.cydanix.msg.msg_common.bean.MessageInputBottom
import lib.core.kit.permission.PermissionRequesterProvider
import lib.core.kit.ui.toast.ToastUtil

class MessageInputBottomAdapter(
    private val fragment: ConversationFragment,
    private val list: List<MessageInputBottom>
) :
    RecyclerView.Adapter<MessageInputBottomViewHolder>() {

    var listener: MessageInputView.Listener? = null

    @Suppress("unused")
    private val simpleName = MessageInputBottomAdapter::class.java.simpleName

    override fun onBindViewHolder(holder: MessageInputBottomViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageInputBottomViewHolder {
        val binding = MsgViewItemMessageInputBottomBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MessageInputBottomViewHolder(binding)
    }

    override fun getItemCount() = list.size

    private fun bindItem(holder: MessageInputBottomViewHolder, position: Int) {
        val bottom = list[position]
        holder.bindData(bottom)
        holder.binding.root.setOnClickListener {
            // Types other than 0 and 1 match no branch, so tapping those rows does nothing.
            when (bottom.type) {
                0 -> listener?.onAlbumClick()
                // requireContext throws if the fragment is not attached at the moment the row is
                // tapped.
                1 ->
                    // 去拍照
                    PermissionRequesterProvider.getInstance().request(
                        fragment.requireContext(),
                        arrayOf(Manifest.permission.CAMERA)
                    ) {
                        onGranted { listener?.onTakePhoto() }
                        // A denial shows a toast and does not call the listener.
                        onDenied { ToastUtil.show(R.string.upload_avatar_denied_camera_permission) }
                    }
            }
        }
    }
}
