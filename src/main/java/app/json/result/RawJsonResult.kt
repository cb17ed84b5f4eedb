/*
 * Wraps one nullable JSON string in a data class with value-based equality.
 */
package app.json.result

data class RawJsonResult(val resultJson: String?)
