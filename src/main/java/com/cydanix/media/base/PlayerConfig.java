/*
 * Holds player settings copied once from a PlayerConfigBuilder. The builder's fields are public
 * and are set directly or through setLooping and setPlayer. build passes the builder to the
 * constructor, which reads every field through the builder's static getters. Seven settings are
 * final, while the other nine booleans stay public and can be changed after construction.
 */
package com.cydanix.media.base;

/**
 * 播放器配置
 */
public class PlayerConfig {

    /**
     * Fields not assigned here take Java defaults: 0, false, null or 0f. Nothing shown sets speed,
     * so an untouched builder yields speed 0.
     */
    public static class PlayerConfigBuilder {

        public int maxBufferSize;

        public int minBufferSize = 0;

        public boolean autoPlay;

        public boolean muted;

        public boolean preload = false;

        public boolean showControls = false;

        public boolean fullscreen = false;

        public boolean keepScreenOn = false;

        public boolean hardwareAccel;

        public boolean softwareDecoding;

        public boolean cacheEnabled;

        public BasePlayer player;

        public boolean looping;

        /**
         * 播放速度
         */
        public float speed;

        /**
         * When true, BasePlayer skips the audio focus request in play and the focus abandon in
         * reset and onStop.
         */
        public boolean retryOnError;

        public boolean prepareOnStart;

        /**
         * These static getters take the builder as an argument, and each returns its field
         * unchanged.
         */
        public static int getMaxBufferSize(PlayerConfigBuilder builder) {
            return builder.maxBufferSize;
        }

        public static int getMinBufferSize(PlayerConfigBuilder builder) {
            return builder.minBufferSize;
        }

        public static boolean getAutoPlay(PlayerConfigBuilder builder) {
            return builder.autoPlay;
        }

        public static boolean getMuted(PlayerConfigBuilder builder) {
            return builder.muted;
        }

        public static BasePlayer getPlayer(PlayerConfigBuilder builder) {
            return builder.player;
        }

        public static boolean getLooping(PlayerConfigBuilder builder) {
            return builder.looping;
        }

        public static float getSpeed(PlayerConfigBuilder builder) {
            return builder.speed;
        }

        public static boolean getPreload(PlayerConfigBuilder builder) {
            return builder.preload;
        }

        public static boolean getShowControls(PlayerConfigBuilder builder) {
            return builder.showControls;
        }

        public static boolean getFullscreen(PlayerConfigBuilder builder) {
            return builder.fullscreen;
        }

        public static boolean getKeepScreenOn(PlayerConfigBuilder builder) {
            return builder.keepScreenOn;
        }

        public static boolean getHardwareAccel(PlayerConfigBuilder builder) {
            return builder.hardwareAccel;
        }

        public static boolean getSoftwareDecoding(PlayerConfigBuilder builder) {
            return builder.softwareDecoding;
        }

        /**
         * Reads cacheEnabled despite the name.
         */
        public static boolean getCacheEnabledTwo(PlayerConfigBuilder builder) {
            return builder.cacheEnabled;
        }

        public static boolean getPrepareOnStart(PlayerConfigBuilder builder) {
            return builder.prepareOnStart;
        }

        public static boolean getRetryOnError(PlayerConfigBuilder builder) {
            return builder.retryOnError;
        }

        /**
         * Returns this so calls chain, for example new
         * PlayerConfigBuilder().setLooping(true).setPlayer(p).build().
         */
        public PlayerConfigBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public PlayerConfigBuilder setPlayer(BasePlayer basePlayer) {
            this.player = basePlayer;
            return this;
        }

        /**
         * Each call makes a new PlayerConfig from the current values. Later builder changes leave
         * built configs unchanged, but the player reference is shared.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }

    }

    public final int maxBufferSize;

    public final int minBufferSize;

    public final boolean autoPlay;

    public final boolean muted;

    public boolean preload;

    public boolean showControls;

    public boolean fullscreen;

    public boolean keepScreenOn;

    public boolean hardwareAccel;

    public boolean softwareDecoding;

    public boolean cacheEnabled;

    public final BasePlayer player;

    public final boolean looping;

    public boolean prepareOnStart;

    public final float speed;

    /**
     * BasePlayer reads this on each reset, onStop and play, so changing it mid-session affects the
     * next such call.
     */
    public boolean retryOnError;

    /**
     * builder must be non-null, because each getter dereferences it.
     */
    public PlayerConfig(PlayerConfig.PlayerConfigBuilder builder) {
        maxBufferSize = PlayerConfigBuilder.getMaxBufferSize(builder);
        minBufferSize = PlayerConfigBuilder.getMinBufferSize(builder);
        autoPlay = PlayerConfigBuilder.getAutoPlay(builder);
        muted = PlayerConfigBuilder.getMuted(builder);
        player = PlayerConfigBuilder.getPlayer(builder);
        looping = PlayerConfigBuilder.getLooping(builder);
        speed = PlayerConfigBuilder.getSpeed(builder);
        preload = PlayerConfigBuilder.getPreload(builder);
        showControls = PlayerConfigBuilder.getShowControls(builder);
        fullscreen = PlayerConfigBuilder.getFullscreen(builder);
        keepScreenOn = PlayerConfigBuilder.getKeepScreenOn(builder);
        hardwareAccel = PlayerConfigBuilder.getHardwareAccel(builder);
        softwareDecoding = PlayerConfigBuilder.getSoftwareDecoding(builder);
        cacheEnabled = PlayerConfigBuilder.getCacheEnabledTwo(builder);
        prepareOnStart = PlayerConfigBuilder.getPrepareOnStart(builder);
        retryOnError = PlayerConfigBuilder.getRetryOnError(builder);
    }

}
