/*
 * A Qualifier keyed by a name string; it equals any NameToken with the same name.
 */
package type.token

/**
 * 以 name 作为限定符
 */
class NameToken(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        return this === other || other is NameToken && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
