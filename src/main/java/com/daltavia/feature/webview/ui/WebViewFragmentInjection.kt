/*
 * Copies named parameters from the injection framework into a WebViewFragment's public fields,
 * reporting itself as a fragment component. Each of the nine keys is read through
 * VariableInjector.getVariable with a Gson TypeToken type and a Kotlin class; a null result leaves
 * that field's default in place. The target is cast with as?, so a target of another type still
 * gets every lookup, but no field is written. Everything here has to run before the fragment's
 * onCreateView, which reads these fields when it builds the view and the content fragment.
 */
package com.daltavia.feature.webview.ui

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
internal class WebViewFragmentInjection : BaseInjection<WebViewFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Holds the fragment despite its name; null when target is not a WebViewFragment.
        val activity = target as? WebViewFragment

        // Each lookup passes the key name, its TypeToken type, its Kotlin class and
        // ParamType.AUTO; only the key and types differ between the nine calls.
        injector.getVariable<String, WebViewFragment>(
            this,
            activity,
            "url",
            UrlType().type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.url = it
            }
        }

        injector.getVariable<String, WebViewFragment>(
            this,
            activity,
            "title",
            TitleType().type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.title = it
            }
        }

        // A missing value leaves js_enable at its default of true.
        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "js_enable",
            JsEnableType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.js_enable = it
            }
        }

        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "show_loading",
            ShowLoadingType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.show_loading = it
            }
        }

        // Forwarded unchanged into the content fragment's arguments alongside url.
        injector.getVariable<String, WebViewFragment>(
            this,
            activity,
            "post_data",
            PostDataType().type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.post_data = it
            }
        }

        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "show_title",
            ShowTitleType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.show_title = it
            }
        }

        // False here hides the title bar and turns on immersive mode, whatever the url's query
        // says.
        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "show_title_bar",
            ShowTitleBarType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.show_title_bar = it
            }
        }

        // Read in onDestroy, not when the view is built.
        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "ignore_appeal",
            IgnoreAppealType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.ignore_appeal = it
            }
        }

        // Added to the content fragment's arguments only when the fragment is newly created.
        injector.getVariable<Boolean, WebViewFragment>(
            this,
            activity,
            "is_transparent",
            TransparentType().type,
            Boolean::class,
            ParamType.AUTO
        )?.let {
            if (null != activity) {
                activity.is_transparent = it
            }
        }
    }

    /**
     * Each private TypeToken subclass captures its generic argument, so .type gives the injector
     * the concrete type; there is one subclass per key even where the types repeat.
     */
    private class UrlType : TypeToken<String>()
    private class TitleType : TypeToken<String>()
    private class JsEnableType : TypeToken<Boolean>()
    private class ShowLoadingType : TypeToken<Boolean>()
    private class PostDataType : TypeToken<String>()
    private class ShowTitleType : TypeToken<Boolean>()
    private class ShowTitleBarType : TypeToken<Boolean>()
    private class IgnoreAppealType : TypeToken<Boolean>()
    private class TransparentType : TypeToken<Boolean>()
}
