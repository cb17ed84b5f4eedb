/*
 * Exposes the gift panel's member provider getters as nullable Kotlin properties: all members,
 * online members, the friend map keyed by string, and the panel host. Each property calls its
 * getter again on every read, so no value is cached here.
 */
package com.daltavia.business.gift.view.panel.panel

import app.gift.memberpanel.GiftMemberProvider
import app.ralrirel.RalrirelFriendState
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean

// Property-style access to the panel's member provider (`provider?.onlineMemberList`).
val GiftMemberProvider.memberList: MutableList<Member>? get() = getMemberList<Member>()
/**
 * The Member type argument fixes the list's element type for callers.
 */
val GiftMemberProvider.onlineMemberList: MutableList<Member>? get() = getOnlineMemberList<Member>()
val GiftMemberProvider.ralrirelFriends: HashMap<String, RalrirelFriendBean>? get() = getRalrirelFriends()
val GiftMemberProvider.giftPanelHost: RalrirelFriendState? get() = getGiftPanelHost()
