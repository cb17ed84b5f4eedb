/*
 * Holds a non-null name and a nullable value as public fields.
 */
package user.profile

class ProfileInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var value: String? = ""

    fun getName(): String = name

}
