/*
 * Builds a PopupWindow whose content is a vertical RecyclerView menu, as wide as menuWidth and as
 * tall as its content. The adapter is given the window itself together with the menu list, and the
 * caller's click listener is attached to that adapter. Each call inflates a new layout, so every
 * returned window is independent.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.conversation.adapter.PopupMenuListAdapter
import com.cydanix.msg.msg_common.bean.PopupMenuModel
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds

object PopupMenuHelper {
    /** 创建可复用的 PopupWindow 菜单。 */
    @JvmStatic
    fun createPopupMenu(
        context: Context?,
        menuList: ArrayList<PopupMenuModel>?,
        menuWidth: Int,
        onItemClickListener: PopupMenuListAdapter.OnItemClickListener
    ): PopupWindow {
        val contentView = LayoutInflater.from(context)
            .inflate(LayoutIds.popup_menu_list, null)
        val popupWindow = PopupWindow(contentView, menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.contentView = contentView

        val recyclerView: RecyclerView = contentView.findViewById(ResourceIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = PopupMenuListAdapter(context, menuList, popupWindow).also {
            recyclerView.adapter = it
            it.setItemClickListener(onItemClickListener)
        }

        // The transparent background, outside-touchable flag and focusable flag together let a tap
        // outside the menu or the back key dismiss the window.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // tag: 设置true，popupWindow消失
        popupWindow.isOutsideTouchable = true
        // tag: 设置为可获取焦点的
        popupWindow.isFocusable = true
        return popupWindow
    }
}
