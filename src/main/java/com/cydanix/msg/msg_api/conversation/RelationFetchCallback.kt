/*
 * Sets the title bar's add-playmate control from a fetched relation. Results with no relation
 * data, or that arrive after the fragment is detached, are dropped.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RelationFetchCallback(
    private val fragment: ConversationFragment,
    private val relationUserId: String
) : Function2<ApiCall<ResponseBaseBean<AllRelationWrapper>>, AllRelationWrapper?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<AllRelationWrapper>>,
        relData: AllRelationWrapper?
    ) {
        // Stops view updates once the fragment is no longer attached.
        if (!fragment.isAdded) return
        if (relData == null) return

        val normalShip = relData.relation_ship ?: return
        // When normal_ship is 3 and intimacy_relation is positive, the button is hidden whatever
        // the state is. A null intimacy counts as 0.
        if (normalShip.normal_ship == 3) {
            val intimacy = normalShip.intimacy_ship
            if ((intimacy?.intimacy_relation ?: 0) > 0) {
                fragment.binding?.titleBar?.hideAddPlaymate()
                return
            }
        }
        // For example, state 110 shows the add button. Any state other than 100 or 110 shows it
        // too, unless normal_ship is 3.
        when (normalShip.state) {
            110 -> {
                fragment.showAddPlaymateButton(relationUserId)
            }
            // 100: a playmate request is already pending
            100 -> {
                fragment.binding?.titleBar?.showAddPlaymate(
                    true, RelationDefaultAction
                )
                // The button is shown first and then switched to its applying look, so this order
                // matters.
                fragment.binding?.titleBar?.setAddPlaymateApplying()
            }
            else -> {
                if (normalShip.normal_ship == 3) {
                    fragment.binding?.titleBar?.hideAddPlaymate()
                } else {
                    fragment.showAddPlaymateButton(relationUserId)
                }
            }
        }
    }
}
