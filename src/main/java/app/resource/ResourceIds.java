/*
 * Holds 28 named int identifiers that other code reads by field name. Each field is a blank final
 * assigned in the static block rather than at its declaration, so none of them is a compile-time
 * constant: callers read the value at run time and the first read triggers class initialization.
 * The 28 assigned values are distinct and form one contiguous run, though the field numbering does
 * not follow their numeric order.
 */
package app.resource;

public final class ResourceIds {
  public static final int resId01;
  
  public static final int resId02;
  
  public static final int resId03;
  
  public static final int resId04;
  
  public static final int resId05;
  
  public static final int resId06;
  
  public static final int resId07;
  
  public static final int resId08;
  
  public static final int resId09;
  
  public static final int resId10;
  
  public static final int resId11;
  
  public static final int resId12;
  
  public static final int resId13;
  
  public static final int resId14;
  
  public static final int resId15;
  
  public static final int resId16;
  
  public static final int resId17;
  
  public static final int resId18;
  
  public static final int resId19;
  
  public static final int resId20;
  
  public static final int resId21;
  
  public static final int resId22;
  
  public static final int resId23;
  
  public static final int resId24;
  
  public static final int resId25;
  
  public static final int resId26;
  
  public static final int resId27;
  
  public static final int resId28;
  
  static {
    resId01 = 2131822046;
    resId02 = 2131822056;
    resId03 = 2131822041;
    resId04 = 2131822055;
    resId05 = 2131822057;
    resId06 = 2131822034;
    resId07 = 2131822031;
    resId08 = 2131822040;
    resId09 = 2131822030;
    resId10 = 2131822038;
    resId11 = 2131822043;
    resId12 = 2131822054;
    resId13 = 2131822050;
    resId14 = 2131822042;
    resId15 = 2131822044;
    resId16 = 2131822047;
    resId17 = 2131822052;
    resId18 = 2131822045;
    resId19 = 2131822051;
    resId20 = 2131822036;
    resId21 = 2131822039;
    resId22 = 2131822049;
    resId23 = 2131822037;
    resId24 = 2131822035;
    resId25 = 2131822053;
    resId26 = 2131822032;
    resId27 = 2131822033;
    resId28 = 2131822048;
  }
}
