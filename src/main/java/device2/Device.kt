/*
 * Chooses the Device subtype that matches the build's brand and logs that brand first. A brand
 * with no match gets a plain Device.
 */
package device2

import app.logging4.LogChannels
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.common.utils.SynchronizedLazy
import java.util.Locale

open class Device {

    private val cachedFlag = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SynchronizedLazy(false) }

    companion object {
        fun createDevice(): Device {
            val brand = DeviceUtil.getBrand().lowercase(Locale.CHINA).trim()
            LogChannels.common.i(DeviceUtil.TAG, "AndroidDevice create $brand")
            // The brand is lowercased and trimmed before matching, so " VIVO " becomes "vivo" and
            // yields VivoDevice.
            return when (brand) {
                "oneplus", "realme", "oppo" -> GenericDevice()
                "huawei" -> HuaweiDevice()
                "xiaomi", "redmi" -> XiaomiDevice()
                "vivo" -> VivoDevice()
                "honor" -> HonorDevice()
                else -> Device()
            }
        }

    }
}
