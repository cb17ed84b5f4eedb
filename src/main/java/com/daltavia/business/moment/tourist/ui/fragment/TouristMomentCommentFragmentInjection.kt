/*
 * Fills fields of a TouristMomentCommentFragment with values fetched from a VariableInjector by
 * string key, fourteen keys in all: one Moment, one MomentCardView.MomentCardMode and twelve
 * Strings. For each key, inject passes the injector the key, a reflected Type taken from the
 * matching TypeToken subclass, the Kotlin class and ParamType.AUTO. It then casts the result to
 * the expected nullable type. The fragment's setter is called only when both the value and the
 * target are non-null, so a key that yields null leaves that setter uncalled.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment
import inject.VariableInjector

@Keep
class TouristMomentCommentFragmentInjection : BaseInjection<TouristMomentCommentFragment>() {
    /**
     * Reports this injection as targeting a fragment, matching the TouristMomentCommentFragment
     * type argument.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * A target that is not a TouristMomentCommentFragment becomes null here. The injector is still
     * queried for every key, but no setter runs.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        val injectObject =
            if (target is TouristMomentCommentFragment) target else null
        // One Any? slot is reused for every lookup. Each result is cast with as to its key's
        // nullable type, so a non-null value of another type throws ClassCastException instead of
        // being skipped.
        var value: Any?
        value = injector.getVariable<Moment, TouristMomentCommentFragment>(
            this,
            injectObject,
            "moment",
            MomentType2().type,
            Moment::class,
            ParamType.AUTO
        ) as Moment?
        if (value != null && injectObject != null) {
            // The Moment is stored only when non-null, so a missing "moment" key leaves setMMoment
            // uncalled.
            injectObject.setMMoment(value)
        }
        // The card mode follows the same pattern, with MomentCardView.MomentCardMode serving as
        // both the reflected Type and the Kotlin class.
        value = injector.getVariable<MomentCardView.MomentCardMode, TouristMomentCommentFragment>(
            this,
            injectObject,
            "model",
            MomentCardModelType().type,
            MomentCardView.MomentCardMode::class,
            ParamType.AUTO
        ) as MomentCardView.MomentCardMode?
        if (value != null && injectObject != null) {
            injectObject.setMModel(value)
        }
        // From here on every key is a String. Each key uses its own TypeToken subclass, although
        // all of them capture the same String Type.
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "comment_id",
            CommentIdType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMCommentId(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "show_moment_card",
            ShowMomentCardType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMShowMomentCard(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "show_comment_total",
            ShowCommentTotalType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMShowCommentTotal(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "comment_total_scroll",
            CommentTotalScrollType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMCommentTotalScroll(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "delete_comment_from_page",
            DeleteCommentFromPageType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMDeleteCommentFromPage(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "scroll_to_title_position",
            ScrollToTitlePositionType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMScrollToTitlePosition(value)
        }
        // dot_page, recom_id, rid and ext5 go to setters without the M prefix that the other
        // fields' setters use.
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "dot_page",
            DotPageType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setDotPage(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "recom_id",
            RecomIdType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setRecomId(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "rid",
            RidType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setRid(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "ext5",
            Ext5Type().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setExt5(value)
        }
        // jump_id and is_from go back to M-prefixed setters.
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "jump_id",
            JumpIdType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            injectObject.setMJumpId(value)
        }
        value = injector.getVariable<String, TouristMomentCommentFragment>(
            this,
            injectObject,
            "is_from",
            IsFromType().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (value != null && injectObject != null) {
            // is_from is the last key. inject returns nothing, so the setter calls on the fragment
            // are its whole result.
            injectObject.setMIsFrom(value)
        }
    }
}
