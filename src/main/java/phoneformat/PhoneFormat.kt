package phoneformat

/**
 * Grouping of an 11-digit mobile number as "3 4 4" ("138 0013 8000"): the separators sit at
 * indexes 3 and 8, and a separator is due once the text reaches 4 or 9 characters.
 */
object PhoneFormat {
    private const val FIRST_GROUP = 3
    private const val SECOND_GROUP = 4

    fun firstSpaceIndex(): Int = FIRST_GROUP

    fun secondSpaceIndex(): Int = FIRST_GROUP + 1 + SECOND_GROUP

    fun firstSpacedLength(): Int = firstSpaceIndex() + 1

    fun secondSpacedLength(): Int = secondSpaceIndex() + 1
}
