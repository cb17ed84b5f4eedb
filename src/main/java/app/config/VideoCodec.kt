package app.config

import json.JsonField

/**
 * Each constant carries a JsonField name equal to its own name.
 */
enum class VideoCodec {

    @JsonField("H264")
    H264,
    @JsonField("H265")
    H265,

}
