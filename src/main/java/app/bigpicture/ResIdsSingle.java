/*
 * One integer literal, inlined by javac wherever it is read.
 */
package app.bigpicture;

public final class ResIdsSingle {

  public static final int colorAccent = 2131100318;
}
