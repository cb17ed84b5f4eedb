package app.base;

/** Null-safe helpers for {@code Object} instances. */
public final class ObjectUtils extends UtilityBase {

  /**
   * True when both are null or the same reference; otherwise a.equals(b) decides, so the result
   * follows a's equals, not b's. Never throws on null arguments.
   */
  public static boolean equal(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}
