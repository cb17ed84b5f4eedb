/*
 * Gson model of the tag list response: groups read from "groups", each group holding tags read
 * from "tags", and each tag an id and a name read from tag_id and tag_name. Only getters exist,
 * and any list or value absent from the JSON stays null.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The recommended song tags (/tag/list), in groups.
 */
public class KtvTagInfo {
    @SerializedName(value = "groups")
    private List<GroupDto> groups;

    public List<GroupDto> getGroups() {
        return groups;
    }

    public static class GroupDto {
        @SerializedName(value = "tags")
        private List<TagDto> tags;

        public List<TagDto> getTags() {
            return tags;
        }

        public static class TagDto {
            @SerializedName(value = "tag_id")
            private String tagId;
            @SerializedName(value = "tag_name")
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
