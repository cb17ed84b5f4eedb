/*
 * Gson-mapped response for a song request: a top-level code, message and request id wrap a DataDTO
 * that holds the song's metadata and a list of ResourcesDTO entries. Each field is bound to its
 * snake_case JSON key by @SerializedName, so Java field names can be renamed freely, but the
 * annotation strings must match the server's keys exactly. The classes only hold data: getters and
 * setters assign and return references with no checks.
 */
package im.zego.ktv.chorus.rtc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZGKTVRequestSong {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("request_id")
    private String requestId;
    /**
     * Gson leaves a field at its default when the key is absent, so data is null and the ints and
     * longs below are 0 for a response without them.
     */
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * DataDTO is a static nested class, so Gson can create it without an enclosing
     * ZGKTVRequestSong instance.
     */
    public static class DataDTO {

        @SerializedName("resources_size")
        private int resourcesSize;
        /**
         * The Java name differs from the key "krc_token_ttl". Renaming this field needs no change
         * to the JSON as long as the annotation stays.
         */
        @SerializedName("krc_token_ttl")
        private long tokenTtl;
        @SerializedName("krc_token")
        private String krcToken;
        @SerializedName("song_id")
        private String songId;
        @SerializedName("duration")
        private long duration;
        /**
         * hasOriginal and isAccompany are kept as the server's ints rather than booleans, and a
         * missing key reads as 0.
         */
        @SerializedName("has_original")
        private int hasOriginal;
        @SerializedName("is_accompany")
        private int isAccompany;
        /**
         * resourcesSize is a separate field and is not computed from this list, so nothing here
         * keeps the two in step.
         */
        @SerializedName("resources")
        private List<ResourcesDTO> resources;

        public int getResourcesSize() {
            return resourcesSize;
        }

        public long getTokenTtl() {
            return tokenTtl;
        }

        public String getKrcToken() {
            return krcToken;
        }

        public String getSongId() {
            return songId;
        }

        public long getDuration() {
            return duration;
        }

        public int getHasOriginal() {
            return hasOriginal;
        }

        public int getIsAccompany() {
            return isAccompany;
        }

        /**
         * This returns the stored list itself, so a caller that changes it also changes this
         * object.
         */
        public List<ResourcesDTO> getResources() {
            return resources;
        }

        public void setResourcesSize(int resourcesSize) {
            this.resourcesSize = resourcesSize;
        }

        public void setTokenTtl(long tokenTtl) {
            this.tokenTtl = tokenTtl;
        }

        public void setKrcToken(String krcToken) {
            this.krcToken = krcToken;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setHasOriginal(int hasOriginal) {
            this.hasOriginal = hasOriginal;
        }

        public void setIsAccompany(int isAccompany) {
            this.isAccompany = isAccompany;
        }

        public void setResources(List<ResourcesDTO> resources) {
            this.resources = resources;
        }

        /**
         * ResourcesDTO is also static for Gson, and it has one entry per element of the
         * "resources" array.
         */
        public static class ResourcesDTO {

            @SerializedName("resource_id")
            private String resourceId;
            @SerializedName("quality")
            private String quality;
            @SerializedName("size")
            private int size;
            @SerializedName("share_token")
            private String shareToken;

            public String getResourceId() {
                return resourceId;
            }

            public String getQuality() {
                return quality;
            }

            public int getSize() {
                return size;
            }

            public String getShareToken() {
                return shareToken;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setShareToken(String shareToken) {
                this.shareToken = shareToken;
            }
        }
    }
}
