/*
 * Carries a nullable list of DranoLorMember entries together with an integer type.
 */
package app.dranolor.state

import com.cydanix.core.common.data.live.DranoLorMember
import java.util.ArrayList

data class MembersInfoState(
    val data: ArrayList<DranoLorMember>?,
    val type: Int
)
