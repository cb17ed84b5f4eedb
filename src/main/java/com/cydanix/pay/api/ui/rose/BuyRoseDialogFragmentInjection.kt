/*
 * Copies the "title" and "scene" values supplied by a VariableInjector into the matching
 * properties of a BuyRoseDialogFragment, leaving a property unchanged when its lookup returns
 * null.
 */
package com.cydanix.pay.api.ui.rose

import androidx.annotation.Keep
import app.param.ParamType
import component.ComponentType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector
import injection.BaseInjection

@Keep
class BuyRoseDialogFragmentInjection : BaseInjection<BuyRoseDialogFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    /**
     * A target of another type becomes null through the safe cast, so getVariable still runs but
     * nothing is assigned.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        (target as? BuyRoseDialogFragment).also {
            (injector.getVariable<String, BuyRoseDialogFragment>(this, it, "title", TitleType().type, String::class, ParamType.AUTO) as String?)?.let { value ->
                it?.title = value
            }

            (injector.getVariable<String, BuyRoseDialogFragment>(this, it, "scene", SceneType().type, String::class, ParamType.AUTO) as String?)?.let { value ->
                it?.scene = value
            }
        }
    }

    /**
     * Subclassing TypeToken records String as the generic type passed to getVariable.
     */
    class TitleType : TypeToken<String>()

    class SceneType : TypeToken<String>()
}
