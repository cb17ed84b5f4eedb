/*
 * Mutable pair of optional RedPackageProgressViewData values, one for mic and one for
 * conversation, both null by default and compared field by field.
 */
package com.cydanix.dranolor.dranolor_api.dialog

class MultiRedPackageProgressData(
    var micViewData: RedPackageProgressViewData? = null,
    var conversationViewData: RedPackageProgressViewData? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiRedPackageProgressData) return false

        if (micViewData != other.micViewData) return false
        if (conversationViewData != other.conversationViewData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so two default instances are equal and both hash to 0.
        var result = micViewData?.hashCode() ?: 0
        result = 31 * result + (conversationViewData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed name is RedPackageProgressViewDataMulti rather than the class name, so
        // searches of log output must use that string.
        return "RedPackageProgressViewDataMulti(micViewData=$micViewData, conversationViewData=$conversationViewData)"
    }
}
