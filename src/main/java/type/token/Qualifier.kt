/*
 * A sealed qualifier contract; its implementations, such as NameToken and TypeToken, expose a
 * string value.
 */
package type.token

/*************************************** Qualifier *****************************************/

sealed interface Qualifier {
    val value: String
}
