/*
 * Derives a user identifier from the game provider's user-info map. member_id comes first and uid
 * is the fallback. An empty string is returned when the map is null or neither key has a non-null
 * value.
 */
package app.storage3;

import com.telnolio.playlink.core.PlayLinkConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MemberIdKt {

    public static final String getMemberId(PlayLinkConfig playLinkConfig) {
        Intrinsics.checkNotNullParameter(playLinkConfig, "<this>");
        HashMap<String, Object> userInfo = playLinkConfig.getGameProviderListener().getUserInfo(null);
        Object memberId = userInfo != null ? userInfo.get("member_id") : null;
        if (memberId != null) {
            // Example: {member_id=7, uid=9} gives "7", and {uid=9} gives "9".
            return memberId.toString();
        }
        Object uid = userInfo != null ? userInfo.get("uid") : null;
        if (uid != null) {
            return uid.toString();
        }
        return "";
    }
}
