/*
 * Lists two codec values, each mapped by Gson to the same name in JSON.
 */
package app.config

import com.google.gson.annotations.SerializedName as JsonField

enum class VideoCodec {

    @JsonField("H264")
    H264,
    @JsonField("H265")
    H265,

}
