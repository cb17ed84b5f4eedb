// Stand-in for the Zego Express feature types (not served).
package im.zego.zegoexpress.constants;

public enum ZegoFeatureType {
    COPY_RIGHTED_MUSIC
}
