/*
 * Result handler for a hand-hold request. On success, when isRelation is set, it marks the
 * relation as holding hands and locks the button; otherwise it sets the matching small mic item's
 * hand-hold button to state 1.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.member.Member

/**
 * 牵手状态更新
 */
class HandHoldStatusUpdater(
    private val isRelation: Boolean,
    private val container: PublicLiveThreeMicContainer,
    private val member: Member
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        // A failed request changes nothing.
        if (isSuccess) {
            if (isRelation) {
                // The status is set before the refresh, so the refreshed relation view reads 1.
                container.mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status = 1
                container.mRelationWrapper?.let { container.refreshMeAndGuestRelation(it) }
                container.mBinding?.labelText19?.text = "牵手中"
                container.mBinding?.linearLayout1?.isClickable = false
            } else {
                container.mSmallMicItemMap.forEach {
                    val smallMicItem = it.value
                    val mic = smallMicItem?.getBindData()
                    // Every item whose bound mic id equals the member id is updated; items with no
                    // bound data never match.
                    if (mic?.id == member.id) {
                        smallMicItem?.showHandHoldButton(1)
                    }
                }
            }
        }
    }
}
