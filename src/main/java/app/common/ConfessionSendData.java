/*
 * Exposes four permission-icon drawable ids as compile-time constants, one each for audio, camera,
 * storage and location, in that field order.
 */
package app.common;

import com.fennevik.R;

/**
 * Drawable ids (R.drawable) of the permission icons.
 */
public final class ConfessionSendData {

    public static final int receiver = R.drawable.permission_icon_audio;
    public static final int sender = R.drawable.permission_icon_camera;
    public static final int giftId = R.drawable.permission_icon_storage;
    public static final int packId = R.drawable.permission_icon_location;
}
