/*
 * Holds a single shared boxed Boolean constant whose value is true.
 */
package com.cydanix;

public final  class Flags {
  public static final  Boolean trueFlag = Boolean.TRUE;
}
