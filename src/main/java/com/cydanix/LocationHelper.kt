/*
 * Obtains a device location fix on request and keeps its latitude and longitude as encrypted
 * strings in process-wide state. requestLocation first checks that the GPS or network provider is
 * enabled, then asks for fine and coarse location permission. On grant it prefers the most
 * accurate last known fix across providers, and otherwise registers one-shot listeners on each
 * enabled provider. Each fix passed to the caller first goes through updateCachedLocation, so the
 * getters return the encrypted values of the latest fix. The callback receives a success flag, the
 * location and a source tag.
 */
package com.cydanix

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.coroutine2.Globals
import app.log4.Logger2
import app.util.AesCipher
import app.permission2.PermissionManager

object LocationHelper {

    private val TAG = javaClass.simpleName
    /**
     * Both fields stay null until the first fix and are only written together, in
     * updateCachedLocation.
     */
    private var encryptedLatitude: String? = null
    private var encryptedLongitude: String? = null

    private val locationConfig = LocationConfig()

    class LocationConfig {
        // Minimum interval in milliseconds (and, below, distance in meters) passed to both
        // provider registrations.
        val minTime = 1000L
        val minDistance = 1F
    }

    fun requestLocation(context: Context, cb: (Boolean, Location?, from: String) -> Unit) {
        // When no provider is enabled the method returns without ever invoking cb.
        if (!isAnyProviderEnabled()) {
            Logger2.info(TAG, "request::location service is not open")
            return
        }
        // Both permissions are requested in one call; the trailing lambda registers the grant and
        // denial handlers.
        PermissionManager.instance.requestPermission(
            context,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            onGranted { _ ->
                Logger2.info(TAG, "request::onGranted")
                // A stored fix takes priority over live updates, and it is cached before cb runs
                // so the getters already reflect it inside the callback.
                findBestLastKnownLocation()?.let { lastKnown ->
                    updateCachedLocation(lastKnown)
                    cb.invoke(true, lastKnown, "from_last_know")
                } ?: kotlin.run {
                    // No cached fix exists, so live updates are requested instead; each provider's
                    // listener reports its first fix and is then removed.
                    requestLocationUpdates(context, cb)
                }
            }
            onDenied { _ ->
                Logger2.info(TAG, "request::onDenied")
                // Denial reports false and a null location, reusing the source tag of the
                // stored-fix path.
                cb.invoke(false, null, "from_last_know")
            }
        }
    }

    /**
     * The permission lint check is suppressed because this method is only reached from the
     * onGranted branch.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(context: Context, cb: (Boolean, Location?, from: String) -> Unit) {
        // Each enabled provider gets its own listener, and each removes only itself, so with both
        // enabled cb can run twice, once per provider, tagged "from_changed_gps" or
        // "from_changed_network". If neither is enabled by now, nothing is registered and cb is
        // never called.
        if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocationManager()?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                locationConfig.minTime, locationConfig.minDistance,
                object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        Logger2.info(TAG, "onLocationChanged::from:GPS_PROVIDER")
                        // Unregistering before caching and reporting makes the listener one-shot;
                        // without it the listener would keep receiving updates at the
                        // minTime/minDistance cadence.
                        getLocationManager()?.removeUpdates(this)
                        updateCachedLocation(location)
                        cb.invoke(true, location, "from_changed_gps")
                    }

                    // Batched deliveries are only logged; they are neither cached nor forwarded to
                    // cb.
                    override fun onLocationChanged(locations: MutableList<Location>) {
                        Logger2.info(TAG, "onLocationChanged::from:GPS_PROVIDER::locations=${locations}")
                    }

                    override fun onFlushComplete(requestCode: Int) {
                        Logger2.info(TAG, "onFlushComplete::from:GPS_PROVIDER::requestCode=${requestCode}")
                    }

                    override fun onProviderEnabled(provider: String) {
                        Logger2.info(TAG, "onProviderEnabled::from:GPS_PROVIDER,provider=${provider}")
                    }

                    override fun onProviderDisabled(provider: String) {
                        Logger2.info(TAG, "onProviderDisabled::from:GPS_PROVIDER,provider=${provider}")
                    }

                    override fun onStatusChanged(
                        provider: String?,
                        status: Int,
                        extras: Bundle?
                    ) {
                        Logger2.info(TAG, "onStatusChanged::from:GPS_PROVIDER,provider=${provider}")
                    }

                })
        }
        if (isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            getLocationManager()?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                locationConfig.minTime, locationConfig.minDistance,
                object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        Logger2.info(TAG, "onLocationChanged::from:NETWORK_PROVIDER")
                        getLocationManager()?.removeUpdates(this)
                        updateCachedLocation(location)
                        cb.invoke(true, location, "from_changed_network")
                    }

                    override fun onLocationChanged(locations: MutableList<Location>) {
                        Logger2.info(TAG, "onLocationChanged::from:NETWORK_PROVIDER::locations=${locations}")
                    }

                    override fun onFlushComplete(requestCode: Int) {
                        Logger2.info(TAG, "onFlushComplete::from:NETWORK_PROVIDER::requestCode=${requestCode}")
                    }

                    override fun onProviderEnabled(provider: String) {
                        Logger2.info(TAG, "onProviderEnabled::from:NETWORK_PROVIDER,provider=${provider}")
                    }

                    override fun onProviderDisabled(provider: String) {
                        Logger2.info(TAG, "onProviderDisabled::from:NETWORK_PROVIDER,provider=${provider}")
                    }

                    override fun onStatusChanged(
                        provider: String?,
                        status: Int,
                        extras: Bundle?
                    ) {
                        Logger2.info(TAG, "onStatusChanged::from:NETWORK_PROVIDER,provider=${provider}")
                    }

                }
            )
        }
    }

    /**
     * Returns the ciphertext stored by the most recent updateCachedLocation call, or null if no
     * fix has been cached yet.
     */
    fun getEncryptedLatitude(): String? = encryptedLatitude

