/*
 * Pairs a nullable PacketRainRewardList with the assisted flag in one value.
 */
package app.dranolor.state

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList

data class RedPackageRainRewardListReadyData(val data: PacketRainRewardList?, val assisted: Boolean)
