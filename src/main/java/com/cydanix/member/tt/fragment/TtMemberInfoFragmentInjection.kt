/*
 * Fills TtMemberInfoFragment fields from injected variables. For each key, the injector is asked
 * for a value of the matching TypeToken type. Only a non-null result overwrites the field, so an
 * absent parameter keeps the fragment's existing value.
 */
package com.cydanix.member.tt.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class TtMemberInfoFragmentInjection : BaseInjection<TtMemberInfoFragment>() {

    /**
     * Reports this injection as targeting a fragment component.
     */
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // If target is not a TtMemberInfoFragment, t is null: the lookups still run, but no field
        // is set.
        val t = target as? TtMemberInfoFragment
        injector.getVariable<String, TtMemberInfoFragment>(
            this,
            t,
            "id",
            IdType().type,
            String::class,
            ParamType.AUTO
        )?.let { t?.mMemberId = it }
        injector.getVariable<Int, TtMemberInfoFragment>(
            this,
            t,
            "tab_position",
            TabPositionType().type,
            Int::class,
            ParamType.AUTO
        )?.let { t?.initTabIndex = it }
        injector.getVariable<String, TtMemberInfoFragment>(
            this,
            t,
            "from",
            FromPageType().type,
            String::class,
            ParamType.AUTO
        )?.let { t?.fromPage = it }
        injector.getVariable<String, TtMemberInfoFragment>(
            this,
            t,
            "source",
            SourceType().type,
            String::class,
            ParamType.AUTO
        )?.let { t?.source = it }
        injector.getVariable<Boolean, TtMemberInfoFragment>(
            this,
            t,
            "hide_say_hi",
            HideSayHiType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let { t?.hideSayHi = it }
    }

    /**
     * Each TypeToken subclass captures its generic argument, so .type yields the full type at
     * runtime.
     */
    class IdType : TypeToken<String>()

    class FromPageType : TypeToken<String>()

    class SourceType : TypeToken<String>()

    class TabPositionType : TypeToken<Int>()

    class HideSayHiType : TypeToken<Boolean>()

}
