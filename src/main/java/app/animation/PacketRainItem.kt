/*
 * Mutable holder for one rain item's type, image resource, click-effect SVGA file name, value,
 * name and untyped extra data.
 */
package app.animation

import com.cydanix.dranolor.dranolor_api.ResourceIds

class PacketRainItem(
    var type: Int? = 0, // 类型
    var imgRes: Int = ResourceIds.packetRainItemImage, // 图片
    var clickEffectSvgaRes: String = "public_live_packet_rain_item_click_effect_coin.svga", // 点击效果svga
    var value: Int? = 0,
    var name: String? = null,
    var extraData: Any? = null
)
