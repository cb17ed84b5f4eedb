/*
 * Holds a mutable value with a duration, and two instances count as equal only when both value and
 * duration match.
 */
package app.timing

class TimedValue<T> {
    var value: T? = null
    var duration: Long = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is TimedValue<*> -> {
                false
            }
            this.value != other.value -> {
                false
            }
            this.duration != other.duration -> {
                false
            }
            else -> {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so an empty holder with duration 0 hashes to 0.
        return 31 * (this.value?.hashCode() ?: 0) + this.duration.hashCode()
    }

    override fun toString(): String {
        return "TimedValue(value=" + this.value + ", duration=" + DurationFormatter.format(this.duration) + ")"
    }

}
