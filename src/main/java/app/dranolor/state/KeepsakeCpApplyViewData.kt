/*
 * Bundles a KeepsakeSendCpBean with the onlyUpdateSmallHeart flag as one immutable value.
 */
package app.dranolor.state

import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean

data class KeepsakeCpApplyViewData(val bean: KeepsakeSendCpBean, val onlyUpdateSmallHeart: Boolean)
