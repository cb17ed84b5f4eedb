/*
 * Listener for family editing events covering members and keyed items; all five methods are
 * abstract, so implementers must override each.
 */
package app.family.callback

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody

interface FamilyEditCallback {
    fun onMemberEdited(memberId: String?, role: String?)

    fun onMemberRemoved(memberId: String?)

    /**
     * 条目回调
     */
    fun onItemEdited(key: String?, body: FamilyEditBody?)

    fun onEditCancelled()

    fun onItemSelected(key: String?)
}
