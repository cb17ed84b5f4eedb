/*
 * Listener notified when a member's role, the family name or its open status changes.
 */
package app.family.callback

interface FamilyOperationCallback {

    fun onRoleChanged(familyId: String?, memberId: String?)

    fun onNameChanged(familyId: String?, name: String?)

    fun onStatusChanged(familyId: String?, isOpen: Boolean)
}
