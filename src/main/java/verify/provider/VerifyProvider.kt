/*
 * Names the identity verification providers. SerializedName lets Gson map the JSON strings onto
 * the constants, and fromValue maps a string the same way, returning null for unknown or null
 * input.
 */
package verify.provider

import com.google.gson.annotations.SerializedName

enum class VerifyProvider(val value: String) {
    @SerializedName("webank") WE_BANK("webank"),
    @SerializedName("aliauth") ALI_AUTH("aliauth");

    companion object {
        fun fromValue(value: String?): VerifyProvider? {
            return when (value) {
                "webank" -> WE_BANK
                "aliauth" -> ALI_AUTH
                else -> null
            }
        }
    }

}
