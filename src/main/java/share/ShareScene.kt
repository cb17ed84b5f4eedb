/*
 * Enumerates share destinations, pairing each Gson JSON name with an integer value. The name
 * constructor parameter is not stored as a property.
 */
package share

import com.google.gson.annotations.SerializedName

enum class ShareScene(name: String, val value: Int) {
    /**
     * 聊天界面
     */
    @SerializedName("session")
    SESSION("session", 0),

    /**
     * 朋友圈
     */
    @SerializedName("timeline")
    TIMELINE("timeline", 1),

    /**
     * 收藏
     */
    @SerializedName("favorite")
    FAVORITE("favorite", 2),

    /**
     * 指定联系人
     */
    @SerializedName("specified_contact")
    SPECIFIED_CONTACT("specified_contact", 3),
    ;
}
