/*
 * Reads four launch parameters (new_register, from_login, gender and age) through a
 * VariableInjector and copies them onto a MainFragment. Each lookup passes the key, a Gson type
 * token, the Kotlin class and ParamType.AUTO, then casts the result to a nullable type. A field is
 * written only when its value is non-null, so a missing parameter keeps the fragment's own
 * default.
 */
package com.cydanix.home

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
/**
 * 参数注入器
 */
class MainFragmentInjection : BaseInjection<MainFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is not a MainFragment, instance is null: the lookups still run, but no
        // field is set.
        val instance = target as? MainFragment
        val type = NewRegisterTypeToken().type


        val newRegister = injector.getVariable<Boolean, MainFragment>(
            this,
            instance,
            "new_register",
            type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?
        newRegister?.let {
            instance?.newRegister = it
        }


        val fromLogin = injector.getVariable<Boolean, MainFragment>(
            this,
            instance,
            "from_login",
            FromLoginTypeToken().type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?
        fromLogin?.let {
            instance?.fromLogin = it
        }


        val gender = injector.getVariable<Int, MainFragment>(
            this,
            instance,
            "gender",
            GenderTypeToken().type,
            Int::class,
            ParamType.AUTO
        ) as Int?
        gender?.let {
            // The gender value is stored in the field named mGender.
            instance?.mGender = it
        }


        val age = injector.getVariable<Int, MainFragment>(
            this,
            instance,
            "age",
            AgeTypeToken().type,
            Int::class,
            ParamType.AUTO
        ) as Int?
        age?.let {
            instance?.age = it
        }
    }
}
