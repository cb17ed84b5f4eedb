/*
 * Fills a MomentDetailTempActivity's fields from routed parameters in the same way as the fragment
 * injection. It uses aliased base types and explicit type arguments on getVariable. Only four keys
 * are read: moment, model, delete_comment_from_page and scroll_to_title_position. Each is assigned
 * only when both it and the activity are non-null, and getType marks the target as an activity.
 */
package com.daltavia.business.moment.ui.activity

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment
import injection.BaseInjection as Injection
import inject.VariableInjector as Injector
import app.param.ParamType as InjectMode
import component.ComponentType as TargetType

/**
 * 对页面 MomentDetailTempActivity 注解参数进行赋值
 */
@Keep
class MomentDetailTempActivityInjection : Injection<MomentDetailTempActivity>() {
    override fun getType(): TargetType {
        return TargetType.ACTIVITY
    }

    override fun inject(target: Any, injector: Injector) {
        // A target that is not this activity becomes null, so no field is set.
        val activity: MomentDetailTempActivity? = target as? MomentDetailTempActivity
        val tmpMoment =
            injector.getVariable<Moment, MomentDetailTempActivity>(
                this, activity, "moment",
                MomentTypeToken().type,
                Moment::class,
                InjectMode.AUTO
            ) as Moment?
        if (tmpMoment != null && activity != null) {
            activity.moment = tmpMoment
        }

        // The mode here is MomentCardView.MomentCardMode, not the Model type the fragment uses.
        val tmpString =
            injector.getVariable<MomentCardView.MomentCardMode, MomentDetailTempActivity>(
                this, activity, "model",
                CardModelTypeToken().type,
                MomentCardView.MomentCardMode::class,
                InjectMode.AUTO
            ) as MomentCardView.MomentCardMode?
        if (tmpString != null && activity != null) {
            activity.model = tmpString
        }

        val mDeleteCommentFromPage =
            injector.getVariable<String, MomentDetailTempActivity>(
                this, activity, "delete_comment_from_page",
                DeleteCommentPageTypeToken().type,
                String::class,
                InjectMode.AUTO
            ) as String?
        if (mDeleteCommentFromPage != null && activity != null) {
            activity.deleteCommentFromPage = mDeleteCommentFromPage
        }

        // Read as a Boolean; when it is absent, the activity keeps its own value.
        val mScrollToTitlePosition =
            injector.getVariable<Boolean, MomentDetailTempActivity>(
                this, activity, "scroll_to_title_position",
                ScrollFlagTypeToken().type,
                Boolean::class,
                InjectMode.AUTO
            ) as Boolean?
        if (mScrollToTitlePosition != null && activity != null) {
            activity.mScrollToTitlePosition = mScrollToTitlePosition
        }
    }

    internal class MomentTypeToken : TypeToken<Moment?>()

    /**
     * Captures the nullable MomentCardMode so that .type gives the lookup its class.
     */
    internal class CardModelTypeToken : TypeToken<MomentCardView.MomentCardMode?>()

    internal class DeleteCommentPageTypeToken : TypeToken<String?>()

    internal class ScrollFlagTypeToken : TypeToken<Boolean?>()

}
