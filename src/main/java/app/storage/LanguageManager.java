/*
 * Supplies localized UI strings from three sources: downloaded per-module JSON language files, an
 * app-supplied configuration and Android resources. Language files live under the cache
 * directory's dtf/lang folder and are named DTF_<module>_<LANG>_<version>.json. downloadLangFile
 * fetches them on a background task, renames placeholder-version files to the version stored
 * inside them and deletes older copies. loadLanguages reads the files for the session's language
 * into the shared configCache, keyed module_key, and falls back to en. When there is no wish
 * config, lookups check flatConfig (filled by loadConfig) first, then configCache, then resources;
 * all of this state is static and shared process-wide.
 */
package app.storage;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.Coll;
import com.veldavan.face.log.RecordService;

import app.core.AppContextProvider;
import app.face.verify.FaceSession;
import app.resources.ArrayIds;
import app.resources.StringIds;
import app.task.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多语言管理器
 *
 */
public class LanguageManager {
    /**
     * These prefixes are put in front of keys from the guideConfig, faceConfig and docConfig
     * sections when flatConfig is built, and the matching getters add them again at lookup time.
     */
    public static String docPrefix = "DOC_";
    public static String facePrefix = "FACE_";
    public static String guidePrefix = "GUIDE_";
    /**
     * A lazily created map of language entries keyed module_key. Null means languages were never
     * loaded, which makes getLocalizedString call loadLanguages.
     */
    public static Map<String, Object> configCache;
    /**
     * Holds the language whose files were last loaded. loadLanguages sets it to the session
     * language, or to en when files are missing.
     */
    public static String currentLang = "en";
    /**
     * Holds entries from the app-supplied configuration, keyed with the section prefixes.
     * getConfigString consults it before configCache.
     */
    public static Map<String, Object> flatConfig;
    /**
     * Module names are read once from a resource array and kept for the life of the process.
     */
    public static List<String> languageList;
    /**
     * Holds resources for a non-default language, loaded on first use by getLocalizedString. When
     * enabled is set, the default string lookup is used instead.
     */
    public static Resources resources;
    public static boolean enabled;

