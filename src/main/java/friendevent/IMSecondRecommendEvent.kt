package friendevent

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

/**
 * A second-degree recommendation: [type] "notify_from_push" when a push brings new popups (fetched
 * by [jumpId]), otherwise the answer to a recommendation dialog opened from the page [fromPage],
 * about [member].
 */
class IMSecondRecommendEvent(
    private val type: String?,
    private val jumpId: Int? = null,
    private val fromPage: String? = null,
    private val member: Member? = null
) : BaseEvent() {
    fun getType(): String? = type

    fun getJumpId(): Int? = jumpId

    fun getFromPage(): String? = fromPage

    fun getMember(): Member? = member
}
