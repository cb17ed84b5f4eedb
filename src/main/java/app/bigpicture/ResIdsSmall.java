/*
 * Five integer literals; as constant variables, javac inlines them into each class that reads
 * them.
 */
package app.bigpicture;

public final class ResIdsSmall {
  public static final int cloud10 = 2131493544;
  public static final int cloud21 = 2131493317;
  public static final int air_anime_1 = 2131493286;
  public static final int p_042_1 = 2131493345;
  public static final int p_042_2 = 2131493346;
}
