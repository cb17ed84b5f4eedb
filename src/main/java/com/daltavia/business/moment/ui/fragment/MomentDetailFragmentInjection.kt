/*
 * Copies fourteen named parameters from a VariableInjector onto a MomentDetailFragment, one key at
 * a time in a fixed order. Each lookup passes the key, a Gson TypeToken subclass for the declared
 * type, the matching Kotlin class and ParamType.AUTO, and then casts the result to a nullable
 * type. A field is written only when the lookup returns non-null and the target really is a
 * MomentDetailFragment, so a missing key keeps whatever value the fragment already holds. The
 * nested TypeToken subclasses give each call a generic Type through their type property.
 */
package com.daltavia.business.moment.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

// Fills MomentDetailFragment's route parameters from the injector.
@Keep
class MomentDetailFragmentInjection : BaseInjection<MomentDetailFragment>() {
    /**
     * Declares that the target handled by this injection is a fragment component.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * Because target is typed Any, the check below decides whether any field can be written; a
     * target of another type still triggers every lookup but receives nothing.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        // The backticks are needed because object is a Kotlin keyword; the variable stays null
        // unless target matches.
        var `object`: MomentDetailFragment? = null
        if (target is MomentDetailFragment) {
            `object` = target
        }
        // The cast to Moment? lets a null result pass through, but it would throw if the injector
        // returned a value of another type.
        val moment = injector.getVariable<Moment, MomentDetailFragment>(this,
            `object`, "moment", MomentType2().type, (Moment::class), ParamType.AUTO) as Moment?
        if (moment != null) {
            // This check sits inside the non-null branch, so an absent key leaves any earlier
            // moment on the fragment untouched.
            if (`object` != null) {
                `object`.moment = moment
            }
        }
        // Route keys use snake_case while the fragment properties use camelCase, and this code
        // fixes each mapping; for example, moment_id goes to momentId.
        val moment_id = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "moment_id", MomentIdType().type, (String::class), ParamType.AUTO) as String?
        if (moment_id != null) {
            if (`object` != null) {
                `object`.momentId = moment_id
            }
        }
        // string_moment is read as a plain String, separately from the moment above, so both can
        // be set in the same pass.
        val string_moment = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "string_moment", StringMomentType().type, (String::class), ParamType.AUTO) as String?
        if (string_moment != null) {
            if (`object` != null) {
                `object`.stringMoment = string_moment
            }
        }
        // Both the TypeToken and the class argument name the nested MomentCardView.MomentCardMode
        // type.
        val model = injector.getVariable<MomentCardView.MomentCardMode, MomentDetailFragment>(this,
            `object`, "model", ModelType().type, (MomentCardView.MomentCardMode::class), ParamType.AUTO) as MomentCardView.MomentCardMode?
        if (model != null) {
            if (`object` != null) {
                `object`.model = model
            }
        }
        val comment_id = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "comment_id", CommentIdType().type, (String::class), ParamType.AUTO) as String?
        if (comment_id != null) {
            if (`object` != null) {
                `object`.commentId = comment_id
            }
        }
        val dot_page = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "dot_page", DotPageType().type, (String::class), ParamType.AUTO) as String?
        if (dot_page != null) {
            if (`object` != null) {
                `object`.dotPage = dot_page
            }
        }
        val recom_id = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "recom_id", RecomIdType().type, (String::class), ParamType.AUTO) as String?
        if (recom_id != null) {
            if (`object` != null) {
                `object`.recomId = recom_id
            }
        }
        val rid = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "rid", RidType().type, (String::class), ParamType.AUTO) as String?
        if (rid != null) {
            if (`object` != null) {
                `object`.rid = rid
            }
        }
        val ext5 = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "ext5", Ext5Type().type, (String::class), ParamType.AUTO) as String?
        if (ext5 != null) {
            if (`object` != null) {
                `object`.ext5 = ext5
            }
        }
        // come_from maps to mComeFrom, so this key does not follow the plain
        // snake_case-to-camelCase pattern of most of the others.
        val come_from = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "come_from", ComeFromType().type, (String::class), ParamType.AUTO) as String?
        if (come_from != null) {
            if (`object` != null) {
                `object`.mComeFrom = come_from
            }
        }
        // The value is requested with Int::class and cast to Int?, so a null result is skipped
        // instead of being unboxed.
        val tab_id = injector.getVariable<Int, MomentDetailFragment>(this,
            `object`, "tab_id", TabIdType().type, (Int::class), ParamType.AUTO) as Int?
        if (tab_id != null) {
            if (`object` != null) {
                `object`.tabId = tab_id
            }
        }
        val delete_comment_from_page = injector.getVariable<String, MomentDetailFragment>(this,
            `object`, "delete_comment_from_page", DeleteCommentFromPageType().type, (String::class), ParamType.AUTO) as String?
        if (delete_comment_from_page != null) {
            if (`object` != null) {
                `object`.deleteCommentFromPage = delete_comment_from_page
            }
        }
        // Only null is skipped, so an explicit false is still written to mScrollToTitlePosition
        // and an absent key leaves it as it was.
        val scroll_to_title_position = injector.getVariable<Boolean, MomentDetailFragment>(this,
            `object`, "scroll_to_title_position", ScrollToTitlePositionType().type, (Boolean::class), ParamType.AUTO) as Boolean?
        if (scroll_to_title_position != null) {
            if (`object` != null) {
                `object`.mScrollToTitlePosition = scroll_to_title_position
            }
        }
        // from_love_space arrives as an Int, so any value that is present, including 0, is written
        // to fromLoveSpace.
        val from_love_space = injector.getVariable<Int, MomentDetailFragment>(this,
            `object`, "from_love_space", FromLoveSpaceType().type, (Int::class), ParamType.AUTO) as Int?
        if (from_love_space != null) {
            if (`object` != null) {
                `object`.fromLoveSpace = from_love_space
            }
        }
    }

    /**
     * Each subclass fixes its type argument at compile time, so its type property yields the full
     * Type that the matching lookup above passes to the injector.
     */
    class MomentType2 : TypeToken<Moment>()
    class MomentIdType : TypeToken<String>()
    class StringMomentType : TypeToken<String>()
    class ModelType : TypeToken<MomentCardView.MomentCardMode>()
    class CommentIdType : TypeToken<String>()
    class DotPageType : TypeToken<String>()
    class RecomIdType : TypeToken<String>()
    class RidType : TypeToken<String>()
    class Ext5Type : TypeToken<String>()
    class ComeFromType : TypeToken<String>()
    class TabIdType : TypeToken<Int>()
    class DeleteCommentFromPageType : TypeToken<String>()
    class ScrollToTitlePositionType : TypeToken<Boolean>()
    class FromLoveSpaceType : TypeToken<Int>()
}
