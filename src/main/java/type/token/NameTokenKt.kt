/*
 * A top-level shortcut that wraps a name in a NameToken.
 */
package type.token

inline fun of(name: String): NameToken = NameToken(name)
