/*
 * Lists the kinds of content a share can carry. Each constant serializes through Gson to the same
 * string held in value.
 */
package share

import com.google.gson.annotations.SerializedName

enum class ShareContentType(val value: String) {
    /**
     * 文字
     */
    @SerializedName("text")
    TEXT("text"),

    /**
     * 图片
     */
    @SerializedName("img")
    IMG("img"),

    /**
     * 网页
     */
    @SerializedName("webpage")
    WEBPAGE("webpage"),

    /**
     * 小程序
     */
    @SerializedName("miniProgram")
    MINI_PROGRAM("miniProgram"),
    ;
}
