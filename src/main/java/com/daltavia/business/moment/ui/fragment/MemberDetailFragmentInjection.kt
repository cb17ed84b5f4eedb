/*
 * Copies launch parameters into a MemberDetailFragment's fields. inject casts the target, then
 * asks the VariableInjector for each value by its string key, passing the Type from a nested
 * TypeToken subclass plus a Kotlin class and ParamType.AUTO. A field is written only when both the
 * returned value and the cast fragment are non-null, so an absent key leaves that field's current
 * value in place. getType reports this injection as a fragment component.
 */
package com.daltavia.business.moment.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class MemberDetailFragmentInjection : BaseInjection<MemberDetailFragment>() {

    /**
     * Each empty TypeToken subclass supplies the reflected Type for one key; subclassing is how
     * Gson's TypeToken captures its generic argument at runtime.
     */
    class TargetIdToken : TypeToken<String>()

    class MomentThemeIdToken : TypeToken<String>()

    class MomentTypeToken : TypeToken<Int>()

    class MemberDetailMomentToken : TypeToken<Boolean>()

    class FromPageToken : TypeToken<String>()

    class DeleteCommentFromPageToken : TypeToken<String>()

    class CreateMomentBtnVisibleToken : TypeToken<Boolean>()

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * When target is not a MemberDetailFragment, the safe cast yields null; every lookup still
     * runs, but no field is assigned.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        // Three holders are reused by value type: resultP for the String keys, result for the Int
        // key and resultB for the Boolean keys, each overwritten before its next check.
        var resultP: String?
        var result: Int?
        var resultB: Boolean?
        val fragment = target as? MemberDetailFragment
        resultP = injector.getVariable<String, MemberDetailFragment>(this, fragment, "target_id", TargetIdToken().type, String::class, ParamType.AUTO) as String?
        if (resultP != null && fragment != null) {
            fragment.targetId = resultP
        }
        resultP = injector.getVariable<String, MemberDetailFragment>(this, fragment, "moment_theme_id", MomentThemeIdToken().type, String::class, ParamType.AUTO) as String?
        if (resultP != null && fragment != null) {
            fragment.momentThemeId = resultP
        }
        // The returned Any? is cast to Int?, so a null result skips the assignment and momentType
        // keeps its prior value.
        result = injector.getVariable<Int, MemberDetailFragment>(this, fragment, "moment_type", MomentTypeToken().type, Int::class, ParamType.AUTO) as Int?
        if (result != null && fragment != null) {
            fragment.momentType = result
        }
        resultB = injector.getVariable<Boolean, MemberDetailFragment>(this, fragment, "member_detail_moment", MemberDetailMomentToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (resultB != null && fragment != null) {
            fragment.isMemberDetailMoment = resultB
        }
        resultP = injector.getVariable<String, MemberDetailFragment>(this, fragment, "from", FromPageToken().type, String::class, ParamType.AUTO) as String?
        if (resultP != null && fragment != null) {
            fragment.fromPage = resultP
        }
        resultP = injector.getVariable<String, MemberDetailFragment>(this, fragment, "delete_comment_from_page", DeleteCommentFromPageToken().type, String::class, ParamType.AUTO) as String?
        if (resultP != null && fragment != null) {
            fragment.mDeleteCommentFromPage = resultP
        }
        // The lookup key is written as create_momentbtn_visible, without an underscore between
        // moment and btn, and must match the key the caller supplies.
        resultB = injector.getVariable<Boolean, MemberDetailFragment>(this, fragment, "create_momentbtn_visible", CreateMomentBtnVisibleToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (resultB != null && fragment != null) {
            fragment.createMomentBtnVisible = resultB
        }

    }
}
