/*
 * Derives an uppercase two-letter country code from telephony data, preferring the network country
 * over the SIM country. It returns null when READ_PHONE_STATE is not granted or the lookup throws.
 */
package app.device4

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Locale

object CountryCodeReader {

    @JvmField
    var overrideCountry: String? = null

    @JvmStatic
    fun updateOverrideCountry(country: String?) {
        overrideCountry = country
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun detectCountryIso(context: Context): String? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) return null
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A network value "us" becomes "US". An empty or other-length network value falls
            // through to the SIM value, and null results if both fail the length check.
            val coerceIn: String? = tm.networkCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)
                ?: tm.simCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)
            coerceIn
        } catch (_: Exception) {
            null
        }
    }

}
