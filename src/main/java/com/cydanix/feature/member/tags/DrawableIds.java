/*
 * Holds drawable resource ids as fixed int constants. Each value must equal the id the packaged
 * resources assign, because nothing here looks them up by name.
 */
package com.cydanix.feature.member.tags;

public final class DrawableIds {


   public static final int tagDefaultBackground = 0x7f080eba;


   public static final int tagSelectedBackground = 0x7f0805d4;


   public static final int maleIcon = 0x7f0805d3;


   public static final int tagIcon = 0x7f080ebb;


   public static final int femaleIcon = 0x7f0805e6;


   public static final int tagBackground = 0x7f0805e7;

}
