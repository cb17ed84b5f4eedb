package com.cydanix.media;

/**
 * A class to wrap layout resource ids.
 */
public final class LayoutResourceIds {
  /**
   * Values are fixed at build time and must match the generated resource table; a rebuilt table
   * can shift them.
   */
  public final static int mainLayout = 2131493159;

  public final static int listLayout = 2131492998;

  public final static int dialogLayout = 2131493188;

  public final static int itemLayout = 2131494313;
}
