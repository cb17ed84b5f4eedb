/*
 * Fills an InterestMatchFragment's echoTag and topic from injected parameters keyed "echo_tag" and
 * "want_talk_topic", using Gson type tokens to describe each value's type. Each field is assigned
 * only when the target really is that fragment and the looked-up value is non-null, so a missing
 * parameter leaves the field's existing value in place.
 */
package com.cydanix.feature.echo.echo_api.ui

import androidx.annotation.Keep
import com.cydanix.feature.echo.echo_api.bean.EchoTag
import com.cydanix.feature.echo.echo_api.bean.TopicItem
import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectType
import app.param.ParamType as ParamMode

@Keep
class InterestMatchFragmentInjection : BaseInjection<InterestMatchFragment>() {
    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val fragment = target as? InterestMatchFragment
        // The same AUTO mode is passed to both lookups.
        val mode = ParamMode.AUTO
        val echoTag = injector.getVariable<EchoTag, InterestMatchFragment>(this, fragment, "echo_tag", EchoTagTypeToken().type, EchoTag::class, mode) as EchoTag?
        if (echoTag != null && fragment != null) {
            fragment.echoTag = echoTag
        }
        val topicItem = injector.getVariable<TopicItem, InterestMatchFragment>(this, fragment, "want_talk_topic", TopicItemTypeToken().type, TopicItem::class, mode) as TopicItem?
        if (topicItem != null && fragment != null) {
            fragment.topic = topicItem
        }
    }
}
