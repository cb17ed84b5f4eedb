package app.base;

/** Static checks for arguments and state; a failed check throws an unchecked exception. */
public final class Preconditions {
  /**
   * Returns the argument unchanged so the check can wrap an assignment. The thrown exception
   * carries no message.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Throws IllegalArgumentException with no message when the expression is false.
   */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * errorMessage is turned into text only when the check fails. A null message becomes the string
   * "null" instead of throwing.
   */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
