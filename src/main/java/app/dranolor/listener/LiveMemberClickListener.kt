/*
 * Callback contract for taps on a live member entry, giving its position and member.
 */
package app.dranolor.listener

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo

interface LiveMemberClickListener {

    /**
     * clz defaults to null, so callers may leave it out.
     */
    fun clickRoot(position: Int, member: DranoLorMember?, bean: PublicLiveMicStateInfo?, clz: Class<*>? = null)    // 点击

    fun clickEdit(position: Int, member: DranoLorMember?)     // 编辑
}
