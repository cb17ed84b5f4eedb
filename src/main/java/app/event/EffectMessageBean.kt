/*
 * Event with read-only fields: two optional members, content, bg_url, effect_id, and a duration
 * defaulting to 5000.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class EffectMessageBean(
    val member1: Member? = null,
    val member2: Member? = null,
    val content: String? = null,
    val bg_url: String? = null,
    val effect_id: String? = null,
    val duration: Long = 5000
) : BaseEvent()
