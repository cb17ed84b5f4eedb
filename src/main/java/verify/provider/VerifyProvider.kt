package verify.provider

import com.google.gson.annotations.SerializedName as llII1illiI_2

enum class VerifyProvider(val value: String) {
    @llII1illiI_2("webank") WE_BANK("webank"),
    @llII1illiI_2("aliauth") ALI_AUTH("aliauth");

    companion object {
        /**
         * Any string other than the two known values, including null, returns null.
         */
        fun fromValue(value: String?): VerifyProvider? {
            return when (value) {
                "webank" -> WE_BANK
                "aliauth" -> ALI_AUTH
                else -> null
            }
        }
    }

}
