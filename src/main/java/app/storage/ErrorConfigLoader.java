/*
 * Holds the face and guide UI configurations shared across the process, parses a custom UI JSON
 * document into them, and turns them into dialog colors and icon bitmaps. parseCustomUiConfig
 * reads the JSON from a literal string, a file or an asset. It replaces both static configs,
 * reports unknown or malformed keys in an error message, and merges the cleaned guideConfig object
 * into the FaceSession's extra params. The dialog-style methods map an event code to one of the
 * config's dialog getters, and applyDialogStyle pushes the result onto an overlay. The icon
 * loaders prefer an inline base64 image and fall back to a file path or asset name.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.CustomUIConfig;
import com.veldavan.face.config.FaceConfig;
import com.veldavan.face.config.GuideConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import app.face.verify.FaceSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ErrorConfigLoader {

    /**
     * Colors for one alert dialog; 0x1 marks a color as not configured, so applyDialogStyle leaves
     * the overlay's own color in place for any field still holding it.
     */
    public static class DialogStyle {
        public int titleColor = 0x1;
        public int msgColor = 0x1;
        public int confirmColor = 0x1;
        public int cancelColor = 0x1;
        /**
         * Default shadow alpha; getFaceDialogStyle always overwrites it from faceConfig, while
         * getGuideDialogStyle returns whatever the chosen getter or this default holds.
         */
        public float backgroundShadowAlpha = 0.25f;
    }

    /**
     * Read by every style and icon method here; parseCustomUiConfig and resetConfigs swap in new
     * instances, so readers see whichever config was installed last.
     */
    public static GuideConfig guideConfig = new GuideConfig();
    public static FaceConfig faceConfig = new FaceConfig();

    /**
     * Chooses the face-screen dialog getter by case-insensitive event code, e.g. "z1005" selects
     * the timeout config; an unmatched code keeps the all-unset default style. event must be
     * non-null because the first test calls equalsIgnoreCase on it.
     */
    public static DialogStyle getFaceDialogStyle(Context context, String event, int faceEvent, int gestureStatus) {
        DialogStyle dialogStyle = new DialogStyle();
        if (event.equalsIgnoreCase("Z1046")) {
            dialogStyle = faceConfig.getDialogInterruptConfig(context, faceEvent, gestureStatus);
        } else if ("Z1008".equalsIgnoreCase(event)) {
            dialogStyle = faceConfig.getDialogExitConfig(context, faceEvent, gestureStatus);
        } else if (event.equalsIgnoreCase("Z1025") || event.equalsIgnoreCase("Z1028") || event.equalsIgnoreCase("Z1026") || event.equalsIgnoreCase("Z1027") || event.equalsIgnoreCase("Z1011") || event.equalsIgnoreCase("Z1012")) {
            dialogStyle = faceConfig.getDialogNetworkFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1001") || event.equalsIgnoreCase("Z1013") || event.equalsIgnoreCase("Z1023")) {
            dialogStyle = faceConfig.getDialogSDKErrConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1020") || event.equalsIgnoreCase("Z1021")) {
            dialogStyle = faceConfig.getDialogCamOpenFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1004") || event.equalsIgnoreCase("Z1003") || event.equalsIgnoreCase("Z1002") || event.equalsIgnoreCase("Z1018")) {
            dialogStyle = faceConfig.getDialogArchSysFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1005")) {
            dialogStyle = faceConfig.getDialogTimeOutConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1006")) {
            dialogStyle = faceConfig.getDialogTooManyRetriesConfig(context, faceEvent);
        }

        // Runs after the branch chain, so even an unmatched event gets the configured alpha
        // instead of 0.25.
        dialogStyle.backgroundShadowAlpha = (float) faceConfig.getDialogBgAlpha();
        return dialogStyle;
    }

    /**
     * Guide-screen counterpart of getFaceDialogStyle with its own code table: Z1021 goes to
     * getDialogSupportFailedConfig here but to getDialogCamOpenFailedConfig on the face side.
     * event must be non-null for the same reason.
     */
    public static DialogStyle getGuideDialogStyle(Context context, String event, int faceEvent, int gestureStatus) {
        DialogStyle dialogStyle = new DialogStyle();
        if (event.equalsIgnoreCase("Z1030") || event.equalsIgnoreCase("Z1019")) {
            dialogStyle = guideConfig.getDialogPermissionFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1025") || event.equalsIgnoreCase("Z1011") || event.equalsIgnoreCase("Z1012") || event.equalsIgnoreCase("Z1028") || event.equalsIgnoreCase("Z1040")) {
            dialogStyle = guideConfig.getDialogNetworkFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1002") || event.equalsIgnoreCase("Z1021") || event.equalsIgnoreCase("Z1018") || event.equalsIgnoreCase("Z1004") || event.equalsIgnoreCase("Z1003")) {
            dialogStyle = guideConfig.getDialogSupportFailedConfig(context, faceEvent);
        } else if (event.equalsIgnoreCase("Z1008")) {
            dialogStyle = guideConfig.getDialogExitConfig(context, faceEvent, gestureStatus);
        }

        return dialogStyle;
    }

    /**
     * Only colors that differ from the 0x1 marker are set, so unset fields keep the overlay's
     * defaults; the alpha is applied unconditionally.
     */
    public static void applyDialogStyle(CommAlertOverlay overlay, DialogStyle style) {
        if (0x1 != style.titleColor) {
            overlay.setTitleColor(style.titleColor);
        }
        if (0x1 != style.msgColor) {
            overlay.setMsgColor(style.msgColor);
        }
        if (0x1 != style.confirmColor) {
            overlay.setConfirmColor(style.confirmColor);
        }
        if (0x1 != style.cancelColor) {
            overlay.setCancelColor(style.cancelColor);
        }
        overlay.setBackgroundShadowAlpha(style.backgroundShadowAlpha);
    }

    /**
     * Each icon loader passes its config's base64 string and path to loadBitmap and gets null when
     * neither yields an image.
     */
    public static Bitmap loadExitIcon() {
        return loadBitmap(faceConfig.getExitIconBase64(), faceConfig.getExitIconPath());
    }

    public static Bitmap loadNoticeIcon() {
        return loadBitmap(faceConfig.getNoticeIconBase64(), faceConfig.getNoticeIconPath());
    }

    public static Bitmap loadSubmitLoadingIcon() {
        return loadBitmap(faceConfig.getSubmitLoadingIconBase64(), faceConfig.getSubmitLoadingIconPath());
    }

    public static Bitmap loadTitleBackIcon() {
        return loadBitmap(guideConfig.getTitleBackBase64(), guideConfig.getTitleBackPath());
    }

    public static Bitmap loadTitleCloseIcon() {
        return loadBitmap(guideConfig.getTitleCloseBase64(), guideConfig.getTitleClosePath());
    }

    /**
     * Tries base64 first: a data URL such as "data:image/png;base64,AAAA" is split on commas and
     * only the text after the first comma is decoded. If that gives no bitmap, path is tried as a
     * file on disk, and when no such file exists, as an asset name of the session's app context.
     */
    public static Bitmap loadBitmap(String base64, String path) {
        Bitmap bi = null;
        if (!TextUtils.isEmpty(base64)) {
            String[] parts = base64.split(",");
            base64 = parts.length > 1 ? parts[1] : base64;
            bi = decodeBase64Bitmap(base64);
        }

        if (bi == null && !TextUtils.isEmpty(path)) {
            try {
                File icon = new File(path);
                // try-with-resources closes whichever stream was opened; any exception, including
                // a missing asset, lands in the empty catch and leaves bi null.
                try (InputStream inputStream = icon.exists() ? new FileInputStream(icon) : FaceSession.getInstance().getAppContext().getAssets().open(path)) {
                    bi = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
            }
        }

        return bi;
    }

    /**
     * Restores default configs, discarding anything parseCustomUiConfig installed.
     */
    public static void resetConfigs() {
        guideConfig = new GuideConfig();
        faceConfig = new FaceConfig();
    }

    /**
     * sourceMode 0 treats configStr as the JSON text itself, 1 as a file path and 2 as an asset
     * name; any other value returns an empty config carrying an error message. Read, parse and
     * binding failures are reported through the returned config's message rather than thrown.
     */
    public static CustomUIConfig parseCustomUiConfig(int sourceMode, String configStr) {
        CustomUIConfig customUIConfig = new CustomUIConfig();
        try {
            if (2 == sourceMode) {
                InputStream jsonConfigStream = FaceSession.getInstance().getAppContext().getAssets().open(configStr);
                if (null == jsonConfigStream) {
                    customUIConfig.setErrMsg("文件不存在");
                    return customUIConfig;
                }
                configStr = AnalysisHelper.readStreamAsString(jsonConfigStream);
            } else if (1 == sourceMode) {
                File file = new File(configStr);
                InputStream jsonConfigStream = new FileInputStream(file);
                configStr = AnalysisHelper.readStreamAsString(jsonConfigStream);
            } else if (0 != sourceMode) {
                customUIConfig.setErrMsg("参数类型非法");
                return customUIConfig;
            }
            StringBuilder errMsg = new StringBuilder();
            JSONObject configJson = new JSONObject();
            try {
                // A parse exception marks the config invalid and returns it with the stack trace
                // as its message.
                configJson = JSON.parseObject(configStr);
            } catch (Throwable e) {
                customUIConfig.setErrMsg(RecordService.getStackTraceString(e));
                customUIConfig.setValid(false);
                return customUIConfig;
            }

            if (configJson == null) {
                errMsg.append("格式非法.");
                customUIConfig.setValid(false);
                customUIConfig.setErrMsg(errMsg.toString());
                return customUIConfig;
            }

            try {
                // The bound object replaces the empty one and the statics are set from it before
                // any key is validated, so invalid face or guide values still end up in faceConfig
                // and guideConfig.
                customUIConfig = JSON.toJavaObject(configJson, CustomUIConfig.class);
                faceConfig = customUIConfig.getFaceConfig();
                guideConfig = customUIConfig.getGuideConfig();

                // Face keys are only checked: a key naming no declared FaceConfig field, an
                // unparseable color, an alpha outside 0..1 or an unsupported base64 image each add
                // a line to errMsg, but nothing is removed. Checks match by substring, so a key
                // like "bgAlphaColor" gets both the color and the alpha check.
                JSONObject faceConfigJson = configJson.getJSONObject("faceConfig");
                if (null != faceConfigJson) {
                    Field[] faceFields = FaceConfig.class.getDeclaredFields();
                    List<String> fieldList = new ArrayList<>();
                    for (int i = 0, len = faceFields.length; i < len; i++) {
                        fieldList.add(faceFields[i].getName());
                    }
                    for (String key : faceConfigJson.keySet()) {
                        if (!fieldList.contains(key)) {
                            errMsg.append(key + "没有匹配.\n");
                        }
                        // 验证颜色值是否合法
                        if (key.contains("Color")) {
                            validateColor(faceConfigJson, key, errMsg);
                        }
                        // 验证透明度是否是0-1之间
                        if (key.contains("Alpha")) {
                            validateAlpha(faceConfigJson, key, errMsg);
                        }
                        // 验证Base64是否支持
                        if (key.contains("Base64")) {
                            validateBase64Image(faceConfigJson, key, errMsg);
                        }
                    }

                }

                // Guide keys whose color or alpha fails are collected and removed after the loop,
                // because removing from the object while iterating its key set would break the
                // iteration; base64 failures are only reported. The removal affects only the
                // object merged into the session, not the guideConfig bound above.
                List<String> finalKeys = new ArrayList<>();
                JSONObject guideConfigJson = configJson.getJSONObject("guideConfig");
                if (null != guideConfigJson) {
                    for (String key : guideConfigJson.keySet()) {
                        // 颜色和透明度的配置需要校验, 是否正确, 如果格式不对, 删除
                        if (key.contains("Color") && !validateColor(guideConfigJson, key, errMsg)) {
                            finalKeys.add(key);
                        }
                        if (key.contains("Alpha") && !validateAlpha(guideConfigJson, key, errMsg)) {
                            finalKeys.add(key);
                        }
                        // 验证Base64是否支持
                        if (key.contains("Base64")) {
                            validateBase64Image(guideConfigJson, key, errMsg);
                        }
                    }
                    for (String key : finalKeys) {
                        guideConfigJson.remove(key);
                    }
                    // 新增自定义的guideConfig参数到数据源
                    FaceSession.getInstance().mergeExtraParams(guideConfigJson);
                }

            } catch (Throwable e) {
                // A failure during binding or validation is appended after any earlier messages
                // and recorded; the partly filled config is still returned.
                errMsg.append(RecordService.getStackTraceString(e));
                RecordService.getInstance().recordException(e);
            }

            // errMsg stays empty when every checked key passed.
            customUIConfig.setErrMsg(errMsg.toString());
            return customUIConfig;
        } catch (Throwable e) {
            customUIConfig.setErrMsg(RecordService.getStackTraceString(e));
            return customUIConfig;
        }
    }

    /**
     * Returns null when the text is not valid base64, since the decoder throws, or when the bytes
     * are not an image BitmapFactory can read.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Throwable e) {
        }
        return bitmap;
    }

    /**
     * Accepts whatever Color.parseColor accepts, such as "#FF0000" or "#80FF0000"; a missing key
     * yields null, which fails like any malformed value and appends the key's error line.
     */
    public static boolean validateColor(JSONObject jsonObject, String key, StringBuilder errMsg) {
        try {
            Color.parseColor(jsonObject.getString(key));
        } catch (Throwable e) {
            errMsg.append(key).append("非法").append(".\n");
            return false;
        }
        return true;
    }

    /**
     * Accepts values from 0 to 1 inclusive: "0.3" passes, "1.5" fails the range test, "abc" fails
     * parsing, and "NaN" fails because both comparisons are false.
     */
    public static boolean validateAlpha(JSONObject jsonObject, String key, StringBuilder errMsg) {
        try {
            Double a = Double.parseDouble(jsonObject.getString(key));
            if (!(a >= 0 && a <= 1)) {
                errMsg.append(key).append("非法").append(".\n");
                return false;
            }
        } catch (Throwable e) {
            errMsg.append(key).append("非法").append(".\n");
            return false;
        }
        return true;
    }

    /**
     * Only the case-sensitive data-URL prefixes for jpeg, jpg and png pass, and the image data
     * after the prefix is not decoded. Empty or missing values and any other prefix fall through
     * to the error line and return false.
     */
    public static boolean validateBase64Image(JSONObject jsonObject, String key, StringBuilder errMsg) {
        try {
            String base64 = jsonObject.getString(key);
            if (!TextUtils.isEmpty(base64)) {
                if (base64.startsWith("data:image/jpeg;base64,")) {
                    return true;
                } else if (base64.startsWith("data:image/jpg;base64,")) {
                    return true;
                } else if (base64.startsWith("data:image/png;base64,")) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        errMsg.append(key).append("图片base64格式不支持").append(".\n");
        return false;
    }

}
