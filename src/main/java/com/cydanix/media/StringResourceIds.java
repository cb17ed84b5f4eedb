package com.cydanix.media;

/**
 * A class to wrap strings resources.
 */
public final class StringResourceIds {
  /**
   * Fixed string id tied to the current build's resource table.
   */
  public final static int appNameString = 2131886944;
}
