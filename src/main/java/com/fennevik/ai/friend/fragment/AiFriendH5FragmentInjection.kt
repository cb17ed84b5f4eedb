/*
 * Copies the url, post_data and show_title variables from the injector onto an AiFriendH5Fragment.
 * Each value is read with its TypeToken's type and AUTO source. A value is applied only when it is
 * non-null and the target really is that fragment, so a missing variable keeps the field's
 * default, such as showTitle false.
 */
package com.fennevik.ai.friend.fragment

import androidx.annotation.Keep

import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType
import app.param.ParamType as VariableSource

@Keep
class AiFriendH5FragmentInjection : BaseInjection<AiFriendH5Fragment>() {
    override fun getType() = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        val parent = target as? AiFriendH5Fragment
        var value = injector.getVariable<String, AiFriendH5Fragment>(
            this,
            parent,
            "url",
            UrlType().type,
            String::class, VariableSource.AUTO
        ) as String?
        if (value != null && parent != null) {
            parent.url = value
        }
        value = injector.getVariable<String, AiFriendH5Fragment>(
            this,
            parent,
            "post_data",
            UrlPostDataType().type,
            String::class, VariableSource.AUTO
        ) as String?
        if (value != null && parent != null) {
            parent.postData = value
        }
        // Read as Boolean. A missing flag leaves the title bar hidden.
        val flag = injector.getVariable<Boolean, AiFriendH5Fragment>(
            this,
            parent,
            "show_title",
            ShowTitleType().type,
            Boolean::class, VariableSource.AUTO
        ) as Boolean?
        if (flag != null && parent != null) {
            parent.showTitle = flag
        }
    }
}
