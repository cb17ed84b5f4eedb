/*
 * A key paired with a nullable string value; both are read-only.
 */
package app.property

class Property(val key: String, val value: String?)
