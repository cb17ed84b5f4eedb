/*
 * Copies named launch parameters into a TouristMomentDetailFragment's properties. inject asks the
 * VariableInjector for one key at a time. Each request passes the key, a Gson TypeToken's Type and
 * the Kotlin class, always with ParamType.AUTO. A result is written back only when it is non-null
 * and the target is the right class. The nested TypeToken subclasses exist only to carry those
 * Types, and getType tags this injection as serving a fragment.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import injection.BaseInjection

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment

import app.param.ParamType

import com.google.gson.reflect.TypeToken

import inject.VariableInjector

/**
 * Fills the fragment's properties from the parameters passed to it.
 */
@Keep
class TouristMomentDetailFragmentInjection : BaseInjection<TouristMomentDetailFragment>() {
    /**
     * Always ComponentType.FRAGMENT, matching the fragment class this injection is parameterized
     * on.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * Each nested class fixes a concrete type argument, so TypeToken can read it back as a Type at
     * runtime. Kotlin's nullability marker does not survive into that Type, so this one describes
     * a plain Moment and the String tokens describe plain String.
     */
    class MomentType2 : TypeToken<Moment?>() {
    }

    class StringMomentType : TypeToken<String>() {
    }

    class ModelType : TypeToken<MomentCardView.MomentCardMode?>() {
    }

    class MomentIdType : TypeToken<String?>() {
    }

    class CommentIdType : TypeToken<String?>() {
    }

    class DotPageType : TypeToken<String?>() {
    }

    class RecomIdType : TypeToken<String?>() {
    }

    class RidType : TypeToken<String?>() {
    }

    class Ext5Type : TypeToken<String?>() {
    }

    class ComeFromType : TypeToken<String?>() {
    }

    class DeleteCommentFromPageType : TypeToken<String?>() {
    }

    class ScrollToTitleType : TypeToken<Boolean?>() {
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // The cast is a safe cast. For any other object t is null, yet every getVariable call
        // still runs with that null, and no property is written.
        val t: TouristMomentDetailFragment? = target as? TouristMomentDetailFragment
        // A null result leaves the property's current value untouched. The keys are parameter
        // names, which differ in form from the property names they fill.
        var variable: Any? = injector.getVariable<Moment, TouristMomentDetailFragment>(this, t, "moment", MomentType2().type, Moment::class, ParamType.AUTO)
        if (variable != null && t != null) {
            // The cast throws ClassCastException if the injector returns an object of another
            // type. The nullable target type does not relax that.
            t.moment = variable as Moment?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "moment_id", MomentIdType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.momentId = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "string_moment", StringMomentType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.stringMoment = variable as String?
        }
        // model, delete_comment_from_page and scroll_to_title_position use non-null casts. These
        // cannot fail on null here because the if has already excluded it.
        variable = injector.getVariable<MomentCardView.MomentCardMode, TouristMomentDetailFragment>(this, t, "model", ModelType().type, MomentCardView.MomentCardMode::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.model = variable as MomentCardView.MomentCardMode
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "comment_id", CommentIdType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.commentId = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "dot_page", DotPageType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.dotPage = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "recom_id", RecomIdType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.recomId = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "rid", RidType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.rid = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "ext5", Ext5Type().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.ext5 = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "come_from", ComeFromType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            // The come_from key fills mComeFrom, so renaming the property does not change the
            // parameter name it is read from.
            t.mComeFrom = variable as String?
        }
        variable = injector.getVariable<String, TouristMomentDetailFragment>(this, t, "delete_comment_from_page", DeleteCommentFromPageType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.deleteCommentFromPage = variable as String
        }
        // The cast to Boolean needs a boxed Boolean from the injector. A String such as "true"
        // would throw instead of converting.
        variable = injector.getVariable<Boolean, TouristMomentDetailFragment>(this, t, "scroll_to_title_position", ScrollToTitleType().type, Boolean::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.mScrollToTitlePosition = variable as Boolean
        }
    }
}
