/*
 * Enumerates how a Parameter classifies its value; AUTO lets Parameter choose PRIMITIVE or JSON.
 */
package app.param

enum class ParamType {
    AUTO,
    PRIMITIVE,
    JSON,
    SERIALIZABLE,
    PARCELABLE,
    PARCELABLE_LIST
}
