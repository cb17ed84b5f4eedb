package share

import com.google.gson.annotations.SerializedName as llII1illiI_2

/**
 * The name parameter is not stored; only value is kept as a property, and the enum's own name
 * stays the constant name.
 */
enum class ShareScene(name: String, val value: Int) {
    /**
     * 聊天界面
     */
    @llII1illiI_2("session")
    SESSION("session", 0),

    /**
     * 朋友圈
     */
    @llII1illiI_2("timeline")
    TIMELINE("timeline", 1),

    /**
     * 收藏
     */
    @llII1illiI_2("favorite")
    FAVORITE("favorite", 2),

    /**
     * 指定联系人
     */
    @llII1illiI_2("specified_contact")
    SPECIFIED_CONTACT("specified_contact", 3),
    ;
}
