package com.cydanix.app

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.main.member.fragment.TtMemberMineFragment
import com.cydanix.member.setting.fragment.MemberSettingFragment

/** The steps a member takes to reach screens several job tests start from. */
object UserPaths {

    /** The home screen's Mine tab, tapped. */
    fun mineTab(activity: FragmentActivity): TtMemberMineFragment {
        AppLauncher.tapHomeTab(activity, "tab_mine")
        return waitFor(activity)
    }

    /** The settings page, from the Mine tab's settings icon. */
    fun settings(activity: FragmentActivity): MemberSettingFragment {
        AppLauncher.tap(view(mineTab(activity), "imageSettings"))
        return waitFor(activity)
    }

    /** A view of [screen]'s binding, a field or a getter of that name, swiped to and tapped as a finger does. */
    fun tap(screen: Any, name: String) {
        val binding = AppLauncher.bindingOf(screen)
        val field = binding.javaClass.fields.firstOrNull { it.name == name }
        val view = (field?.get(binding) ?: binding.javaClass.getMethod("get" + name.replaceFirstChar(Char::uppercase)).invoke(binding)) as View
        Thread.sleep(1100)
        AppLauncher.swipeUntilShown(view)
        AppLauncher.tap(view)
    }

    /** A row of the settings page, tapped. */
    fun tapSettingsRow(activity: FragmentActivity, row: String) = tap(settings(activity), row)
}
