/*
 * Holds seventy int constants, idRes01 to idRes70, each a static final int set from a literal. The
 * number in a name does not follow the value's order: idRes02 is larger than idRes03, for example.
 * The values are compile-time constants, so callers get a copy inlined when they compile. If a
 * value changes, every class that reads it must be recompiled, or it keeps the old number. Code
 * should look these values up by field name and never depend on their order or on how close
 * together they are.
 */
package app.res.ids;

public final class ViewIds { 
    public static final int idRes01 = 2131298683;
    public static final int idRes02 = 2131302389;
    public static final int idRes03 = 2131298922;
    public static final int idRes04 = 2131303273;
    public static final int idRes05 = 2131298637;
    public static final int idRes06 = 2131302549;
    public static final int idRes07 = 2131298845;
    public static final int idRes08 = 2131300634;
    public static final int idRes09 = 2131303413;
    public static final int idRes10 = 2131302550;
    public static final int idRes11 = 2131303171;
    public static final int idRes12 = 2131299671;
    public static final int idRes13 = 2131299672;
    public static final int idRes14 = 2131302238;
    public static final int idRes15 = 2131301902;
    public static final int idRes16 = 2131298169;
    public static final int idRes17 = 2131296623;
    public static final int idRes18 = 2131303262;
    public static final int idRes19 = 2131301900;
    public static final int idRes20 = 2131301641;
    public static final int idRes21 = 2131302045;
    public static final int idRes22 = 2131302153;
    public static final int idRes23 = 2131301897;
    public static final int idRes24 = 2131301832;
    public static final int idRes25 = 2131298636;
    public static final int idRes26 = 2131301901;
    public static final int idRes27 = 2131296598;
    public static final int idRes28 = 2131301716;
    public static final int idRes29 = 2131298518;
    public static final int idRes30 = 2131302150;
    public static final int idRes31 = 2131302152;
    public static final int idRes32 = 2131302365;
    public static final int idRes33 = 2131302552;
    public static final int idRes34 = 2131302046;
    public static final int idRes35 = 2131302602;
    public static final int idRes36 = 2131300574;
    public static final int idRes37 = 2131298680;
    public static final int idRes38 = 2131300587;
    public static final int idRes39 = 2131303277;
    public static final int idRes40 = 2131298844;
    public static final int idRes41 = 2131301899;
    public static final int idRes42 = 2131301680;
    public static final int idRes43 = 2131298840;
    public static final int idRes44 = 2131301401;
    public static final int idRes45 = 2131302253;
    public static final int idRes46 = 2131298672;
    public static final int idRes47 = 2131303271;
    public static final int idRes48 = 2131298681;
    public static final int idRes49 = 2131302250;
    public static final int idRes50 = 2131303183;
    public static final int idRes51 = 2131303272;
    public static final int idRes52 = 2131298724;
    public static final int idRes53 = 2131298842;
    public static final int idRes54 = 2131298682;
    public static final int idRes55 = 2131298841;
    public static final int idRes56 = 2131298233;
    public static final int idRes57 = 2131301836;
    public static final int idRes58 = 2131298615;
    public static final int idRes59 = 2131298839;
    public static final int idRes60 = 2131298430;
    public static final int idRes61 = 2131302553;
    public static final int idRes62 = 2131298184;
    public static final int idRes63 = 2131301898;
    public static final int idRes64 = 2131300151;
    public static final int idRes65 = 2131298843;
    public static final int idRes66 = 2131297611;
    public static final int idRes67 = 2131298166;
    public static final int idRes68 = 2131298810;
    public static final int idRes69 = 2131302388;
    public static final int idRes70 = 2131302551;
}
