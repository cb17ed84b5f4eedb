package com.cydanix.media;

/**
 * A class to wrap view id resources.
 */
public final class IdResourceIds {
  /**
   * Fixed view ids; they stay valid only while the generated resource table is unchanged.
   */
  public final static int containerId = 2131303520;

  public final static int titleId = 2131296906;

  public final static int iconId = 2131296533;

  public final static int contentId = 2131300297;

  public final static int buttonId = 2131300844;
}
