/*
 * Copies eight route values into an AuthEntryPointFragment. Each getVariable call names a key, a
 * Gson type and a Kotlin class. A non-null result is cast to that class and assigned, while a null
 * result leaves the fragment's default in place. The calls do not depend on each other's results.
 */
package com.daltavia.feature.auth.ui

import androidx.annotation.Keep
import app.param.ParamType
import injection.BaseInjection
import component.ComponentType
import inject.VariableInjector

// Fills the fragment's properties from the values passed along with the route.
@Keep
class AuthEntryPointFragmentInjection : BaseInjection<AuthEntryPointFragment>() {
    /**
     * Marks this injection as targeting a fragment component.
     */
    override fun getType() = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // Safe cast: any other target gives null; getVariable is still called, but nothing is
        // assigned.
        val t = target as? AuthEntryPointFragment
        // The cast inside let throws ClassCastException if the injector returns a value of a type
        // other than String.
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "service_type", ServiceTypeTypeToken().type, String::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.authServiceTypeValue = it as String
            }
        }
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "scene", SceneTypeToken().type, String::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.authSceneValue = it as String
            }
        }
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "face", FaceTypeToken().type, Boolean::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.face = it as Boolean
            }
        }
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "source", SourceTypeToken().type, Int::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.source = it as Int
            }
        }
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "auth_tip", AuthTipTypeToken().type, String::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.authTip = it as String
            }
        }
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "button_text", ButtonTextTypeToken().type, String::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.buttonText = it as String
            }
        }
        // When this key is absent, isPasswordReset stays false and the RP scene shows
        // AuthInputFragment.
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "is_password_reset", PasswordResetTypeToken().type, Boolean::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.isPasswordReset = it as Boolean
            }
        }
        // isAppeal only changes behaviour when exit is called with fromBack true.
        injector.getVariable<Any, AuthEntryPointFragment>(this, t, "is_appeal", AppealTypeToken().type, Boolean::class, ParamType.AUTO)?.let {
            if (t != null) {
                t.isAppeal = it as Boolean
            }
        }
    }
}
