/*
 * Wraps a SimpleExoPlayer behind the BasePlayer hooks: the base class drives playback through the
 * do* methods, and this class passes each call to the player only when one exists. openSource
 * builds the player, attaches the two listener objects and calls doPrepare. doPrepare picks an
 * asset path, a raw resource or the inherited uri and turns it into a media source through
 * createMediaSource. The data source factory built in the constructor is shared by every media
 * source created later. Player events come back through eventListener and videoListener, which
 * turn them into the base class's notify calls and cache the last reported video size.
 */
package app.player;

import mediasource.ListFactory;
import mediasource.FileDownloader;
import mediasource.MediaSource;
import mediasource.StringUtils2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.i1IIIi1II_2;
import com.google.android.exoplayer2.iliI1iliiI_2;
import com.google.android.exoplayer2.illi_2;
import com.google.android.exoplayer2.l1l1IiiI_2;
import com.google.android.exoplayer2.lIIli_2;
import com.google.android.exoplayer2.lil1lI1I11_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.llII1illiI_2;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.i1lII11_2;
import com.google.android.exoplayer2.video.liI11l11iI_2;
import com.cydanix.media.base.PlayerConfig;
import com.cydanix.media.base.BasePlayer;

import datasource.DataSpec;
import datasource.DefaultHttpDataSourceFactory;
import datasource.DialogDismissListener;
import datasource.Function2;
import datasource.HttpDataSource;
import datasource.ResultCallback;

import hls.HlsDataSourceFactory;

import selection.AppConfigProvider;

import java.io.IOException;
import java.util.Map;

import util.MediaUtil;
import util.TrackSelectorListener;

/**
 * Most hooks check exoPlayer for null before using it, because it stays null until openSource and
 * again after doStop. The duration, position and buffer getters catch the exception instead.
 */
public class ExoMediaPlayer extends BasePlayer {

    /**
     * Created in openSource and set back to null by doStop, so a stopped instance needs openSource
     * again before any hook has an effect.
     */
    public SimpleExoPlayer exoPlayer;
    /**
     * Set only by onVideoSizeChanged, so both stay 0 until the first size report.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Built once in the constructor, so it uses the headers present at that moment. Every DASH,
     * SmoothStreaming, HLS and type 3 source reuses it.
     */
    public DialogDismissListener.Factory dataSourceFactory;

    public ExoMediaPlayer(Context context) {
        super(context);
        dataSourceFactory = createDataSourceFactory();
    }

    /**
     * Each call builds a fresh player with a new track selector and load control and assigns it
     * over any earlier one.
     */
    @Override
    public void openSource() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(appContext);
        lIIli_2 loadControl = new lIIli_2.iI1ill1I_2().iI1ill1I();
        exoPlayer = new SimpleExoPlayer.Ilili_2(appContext)
                .llII1illiI(trackSelector)
                .Ilili(loadControl)
                .iI1ill1I();
        // Both listeners are attached before doPrepare, so state changes during preparation reach
        // them.
        exoPlayer.IIil(eventListener);
        exoPlayer.i11IiiIi1i(videoListener);
        // repeat mode: 2 = repeat one, 0 = off
        exoPlayer.setRepeatMode(isLooping() ? 2 : 0);
        // The TrackSelectorListener gets the same track selector the player was built with.
        exoPlayer.IIillilii(new TrackSelectorListener(trackSelector));
        // A failure in doPrepare is only printed, so openSource returns normally even if no media
        // source was set.
        try {
            doPrepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies the looping flag to a live player, since openSource reads it only once. With no
     * player, the next openSource picks it up.
     */
    @Override
    public void setConfig(PlayerConfig config) {
        super.setConfig(config);
        if (exoPlayer != null) {
            exoPlayer.setRepeatMode(isLooping() ? 2 : 0);
        }
    }


    /**
     * A non-empty filePath wins, then a nonzero rawResId, and only then the inherited uri field.
     */
    @Override
    public void doPrepare() throws IOException {
        if (exoPlayer == null) {
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            String path = "file:///android_asset/" + filePath;
            Uri uri = Uri.parse(path);
            exoPlayer.llIIIl(createMediaSource(uri));
        } else if (rawResId != 0) {
            // The raw resource is opened first, and createMediaSource receives the uri read back
            // from that data source.
            RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(appContext);
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(rawResId));
            rawResourceDataSource.iI1ill1I(dataSpec);
            ListFactory mediaSource = createMediaSource(rawResourceDataSource.llIi1ilI1());
            exoPlayer.llIIIl(mediaSource);
        } else {
            exoPlayer.llIIIl(createMediaSource(uri));
        }
    }

    /**
     * Resets the player, then drops the reference, so later hooks do nothing until openSource
     * builds a new one.
     */
    @Override
    public void doStop() {
        doReset();
        exoPlayer = null;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (exoPlayer != null) {
            exoPlayer.liIl(holder);
        }
    }

