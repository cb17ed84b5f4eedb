/*
 * Fragment-type injection for TouristPhoneLoginFragment: inject resolves the String Type through
 * StringTypeToken and passes it to the injector's getVariable together with the key and
 * VariableMode.AUTO.
 */
package cn.com.elradex.login.captcha.mvp.view

import androidx.annotation.Keep
import injection.BaseInjection
import app.core.base.inject.api.injector.Injector
import app.core.base.inject.type.InjectType
import app.core.base.inject.variable.mode.VariableMode
import java.lang.reflect.Type

@Keep
class TouristPhoneLoginFragmentInjection : BaseInjection<TouristPhoneLoginFragment>() {
    /**
     * Reports FRAGMENT as the kind of target this injection handles.
     */
    override val type: InjectType
        get() = InjectType.FRAGMENT

    // Reads "title_content" from the injector and hands it to the fragment when both are present.
    override fun inject(target: Any, injector: Injector) {
        // Any target that is not this fragment becomes null instead of failing the cast, so the
        // setter is then skipped.
        val fragment = (if (target !is TouristPhoneLoginFragment) null else target) as TouristPhoneLoginFragment?
        val stringType: Type = StringTypeToken().type
        val variable = injector.getVariable<String, TouristPhoneLoginFragment>(this, fragment, "title_content", stringType, String::class, VariableMode.AUTO) as String?
        if (variable != null && fragment != null) {
            fragment.setTitleContent(variable)
        }
    }
}
