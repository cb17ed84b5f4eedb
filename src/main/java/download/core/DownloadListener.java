/*
 * Declares the callbacks a download reports to: task start and end, a trial connection, whether
 * data is written from the beginning or from a saved breakpoint, and per-block connect and fetch
 * events. Each callback receives the task as a ConfessionSendData. The block callbacks also take a
 * block index, which the IntRange annotations mark as non-negative, as they do the byte counts.
 */
package download.core;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import cause.EndCause;
import cause.ResumeFailedCause;
import breakpoint.BreakpointInfo;

public interface DownloadListener {
    void taskStart(@NonNull final ConfessionSendData task);

    void connectTrialStart(@NonNull final ConfessionSendData task,
            @NonNull final Map<String, List<String>> requestHeaderFields);

    /**
     * Carries the response code and headers of the trial connection whose request headers were
     * passed to connectTrialStart.
     */
    void connectTrialEnd(@NonNull final ConfessionSendData task, final int responseCode,
            @NonNull final Map<String, List<String>> responseHeaderFields);

    void downloadFromBeginning(@NonNull final ConfessionSendData task,
            @NonNull final BreakpointInfo info);

    /**
     * @param task       download task
     * @param info       download info
     * @param cause      why resume failed
     */
    void downloadFromBreakpoint(@NonNull final ConfessionSendData task,
            @NonNull final BreakpointInfo info, @NonNull ResumeFailedCause cause);

    /**
     * blockIndex lets a listener keep separate state for each block across the connect and fetch
     * callbacks.
     */
    void connectStart(@NonNull final ConfessionSendData task, @IntRange(from = 0) final int blockIndex,
            @NonNull final Map<String, List<String>> requestHeaderFields);

    void connectEnd(@NonNull final ConfessionSendData task, @IntRange(from = 0) final int blockIndex,
            final int responseCode,
            @NonNull final Map<String, List<String>> responseHeaderFields);

    void fetchStart(@NonNull final ConfessionSendData task,
            @IntRange(from = 0) final int blockIndex,
            @IntRange(from = 0) final long contentLength);

    void fetchProgress(@NonNull final ConfessionSendData task,
            @IntRange(from = 0) final int blockIndex,
            @IntRange(from = 0) final long increaseBytes);

    void fetchEnd(@NonNull final ConfessionSendData task, @IntRange(from = 0) final int blockIndex,
            @IntRange(from = 0) final long contentLength);

    /**
     * @param task      task .
     * @param cause     the cause of ending this task.
     * @param realCause real cause, may be null
     */
    void taskEnd(@NonNull final ConfessionSendData task, @NonNull final EndCause cause,
            @Nullable Exception realCause);
}
