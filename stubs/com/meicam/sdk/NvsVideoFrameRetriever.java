// Stand-in for the Meicam SDK's NvsVideoFrameRetriever (SDK not served): the frames of a video
// file, read through the platform's MediaMetadataRetriever.
package com.meicam.sdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class NvsVideoFrameRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean opened;

    NvsVideoFrameRetriever(String videoFilePath) {
        try {
            retriever.setDataSource(videoFilePath);
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        }
    }

    /** The frame at [timestamp] (microseconds), scaled to [videoFrameHeight] pixels high; null when none. */
    public Bitmap getFrameAtTimeWithCustomVideoFrameHeight(long timestamp, int videoFrameHeight) {
        if (!opened) return null;
        Bitmap frame = retriever.getFrameAtTime(timestamp, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame == null || videoFrameHeight <= 0 || frame.getHeight() == videoFrameHeight) return frame;
        int width = Math.max(1, frame.getWidth() * videoFrameHeight / frame.getHeight());
        return Bitmap.createScaledBitmap(frame, width, videoFrameHeight, true);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
