/*
 * Ties a MediaPlayerControl to system audio events: audio-focus changes pause or resume it, and a
 * broadcast carrying a media_key extra plays or pauses it. The constructor at once registers a
 * noisy-audio receiver, a media-button component and the media-key receiver, recording the dynamic
 * receivers in registeredReceivers. release() abandons focus and unregisters them, and must be
 * called to undo the constructor's work. Focus is requested separately through requestAudioFocus,
 * and the volume methods act directly on the music stream.
 */
package com.cydanix.media.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.cydanix.media.listener.HeadsetBroadcastReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioFocusHelper {

    //存储注册过的广播，用于应用退出时注销
    public final Map<Object, Class<?>> registeredReceivers = new ConcurrentHashMap<>();

    public AudioManager audioManager;
    public Context context;
    public MediaPlayerControl player;
    public HeadsetBroadcastReceiver headsetBroadcastReceiver;

    public AudioFocusHelper(Context context, MediaPlayerControl player) {
        this.context = context;
        this.player = player;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //初始化监听器
        headsetBroadcastReceiver = new HeadsetBroadcastReceiver();
        // mediaKeyReceiver is declared below, but as an instance field initializer it is assigned
        // before this body runs, so it is non-null here; headsetBroadcastReceiver must be created
        // on the line above for the same reason.
        registerHeadsetReceiver();
        registerMediaKeyReceiver();
    }

    /**
     * Once focus is requested, later focus changes reach the player only through
     * audioFocusListener.
     */
    public void requestAudioFocus() {
        this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        this.audioManager.abandonAudioFocus(this.audioFocusListener);
    }

    public int getCurrentVolume() {
        return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The index is expected in 0..getMaxVolume(); flags 0 means no system volume panel is shown.
     */
    public void setVolume(int i) {
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
    }

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gaining focus calls resume(), not play(); permanent and transient losses both pause,
            // and any other code passes through with no action.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    if (player != null) {
                        player.resume();
                    }
                    break;

                // Being asked to duck leaves the playback state as it is.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus: pause playback
                    if (player != null) {
                        player.pause();
                    }
                    break;
            }
        }
    };

    public final void registerHeadsetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The three-argument overload with RECEIVER_NOT_EXPORTED exists only from API 33, so older
        // versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(headsetBroadcastReceiver, intentFilter);
        }

        // Besides the dynamic instance, the receiver class is also registered by component name
        // for media-button events; unregisterHeadsetReceiver rebuilds the same ComponentName to
        // undo it.
        ComponentName cn = new ComponentName(context.getPackageName(), HeadsetBroadcastReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(cn);
        registeredReceivers.put(headsetBroadcastReceiver, headsetBroadcastReceiver.getClass());
    }

    public void unregisterHeadsetReceiver() {
        // Does nothing when this receiver is not in the map, so calling it twice, or after
        // release, does not throw.
        if (context != null && registeredReceivers.containsKey(headsetBroadcastReceiver)) {
            //注销广播
            context.unregisterReceiver(headsetBroadcastReceiver);
            ComponentName cn = new ComponentName(context.getPackageName(), HeadsetBroadcastReceiver.class.getName());
            audioManager.unregisterMediaButtonEventReceiver(cn);
            registeredReceivers.remove(headsetBroadcastReceiver);
        }
    }

    public final void registerMediaKeyReceiver() {
        IntentFilter intentFilter = new IntentFilter(HeadsetBroadcastReceiver.TAG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mediaKeyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mediaKeyReceiver, intentFilter);
        }
        registeredReceivers.put(mediaKeyReceiver, mediaKeyReceiver.getClass());
    }

    public final void unregisterMediaKeyReceiver() {
        if (context != null && registeredReceivers.containsKey(mediaKeyReceiver)) {
            context.unregisterReceiver(mediaKeyReceiver);
            registeredReceivers.remove(mediaKeyReceiver);
        }
    }

    public final BroadcastReceiver mediaKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HeadsetBroadcastReceiver.TAG.equals(intent.getAction())) {
                // A missing extra yields -1, which matches no case, so the broadcast is ignored; 1
                // starts playback with play() and 2 pauses.
                int media_key = intent.getIntExtra("media_key", -1);
                switch (media_key) {
                    case 1:
                        //继续播放
                        if (player != null) {
                            player.play();
                        }
                        break;
                    case 2:
                        //暂停
                        if (player != null) {
                            player.pause();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Undoes the constructor and any focus request; afterwards the player no longer reacts to
     * focus changes or these broadcasts.
     */
    public void release() {
        abandonAudioFocus();
        unregisterHeadsetReceiver();
        unregisterMediaKeyReceiver();
    }
}
