/*
 * Maps carrier vendor codes to the provider name, terms title and terms page URL shown for
 * carrier-based authentication.
 */
package operator.auth

enum class CarrierType(
    val brandName: String,
    val termName: String,
    val url: String
) {
    CM(
        "中国移动提供认证服务",
        "中国移动认证服务条款",
        "https://wap.cmpassport.com/resources/html/contract.html"
    ),

    CU(
        "中国联通提供认证服务",
        "中国联通认证服务协议",
        "https://msv6.wosms.cn/html/oauth/protocol2.html"
    ),

    CT(
        "天翼账号提供认证服务",
        "天翼账号服务与隐私协议",
        "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey="
    );

    companion object {

        /**
         * Matches codes exactly and case-sensitively; null or any other string gives null.
         */
        fun fromVendor(vendor: String?): CarrierType? {
            when(vendor) {
                "CM" -> return CM
                "CU" -> return CU
                "CT" -> return CT
                else -> return null
            }
        }
    }
}
