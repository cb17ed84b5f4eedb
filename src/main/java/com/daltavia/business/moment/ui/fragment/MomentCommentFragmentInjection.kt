/*
 * Fills a MomentCommentFragment's fields from named parameters supplied by a VariableInjector.
 * inject first narrows the target to the fragment type, leaving realT null otherwise. Each key is
 * then requested from the injector with a Gson TypeToken subclass giving its full type, the Kotlin
 * class, ParamType.AUTO, this injection and realT. A non-null result is written to the matching
 * field, and a null result leaves that field's current value in place. getType reports the target
 * as a fragment component.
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

/**
 * The androidx Keep annotation tells code shrinkers to retain this class and its name.
 */
@Keep
class MomentCommentFragmentInjection : BaseInjection<MomentCommentFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * Each token is a subclass because Gson's TypeToken reads its type argument from the
     * superclass signature at runtime; a plain TypeToken<Moment>() could not be constructed.
     */
    class MomentTypeToken: TypeToken<Moment>()
    class MomentCardModelTypeToken: TypeToken<MomentCardView.MomentCardMode>()
    class CommentIdTypeToken: TypeToken<String>()
    class ShowMomentCardTypeToken: TypeToken<String>()
    class ShowCommentTotalTypeToken: TypeToken<String>()
    class CommentTotalScrollTypeToken: TypeToken<String>()
    class DeleteCommentFromPageTypeToken: TypeToken<String>()
    class ScrollToTitlePositionTypeToken: TypeToken<String>()
    class DotPageTypeToken: TypeToken<String>()
    class RecomIdTypeToken: TypeToken<String>()
    class RidTypeToken: TypeToken<String>()
    class Ext5TypeToken: TypeToken<String>()
    class JumpIdTypeToken: TypeToken<String>()
    class IsFromTypeToken: TypeToken<String>()
    /**
     * Kotlin Int used as a type argument is boxed, so these two tokens report java.lang.Integer
     * from getType().
     */
    class TabIdTypeToken: TypeToken<Int>()
    class FromLoveSpaceTypeToken: TypeToken<Int>()

    /**
     * target is typed Any; a target of any other type still triggers every getVariable call, with
     * realT null, and every result is then dropped by the null checks.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        var realT: MomentCommentFragment? = null
        if (target is MomentCommentFragment) realT = target

        /**
         * Example: if the injector returns null for "moment", the let block is skipped and mMoment
         * keeps its prior value; if it returns a Moment and realT is the fragment, that Moment is
         * assigned.
         */
        injector.getVariable<Moment, MomentCommentFragment>(this, realT, "moment", MomentTypeToken().getType(), Moment::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mMoment = it
            }
        }

        /**
         * The key is "model", while the value's type is MomentCardView's nested MomentCardMode and
         * it is stored in mModel.
         */
        injector.getVariable<MomentCardView.MomentCardMode, MomentCommentFragment>(this, realT, "model", MomentCardModelTypeToken().getType(), MomentCardView.MomentCardMode::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mModel = it
            }
        }

        /**
         * String keys from here through is_from are stored as the raw strings, including flag-like
         * ones such as show_moment_card; no parsing happens in this class.
         */
        injector.getVariable<String, MomentCommentFragment>(this, realT, "comment_id", CommentIdTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mCommentId = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "show_moment_card", ShowMomentCardTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mShowMomentCard = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "show_comment_total", ShowCommentTotalTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mShowCommentTotal = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "comment_total_scroll", CommentTotalScrollTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mCommentTotalScroll = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "delete_comment_from_page", DeleteCommentFromPageTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mDeleteCommentFromPage = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "scroll_to_title_position", ScrollToTitlePositionTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mScrollToTitlePosition = it
            }
        }

        /**
         * From dot_page to ext5 the fields lack the m prefix: dot_page goes to dotPage, recom_id
         * to recomId, rid to rid and ext5 to ext5.
         */
        injector.getVariable<String, MomentCommentFragment>(this, realT, "dot_page", DotPageTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.dotPage = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "recom_id", RecomIdTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.recomId = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "rid", RidTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.rid = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "ext5", Ext5TypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.ext5 = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "jump_id", JumpIdTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mJumpId = it
            }
        }

        injector.getVariable<String, MomentCommentFragment>(this, realT, "is_from", IsFromTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mIsFrom = it
            }
        }

        /**
         * tab_id and from_love_space are requested with Int::class, so tabId and mFromLoveSpace
         * change only when the injector supplies a non-null Int.
         */
        injector.getVariable<Int, MomentCommentFragment>(this, realT, "tab_id", TabIdTypeToken().getType(), Int::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.tabId = it
            }
        }

        injector.getVariable<Int, MomentCommentFragment>(this, realT, "from_love_space", FromLoveSpaceTypeToken().getType(), Int::class, ParamType.AUTO)?.let {
            if (realT != null) {
                realT.mFromLoveSpace = it
            }
        }
    }
}
