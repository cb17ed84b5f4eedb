/*
 * Helpers that copy non-null, non-Root scopes into a new DranoLorManager and merge two
 * collections.
 */
package scope2

import scope.Scope
import util.collect.DranoLorManager

fun filterNonRootScopes(scopes: Iterable<Scope?>): DranoLorManager<Scope> {
    val result = DranoLorManager<Scope>()
    for (element in scopes) {
        val it = element
        if (it != null && it != Scope.Root) {
            result.add(it)
        }
    }
    return result
}

fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>) =
    if (collection.isEmpty()) {
        collection1
    } else {
        when {
            collection1 == null -> collection
            // A collection1 that is not a LinkedHashSet is copied first and left unmodified; an
            // existing LinkedHashSet is mutated in place and returned.
            collection1 !is LinkedHashSet -> LinkedHashSet(collection1).apply {
                addAll(collection)
            }

            else -> collection1.apply {
                addAll(collection)
            }
        }
    }
