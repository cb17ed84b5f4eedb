/*
 * Fills a PublicLiveMemberActivityTabFragment's public fields from named parameters supplied by a
 * VariableInjector. Each key is requested with its Gson TypeToken type and Kotlin class, and only
 * a non-null result is written to the matching field, so absent values leave the field's default.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.core.common.data.member.Member
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import com.google.gson.reflect.TypeToken

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep()
class PublicLiveMemberActivityTabFragmentInjection: BaseInjection<PublicLiveMemberActivityTabFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // This is a safe cast: a target of another type becomes null, so each lookup still runs
        // but no field is assigned.
        val instance = target as? PublicLiveMemberActivityTabFragment
        injector.getVariable<Member, PublicLiveMemberActivityTabFragment>(this, instance, "member", object : TypeToken<Member>(){}.type, Member::class, ParamType.AUTO)?.let { if (instance != null) { instance.member = it } }
        // "show_guard" feeds showGuardTab, which decides whether the guard page comes before the
        // gift wall.
        injector.getVariable<Boolean, PublicLiveMemberActivityTabFragment>(this, instance, "show_guard", object : TypeToken<Boolean>(){}.type, Boolean::class, ParamType.AUTO)?.let { if (instance != null) { instance.showGuardTab = it } }
        // "tab_index" picks the first page shown. When the guard page is present, index 1 is the
        // gift wall.
        injector.getVariable<Int, PublicLiveMemberActivityTabFragment>(this, instance, "tab_index", object : TypeToken<Int>(){}.type, Int::class, ParamType.AUTO)?.let { if (instance != null) { instance.tabIndex = it } }
        injector.getVariable<String, PublicLiveMemberActivityTabFragment>(this, instance, "from_page_type", object : TypeToken<String>(){}.type, String::class, ParamType.AUTO)?.let { if (instance != null) { instance.fromPageType = it } }
        injector.getVariable<String, PublicLiveMemberActivityTabFragment>(this, instance, "from_room_id", object : TypeToken<String>(){}.type, String::class, ParamType.AUTO)?.let { if (instance != null) { instance.fromRoomId = it } }
    }
}
