package route2

import app.param.Parameter

class UrlRoute private constructor(val schema: String?, val path: String?, val parameters: List<Parameter>, val ref: String?) {

    companion object {
        fun parse(url: String): UrlRoute {
            val schemaPattern = "^[0-9a-zA-Z_]+://"
            val schemaMatcher = Regex(schemaPattern).find(url)
            val schemaValue = schemaMatcher?.value
            // The scheme must open the string and hold only letters, digits or underscores;
            // otherwise it is null.
            val schema: String? = if (schemaValue != null) schemaValue.replace("://", "") else null

            val startIndex = url.indexOf("?")
            val complete =
                if (schema != null && !schema.isBlank())
                    // Removing "scheme:/" keeps one leading slash on the path.
                    url.replaceFirst("$schema:/", "") else url

            val path = if (startIndex >= 0)
                complete.substringBefore("?")
            else
                complete.substringBefore("#")

            val paramStr =
                url.substringAfter("?").substringBefore("#").let {
                    if (it.isBlank()) {
                        null
                    } else {
                        it
                    }
                }

            val parameters = paramStr?.let {
                it.split("&")
            }?.let { items ->
                items.map { item ->
                    val kv = item.split("=", limit = 2)
                    val k = kv.firstOrNull()
                    val v = kv.getOrNull(1)
                    // Pairs lacking "=", a key or a value are dropped; limit 2 keeps later "=" in
                    // the value, so "a=b=c" yields key a and value "b=c".
                    if (k != null && !k.isBlank() && v != null && !v.isBlank()) {
                        Parameter(k, v)
                    } else {
                        null
                    }
                }.mapNotNull { it }
            } ?: emptyList()

            val refIndex = url.indexOfFirst { it == '#' }
            // A "#" at the very end gives a null ref, not an empty one.
            val ref = if (refIndex < 0 || refIndex == url.length - 1) {
                null
            } else {
                url.substring(refIndex + 1)
            }
            return UrlRoute(schema, path, parameters, ref)
        }
    }
}
