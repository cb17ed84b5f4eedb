/*
 * Fills WebViewDialogFragment's public option fields from a VariableInjector, as the FRAGMENT-type
 * injection for that class. For each of five fields it asks the injector for a value by field
 * name, passing a Gson TypeToken type, the Kotlin class and ParamType.AUTO. A value is assigned
 * only when both the value and the cast target are non-null. @Keep keeps the class from being
 * removed or renamed by code shrinking.
 */
package com.daltavia.feature.webview.ui

import androidx.annotation.Keep
import app.param.ParamType
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import com.google.gson.reflect.TypeToken

@Keep
class WebViewDialogFragmentInjection : BaseInjection<WebViewDialogFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another type casts to null; the values are still requested, but nothing is
        // assigned.
        val fragment = target as? WebViewDialogFragment

        // The name string must match the fragment property; a null result leaves the field
        // unchanged.
        val url = injector.getVariable<String, WebViewDialogFragment>(this, fragment, "url", StringTypeToken().type, String::class, ParamType.AUTO) as String?
        if (url != null && fragment != null) {
            fragment.url = url
        }

        // Only null is skipped, so an injected false is assigned like true.
        val jsEnable = injector.getVariable<Boolean, WebViewDialogFragment>(this, fragment, "js_enable", JsEnableTypeToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (jsEnable != null && fragment != null) {
            fragment.js_enable = jsEnable
        }

        val showLoading = injector.getVariable<Boolean, WebViewDialogFragment>(this, fragment, "show_loading", ShowLoadingTypeToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (showLoading != null && fragment != null) {
            fragment.show_loading = showLoading
        }

        val showTitle = injector.getVariable<Boolean, WebViewDialogFragment>(this, fragment, "show_title", ShowTitleTypeToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (showTitle != null && fragment != null) {
            fragment.show_title = showTitle
        }

        val cancelable = injector.getVariable<Boolean, WebViewDialogFragment>(this, fragment, "is_cancelable", IsCancelableTypeToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (cancelable != null && fragment != null) {
            // Sets the field alone; the dialog's isCancelable is updated only when init runs.
            fragment.is_cancelable = cancelable
        }
    }

    /**
     * Subclassing TypeToken captures the generic argument, and each token's type is passed to
     * getVariable.
     */
    class StringTypeToken : TypeToken<String>()

    class JsEnableTypeToken : TypeToken<Boolean>()

    class IsCancelableTypeToken : TypeToken<Boolean>()

    class ShowLoadingTypeToken : TypeToken<Boolean>()

    class ShowTitleTypeToken : TypeToken<Boolean>()
}
