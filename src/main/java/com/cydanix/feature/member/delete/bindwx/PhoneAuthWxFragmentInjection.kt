/*
 * Copies three string parameters, keyed "action", "auth_id" and "phone", from a VariableInjector
 * into the fields of a PhoneAuthWxFragment. inject casts the target once, then asks the injector
 * for each key with ParamType.AUTO. It writes a value only when both the value and the fragment
 * are non-null.
 */
package com.cydanix.feature.member.delete.bindwx

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class PhoneAuthWxFragmentInjection : BaseInjection<PhoneAuthWxFragment>() {
    public override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    public override fun inject(target: Any, injector: VariableInjector) {
        var curObj: PhoneAuthWxFragment? = null
        try {
            // A target of another type throws ClassCastException, which is swallowed so curObj
            // stays null; the injector is still queried below, but nothing is assigned.
            curObj = target as PhoneAuthWxFragment?
        } catch (ignored: ClassCastException) {
        }

        // The TypeToken supplies the full Type and String::class supplies the raw class, and the
        // result is cast to String?.
        var variable: String? = injector.getVariable<String, PhoneAuthWxFragment>(
            this,
            curObj,
            "action",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?
        if (variable != null && curObj != null) {
            // A null lookup leaves any existing mAction as it was instead of clearing it.
            curObj.mAction = variable
        }
        // The same local is reused for each key, and each earlier value has already been stored
        // before it is overwritten.
        variable = injector.getVariable<String, PhoneAuthWxFragment>(
            this,
            curObj,
            "auth_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?
        if (variable != null && curObj != null) {
            curObj.mAuthId = variable
        }
        variable = injector.getVariable<String, PhoneAuthWxFragment>(
            this,
            curObj,
            "phone",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?
        if (variable != null && curObj != null) {
            curObj.mPhoneNumber = variable
        }
    }
}
