// Stand-in for the Zego Express copyrighted-music vendor ids (not served).
package im.zego.zegoexpress.constants;

public enum ZegoCopyrightedMusicVendorID {
    ZEGO_COPYRIGHTED_MUSIC_VENDOR_DEFAULT,
    ZEGO_COPYRIGHTED_MUSIC_VENDOR1,
    ZEGO_COPYRIGHTED_MUSIC_VENDOR2
}
