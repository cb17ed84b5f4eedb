/*
 * Provides device and user identifiers as static members callable from Java: the phone_md5 value
 * of the session user, or empty when it is null; an OAID-based device ID; and a phone-number
 * signature that returns an empty string when input is skipped or signing throws.
 */
package app.device3

import app.util.OaidHelper
import app.log4.Logger2
import session.UserSession
import app.text.isNullish
import com.daltavia.base.common.utils.DeviceUtil

object DeviceIds {

	@JvmField
	val TAG: String = DeviceIds::class.java.simpleName
	@JvmField
	val oaidLabel = "OAID"

	@JvmStatic
	val phoneMd5: String
		get() = UserSession.instance.user.phone_md5 ?: ""

	@JvmStatic
	val deviceId: String
		get() {
			val oaid = DeviceUtil.getOaid()
			// Fall back to the OAID helper when the device util has none
			return if(oaid.isNullOrEmpty()) OaidHelper.getOaid() else oaid
		}

	@JvmStatic
	fun signPhoneNumber(phoneNum: String): String {
		var sign = ""
		try {
			// Input that isNullish reports true skips signing; otherwise a new key from
			// genPrivateKey signs the number.
			val signed: String? = if(!phoneNum.isNullish()) ConfessionSendData().let { it.sign(it.genPrivateKey(), phoneNum) } else ""
			// The log records only whether a signature was produced, never its value.
			Logger2.info(TAG, "signPhoneNum: signed=${!signed.isNullOrEmpty()}")
			if(signed != null) {
				sign = signed
			}
		} catch(e: Exception) {
			Logger2.error(TAG, "signPhoneNum error:${e.message}")
			e.printStackTrace()
		}
		return sign
	}

}
