package com.cydanix.app

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.main.member.fragment.TtMemberMineFragment
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder

/** The steps a member takes to reach screens several job tests start from. */
object UserPaths {

    /** The home screen's Mine tab, tapped. */
    fun mineTab(activity: FragmentActivity): TtMemberMineFragment {
        AppLauncher.tapHomeTab(activity, "tab_mine")
        return waitFor(activity)
    }

    /** The settings page, from the Mine tab's settings icon. */
    fun settings(activity: FragmentActivity): MemberSettingFragment {
        view<View>(mineTab(activity), "imageSettings").performClick()
        return waitFor(activity)
    }

    /** A view of [screen]'s binding, a field or a getter of that name, tapped. */
    fun tap(screen: Any, name: String) {
        val binding = AppLauncher.bindingOf(screen)
        val field = binding.javaClass.fields.firstOrNull { it.name == name }
        val view = (field?.get(binding) ?: binding.javaClass.getMethod("get" + name.replaceFirstChar(Char::uppercase)).invoke(binding)) as View
        Thread.sleep(1100)
        view.performClick()
    }

    /** A row of the settings page, tapped. */
    fun tapSettingsRow(activity: FragmentActivity, row: String) = tap(settings(activity), row)

    /** The chat with [nickname], from its row in the Messages tab. */
    fun chatWith(activity: FragmentActivity, nickname: String): ConversationFragment {
        AppLauncher.tapHomeTab(activity, "tab_message")
        val recycler = view<RecyclerView>(waitFor<TabConversationListFragment>(activity), "recyclerView")
        var row: ConversationListViewHolder? = null
        AppLauncher.waitUntil("$nickname's chat row") {
            row = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                .firstOrNull { it.binding.countText.text.toString() == nickname }
            row != null
        }
        Thread.sleep(1100)
        row!!.itemView.performClick()
        return waitFor(activity)
    }
}