    @Override
    public void doSeek(long seek) {
        if (exoPlayer != null) {
            exoPlayer.ii11IiI11(seek);
        }
    }

    /**
     * Detaches both listeners but keeps the player, so callbacks stop while exoPlayer stays
     * non-null.
     */
    @Override
    public void reset() {
        super.reset();
        if (exoPlayer != null) {
            exoPlayer.IIIIIl111(eventListener);
            exoPlayer.IIiilI(videoListener);
        }
    }

    /**
     * doStart passes true and doPause passes false to the same player call.
     */
    @Override
    public void doStart() {
        if (exoPlayer != null) {
            exoPlayer.ii1ill(true);
        }
    }

    /**
     * When exoPlayer is null, the NullPointerException is caught and -1 is returned.
     */
    @Override
    public long getDuration() {
        long duration = -1;
        try {
            duration = exoPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.Ilili(surface);
        }
    }

    @Override
    public void doPause() {
        if (exoPlayer != null) {
            exoPlayer.ii1ill(false);
        }
    }

    /**
     * Same pattern as getDuration, but the fallback value is 0.
     */
    @Override
    public long getCurrentPosition() {
        long currentPosition = 0;
        try {
            currentPosition = exoPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    @Override
    public void doSetMuted(boolean muted) {
        if (exoPlayer != null) {
            exoPlayer.iIiiIll(muted);
        }
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * doRelease passes 0 and doInit passes 1 to the same player call.
     */
    @Override
    public void doRelease() {
        if (exoPlayer != null) {
            exoPlayer.liii1IIl1(0);
        }
    }

    @Override
    public boolean doIsPlaying() {
        if (exoPlayer == null) {
            return false;
        }
        // Counts as playing only in state 2 or 3 and when ll11 also returns true. For example,
        // state 3 with ll11 false gives false.
        int playbackState = exoPlayer.getPlaybackState();
        // neither idle (1) nor ended (4)
        return playbackState != 1 &&
                playbackState != 4 &&
                exoPlayer.ll11();
    }

    @Override
    public float getSpeed() {
        // Returns height divided by width once a nonzero width is known, e.g. 1080 over 1920 gives
        // 0.5625. Otherwise it returns 1.0f, which also avoids dividing by zero.
        if (exoPlayer != null && videoWidth != 0) {
            return (float) videoHeight / videoWidth;
        }
        return 1.0f;
    }

    @Override
    public void doInit() {
        if (exoPlayer != null) {
            exoPlayer.liii1IIl1(1);
        }
    }


    /**
     * The two callbacks other than onVideoSizeChanged pass their arguments unchanged to static
     * methods of liI11l11iI_2 along with this listener.
     */
    public i1lII11_2 videoListener = new i1lII11_2() {
        @Override
        public void onRenderedFirstFrame() {
            liI11l11iI_2.iI1ill1I(this);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            liI11l11iI_2.Ilili(this, width, height);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The size is stored before dispatchVideoSize, so getVideoWidth and getVideoHeight
            // already return the new values to anyone reacting to the dispatch.
            ExoMediaPlayer.this.videoWidth = width;
            ExoMediaPlayer.this.videoHeight = height;
            dispatchVideoSize(videoWidth, videoHeight);
        }
    };

    //开放接口的监听回调
    public illi_2.iI1ill1I_2 eventListener = new illi_2.iI1ill1I_2() {

        // Only onPlayerStateChanged and onPlayerError carry this class's own handling. Each other
        // callback passes its arguments unchanged to a static method of l1l1IiiI_2 along with this
        // listener.
        @Override
        public void onTimelineChanged(lil1lI1I11_2 timeline, int reason) {
            l1l1IiiI_2.liI11l11iI(this, timeline, reason);
        }

        @Override
        public void onTimelineChanged(lil1lI1I11_2 timeline, Object manifest, int reason) {
            l1l1IiiI_2.i1lII11(this, timeline, manifest, reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, AppConfigProvider trackSelections) {
            l1l1IiiI_2.IIIIIl111(this, trackGroups, trackSelections);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            l1l1IiiI_2.Ilili(this, isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case 2: // buffering
                    notifyBuffering();
                    // Buffer progress is read from the player at the moment the buffering state is
                    // reported.
                    notifyBufferProgress(exoPlayer.iI11lliIil());
                    notifyPlaybackReady();
                    break;
                case 4: // ended
                    notifyBufferingEnd();
                    notifyEnded();
                    notifyCompletion();
                    break;
                case 1: // idle
                    notifyIdle();
                    break;
                case 3: // ready
                    notifyBufferingEnd();
                    // notifyPrepared is guarded by isPrepared, so a return to state 3 after
                    // buffering calls it only if isPrepared is still false. This case has no break
                    // and falls into default, which only breaks.
                    if (!isPrepared) {
                        notifyPrepared();
                    }
                    notifyPlayWhenReady(playWhenReady);

                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            l1l1IiiI_2.lIiiI1(this, repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            l1l1IiiI_2.iIiIilI(this, shuffleModeEnabled);
        }

        @Override
        public void onPlayerError(iliI1iliiI_2 error) {
            // The error object is not passed on, because handlePlayerError takes no arguments.
            handlePlayerError();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            l1l1IiiI_2.lili11i(this, reason);
        }

        @Override
        public void onPlaybackParametersChanged(i1IIIi1II_2 playbackParameters) {
            l1l1IiiI_2.llII1illiI(this, playbackParameters);
        }

        @Override
        public void onSeekProcessed() {
            l1l1IiiI_2.liilI1lI(this);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            l1l1IiiI_2.iI1ill1I(this, isPlaying);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            l1l1IiiI_2.llIi1ilI1(this, playbackSuppressionReason);
        }
    };


    /**
     * Builds the HTTP factory with the app's user agent and a new Function2, then wraps it in a
     * ResultCallback together with a second, separate Function2.
     */
    public DialogDismissListener.Factory createDataSourceFactory() {
        String userAgent = MediaUtil.getUserAgent(appContext, appContext.getPackageName());
        Function2 defaultBandwidthMeter = new Function2();
        HttpDataSource.Factory defaultDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter);
        // Each header entry is copied into the default request properties; a null or empty map
        // adds nothing.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                defaultDataSourceFactory.getDefaultRequestProperties().set(header.getKey(), header.getValue());
            }
        }
        return new ResultCallback(appContext, new Function2(), defaultDataSourceFactory);
    }

    /**
     * Content type 0 gives DASH, 1 SmoothStreaming, 2 HLS and 3 the StringUtils2 factory.
     */
    public final ListFactory createMediaSource(Uri uri) {
        int contentType = MediaUtil.inferContentType(uri, null);
        // This ResultCallback wraps the shared dataSourceFactory and is handed only to the DASH
        // and SmoothStreaming factories.
        ResultCallback defaultMediaSourceFactory = new ResultCallback(appContext, null, dataSourceFactory);
        MediaSource mediaSource;
        switch (contentType) {
            case 0:
                mediaSource = new DashMediaSource
                        .Factory(new llII1illiI_2
                        .iI1ill1I_2(dataSourceFactory), defaultMediaSourceFactory)
                        .iI1ill1I(uri);
                break;
            case 3:
                mediaSource = new StringUtils2.Factory(dataSourceFactory).createMediaSource(uri);
                break;
            case 1:
                mediaSource = new SsMediaSource
                        .Factory(new com.google.android.exoplayer2.source.smoothstreaming.iI1ill1I_2
                        .iI1ill1I_3(dataSourceFactory), defaultMediaSourceFactory)
                        .iI1ill1I(uri);
                break;
            case 2:
                mediaSource = new HlsMediaSource.Factory(new HlsDataSourceFactory(dataSourceFactory))
                        .iI1ill1I(uri);
                break;
            default: {
                // Any content type outside 0 to 3 ends here, so the caller sees an
                // IllegalStateException instead of a source.
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
        // With a clip range, both bounds are multiplied by 1000 before wrapping, e.g. position 5
        // and duration 20 give 5000 and 20000.
        return hasClipRange(uri) ?
                new FileDownloader(mediaSource,
                        position * 1000,
                        duration * 1000) :
                mediaSource;
    }

    /**
     * Both bounds must be set (not -1) and ordered. For example, position 30 with duration 20
     * gives false, as does a null uri, while equal values pass.
     */
    public final boolean hasClipRange(Uri uri) {
        return uri != null
                && position != -1
                && duration != -1
                && position <= duration;
    }


    /**
     * Falls back to 0 when the player call throws, including when exoPlayer is null.
     */
    @Override
    public long getBufferedDuration() {
        long bufferedDuration = 0;
        try {
            bufferedDuration = exoPlayer.i11Iii1II();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferedDuration;
    }

    @Override
    public void doLoad() {
        // Skips the call when there is no player or when isEmptySource returns true.
        if (null != exoPlayer && !isEmptySource()) {
            exoPlayer.i11Ili1il();
        }
    }

    /**
     * Only the player is reset here; the reference is kept, and doStop is what clears it.
     */
    @Override
    public void doReset() {
        if (exoPlayer != null) {
            exoPlayer.l1111I1I1I();
        }
    }

    /**
     * Detaches both listeners after the base stop, like reset does, but any exception from
     * detaching is printed and swallowed.
     */
    @Override
    public void stop() {
        super.stop();
        try {
            if (exoPlayer != null) {
                exoPlayer.IIIIIl111(eventListener);
                exoPlayer.IIiilI(videoListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
