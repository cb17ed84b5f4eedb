/*
 * Locates the installed APK through the context's ApplicationInfo.sourceDir and reads ChannelInfo
 * from it with ChannelReader. Each lookup returns null, or the caller's default, when the
 * directory is unavailable or no ChannelInfo is read.
 */
package channel3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class ApkUtils {
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return ChannelReader.readChannelInfo(new File(sourceDir));
    }

    @Nullable
    public static String getApkPath(@NonNull Context context) {
        // Passes a null default, so the result is the ChannelInfo path or null.
        return getChannel(context, null);
    }

    @Nullable
    public static String getSourceDir(@NonNull Context context) {
        // Any Throwable while reading application info is swallowed, so callers only ever see null
        // for a missing directory.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable th) {
            return null;
        }
    }

    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String defaultValue) {
        ChannelInfo channelInfo = getChannelInfo(context);
        // The value returned is the ChannelInfo path, not a separate channel field.
        return channelInfo == null ? defaultValue : channelInfo.getPath();
    }
}
