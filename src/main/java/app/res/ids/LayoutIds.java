/*
 * Holds nine int constants, layoutB1 to layoutB9. Because they are static final primitives set
 * from literals, each use is inlined at compile time, so changing a value needs every caller
 * recompiled.
 */
package app.res.ids;

public final class LayoutIds { 
    public static final int layoutB1 = 2131493678;
    public static final int layoutB2 = 2131493170;
    public static final int layoutB3 = 2131493169;
    public static final int layoutB4 = 2131494078;
    public static final int layoutB5 = 2131493680;
    public static final int layoutB6 = 2131493681;
    public static final int layoutB7 = 2131493679;
    public static final int layoutB8 = 2131493397;
    public static final int layoutB9 = 2131493398;
}
