package events

import app.base2.BaseEvent
import com.cydanix.core.common.data.live.DranoLorMember

/**
 * Posted when a member hurts the red-packet rain's boss: [member] carries the hit (attack_mode,
 * hurt_val, avatar, skill and what it dropped); [isStrong] when it was a strong attack.
 */
class BaojunHurtEvent(val member: DranoLorMember?, val isStrong: Boolean?) : BaseEvent()
