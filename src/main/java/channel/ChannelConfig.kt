/*
 * Maps channel IDs to channel tags through a fixed table, and resolves per-package strings from
 * the running application's package name. Each package-based getter recognizes the same three
 * package names and returns an empty string for any other package. All of these getters read
 * AppContext, so it must be set up before any of them is called.
 */
package channel

import app.coroutine2.Globals.AppContext

object ChannelConfig {

    /**
     * The lookup table from channel ID to channel tag. Keys must match exactly, and the tag
     * numbering is not contiguous; for example, vivonew15 has no entry.
     */
    private val channelMap = mapOf(
        "83c8b5ed278a9be15d42" to "vivonew0",
        "3d74227f5044a206c156" to "vivonew1",
        "20160516162528720060" to "vivonew2",
        "75c31a393b1f43b99182" to "vivonew3",
        "2980c41864d281cbb779" to "vivonew4",
        "3098807c3a2ce12896d9" to "vivonew9",
        "957e867ea380cb7ed800" to "vivonew7",
        "1df668a9dfe6709f7562" to "vivonew8",
        "edebe120d2139a9acac9" to "vivonew10",
        "966e26d0404c09e65123" to "vivonew11",
        "7bd6d678e7cc8fe76c1a" to "vivonew12",
        "b0a597d0f3d0351a01d4" to "vivonew13",
        "8787eb2117612338dbf8" to "vivonew14",
        "bf5b9e6b57ae0f98f5a0" to "vivonew16",
        "c8bada292972e6098ee9" to "vivonew17",
        "14ea47833c334907336a" to "vivonew18",
        "7323e835ef96b0c1fbe1" to "vivonew19",
        "cbb734855d5b19e9e21c" to "vivonew20",
        "aaeb37dd699781063539" to "vivonew21",
        "dbae9d422c71e3400c84" to "vivonew22",
        "eb0ace0425766f14237e" to "vivonew23",
        "05f800faf4039023fc13" to "vivonew24",
        "b9ea5b4ff297bba410cc" to "vivonew25",
        "e87dfcdab7a1d2e595b0" to "vivonew26",
        "36dac7b6979574e2f841" to "vivonew27",
        "9ce44b4b0fe6896d62dd" to "vivonew28",
        "4f197baa8098abe2896e" to "vivonew29",
        "bdfdf4c60382acf13daf" to "vivonew30",
        "f6b616dc8d9a14d89c20" to "vivonew31",
        "9260c6f478dd1f282899" to "vivonew32",
        "9e3cba86771b8fbd04a9" to "vivonew33",
        "611ded3dbe69d22fd367" to "vivonew34",
        "cd667baf7d00816cfdf3" to "vivonew35",
        "7e89717d9d133dc3c8bb" to "vivonew36",
        "02419c79ef930e776e3b" to "vivonew37",
        "4b20f28c18f0a3531b48" to "vivonew38",
        "b2844d39af3d5961e638" to "vivonew39",
        "59c3837ef448a537c6a3" to "vivonew40",
        "a13b5382f54276c0d666" to "vivonew41",
        "f4c6ee810769f32aad41" to "vivonew42",
        "9df0381b09a9cd525501" to "vivonew43",
        "b8f65d906b62505c372d" to "vivonew44",
        "5e3a0ae8ef20b27dce12" to "vivonew45",
        "47f8957d97da9f22d085" to "vivonew46",
        "88893f42730ffb8b78bc" to "vivonew47",
        "c21c4873dff78b2a6bbd" to "vivonew48",
        "b5abd1776c91a31a9e56" to "vivonew49",
        "eff68abd96114a64cd02" to "vivonew50",
        "ae946a36c2133361e6a1" to "vivonew51",
        "d8b4e7836204a7c43e52" to "vivonew52",
        "20d34a12b7ef8824f223" to "vivonew53",
        "6dc25b91a7d438a732a5" to "vivonew54"
    )

    /**
     * 根据渠道ID获取渠道标识
     */
    fun getChannelConfig(channel: String?): String? {
        // Null and empty input both return null without a lookup. For example,
        // getChannelConfig("") gives null.
        if (channel.isNullOrEmpty()) {
            return null
        }
        // An ID that is not in the table also yields null, so callers cannot tell an unknown ID
        // from a missing one.
        return channelMap[channel]
    }

    /**
     * Returns the app ID string for the current package. Any unlisted package gets an empty
     * string, not null.
     */
    fun getAppId(): String {
        return when (getPackageName3()) {
            "cn.com.elradex" -> {
                "YOUR_APP_ID_1"
            }
            "com.tianuwanban" -> {
                "YOUR_APP_ID_2"
            }
            "com.fennevik" -> {
                "YOUR_APP_ID_3"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Returns the platform ID as a string for the current package. For example, running under
     * "com.fennevik" yields "39".
     */
    fun getPlatformId(): String {
        return when (getPackageName3()) {
            "cn.com.elradex" -> {
                "55"
            }
            "com.tianuwanban" -> {
                "50"
            }
            "com.fennevik" -> {
                "39"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Echoes the package name only when it is one of the three recognized packages, and otherwise
     * returns an empty string. Callers can use this to check membership.
     */
    fun getKnownPackageName(): String {
        return when (getPackageName3()) {
            "cn.com.elradex" -> {
                "cn.com.elradex"
            }
            "com.tianuwanban" -> {
                "com.tianuwanban"
            }
            "com.fennevik" -> {
                "com.fennevik"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The package name is read fresh from the application context on every call and is not cached.
     */
    private fun getPackageName3(): String {
        return AppContext.applicationContext.packageName
    }
}
