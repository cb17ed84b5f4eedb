/*
 * A single process-wide HashSet of string keys, shared by every caller.
 */
package app.family

object FamilyRequestCache {
    val seenKeys = HashSet<String>()
}
