/*
 * Injects the "title_content" String into a TouristPhoneLoginFragment target. The injector
 * resolves the value using the String type token, and a non-null result is passed to
 * setTitleContent.
 */
package cn.com.elradex.login.api.mvp.view.tourist

import component.ComponentType
import injection.BaseInjection
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
class TouristPhoneLoginFragmentInjection : BaseInjection<TouristPhoneLoginFragment>() {
    override fun getType() = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        (target as? TouristPhoneLoginFragment).also {

            (injector.getVariable<String, TouristPhoneLoginFragment>(this, it, "title_content", TitleTypeToken().type, String::class, ParamType.AUTO) as String?)?.let { variable ->
                it?.setTitleContent(variable)
            }

        }
    }

}
