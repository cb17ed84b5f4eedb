/*
 * Bundles the privacy, member, member-set and pay constant holders, each defaulting to a new
 * instance.
 */
package app.config

data class AppConstantConfig(
    var privacyConstant: PrivacyConstant = PrivacyConstant(),
    var memberConstant: MemberConstant = MemberConstant(),
    var memberSetConstant: MemberSetConstant = MemberSetConstant(),
    var payConstant: PayConstant = PayConstant(),
) {

    inline fun configurePrivacyConstant(init: PrivacyConstant.() -> Unit): PrivacyConstant {
        // Edits the held instance in place, so changes show through privacyConstant.
        val privacyConstant = this.privacyConstant
        privacyConstant.init()

        return privacyConstant
    }


}
