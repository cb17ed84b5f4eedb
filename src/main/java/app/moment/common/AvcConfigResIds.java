/*
 * Public int constants named after the fields of AvcDecoderConfigurationRecord, covering every
 * non-padding field and four of its five padding fields. Each is a static final primitive with a
 * literal initializer, so javac copies the value into any class that uses it, and changing a value
 * means recompiling those classes too.
 */
package app.moment.common;

public final class AvcConfigResIds {
    public static final int avcLevelIndicationId = 2131233073;

    public static final int avcProfileIndicationId = 2131233071;

    public static final int bitDepthChromaId = 2131233080;

    public static final int bitDepthLumaId = 2131233079;

    public static final int bitDepthLumaPaddingId = 2131233085;

    public static final int chromaFormatId = 2131233078;

    public static final int chromaFormatPaddingId = 2131233084;

    public static final int configurationVersionId = 2131233070;

    public static final int hasExtsId = 2131233077;

    public static final int lengthSizeMinusOneId = 2131233074;

    public static final int lengthSizePaddingId = 2131233082;

    public static final int ppsListId = 2131233076;

    public static final int profileCompatibilityId = 2131233072;

    public static final int spsCountPaddingId = 2131233083;

    public static final int spsExtListId = 2131233081;

    public static final int spsListId = 2131233075;
}
