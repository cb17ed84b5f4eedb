package cn.com.cydanix.feature.maskedball.maskedball_api.event

/** The number of members applying for a mic seat changed (posted on the EventBus). */
class ApplyingMicCountEvent(val count: Int)
