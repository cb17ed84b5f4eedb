package time

/**
 * The current time in milliseconds since the epoch, under the names its callers use, from the
 * device clock.
 */
object TimeUtils {

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = currentTimeMillis()

    @JvmStatic
    fun currentTimestamp(): Long = currentTimeMillis()

    @JvmStatic
    fun currentMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun nowMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun getCurrentTimeMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun getServerTime(): Long = currentTimeMillis()

    @JvmStatic
    fun getServerTimeMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun millisToSeconds(millis: Long): Long = millis / 1000
}
