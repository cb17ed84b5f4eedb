/*
 * Copies routed page parameters onto a MomentDetailFragment's public fields. For each key, inject
 * asks the Injector for a value using a Gson TypeToken for the type and the Kotlin class. It
 * assigns the value only when both the value and the fragment are non-null, so a missing key
 * leaves the fragment's default. getType marks the target as a fragment, and the nested TypeToken
 * subclasses each capture one type for these lookups.
 */
package com.daltavia.business.moment.ui.activity

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment
import platform.modules.core.router.inject.base.Injection
import platform.modules.core.router.inject.injector.Injector
import platform.modules.core.router.params.mode.InjectMode
import platform.modules.core.router.target.TargetType

/**
 * 对页面 MomentDetailFragment 注解参数进行赋值
 */
@Keep
class MomentDetailFragmentInjection : Injection<MomentDetailFragment>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target that is not this fragment becomes null: each key is still looked up, but
        // nothing is assigned.
        val fragment: MomentDetailFragment? = target as? MomentDetailFragment
        // If string_moment is also supplied, the fragment's initData later replaces this object
        // with the parsed string.
        val tmpMoment =
            injector.getVariable(
                this, fragment, "moment",
                MomentTypeToken().type,
                Moment::class,
                InjectMode.AUTO
            ) as Moment?
        if (tmpMoment != null && fragment != null) {
            fragment.moment = tmpMoment
        }

        val tmpStringMoment =
            injector.getVariable(
                this, fragment, "string_moment",
                StringMomentTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tmpStringMoment != null && fragment != null) {
            fragment.stringMoment = tmpStringMoment
        }

        // Despite its name this holds the card Model; when it is absent the fragment keeps
        // RECOMMEND_MOMENT.
        val tmpString =
            injector.getVariable(
                this, fragment, "model",
                CardModelTypeToken().type,
                MomentCardView.Model::class,
                InjectMode.AUTO
            ) as MomentCardView.Model?
        if (tmpString != null && fragment != null) {
            fragment.model = tmpString
        }

        val tempId =
            injector.getVariable(
                this, fragment, "comment_id",
                CommentIdTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tempId != null && fragment != null) {
            fragment.commentId = tempId
        }

        val tmpDotPage =
            injector.getVariable(
                this, fragment, "dot_page",
                DotPageTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tmpDotPage != null && fragment != null) {
            fragment.dotPage = tmpDotPage
        }

        // When a JSON moment is also given, initData overwrites this with the parsed moment's
        // recomId.
        val tmpRecomId =
            injector.getVariable(
                this, fragment, "recom_id",
                RecomIdTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tmpRecomId != null && fragment != null) {
            fragment.recomId = tmpRecomId
        }

        val tmpRid =
            injector.getVariable(
                this, fragment, "rid",
                RidTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tmpRid != null && fragment != null) {
            fragment.rid = tmpRid
        }

        val tmpExt5 =
            injector.getVariable(
                this, fragment, "ext5",
                Ext5TypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (tmpExt5 != null && fragment != null) {
            fragment.ext5 = tmpExt5
        }

        // When absent, the fragment keeps its built-in source label.
        val mDeleteCommentFromPage =
            injector.getVariable(
                this, fragment, "delete_comment_from_page",
                DeleteCommentPageTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (mDeleteCommentFromPage != null && fragment != null) {
            fragment.deleteCommentFromPage = mDeleteCommentFromPage
        }

        // Read as a Boolean here; the fragment later passes it to the child as the string "true"
        // or "false".
        val mScrollToTitlePosition =
            injector.getVariable(
                this, fragment, "scroll_to_title_position",
                ScrollFlagTypeToken().type,
                Boolean::class,
                InjectMode.AUTO
            ) as Boolean?
        if (mScrollToTitlePosition != null && fragment != null) {
            fragment.mScrollToTitlePosition = mScrollToTitlePosition
        }
    }

    /**
     * Subclassing TypeToken keeps the type argument at runtime, so .type yields Moment for the
     * lookup.
     */
    internal class MomentTypeToken : TypeToken<Moment?>()

    internal class StringMomentTypeToken : TypeToken<String?>()

    internal class CardModelTypeToken : TypeToken<MomentCardView.Model?>()

    internal class CommentIdTypeToken : TypeToken<String?>()

    internal class DotPageTypeToken : TypeToken<String?>()

    internal class RecomIdTypeToken : TypeToken<String?>()

    internal class Ext5TypeToken : TypeToken<String?>()

    internal class RidTypeToken : TypeToken<String?>()

    internal class DeleteCommentPageTypeToken : TypeToken<String?>()

    /**
     * The Kotlin Boolean? appears to the lookup as java.lang.Boolean.
     */
    internal class ScrollFlagTypeToken : TypeToken<Boolean?>()

}
