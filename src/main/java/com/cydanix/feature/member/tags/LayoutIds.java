/*
 * Holds layout resource ids as fixed int constants. The binding classes' inflate methods pass them
 * straight to LayoutInflater, so a value that drifts from the packaged layouts inflates the wrong
 * layout or fails.
 */
package com.cydanix.feature.member.tags;

public final class LayoutIds {


   public static final int tagsFragmentLayout = 0x7f0c05ad;


   public static final int barrageTagsItemLayout = 0x7f0c05ae;


   public static final int colorTagsItemContentLayout = 0x7f0c0054;


   public static final int barrageTagsLayout = 0x7f0c05af;


   public static final int loginGuideItemRecomMemberLayout = 0x7f0c0361;


   public static final int loginGuideChoiceFriendLayout = 0x7f0c0360;


   public static final int maleTagsFragmentLayout = 0x7f0c0364;


   public static final int tagsItemContentLayout = 0x7f0c05ac;

}
