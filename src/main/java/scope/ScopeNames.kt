/*
 * Derives a class-based type qualifier and a "fullName@hashCode" id for any object.
 */
package scope

import router.cache.getFullName
import type.token.TypeToken as TypeQualifier

fun <T : Any> T.getScopeName(): TypeQualifier = TypeQualifier(this::class)

fun <T : Any> T.getScopeId(): String = this::class.getFullName() + "@" + this.hashCode()
