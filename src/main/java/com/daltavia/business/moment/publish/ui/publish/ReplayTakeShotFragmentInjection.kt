/*
 * Copies named values from a VariableInjector into a ReplayTakeShotFragment's fields. Each block
 * asks the injector for one key with a Gson type and a class, and captures the result in obj
 * through apply. It assigns the value only when the result is non-null and the target really is a
 * ReplayTakeShotFragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import androidx.annotation.Keep
import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectionType
import app.param.ParamType as VariableSource
import com.google.gson.reflect.TypeToken

@Keep
class ReplayTakeShotFragmentInjection : BaseInjection<ReplayTakeShotFragment>() {
    override fun getType(): InjectionType {
        return InjectionType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // 数据接驳自动生成的，请勿手动修改
        val inject = target as? ReplayTakeShotFragment
        var obj: Any? = null
        val sourceType = VariableSource.AUTO
        // TypeToken keeps the full generic type, which matters for img_list, whose List<String>
        // loses its element type when only List::class is given.
        val type = object : TypeToken<String>() {}.type
        // inject复制变量数据
        if (injector.getVariable<Any, ReplayTakeShotFragment>(this, inject, "member_id", type, String::class, sourceType).apply { obj = this } != null) {
            if (inject != null) {
              // A non-null value that is not a String throws ClassCastException on this cast.
              inject.mTargetMemberId = obj as String
            }
        }
        val type2 = object : TypeToken<List<String>>() {}.type
        // inject复制变量数据
        if (injector.getVariable<Any, ReplayTakeShotFragment>(this, inject, "img_list", type2, List::class, sourceType).apply { obj = this } != null) {
            if (inject != null) {
              inject.mImgList = obj as List<String>
            }
        }
        val type3 = object : TypeToken<String>() {}.type
        // inject复制变量数据
        if (injector.getVariable<Any, ReplayTakeShotFragment>(this, inject, "moment_id", type3, String::class, sourceType).apply { obj = this } != null) {
            if (inject != null) {
              inject.momentId = obj as String
            }
        }
        val type4 = object : TypeToken<String>() {}.type
        // inject复制变量数据
        if (injector.getVariable<Any, ReplayTakeShotFragment>(this, inject, "avatar_url", type4, String::class, sourceType).apply { obj = this } != null) {
            if (inject != null) {
              inject.avatar_url = obj as String
            }
        }
        val type5 = object : TypeToken<String>() {}.type
        // inject复制变量数据
        if (injector.getVariable<Any, ReplayTakeShotFragment>(this, inject, "nick_name", type5, String::class, sourceType).apply { obj = this } != null) {
            if (inject != null) {
              inject.nickNme = obj as String
            }
        }
    }
}
