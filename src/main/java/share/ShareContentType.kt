package share

import com.google.gson.annotations.SerializedName as llII1illiI_2

/**
 * Each value matches its annotation string, so keep the two in step when adding a type.
 */
enum class ShareContentType(val value: String) {
    /**
     * 文字
     */
    @llII1illiI_2("text")
    TEXT("text"),

    /**
     * 图片
     */
    @llII1illiI_2("img")
    IMG("img"),

    /**
     * 网页
     */
    @llII1illiI_2("webpage")
    WEBPAGE("webpage"),

    /**
     * 小程序
     */
    @llII1illiI_2("miniProgram")
    MINI_PROGRAM("miniProgram"),
    ;
}
