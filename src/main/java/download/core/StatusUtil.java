package download.core;

import androidx.annotation.NonNull;

import java.io.File;

import breakpoint.BreakpointInfo;
import breakpoint.BreakpointStore;

/**
 * Use this util to get current status.
 */
public class StatusUtil {

    /**
     * Use the status to judge whether the download file is already complete.
     *
     * @param task download task
     * @return Current status.
     */
    public static DownloadStatus2 getStatus(
             @NonNull  final ConfessionSendData task) {
        // Status comes only from stored breakpoint info and files on disk, so PENDING and RUNNING
        // are never returned here.
        final BreakpointStore store = FileDownloader.getInstance().getBreakpointStore();

        final BreakpointInfo info = store.get(task.getId());
        final String filename = task.getFilename();
        final File parentFile = task.getParentFile();
        final File targetFile = task.getTargetFile();
        if (info != null) {
            // A non-chunked entry without a positive total length cannot be judged complete.
            if (!info.isChunked() && info.getTotalLength() <= 0) {
                return DownloadStatus2.UNKNOWN;
            } else if (targetFile != null
                    && targetFile.equals(info.getFile())
                    && targetFile.exists()
                    && info.getTotalOffset() == info.getTotalLength()) {
                // Complete only when the recorded file is the target, exists, and every byte is
                // counted, e.g. offset 1024 of length 1024.
                return DownloadStatus2.COMPLETED;
            } else if (filename == null
                    && info.getFile() != null
                    && info.getFile().exists()) {
                // With no filename set, the recorded file is on disk but not known complete.
                return DownloadStatus2.IDLE;
            } else if (targetFile != null
                    && targetFile.equals(info.getFile())
                    && targetFile.exists()) {
                return DownloadStatus2.IDLE;
            }
        } else if (store.isFileDirty() || store.isOutdated(task.getId())) {
            // Without info, a dirty or outdated store leaves the status undecided even if the
            // target file exists.
            return DownloadStatus2.UNKNOWN;
        } else if (targetFile != null && targetFile.exists()) {
            // no breakpoint info, but the target file is there
            return DownloadStatus2.COMPLETED;
        } else {
            // the file may have been saved under the name from the response
            final String responseFilename = store.getResponseFilename(task.getTaskId());
            if (responseFilename != null && new File(parentFile, responseFilename).exists()) {
                return DownloadStatus2.COMPLETED;
            }
        }
        // Also reached when info exists but no matching file is on disk.
        return DownloadStatus2.UNKNOWN;
    }

    public static boolean isCompleted( @NonNull final ConfessionSendData task) {
        return getStatus(task) == DownloadStatus2.COMPLETED;
    }

    /**
     * The download status for the task.
     */
    public static enum DownloadStatus2 {
        PENDING,
        RUNNING,
        COMPLETED,
        IDLE,
        UNKNOWN
    }
}