    /**
     * Top-level entries are stored under module_key. A nested object is handed to
     * flattenLangEntries with the same module, so its inner keys lose the parent key; for example
     * {"a":{"b":1}} in module FACE gives FACE_b.
     */
    public static void putLangEntries(JSONObject json, String module) {
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                flattenLangEntries((JSONObject) value, module);
                continue;
            }
            configCache.put(module + "_" + key, value);
        }
    }

    /**
     * The caches are cleared only when the app context provider reports it is unavailable;
     * otherwise nothing changes.
     */
    public static void resetCache() {
        if (!AppContextProvider.getInstance().isAvailable()) {
            configCache = null;
            resources = null;
            flatConfig = null;
        }
    }

    /**
     * Does nothing when configCache is null. Nested objects are copied as values and are not
     * descended into.
     */
    public static void flattenLangEntries(JSONObject json, String module) {
        if (configCache != null) {
            for (Map.Entry<String, Object> entry : json.getInnerMap().entrySet()) {
                Object value = entry.getValue();
                configCache.put(module + "_" + entry.getKey(), value);
            }
        }
    }

    public static String getVersionFromFile(File file) {
        return renameFileToVersion(file);
    }

    /**
     * Cuts the name at the last dot, then keeps what follows the last underscore; for example
     * DTF_FACE_EN_v2.json gives v2. A name without a dot throws inside substring and yields an
     * empty string after the error is logged.
     */
    public static String parseVersionFromName(String fileName) {
        try {
            return fileName.substring(0, fileName.lastIndexOf(".")).substring(fileName.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
            return "";
        }
    }

    /**
     * With a blank or placeholder version, any file for this module and language counts, whatever
     * its version. Otherwise only the exact file name is checked.
     */
    public static boolean langFileExists(Context context, String version, String lang, String module) {
        if (context == null) {
            return false;
        }
        if (StringUtils2.isBlank(version) || "v000000".equals(version)) {
            File dir = new File(context.getCacheDir() + "/dtf/lang/");
            if (!dir.exists()) {
                return false;
            }
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (parseLangFromName(file.getName(), module).equals(lang.toUpperCase())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return new File(context.getCacheDir() + "/dtf/lang/", String.format("DTF_%s_%s_%s.json", new Object[]{module, lang.toUpperCase(), version})).exists();
    }

    /**
     * Reads the version field from the file and renames the file by replacing the placeholder in
     * its path; for example DTF_FACE_EN_v000000.json becomes DTF_FACE_EN_v3.json when the version
     * is v3. Returns empty when the field is missing, the rename fails or parsing throws.
     */
    public static String renameFileToVersion(File file) {
        try {
            JSONObject json = readJsonFile(file);
            if (json.containsKey("version")) {
                String string = json.getString("version");
                return file.renameTo(new File(file.getAbsolutePath().replace("v000000", string))) ? string : "";
            }
        } catch (JSONException unused) {
        }
        return "";
    }

    public static void removeOldFiles(Context context, String lang, String version, String module) {
        deleteOldLangFiles(context, lang, version, module);
    }

    /**
     * Strips the DTF_<module>_ prefix and keeps the text before the last underscore; for example
     * DTF_FACE_ZH-TW_v2.json with module FACE gives ZH-TW. The module test uses contains, and a
     * remainder with no underscore after position 0 gives an empty string.
     */
    public static String parseLangFromName(String fileName, String module) {
        if (!fileName.contains(module)) {
            return "";
        }
        String rest = fileName.replace("DTF_" + module + "_", "");
        int lastIndexOf = rest.lastIndexOf("_");
        return lastIndexOf > 0 ? rest.substring(0, lastIndexOf) : "";
    }

    /**
     * Goes through the placeholder-version path for each module, so files are fetched only when
     * missing or when an earlier download was flagged as failed.
     */
    public static void checkAllLanguages(Context context) {
        String requestId = FaceSession.getInstance().getRequestId();
        for (String module : getLanguageList(context)) {
            checkAndDownload(context, requestId, module);
        }
    }

    /**
     * Only a non-empty string under ext_params_key_languageFromApp is considered, and each such
     * value is logged together with whether it is in the accepted list. It replaces the session's
     * request id, which the other methods read as the language code, only when accepted or in ekyc
     * mode.
     */
    public static void handleAppLanguage(Map<String, Object> map, String caller) {
        String callerName;
        if (map != null && map.containsKey("ext_params_key_languageFromApp") && (map.get("ext_params_key_languageFromApp") instanceof String)) {
            boolean accepted = false;
            String lang = (String) map.get("ext_params_key_languageFromApp");
            if (!TextUtils.isEmpty(lang)) {
                if ("en".equals(lang) || "in".equals(lang) || "ja".equals(lang) || "ko".equals(lang) || "zh-CN".equals(lang) || "zh-HK".equals(lang) || "zh-TW".equals(lang)) {
                    accepted = true;
                }
                RecordService instance = RecordService.getInstance();
                String[] params = new String[8];
                params[0] = "status";
                params[1] = "init";
                params[2] = "caller";
                if (caller == null) {
                    callerName = "NONE";
                } else {
                    callerName = caller;
                }
                params[3] = callerName;
                params[4] = "acceptConfig";
                params[5] = accepted ? "1" : "0";
                params[6] = "value";
                params[7] = lang;
                instance.recordEvent(4, "zimLan", params);
                if (accepted || FaceSession.getInstance().isEkyc()) {
                    FaceSession.getInstance().setRequestId(lang);
                }
            }
        }
    }

    /**
     * Returns an empty object rather than null when the file is missing or cannot be parsed, so
     * callers can use the result directly. The stream is closed even if parsing throws.
     */
    public static JSONObject readJsonFile(File file) {
        try {
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    return JSON.parseObject(StreamUtils.readString(fileInputStream));
                } finally {
                    fileInputStream.close();
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
        }
        return new JSONObject();
    }

    /**
     * Fetches each module's file for the configured multi-language version, plus English, and
     * skips files that are already present.
     */
    public static void updateAllLanguages(Context context) {
        String requestId = FaceSession.getInstance().getRequestId();
        for (String module : getLanguageList(context)) {
            updateLanguage(context, requestId, module);
        }
    }

    /**
     * Deletes every file of this module and language whose version differs from the given one, so
     * only that version's file remains.
     */
    public static void deleteOldLangFiles(Context context, String lang, String version, String module) {
        if (context != null) {
            File[] listFiles = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String name = file.getName();
                    String fileVersion = parseVersionFromName(name);
                    if (lang.toUpperCase().equals(parseLangFromName(name, module)) && !fileVersion.equals(version)) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
    }

    /**
     * Loads languages first when exactly three modules are configured and nothing is cached. The
     * default language maps to the system language. A two-part code gives its region for TW or HK
     * and its language part otherwise: zh-TW gives TW, zh-CN gives zh, and en stays en.
     */
    public static String getCurrentLanguage(Context context) {
        List<String> modules = getLanguageList(context);
        if (modules != null && modules.size() == 3 && configCache == null) {
            loadLanguages(context);
        }
        String lang = currentLang;
        if (RequestIdGenerator.getDefaultLanguage().equals(lang)) {
            return RequestIdGenerator.getSystemLanguage(FaceSession.getInstance().getAppContext());
        }
        String[] split = lang.split("-");
        if (split.length != 2) {
            return lang;
        }
        if ("TW".equals(split[1]) || "HK".equals(split[1])) {
            return split[1].toUpperCase();
        }
        return split[0];
    }

    /**
     * Looks in configCache first and loads it on demand. An empty key, a missing key or a failing
     * toString falls through to the resource id, and an id of -1 gives an empty string.
     */
    public static String getLocalizedString(Context context, String key, int resId) {
        if (!TextUtils.isEmpty(key)) {
            if (configCache == null) {
                loadLanguages(context);
            }
            Map<String, Object> map = configCache;
            if (map != null && map.containsKey(key)) {
                try {
                    return configCache.get(key).toString();
                } catch (JSONException unused) {
                }
            }
        }
        if (resId != -1) {
            // This choice is made once. A non-default session language loads that language's
            // resources; otherwise enabled is set and the default string lookup is used from then
            // on.
            if (!enabled && resources == null) {
                String requestId = FaceSession.getInstance().getRequestId();
                if (requestId != null && !requestId.equals(RequestIdGenerator.getDefaultLanguage())) {
                    resources = RequestIdGenerator.loadResources(context, FaceSession.getInstance().getRequestId());
                } else {
                    enabled = true;
                }
            }
            if (enabled) {
                return ResourceUtils.getString2(context, resId);
            }
            Resources localResources = resources;
            // If loading the language resources returned null, every resource lookup yields an
            // empty string.
            return localResources == null ? "" : localResources.getString(resId);
        }
        return "";
    }

    /**
     * English is also fetched when another language is requested, since loadLanguages falls back
     * to it.
     */
    public static void updateLanguage(Context context, String lang, String module) {
        String multiLangVersion = getMultiLangVersion(module);
        downloadLangFile(context, multiLangVersion, lang, module);
        if (!"en".equals(lang)) {
            downloadLangFile(context, multiLangVersion, "en", module);
        }
    }

    /**
     * Without a wish config, app-supplied guide values in flatConfig take precedence. With one,
     * only the language files and resources are consulted.
     */
    public static String getGuideString(Context context, int resId, String key) {
        String fullKey = guidePrefix + key;
        if (FaceSession.getInstance().getWishConfig() == null) {
            return getConfigString(context, fullKey, resId);
        }
        return getLocalizedString(context, fullKey, resId);
    }

    /**
     * Rebuilds flatConfig from scratch. Only the guide, face and doc sections are kept, each under
     * its own prefix. The guide section is also merged into the session's extra params. Each
     * kept section must be a JSON object; other entries are ignored.
     */
    public static void parseConfigObject(JSONObject config) {
        // A fresh map replaces the previous one, so keys from an earlier load never survive a
        // reload.
        flatConfig = new HashMap();
        if (config != null) {
            for (String section : config.keySet()) {
                if (!"guideConfig".equals(section) && !"faceConfig".equals(section) && !"docConfig".equals(section)) {
                    continue;
                }
                JSONObject sectionConfig = config.getJSONObject(section);
                if ("guideConfig".equals(section)) {
                    FaceSession.getInstance().mergeExtraParams(sectionConfig);
                    for (String key : sectionConfig.getInnerMap().keySet()) {
                        Object value = sectionConfig.get(key);
                        flatConfig.put(guidePrefix + key, value);
                    }
                } else if ("faceConfig".equals(section)) {
                    for (String key : sectionConfig.getInnerMap().keySet()) {
                        Object value = sectionConfig.get(key);
                        flatConfig.put(facePrefix + key, value);
                    }
                } else if ("docConfig".equals(section)) {
                    for (String key : sectionConfig.getInnerMap().keySet()) {
                        Object value = sectionConfig.get(key);
                        flatConfig.put(docPrefix + key, value);
                    }
                }
            }
        }
    }

    /**
     * type 0: JSON text, 1: file path, 2: asset name. Returns the collected error text.
     */
    public static String loadConfig(int type, String source) {
        String result;
        StringBuilder sb = new StringBuilder();
        JSONObject config = new JSONObject();
        // Any type other than 0, 1 or 2 returns an error at once and leaves flatConfig untouched.
        // A type 0 parse failure nulls config, so flatConfig is kept as it was. A failing asset or
        // file leaves the initial empty object, so flatConfig is reset to empty.
        if (type == 0) {
            try {
                config = JSON.parseObject(source);
            } catch (Throwable unused) {
                sb.append("格式非法");
                config = null;
            }
        } else if (2 == type) {
            try {
                config = JSON.parseObject(StreamUtils.readString(FaceSession.getInstance().getAppContext().getAssets().open(source)));
            } catch (Throwable th) {
                sb.append(RecordService.getStackTraceString(th));
                RecordService.getInstance().recordException(th);
            }
        } else if (1 == type) {
            try {
                config = readJsonFile(new File(source));
            } catch (Throwable th) {
                sb.append(RecordService.getStackTraceString(th));
                RecordService.getInstance().recordException(th);
            }
        } else {
            return sb.append("参数类型非法").toString();
        }
        if (config != null) {
            parseConfigObject(config);
        }
        // An empty result tells the caller that loading succeeded.
        if (sb.length() == 0) {
            result = "";
        } else {
            result = sb.toString();
        }
        return result;
    }

    /**
     * Creates configCache under a class lock if needed, then checks that every module has a file
     * for the session language. The first module without one switches the language to en for the
     * remaining checks and for reading every module. If a module has neither file, nothing is
     * read, currentLang becomes en, and configCache stays empty but non-null, so later lookups do
     * not retry loading.
     */
    public static JSONObject loadLanguages(Context context) {
        if (configCache == null) {
            synchronized (LanguageManager.class) {
                if (configCache == null) {
                    configCache = new HashMap();
                }
            }
        }
        String fallback = "en";
        String requestId = FaceSession.getInstance().getRequestId();
        boolean allFound = true;
        for (String module : getLanguageList(context)) {
            String version = findLangFileVersion(context, requestId, module);
            if (StringUtils2.isBlank(version)) {
                version = findLangFileVersion(context, fallback, module);
                requestId = fallback;
            }
            // allFound reflects only the last module checked, which is why the loop breaks at the
            // first miss.
            allFound = !StringUtils2.isBlank(version);
            if (!allFound) {
                break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        if (allFound && context != null) {
            for (String module : getLanguageList(context)) {
                try {
                    String version = findLangFileVersion(context, requestId, module);
                    JSONObject readJsonFile = readJsonFile(new File(context.getCacheDir() + "/dtf/lang/", String.format("DTF_%s_%s_%s.json", new Object[]{module, requestId.toUpperCase(), version})));
                    jsonObject = readJsonFile;
                    putLangEntries(readJsonFile, module);
                } catch (JSONException unused) {
                }
            }
            // currentLang records en when the fallback was taken during the check.
            currentLang = requestId;
        } else {
            currentLang = fallback;
        }
        return jsonObject;
    }

    /**
     * Returns the version of the first matching file in directory listing order. Returns an empty
     * string when nothing matches or context is null.
     */
    public static String findLangFileVersion(Context context, String lang, String module) {
        if (context == null) {
            return "";
        }
        File[] listFiles = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                String name = file.getName();
                if (lang.toUpperCase().equals(parseLangFromName(name, module))) {
                    return parseVersionFromName(name);
                }
            }
        }
        return "";
    }

    /**
     * The client config's version wins when it is non-empty; otherwise the doc config's value is
     * returned as it is, even if empty.
     */
    public static String getMultiLangVersion(String module) {
        AndroidClientConfig clientConfig = FaceSession.getInstance().getClientConfig();
        if (clientConfig != null) {
            Coll coll = clientConfig.getColl();
            if (coll != null && !TextUtils.isEmpty(coll.multiLangVer)) {
                return coll.multiLangVer;
            }
        }
        AndroidDocConfig androidDocConfig = FaceSession.getInstance().getAndroidDocConfig();
        if (androidDocConfig != null) {
            Coll docColl = androidDocConfig.getColl();
            if (docColl != null) {
                return docColl.multiLangVer;
            }
        }
        return "";
    }

    /**
     * flatConfig values take precedence and are converted with String.valueOf; keys absent from
     * flatConfig go through the language lookup.
     */
    public static String getConfigString(Context context, String key, int resId) {
        Map<String, Object> map = flatConfig;
        if (map != null && map.containsKey(key)) {
            return String.valueOf(flatConfig.get(key));
        }
        return getLocalizedString(context, key, resId);
    }

    public static String getFaceString(Context context, String key, int resId) {
        String fullKey = facePrefix + key;
        if (FaceSession.getInstance().getWishConfig() == null) {
            return getConfigString(context, fullKey, resId);
        }
        return getLocalizedString(context, fullKey, resId);
    }

    /**
     * Uses double-checked initialization, so the first caller's context decides the list and later
     * contexts are ignored.
     */
    public static List<String> getLanguageList(Context context) {
        if (languageList == null) {
            synchronized (LanguageManager.class) {
                if (languageList == null) {
                    languageList = Arrays.asList(ResourceUtils.getStringArray2(context, ArrayIds.langModules));
                }
            }
        }
        return languageList;
    }

    public static String getLocalStringFallback(Context context, int resId, String key) {
        return getLocalizedString(context, key, resId);
    }

    public static void checkAndDownload(Context context, String lang, String module) {
        // A stored failure flag for module_lang forces a retry even if some file exists. English
        // is fetched whenever no English file of any version is present.
        if (ConfigStore.getBoolean(String.format("%s_%s", new Object[]{module, lang}), false) || !langFileExists(context, (String) null, lang, module)) {
            downloadLangFile(context, "v000000", lang, module);
        }
        if (!langFileExists(context, (String) null, "en", module)) {
            downloadLangFile(context, "v000000", "en", module);
        }
    }

    /**
     * A blank version becomes the placeholder. Nothing happens if the target file exists, the
     * context is null or the URL template resource is empty. The URL fills the template with the
     * lowercase module and the language as given, while the file name uses the uppercase language.
     */
    public static void downloadLangFile(Context context, String version, String lang, String module) {
        if (StringUtils2.isBlank(version)) {
            version = "v000000";
        }
        if (!langFileExists(context, version, lang, module) && context != null) {
            String urlTemplate = ResourceUtils.getString2(context, StringIds.langUrlTemplate);
            if (!TextUtils.isEmpty(urlTemplate)) {
                String fileName = String.format("DTF_%s_%s_%s.json", new Object[]{module, lang.toUpperCase(), version});
                String url = String.format(urlTemplate, new Object[]{module.toLowerCase(), lang});
                File dir = new File(context.getCacheDir() + "/dtf/lang/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File target = new File(dir.getAbsolutePath(), fileName);
                try {
                    final Context finalContext = context;
                    final String finalLang = lang;
                    final String finalFileName = fileName;
                    final File finalTarget = target;
                    final String finalUrl = url;
                    final String finalVersion = version;
                    final String finalModule = module;
                    // The download runs on a background task, so this method returns before the
                    // file exists. The outcome is visible only through the module_lang flag in
                    // ConfigStore.
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (FileDownloader.ensureFile(finalUrl, finalContext.getCacheDir() + "/dtf/lang/", finalFileName, (String) null, 0)) {
                                // A placeholder download is renamed to the version it contains
                                // before older copies are removed. If no version can be read, the
                                // placeholder file stays and nothing is deleted.
                                if ("v000000".equals(finalVersion)) {
                                    String fileVersion = LanguageManager.getVersionFromFile(finalTarget);
                                    if (!StringUtils2.isBlank(fileVersion)) {
                                        LanguageManager.removeOldFiles(finalContext, finalLang, fileVersion, finalModule);
                                    }
                                } else {
                                    LanguageManager.removeOldFiles(finalContext, finalLang, finalVersion, finalModule);
                                }
                                ConfigStore.putBoolean(String.format("%s_%s", new Object[]{finalModule, finalLang}), false);
                                return;
                            }
                            // A failure sets the flag that makes checkAndDownload retry this
                            // module and language next time.
                            ConfigStore.putBoolean(String.format("%s_%s", new Object[]{finalModule, finalLang}), true);
                            RecordService.getInstance().recordEvent(4, "MultiLanException", "downloadErrMsg", finalUrl);
                        }
                    });
                } catch (Exception e) {
                    // Only errors raised while scheduling the task reach this handler; the target
                    // file is deleted and the failure flag is set.
                    FileUtils.deleteFile(target);
                    RecordService.getInstance().recordEvent(4, "MultiLanException", "DownloadErrMsg", e.getMessage());
                    ConfigStore.putBoolean(String.format("%s_%s", new Object[]{module, lang}), true);
                }
            }
        }
    }
}
