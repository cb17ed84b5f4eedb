/*
 * Resource lookups that survive a null context and failing lookups, plus cleanup of cached
 * verification video files. Each getter falls back to getActivityContext when given null, records
 * any exception through RecordService as a "ResourceError" event, and returns a neutral value: 0,
 * an empty string or array, or a new Configuration. deleteVideoFiles uses the same context to find
 * the cache and files directories, and compares its token argument with the two static tokens to
 * decide whether to delete and whether to log.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.veldavan.face.log.RecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.face.verify.FaceSession;
import app.lifecycle.AppContextProvider;

public class ResourceUtils {
    /**
     * A token equal to defaultToken forces video deletion even in simulate mode; one equal to
     * activeToken lets the deletion result be recorded. Both fields are public and mutable, so
     * changing them changes those decisions.
     */
    public static int defaultToken = 1;
    public static int activeToken = 0;

    
    public static float getDimension2(Context context, int id) {
        float f = 0;
        if (context == null) {
            context = getActivityContext();
        }
        if (context != null) {
            try {
                f = context.getResources().getDimension(id);
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return f;
    }

    
    public static int getColor2(Context context, int id) {
        int color = 0;
        if (context == null) {
            context = getActivityContext();
        }
        if (context != null) {
            try {
                // A result of 0 means no context or a failed lookup, which is also the fully
                // transparent ARGB value.
                color = context.getResources().getColor(id);
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return color;
    }

    
    public static String getString2(Context context, int id) {
        String str = "";
        if (context == null) {
            context = getActivityContext();
        }
        if (context != null) {
            try {
                str = context.getResources().getString(id);
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return str;
    }

    
    public static String[] getStringArray2(Context context, int id) {
        String[] strArr = new String[]{};
        if (context == null) {
            context = getActivityContext();
        }
        if (context != null) {
            try {
                strArr = context.getResources().getStringArray(id);
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return strArr;
    }

    
    public static int parseColor(Context context, String color, int defaultId) {
        if (color != null) {
            try {
                // Color.parseColor throws on an unrecognised format, which falls back to the color
                // resource defaultId; a null string goes straight to that resource.
                return Color.parseColor(color);
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return getColor2(context, defaultId);
    }

    
    public static Configuration getConfiguration2(Context context) {
        if (context == null) {
            context = getActivityContext();
        }
        if (context != null) {
            try {
                return context.getResources().getConfiguration();
            } catch (Throwable t) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(t));
            }
        }
        return new Configuration();
    }

    
    public static Context getActivityContext() {
        // Uses the current activity only while it is alive; a finishing or destroyed activity, or
        // none at all, falls back to the application context held by FaceSession, so callers still
        // check for null.
        Activity pRctivity = AppContextProvider.getInstance().getCurrentActivity();
        Context context = pRctivity;
        if (pRctivity == null || pRctivity.isFinishing() || pRctivity.isDestroyed()) {
            context = FaceSession.getInstance().getAppContext();
        }
        return context;
    }

    
    public static void deleteVideoFiles(int token) {
        String videoFileName; // 视频文件名称
        List<String> ignorePathList; // 删除时保留的文件名
        File videoFile; // 视频文件
        Context pContext = getActivityContext();
        if (pContext == null) {
            return;
        }
        // 删除视频文件
        ignorePathList = new ArrayList<String>();
        videoFileName = "toyger_verify_video.mp4";
        ignorePathList.add(videoFileName);
        // In simulate mode with token 1 the video is deleted because 1 equals defaultToken, but
        // nothing is logged because activeToken is 0; with token 0 in simulate mode the file is
        // skipped here and also survives the sweep below, as its name is in ignorePathList.
        if (!FaceSession.getInstance().isSimulateMode() || defaultToken == token) {
            videoFile = new File(pContext.getCacheDir() + "/Phontinus", videoFileName);
            // The state is "notPresent" when the file is absent, otherwise "success" or "fail"
            // from the result of delete.
            String RecallState = videoFile.exists() ? videoFile.delete() ? "success" : "fail" : "notPresent";
            if (activeToken == token
                    && !FaceSession.getInstance().isSimulateMode()
                    && FaceSession.getInstance().isCombinedLiveness()) {
                RecordService.getInstance().recordEvent(2,
                        "deleteVideoFile", "state", RecallState);
            }
        }
        // Deletes every other file and every subdirectory in that cache folder, keeping only
        // top-level files with the video's name; the returned list of undeleted paths is
        // discarded.
        FileUtils.collectFilePaths(new File(pContext.getCacheDir(), "Phontinus"), ignorePathList);
        // An archive and a video copy in the files directory are removed whatever the token or
        // mode.
        FileUtils.deleteFileByPath(pContext.getFilesDir().getAbsolutePath()
                + File.separator + "toyger_verify_video.zip");
        FileUtils.deleteFileByPath(pContext.getFilesDir().getAbsolutePath()
                + File.separator + "toyger_verify_video.mp4");
    }
}
