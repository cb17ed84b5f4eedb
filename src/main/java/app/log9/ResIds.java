package app.log9;

/**
 * Five public static final int constants with fixed values for other classes to read.
 */
public final class ResIds {
    public static final int RES_ID_1 = 2131301011;
    public static final int RES_ID_2 = 2131296408;
    public static final int RES_ID_3 = 2131296407;
    public static final int RES_ID_4 = 2131296409;
    public static final int RES_ID_5 = 2131296410;

}
