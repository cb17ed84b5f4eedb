/*
 * Listener reporting whether an invite, identified by family, invite code and member, succeeded.
 */
package app.family.callback

interface FamilyInviteResultCallback {
    fun onInviteResult(familyId: String?, inviteCode: String?, memberId: String?, success: Boolean)
}
