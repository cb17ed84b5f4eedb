/*
 * Downloads a game core archive, unpacks it into a cache directory, has a subclass copy the
 * runtime files out, and reports the outcome to the caller on the UI thread. startDownload builds
 * the request and hands the download service both a listener and the shared processor held in
 * downloadListener. The service calls the processor with the downloaded file, and it unzips and
 * copies on the IO pool, deletes the cache directory, then returns an InstallResult. The listener
 * reads such a result and turns it into one success or failure callback. Subclasses supply the
 * config, the core records, the target file object and the copy step.
 */
package llii;

import analysis.AnalysisHelper;

import config.AppConfig;

import coremanager.CoreManager;

import corecfg.AppConfigProvider;
import corecfg.CoreCfg;

import dialog.DialogDismissListener;

import downloader.DownloadService;
import downloader.ProcessCallback;

import fileutil.AppPaths;
import fileutil.HashUtils;
import fileutil.StringUtils2;

import install.FileInstallCallback;

import instanceof_.StageCallbacks.StageListener;

import ioutil.CloseUtils;

import loading.FileDownloader;
import loading.GameLoadingStage;
import app.gameload.LoadStage;

import logging.LogHelper;
import logging.LogTagFactory;

import model.EventInfo;
import model.GameCoreInfo;
import model.PackageRequestType;

import processor.DownloadProcessor;

import threads.ThreadPools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.core.PkgDownloadStatus;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

/**
 * 游戏内核下载、解压、安装的基类。
 */
public abstract class CoreInstaller implements CoreManager {

    public static final String TAG = LogTagFactory.create(CoreInstaller.class, AnalysisHelper.PermissionTimeGate("SudGIP "));

    /**
     * Set once in the constructor. Nothing in this class reads it after that.
     */
    public final AppConfig coreConfig;

    /**
     * Nothing in this class assigns these two paths, so they must be set before startDownload.
     * gameCachePath is the path handed back to callers on success. sudPathCache is passed to the
     * download service and used as the unzip target, and it is deleted after every processing run.
     */
    public String gameCachePath;
    public String sudPathCache;

    /* 解压+复制的结果容器 */
    public static class InstallResult {
        public AppConfigProvider unzipResult;   // 解压结果
        public AppConfigProvider copyResult;    // 复制结果（可能为 null，解压失败时不复制）
    }

    public CoreInstaller(AppConfig coreConfig) {
        this.coreConfig = coreConfig;
    }

