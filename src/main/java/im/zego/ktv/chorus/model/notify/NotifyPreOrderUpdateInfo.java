/*
 * Maps one pre-order notification through Gson into a flat object holding the creator's id,
 * nickname and creation time, the song id, an order value and a unique id. These match the keys of
 * an order-list entry, minus krc_token and ready_status. Accessors only return or store values;
 * missing keys leave strings null and numbers 0.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

public class NotifyPreOrderUpdateInfo {

    @SerializedName(value = "creator")
    private long creator;
    @SerializedName(value = "creator_nick_name")
    private String creatorNickName;
    @SerializedName(value = "create_time")
    private long createTime;
    @SerializedName(value = "song_id")
    private String songId;
    /**
     * Stored as sent; nothing here validates or ranks it.
     */
    @SerializedName(value = "order")
    private int order;
    @SerializedName(value = "unique_id")
    private String uniqueId;

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public String getCreatorNickName() {
        return creatorNickName;
    }

    public void setCreatorNickName(String creatorNickName) {
        this.creatorNickName = creatorNickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
