/*
 * Wraps nullable PacketRainMemberInfo with nullable isFirst and isFromRelive flags.
 */
package app.dranolor.state

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo

data class RedPacketRainInfoChangedData(val data: PacketRainMemberInfo?, val isFirst: Boolean?, val isFromRelive: Boolean?)