    fun getEncryptedLongitude(): String? = encryptedLongitude

    /**
     * A missing LocationManager makes both checks false, so the helper reports location as
     * unavailable.
     */
    private fun isAnyProviderEnabled(): Boolean {
        val gps = getLocationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val network = getLocationManager()?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        Logger2.info(TAG, "isLocationServiceOpen::gps=${gps},network=${network}")
        return gps || network
    }

    private fun isProviderEnabled(type: String): Boolean {
        val result = getLocationManager()?.isProviderEnabled(type) ?: false
        Logger2.info(TAG, "isLocationServiceOpen::type=${type},enabled=${result}")
        return result
    }

    /**
     * Looked up from the application context on every call; the safe cast yields null instead of
     * throwing if the service is not a LocationManager.
     */
    private fun getLocationManager(): LocationManager? {
        return Globals.AppContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    private fun updateCachedLocation(location: Location?) {
        // The coordinate is converted to text before encryption, for example 12.5 becomes "12.5".
        // A null location turns into the text "null", which is what gets encrypted.
        encryptedLatitude = AesCipher.encrypt(location?.latitude.toString(), AesCipher.CryptoKeyType.MEMBER)
        encryptedLongitude = AesCipher.encrypt(location?.longitude.toString(), AesCipher.CryptoKeyType.MEMBER)
        Logger2.info(TAG,
                "mCachedLocation::encrypt_latitude=${encryptedLatitude}," +
                        "encrypt_longitude=${encryptedLongitude}"
            )
    }

    // Picks the last known location with the best (smallest) accuracy over all providers
    @SuppressLint("MissingPermission")
    private fun findBestLastKnownLocation(): Location? {
        var best: Location? = null
        // allProviders can list providers that are disabled; for those, getLastKnownLocation may
        // return null, and such entries are skipped below.
        if (isAnyProviderEnabled()) {
            val providers = getLocationManager()?.allProviders
            if (providers != null) {
                for (provider in providers) {
                    val location = getLocationManager()?.getLastKnownLocation(provider)
                    Logger2.info(TAG,
                        "getLastKnownLocation::provider=${provider}," +
                                "accuracy=${location?.accuracy}," +
                                "time=${location?.time}"
                    )
                    if (location != null) {
                        // The first non-null fix seeds the choice. A later fix replaces it only if
                        // its accuracy value is strictly smaller, so ties keep the earlier
                        // provider. For example, accuracies 20, 5, 5 select the second. The fix's
                        // age is only logged and plays no part in the choice.
                        if (best == null) {
                            best = location
                        } else {
                            if (location.accuracy < best.accuracy) {
                                best = location
                            }
                        }
                    }
                }
            }
        }
        // The result is null when no provider is enabled or no provider has a stored fix; the
        // caller then falls back to live updates.
        return best
    }

}
