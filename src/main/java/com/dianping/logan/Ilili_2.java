package com.dianping.logan;

import android.text.TextUtils;

/**
 * Logging configuration holding the paths, the key and IV arrays, and the size and age limits. The
 * static helpers forward to the setters.
 */
public class Ilili_2 {
    public String Ilili;

    public String iI1ill1I;

    public byte[] lIiiI1;

    public byte[] liilI1lI;

    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    public long llII1illiI = (10 * 1024 * 1024); // 10M
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604800000 ms.
     */
    public long llIi1ilI1 = 7 * 24 * 60 * 60 * 1000L; // 7 days
    public long Ili1il11l = 500;
    /**
     * 5 * 10 * 1024 * 1024 = 52428800 bytes.
     */
    public long lili11i = 5 * 10 * 1024 * 1024L; // 50M


    public static void Ili1il11l(Ilili_2 config, long retentionPeriod) {
        config.liI11l11iI(retentionPeriod);
    }

    public static void Ilili(Ilili_2 config, String cachePath) {
        config.l1ilIIi(cachePath);
    }

    public static void iI1ill1I(Ilili_2 config, String dirPath) {
        config.iIiIilI(dirPath);
    }

    public static void lIiiI1(Ilili_2 config, byte[] encryptIv) {
        config.i1lII11(encryptIv);
    }

    public static void lili11i(Ilili_2 config, byte[] encryptKey) {
        config.IIIIIl111(encryptKey);
    }

    public static void llII1illiI(Ilili_2 config, long maxFileSize) {
        config.l11iI1Il(maxFileSize);
    }

    public static void llIi1ilI1(Ilili_2 config, long maxTotalSize) {
        config.ii1ill(maxTotalSize);
    }

    public Ilili_2() {
    }

    public final void IIIIIl111(byte[] encryptKey) {
        // The array reference is stored as given, so later changes by the caller show through.
        this.lIiiI1 = encryptKey;
    }

    public final void i1lII11(byte[] encryptIv) {
        this.liilI1lI = encryptIv;
    }

    public final void iIiIilI(String dirPath) {
        this.iI1ill1I = dirPath;
    }

    public final void ii1ill(long maxTotalSize) {
        this.lili11i = maxTotalSize;
    }

    public final void l11iI1Il(long maxFileSize) {
        this.llII1illiI = maxFileSize;
    }

    public final void l1ilIIi(String cachePath) {
        this.Ilili = cachePath;
    }

    public final void liI11l11iI(long retentionPeriod) {
        this.llIi1ilI1 = retentionPeriod;
    }

    /**
     * This is true only when both paths are non-empty and the key and IV are non-null. The size
     * and age limits are not checked.
     */
    public boolean liilI1lI() {
        return !TextUtils.isEmpty(iI1ill1I) && !TextUtils.isEmpty(Ilili) && lIiiI1 != null && liilI1lI != null;
    }

    /**
     * Builder whose defaults equal the outer ones. Ili1il11l (500) has no counterpart here, so
     * built configs keep 500.
     */
    public static final class Ilili_3 {
        public long llIi1ilI1 = 7 * 24 * 60 * 60 * 1000L;
        public String iI1ill1I;
        public String Ilili;
        public long llII1illiI = (10 * 1024 * 1024);
        public long lIiiI1 = 5 * 10 * 1024 * 1024L;
        public byte[] Ili1il11l;
        public byte[] lili11i;

        public Ilili_3 Ili1il11l(String cachePath) {
            this.Ilili = cachePath;
            return this;
        }

        public Ilili_3 Ilili(String dirPath) {
            this.iI1ill1I = dirPath;
            return this;
        }

        /**
         * Field names do not line up: builder lIiiI1 becomes outer lili11i, builder Ili1il11l
         * becomes the key and builder lili11i becomes the IV.
         */
        public Ilili_2 iI1ill1I() {
            Ilili_2 config = new Ilili_2();
            Ilili_2.iI1ill1I(config, this.iI1ill1I);
            Ilili_2.Ilili(config, this.Ilili);
            Ilili_2.llII1illiI(config, this.llII1illiI);
            Ilili_2.llIi1ilI1(config, this.lIiiI1);
            Ilili_2.Ili1il11l(config, this.llIi1ilI1);
            Ilili_2.lili11i(config, this.Ili1il11l);
            Ilili_2.lIiiI1(config, this.lili11i);
            return config;
        }

        /**
         * This stores the IV, not the key.
         */
        public Ilili_3 llII1illiI(byte[] encryptIv) {
            this.lili11i = encryptIv;
            return this;
        }

        public Ilili_3 llIi1ilI1(byte[] encryptKey) {
            this.Ili1il11l = encryptKey;
            return this;
        }
    }
}