    public final DownloadProcessor downloadListener = new DownloadProcessor() {
        @Override
        public void process(File file, long downloadTaskId, Object objTargetFile, Callback callback) {
            // An invalid task or missing file still calls back, with a null result, so the
            // download never hangs. The listener then reports it as "core info empty".
            if (file == null || !isDownloadTaskValid(objTargetFile)) {
                ((ProcessCallback) callback).onProcessed(null);
                return;
            }

            // Only the path is captured for the worker thread, and the File is rebuilt from it
            // there.
            final String filePath = file.getAbsolutePath();
            LogHelper.logToFile("processor onDownloadSuccess:", filePath, "RealSudGameCoreManager");

            // 解压与复制在 IO 线程执行
            ThreadPools.ioExecutor.execute(() -> {
                LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess beginUnzip file:");

                // Everything below runs off the caller's thread. Callers must not expect the
                // result before onProcessed fires.
                InstallResult result = new InstallResult();

                String destPath = sudPathCache;
                String stringUtilsTag = StringUtils2.TAG;
                AppConfigProvider unzipResult = new AppConfigProvider();
                File zipSource = new File(filePath);
                File destDir = new File(destPath);
                ZipFile zipFile = null;
                ZipInputStream zipInputStream = null;
                try {
                    // Opening the ZipFile first makes a file that is not a valid archive fail
                    // here, before the destination directory is created. Entries are listed
                    // through the stream, but their bytes are read through this ZipFile.
                    zipFile = new ZipFile(zipSource);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipSource)));
                    byte[] buffer = new byte[1024];
                    // The trailing separator keeps a sibling directory from passing the prefix
                    // test. With destination /c/tmp, an entry resolving to /c/tmp2/a gives
                    // "/c/tmp2/a", which does not start with "/c/tmp/".
                    String destCanonicalPath = destDir.getCanonicalPath() + File.separator;
                    ZipEntry entry;
                    while ((entry = zipInputStream.getNextEntry()) != null) {
                        String name = entry.getName();
                        File target = new File(destDir, name);
                        // 跳过 __MACOSX 元数据，以及落在解压目录之外的条目
                        if (!name.contains("__MACOSX") && target.getCanonicalPath().startsWith(destCanonicalPath)) {
                            if (entry.isDirectory()) {
                                target.mkdirs();
                                continue;
                            }
                            InputStream inputStream = zipFile.getInputStream(entry);
                            try (FileOutputStream outputStream = new FileOutputStream(target)) {
                                int read;
                                // read returns -1 only at the end of the entry, so a read of 0
                                // just writes nothing and loops again.
                                while ((read = inputStream.read(buffer)) >= 0) {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                                inputStream.close();
                            }
                        }
                        // Closing each entry, skipped or not, positions the stream at the next
                        // one.
                        zipInputStream.closeEntry();
                    }
                } catch (Exception e) {
                    LogUtils.file("FileUtils", "unzip2 error:" + LogUtils.getErrorInfo(e));
                    e.printStackTrace();
                    unzipResult.code = -1;
                    unzipResult.message = e.toString();
                } finally {
                    // Both handles are closed whether or not the loop finished.
                    CloseUtils.closeQuietly(zipInputStream);
                    CloseUtils.closeQuietly(zipFile);
                }
                result.unzipResult = unzipResult;

                LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess unzipResult:" + unzipResult +
                        "  path:" + file.getAbsolutePath() + "  _sudPathCache:" + sudPathCache);

                // Copying runs only after a code-0 unzip. onCoreReady runs only when both codes
                // are 0, and before the directory is deleted and the callback fires.
                if (unzipResult.code == 0) {
                    AppConfigProvider copyResult = copyRuntime();
                    LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess copyRuntimeResult:" + copyResult);
                    result.copyResult = copyResult;

                    if (copyResult.code == 0) {
                        onCoreReady(downloadTaskId, objTargetFile, result);
                    }
                }

                // Runs on success and failure alike, so copyRuntime must finish using the unpacked
                // files before this line.
                AppPaths.deleteDir(sudPathCache);

                ((ProcessCallback) callback).onProcessed(result);
            });
        }
    };

    // ========== 由子类实现的抽象方法 ==========

    /**
     * 下载任务是否仍然有效；返回 false 时不解压，直接以 null 结果回调。
     */
    public abstract boolean isDownloadTaskValid(Object objTargetFile);

    /**
     * 查找本地记录的内核信息，可能为 null。
     */
    public abstract GameCoreInfo findGameCoreInfo(String version);

    /** 读取内核配置，可能为 null。 */
    public abstract CoreCfg.SdkCoreCfg loadCoreCfg();

    /**
     * 解压与复制都成功后调用。
     */
    public abstract void onCoreReady(long downloadTaskId, Object objTargetFile, InstallResult result);

    /**
     * 解压成功后复制运行时文件，返回复制结果。
     */
    public abstract AppConfigProvider copyRuntime();

    /**
     * 创建本次下载的目标文件对象。
     */
    public abstract Object createTargetFile(String version, String fileName);

    /** 读取内核配置，url_arm64_v8a、version、key 任一为空时返回 null。 */
    public final CoreCfg.SdkCoreCfg getValidCoreCfg() {
        // Only the arm64-v8a URL, version and key are required. The other ABI URLs may be null or
        // empty and still pass.
        CoreCfg.SdkCoreCfg sdkCoreCfg = loadCoreCfg();
        if (sdkCoreCfg != null) {
            String url = sdkCoreCfg.url_arm64_v8a;
            if (url != null && !url.isEmpty()) {
                String version = sdkCoreCfg.version;
                if (version != null && !version.isEmpty()) {
                    String key = sdkCoreCfg.key;
                    if (key != null && !key.isEmpty()) {
                        return sdkCoreCfg;
                    }
                }
            }
        }
        return null;
    }

    // ========== 实现 CoreManager 接口 ==========

    @Override
    public void isCoreInstalled(final int gameType, final CheckCallback isCoreInstalledCallback) {
        // An invalid config is reported through onError before the callback itself is checked for
        // null.
        CoreCfg.SdkCoreCfg sdkCoreCfg = getValidCoreCfg();
        if (sdkCoreCfg == null) {
            isCoreInstalledCallback.onError("sdkCoreCfg url_arm64_v8a version key cannot be empty");
            return;
        }
        final String version = sdkCoreCfg.version;

        // With a null callback nothing further happens, not even the lookup.
        if (isCoreInstalledCallback != null) {
            //Search core info on cache
            GameCoreInfo gameCoreInfo = findGameCoreInfo(version);
            if (gameCoreInfo != null) {
                LogUtils.file("RealSudGameCoreManager", "isCoreInstalled gameCoreInfo != null");
                SudLogger.d(TAG, "isCoreInstalled gameCoreInfo != null");
                // The record's status is overwritten with the caller's game type before the
                // install check sees it.
                gameCoreInfo.status = gameType;
                String downloadServiceTag = DownloadService.TAG;
                if (DownloadService.Holder.INSTANCE.isInstalled(gameCoreInfo)) {
                    isCoreInstalledCallback.onResult(true, DialogDismissListener.current(), gameCachePath);
                    return;
                }
            }
            // Reached when no record exists for the version or the service says it is not
            // installed.
            isCoreInstalledCallback.onResult(false, DialogDismissListener.current(), gameCachePath);
        }
    }

    @Override
    public void cancelDownload(int gameType, long downloadTaskId) {
        String downloadServiceTag = DownloadService.TAG;
        // Only the task id is used; gameType plays no part in cancelling.
        DownloadService.Holder.INSTANCE.cancel(downloadTaskId);
    }

    @Override
    public long startDownload(int gameType, PackageRequestType requestType, String keyTag, String originUrl, final DownloadCallback downloadCallback) {
        CoreCfg.SdkCoreCfg sdkCoreCfg = getValidCoreCfg();
        if (sdkCoreCfg == null) {
            downloadCallback.onFailure(
                    -1,
                    "sdkCoreCfg url_arm64_v8a version key cannot be empty",
                    null);
            // 0 is returned in place of a task id when the config is invalid, after the failure
            // callback has already run.
            return 0;
        }

        // Both directories are prepared before the download so the file and the unzip target have
        // somewhere to go.
        AppPaths.prepareDir(gameCachePath);
        AppPaths.prepareDir(sudPathCache);

        String downCoreURL;
        // keyTag must be non-null, since equals is called on it. Any tag other than the four
        // listed falls back to the arm64-v8a URL.
        if (keyTag.equals("armeabi-v7a")) {
            downCoreURL = sdkCoreCfg.url_armeabi_v7a;
        } else if (keyTag.equals("arm64-v8a")) {
            downCoreURL = sdkCoreCfg.url_arm64_v8a;
        } else if (keyTag.equals("x86")) {
            downCoreURL = sdkCoreCfg.url_x86;
        } else if (keyTag.equals("x86_64")) {
            downCoreURL = sdkCoreCfg.url_x86_64;
        } else {
            downCoreURL = sdkCoreCfg.url_arm64_v8a;
        }
        // A chosen ABI URL that is null becomes an empty string, so hashing and the request still
        // go ahead.
        downCoreURL = downCoreURL == null ? "" : downCoreURL;

        String version = sdkCoreCfg.version;

        // The local file name depends only on the URL, so the same URL always maps to the same
        // name.
        String md5fromDownURL = HashUtils.md5(downCoreURL) + ".zip";

        EventInfo eventInfo = new EventInfo();
        eventInfo.type = requestType;
        eventInfo.url = downCoreURL;
        eventInfo.originUrl = originUrl;
        eventInfo.targetFile = createTargetFile(version, md5fromDownURL);

        String downloadServiceTag = DownloadService.TAG;
        return DownloadService.Holder.INSTANCE.download(
                eventInfo,
                sudPathCache, md5fromDownURL,
                new DownloadService.DownloadListener() {
                    @Override
                    public void onStart() {
                        // Every download event is forwarded on the UI thread, whatever thread the
                        // service uses.
                        ThreadUtils.postUITask(() -> {
                            LogUtils.file("RealSudGameCoreManager", "onDownloadStart");
                            SudLogger.d(TAG, "onDownloadStart");
                            downloadCallback.onStart();
                        });
                    }

                    @Override
                    public void onProgress(final long fileReceivedSize, final long totalFileSize) {
                        ThreadUtils.postUITask(() -> downloadCallback.onProgress(fileReceivedSize, totalFileSize));
                    }

                    @Override
                    public void onFailure(final int errCode, final String errMsg, final FileInstallCallback downloadLife) {
                        ThreadUtils.postUITask(() -> downloadCallback.onFailure(errCode, errMsg, downloadLife));
                    }

                    @Override
                    public void onDownloadSuccess(String newPath, long downloadTaskId, Object objTargetFile, FileInstallCallback downloadLife) {
                        // The object the service passes here is inspected below as the processor's
                        // InstallResult.
                        ThreadUtils.postUITask(() -> onDownloadResult(objTargetFile, downloadCallback, downloadLife));
                    }

                    private void onDownloadResult(Object objInstallResult, DownloadCallback downloadCallback, FileInstallCallback downloadLife) {

                        // A null object or any other type is reported as "core info empty" with
                        // code -1. This covers the null that the processor sends for an invalid
                        // task.
                        if (objInstallResult instanceof InstallResult) {
                            InstallResult installResult = (InstallResult) objInstallResult;
                            AppConfigProvider unzipResult = installResult.unzipResult;
                            if (unzipResult == null || unzipResult.code != 0) {
                                // This calls the listener's own onFailure, which posts one more UI
                                // task, so the failure reaches the caller on a later UI cycle.
                                // Success below is delivered directly.
                                onFailure(
                                        -10102,
                                        AnalysisHelper.PermissionTimeGate("unzip fail:").append(unzipResult == null ? "" : unzipResult.message).toString(),
                                        downloadLife
                                );
                                LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess unzip fail");
                                SudLogger.d(TAG, "onDownloadSuccess unzip fail");
                            } else {
                                AppConfigProvider copyResult = installResult.copyResult;
                                if (copyResult == null || copyResult.code != 0) {
                                    int errCode = -1;
                                    String errMsg;
                                    // A missing copy result gives code -1. Otherwise the copy
                                    // step's own code and message are passed through unchanged.
                                    if (copyResult == null) {
                                        errMsg = "copy runtime fail";
                                    } else {
                                        errCode = copyResult.code;
                                        errMsg = AnalysisHelper.PermissionTimeGate("copy runtime fail:").append(installResult.copyResult.message).toString();
                                    }
                                    onFailure(errCode, errMsg, downloadLife);
                                    LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess copy runtime fail");
                                    SudLogger.d(TAG, "onDownloadSuccess copy runtime fail");
                                } else {
                                    // Success carries gameCachePath, not the deleted unzip
                                    // directory.
                                    downloadCallback.onSuccess(gameCachePath, downloadLife);
                                    LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess success");
                                    SudLogger.d(TAG, "onDownloadSuccess success");
                                }
                            }
                        } else {
                            onFailure(
                                    -1,
                                    "core info empty",
                                    downloadLife
                            );
                            LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess core info empty");
                            SudLogger.d(TAG, "onDownloadSuccess core info empty");
                        }
                    }

                    @Override
                    public void onStatusChanged(long downloadId, long recvSize, PkgDownloadStatus status) {
                    }

                    @Override
                    public PackageRequestType getRequestType() {
                        return requestType;
                    }

                },
                this.downloadListener
        );
    }

    @Override
    public void onCoreInstallSuccess(int installedCoreVersion, String etCorePath, final LoadCoreListener loadCoreListener) {
        // The listener must be a GameLoadingStage.LoadCoreCallback, or this cast throws.
        // installedCoreVersion is not used.
        GameLoadingStage.LoadCoreCallback loadCoreCallback = (GameLoadingStage.LoadCoreCallback) loadCoreListener;
        String stageTag = GameLoadingStage.TAG;
        SudLogger.v(stageTag, "core install progress: " + 100.0F);
        LogUtils.file("SudGameLoadingStageLoadCore", "core install success");
        SudLogger.d(stageTag, "core install success");
        GameLoadingStage stage = loadCoreCallback.stage;
        // A cancelled stage only gets the logs. Its core path is not set and the LoadCore stage is
        // never finished.
        if (!stage.cancelled) {
            // The path is stored before the stage is finished, so the next stage can read it.
            stage.loadParams.etCorePath = etCorePath;
            FileDownloader stageListener = stage.stageListener;
            LoadStage loadStage = LoadStage.LoadCore;
            ((StageListener) stageListener).onStageFinished(loadStage);
        }
    }
}
