/*
 * Holds an immutable enable flag and timeout, compared and hashed by content.
 */
package app.login.config

class SwitchConfig(val enable: Boolean
                   ,val timeout:Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchConfig) return false

        if (enable != other.enable) return false
        if (timeout != other.timeout) return false

        return true
    }

    /**
     * Mixes enable as 1 or 0 with timeout's hash; for example, (true, 40000) gives 31 * 1 + 40000
     * = 40031.
     */
    override fun hashCode(): Int {
        var result = if (enable) 1 else 0
        result = 31 * result + timeout.hashCode()
        return result
    }

    override fun toString(): String {
        return "Config(enable=$enable, timeout=$timeout)"
    }
}
