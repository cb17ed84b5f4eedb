// Stand-in for the Meishe photo-album helper (its SDK is not served): builds a photo-album
// timeline from the pictures, one after another, with an audio track for music. The album's
// effect package (fxPath, licensePath) is not applied.
package com.meishe.photoalbum;

import android.content.Context;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.List;

public class NvPhotoAlbumHelper {
    public static NvsTimeline createPhotoAlbumTimeline(Context context, String fxPath, String licensePath,
                                                       String folderPath, List<String> imagePaths) {
        NvsVideoResolution video = new NvsVideoResolution();
        video.imageWidth = 720;
        video.imageHeight = 1280;
        video.imagePAR = new NvsRational(1, 1);
        NvsAudioResolution audio = new NvsAudioResolution();
        audio.sampleRate = 44100;
        audio.channelCount = 2;
        NvsTimeline timeline = NvsStreamingContext.getInstance().createTimeline(video, new NvsRational(30, 1), audio);
        NvsVideoTrack track = timeline.appendVideoTrack();
        for (String path : imagePaths) track.appendClip(path);
        timeline.appendAudioTrack();
        return timeline;
    }
}
