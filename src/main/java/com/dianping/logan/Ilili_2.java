/*
 * Holds storage settings: a directory path, a cache path, an encryption key and IV, a per-file
 * size cap, a total size cap, a retention period and Ili1il11l. The nested Builder collects the
 * values, and build copies them into a new instance through the static setters, which only forward
 * to the instance setters. isValid checks that both paths are non-empty and that the key and IV
 * are set; nothing here checks sizes or key lengths.
 */
package com.dianping.logan;

import android.text.TextUtils;

public class Ilili_2 {
    public String cachePath;

    public String path;

    public byte[] encryptKey;

    public byte[] encryptIv;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, small enough for int arithmetic before widening to
     * long.
     */
    public long maxFileSize = (10 * 1024 * 1024); // 10M
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; the trailing L makes the product long arithmetic.
     */
    public long retentionPeriod = 7 * 24 * 60 * 60 * 1000L; // 7 days
    public long Ili1il11l = 500;
    /**
     * 5 * 10 * 1024 * 1024 = 52,428,800 bytes, five times the default per-file cap.
     */
    public long maxTotalSize = 5 * 10 * 1024 * 1024L; // 50M


    /**
     * Static forms of the instance setters, used by Builder.build; each dereferences config, so a
     * null config throws NullPointerException.
     */
    public static void setRetentionPeriod(Ilili_2 config, long retentionPeriod) {
        config.setRetentionPeriod(retentionPeriod);
    }

    public static void setCachePath(Ilili_2 config, String cachePath) {
        config.setCachePath(cachePath);
    }

    public static void setPath(Ilili_2 config, String dirPath) {
        config.setPath(dirPath);
    }

    public static void setEncryptIv(Ilili_2 config, byte[] encryptIv) {
        config.setEncryptIv(encryptIv);
    }

    public static void setEncryptKey(Ilili_2 config, byte[] encryptKey) {
        config.setEncryptKey(encryptKey);
    }

    public static void setMaxFileSize(Ilili_2 config, long maxFileSize) {
        config.setMaxFileSize(maxFileSize);
    }

    public static void setMaxTotalSize(Ilili_2 config, long maxTotalSize) {
        config.setMaxTotalSize(maxTotalSize);
    }

    public Ilili_2() {
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show through here.
     */
    public final void setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
    }

    public final void setEncryptIv(byte[] encryptIv) {
        this.encryptIv = encryptIv;
    }

    public final void setPath(String dirPath) {
        this.path = dirPath;
    }

    public final void setMaxTotalSize(long maxTotalSize) {
        this.maxTotalSize = maxTotalSize;
    }

    public final void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public final void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public final void setRetentionPeriod(long retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so unset paths fail; the key and IV only need to
     * be non-null, so an empty array passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(cachePath) && encryptKey != null && encryptIv != null;
    }

    /**
     * The defaults match the outer class, so a bare builder yields the same sizes and retention as
     * the constructor. The builder has no setters for maxFileSize, maxTotalSize or
     * retentionPeriod, so those keep their defaults unless the public fields are assigned
     * directly.
     */
    public static final class Builder {
        public long retentionPeriod = 7 * 24 * 60 * 60 * 1000L;
        public String path;
        public String cachePath;
        public long maxFileSize = (10 * 1024 * 1024);
        public long maxTotalSize = 5 * 10 * 1024 * 1024L;
        public byte[] encryptKey;
        public byte[] encryptIv;

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String dirPath) {
            this.path = dirPath;
            return this;
        }

        /**
         * Each builder field goes to the outer field of the same name; Ili1il11l keeps its
         * default.
         */
        public Ilili_2 build() {
            // Each call makes a fresh instance, but the key and IV arrays are shared with the
            // builder by reference.
            Ilili_2 config = new Ilili_2();
            Ilili_2.setPath(config, this.path);
            Ilili_2.setCachePath(config, this.cachePath);
            Ilili_2.setMaxFileSize(config, this.maxFileSize);
            Ilili_2.setMaxTotalSize(config, this.maxTotalSize);
            Ilili_2.setRetentionPeriod(config, this.retentionPeriod);
            Ilili_2.setEncryptKey(config, this.encryptKey);
            Ilili_2.setEncryptIv(config, this.encryptIv);
            return config;
        }

        public Builder setEncryptIv(byte[] encryptIv) {
            this.encryptIv = encryptIv;
            return this;
        }

        public Builder setEncryptKey(byte[] encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }
    }
}
