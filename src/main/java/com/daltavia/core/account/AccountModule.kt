package com.daltavia.core.account

import com.daltavia.core.common.bean.member.Member
import com.google.gson.Gson
import session.UserSession

/**
 * The logged-in account as the camera screens read it: its member (the session's saved member,
 * carried over field by field into this package's Member) and its id.
 */
object AccountModule {

    class Account {
        fun getCurrentMember(): Member? {
            val gson = Gson()
            return gson.fromJson(gson.toJson(UserSession.getCurrentMember()), Member::class.java)
        }

        @get:JvmName("currentMemberProperty")
        val currentMember: Member?
            get() = getCurrentMember()
    }

    @JvmStatic
    fun getAccount(): Account = Account()

    /** [getAccount] under the name the music library calls it by. */
    @JvmStatic
    fun getInstance(): Account = getAccount()

    @JvmStatic
    fun getMemberId(): String? = UserSession.getUserId()
}
