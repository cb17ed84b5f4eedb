package com.daltavia.base.common.helper

/** A member's id as another part of the app writes it: the voice engine's uid is the member id. */
object UserId {
    enum class UserIdType { MEMBER }

    @JvmStatic
    fun convert(id: String?, type: UserIdType): String? = id
}
