package app.compat.suppressed

import android.os.Build
import platform.PlatformCompat

open class SuppressedCompat : PlatformCompat() {

	/**
	 * Throwable.addSuppressed exists from KITKAT on; older levels fall back to the base
	 * implementation.
	 */
	override fun addSuppressed(cause: Throwable, exception: Throwable) {
		if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
			cause.addSuppressed(exception)
		} else {
			super.addSuppressed(cause, exception)
		}
	}

	// An unknown SDK level (not running on Android) counts as new enough.
	fun isSdkAtLeast(version: Int): Boolean = SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= version

	object SdkVersion {
		// Read through reflection; null when the field is missing or not a positive number.
		@JvmField
		val sdkInt: Int? = run {
			// Reflection keeps this readable off Android, where the class is absent and the lookup
			// throws.
			val sdk = try {
				Class.forName("android.os.Build\$VERSION")
					.getField("SDK_INT")[null]
			} catch (t: Throwable) {
				null
			}
			(sdk as? Int)?.takeIf { it > 0 }
		}
	}
}
