/*
 * Downloads a game's package for the LoadPackage stage and reports to a FileDownloader. load
 * checks the GameInfo and finishes at once for installed games. Otherwise it accepts only engine 1
 * with a non-empty eUrl, submits a request to the game manager and keeps the returned task id.
 * Events from the download come back on listener, which forwards them and sends a LoadReport on
 * success or failure; on success it also passes the file path to startDownload. cancel sets a
 * shared flag so that later events are ignored, and asks the manager to cancel the task.
 */
package app.gameload;

import download.BridgeListener;
import analysis.AnalysisHelper;
import timing.TimeFormatter;
import logging.LogTagFactory;
import android.content.Context;
import ixdarel.IxdaRel;
import event.EventInfo;
import event.PackageRequestType;
import reporting.LoadReport;
import reporting.ReportSink;
import config.AppConfigProvider;
import tech.renlefen.gip.core.GameInfo;
import tech.renlefen.gip.core.PkgDownloadStatus;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public class PackageLoader implements LoadTask {

    public static final String TAG = LogTagFactory.create(PackageLoader.class, AnalysisHelper.tag("SudGIP "));
    public final Context context;
    public final BridgeListener loader;
    public final FileDownloader callback;
    public GameInfo gameInfo;
    /**
     * Id from the last submit; cancel passes it to cancelDownload.
     */
    public long taskId = 0;
    /**
     * Cleared at the start of each load so the instance can be reused after a cancel. The listener
     * methods check it after logging and drop the event when it is set.
     */
    public boolean cancelled = false;
    public long mgId = 0;

    public PackageLoader(Context context, IxdaRel game, FileDownloader fileCallback) {
        this.context = context;
        this.loader = game.getGameManager();
        this.callback = fileCallback;
    }

    @Override
    public void cancel() {
        cancelled = true;
        // gameInfo stays null until load accepts one, and its engine is needed to address the
        // cancel.
        if (gameInfo != null) {
            loader.cancelDownload(gameInfo.engine, taskId);
        }
    }

    @Override
    public void load(GameInfo gameInfo, int versionCode, String versionName) {
        cancelled = false;
        if (null == gameInfo) {
            callback.fail(LoadStage.LoadPackage, -1, "null == gameInfo");
            return;
        }

        this.gameInfo = gameInfo;
        mgId = gameInfo.mgId;

        // Installed packages need no download, so the stage completes without startStage being
        // sent.
        if (gameInfo.isInstalled) {
            callback.complete(LoadStage.LoadPackage);
            return;
        }

        // Only engine 1 uses the package URL
        String url = "";
        if (1 == gameInfo.engine) {
            url = gameInfo.eUrl;
        }
        // Any engine other than 1 leaves url empty and fails here with code -1, as does engine 1
        // with a null or empty eUrl.
        if (null == url || url.isEmpty()) {
            callback.fail(LoadStage.LoadPackage, -1, "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()");
            return;
        }

        // The stage is started before submitting, so it is already open when any listener event
        // arrives.
        callback.startStage(LoadStage.LoadPackage);
        EventInfo info = new EventInfo();
        info.engine = gameInfo.engine;
        info.requestType = PackageRequestType.LoadMGPackageGamePackage;
        info.mgId = gameInfo.mgId;
        info.eUrl = url;
        info.version = gameInfo.version;
        info.hash = gameInfo.hash;
        taskId = loader.submit(info, listener);
    }

    public final BridgeListener.ResultCallback listener = new BridgeListener.ResultCallback() {

        // Created in onStart; if onStart returned early because of a cancel, success and error
        // send no report.
        public LoadReport report;

        @Override
        public void onStart() {
            LogUtils.file("SudGameLoadingStageLoadPackage", "PackageDownloadListener.onDownloadStart");
            SudLogger.d(TAG, "PackageDownloadListener.onDownloadStart");
            if (cancelled) return;

            callback.showStage(context.getString(AppConfigProvider.comeFrom));
            report = new LoadReport("checkoutGamePkg");
        }

        @Override
        public void onProgress(long current, long total) {
            SudLogger.v(TAG, "PackageDownloadListener.onDownloadProgress " + current + "/" + total);
            if (cancelled) return;
            callback.progress(LoadStage.LoadPackage, current, total);
        }

        @Override
        public void onFileReady(String path, TimeFormatter time) {
            SudLogger.v(TAG, "PackageDownloadListener.onSuccess");
            if (cancelled) return;

            callback.showStage(context.getString(AppConfigProvider.videoManagerKey));
            // gamePath is set before startDownload and before the stage is reported complete.
            gameInfo.gamePath = path;
            loader.startDownload(gameInfo.engine, path, stageListener);
            callback.complete(LoadStage.LoadPackage);

            if (null != report) {
                if (gameInfo != null) {
                    report.put("engine", gameInfo.engine);
                }
                report.put("package_type", 2);
                report.code = 0;
                report.message = "success";
                report.mgId = String.valueOf(mgId);
                report.cardView = time;
                ReportSink.send(report);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, TimeFormatter time) {
            SudLogger.e(TAG, "PackageDownloadListener.onFailure:" + errorMsg);
            if (cancelled) return;

            callback.showStage(context.getString(AppConfigProvider.context));
            callback.fail(LoadStage.LoadPackage, errorCode, errorMsg);

            if (null != report) {
                if (gameInfo != null) {
                    report.put("engine", gameInfo.engine);
                }
                report.put("package_type", 2);
                report.code = errorCode;
                // A null message keeps whatever message the report already holds.
                if (null != errorMsg) {
                    report.message = errorMsg;
                }
                report.mgId = String.valueOf(mgId);
                report.cardView = time;
                ReportSink.send(report);
            }
        }

        // Status updates are ignored.
        @Override
        public void onStatus(long totalSize, long progress, PkgDownloadStatus status) {
        }
    };

    /**
     * Given to startDownload in onFileReady; it overrides no methods.
     */
    public final BridgeListener.MessageCallback stageListener = new BridgeListener.MessageCallback() {};
}
