/*
 * Bio auth mode strings, plus a lenient parser from scene strings.
 */
package app.scene

enum class BioAuthMode(val value: String) {
    FD_BIO_ONLY("fdbioonly"),
    FV_BIO_ONLY("fvbioonly"),
    RP_BIO_ONLY("RPBioOnly"),
    RPBIOONLY_V2("RPBioOnly_v2"),
    UNBIND_IO_ONLY("unbindioonly");

    companion object {
        /**
         * Matching is exact and case-sensitive on two scene aliases and each constant's own value;
         * null or unknown input, for example "rpbioonly", falls back to FV_BIO_ONLY.
         */
        @JvmStatic
        fun of(scene: String?): BioAuthMode = when (scene) {
            "rq_real_auth" -> RP_BIO_ONLY
            "rq_video_auth" -> FV_BIO_ONLY
            FD_BIO_ONLY.value -> FD_BIO_ONLY
            FV_BIO_ONLY.value -> FV_BIO_ONLY
            RP_BIO_ONLY.value -> RP_BIO_ONLY
            RPBIOONLY_V2.value -> RPBIOONLY_V2
            UNBIND_IO_ONLY.value -> UNBIND_IO_ONLY
            else -> FV_BIO_ONLY
        }
    }
}
