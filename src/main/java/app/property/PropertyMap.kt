/*
 * Collects properties by key in insertion order; putting a repeated key replaces its property but
 * keeps its first position.
 */
package app.property

class PropertyMap {
    val properties = LinkedHashMap<String, Property>()

    fun putString(key: String, value: String?) = put(Property(key, value))

    fun put(property: Property) {
        properties[property.key] = property
    }

    /**
     * Booleans are stored as the strings "true" or "false".
     */
    fun putBoolean(key: String, value: Boolean) = put(Property(key, value.toString()))

    override fun toString(): String {
        return properties.values.joinToString(",", "[", "]")
    }
}
