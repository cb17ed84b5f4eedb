/*
 * Holds the result of a character test for a member: match and percentage scores, display name,
 * icon and detail link, description lines, a Type2 category and the people it matches. Each
 * matched person is itself a CharacterTestResult. Every field is a @JvmField, so Java code reads
 * them as plain public fields.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class CharacterTestResult : BaseBean() {
    @JvmField
    var like_rate // 测试的结果跟你的契合度有多高
            = 0.0
    @JvmField
    var icon // 结果的图标url
            : String? = null
    @JvmField
    var view_url // 查看详细结果的h5 url
            : String? = null
    @JvmField
    var finished: Int = 0 // 是否已完成性格测试 1 完成，0 未完成
    @JvmField
    var name // 结果名称，比如 全能战士
            : String? = null
    @JvmField
    var text // 结果描述，比如 全能战士热衷于挑战自我，超越自我，知道自已的最大能力有多少，那就去做多少
            : Array<String>? = null
    @JvmField
    var rate // 百分比
            = 0.0
    @JvmField
    var type: Type2? = null // 结果类型名称，比如      ESFP

    /**
     * Nested results of this same class, so nesting depth depends only on the data received.
     */
    @JvmField
    var matched // 跟你契合的人
            : List<CharacterTestResult>? = null
    @JvmField
    var like_you // 喜欢你：1，  不喜欢：0，       null：还没测试
            = 0

    /**
     * Gson maps the codes INT through ESP to these constants by their SerializedName, and value
     * holds the display label for each one.
     */
    enum class Type2(val value: String) {
        @SerializedName("INT")
        INT("出类拔萃的权谋家"), @SerializedName("ENT")
        ENT("英明果断的指挥官"), @SerializedName("INF")
        INF("德高望重的大作家"), @SerializedName("ENF")
        ENF("德艺双馨的主持人"),

        @SerializedName("ISJ")
        ISJ("恪尽职守的公务员"), @SerializedName("ESJ")
        ESJ("抛荆斩棘的大Boss"),

        @SerializedName("ISP")
        ISP("独具匠心的手艺人"), @SerializedName("ESP")
        ESP("闪闪发光的大明星");

    }
}
