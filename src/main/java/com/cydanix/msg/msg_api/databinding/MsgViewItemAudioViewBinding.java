/*
 * Binds the audio message item: bind searches the root it is given for five child views in a fixed
 * order and returns a holder of seven final references, two of which are the root itself typed as
 * LinearLayout. A missing child stops the search at that point, and bind throws a
 * NullPointerException naming the missing id. The root comes from the caller, already inflated.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

/**
 * 语音消息
 */
public final class MsgViewItemAudioViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView waveImage;

    @NonNull
    public final ImageView playButton;

    /**
     * Same object as root, because bind fills both from the one rootView cast.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView timeText;

    public MsgViewItemAudioViewBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull ImageView waveImage, @NonNull ImageView playButton,
            @NonNull LinearLayout contentLayout, @NonNull TextView durationText,
            @NonNull TextView timeText) {
        this.root = root;
        this.icon = icon;
        this.waveImage = waveImage;
        this.playButton = playButton;
        this.contentLayout = contentLayout;
        this.durationText = durationText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MsgViewItemAudioViewBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view.
        int id;
        missingId: {
            id = ResourceIds.audioIcon;
            // findChildViewById infers its return type from this declaration, so a view of another
            // class under this id fails here with ClassCastException rather than returning null.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.audioWaveImage;
            ImageView waveImage = ViewBindings.findChildViewById(rootView, id);
            if (waveImage == null) {
                break missingId;
            }

            id = ResourceIds.audioPlayButton;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            // No lookup here: the root itself is reused, so id is not updated and this field can
            // never be the one reported. A root that is not a LinearLayout throws
            // ClassCastException at this point, before the two text lookups run.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ResourceIds.audioDurationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = ResourceIds.audioTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new MsgViewItemAudioViewBinding((LinearLayout) rootView, icon, waveImage,
                    playButton, contentLayout, durationText, timeText);
        }
        // Reached only through a break. For example, with every view present except timeText, id
        // holds ResourceIds.audioTimeText and the message carries that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
