package component

import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean

/**
 * A room member's entry in DranoLorState's component map: the member's latest CP apply and whether
 * an apply is showing for them.
 */
class RoomComponentEntry {

    private var bean: KeepsakeSendCpBean? = null

    private var cpApplyShown: Boolean = false

    fun getBean(): KeepsakeSendCpBean? = bean

    /** Stores the apply (null clears it); an apply is then showing exactly when one is stored. */
    fun updateCpApply(bean: KeepsakeSendCpBean?) {
        this.bean = bean
        cpApplyShown = bean != null
    }

    fun updateCpApplyFlag(shown: Boolean) {
        cpApplyShown = shown
    }

    /** Whether the apply may show for this member (cleared when the server or config says no). */
    fun getAgreed(): Boolean = cpApplyShown

    /** Whether the member's apply data has loaded. */
    fun getReady(): Boolean = bean != null
}
