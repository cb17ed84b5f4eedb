/*
 * Holds view ids as fixed int constants for the binding classes' ViewBindings.findChildViewById
 * lookups. Several bindings share one constant: tagText serves both tag item bindings, and
 * loadingView, recyclerView, isSelectMoment, secondLoadingView, subtitleText and confirmText serve
 * both LoginGuideChoiceFriendBinding and MaleTagsFragmentBinding. Changing a value therefore
 * affects every layout that uses it. A binding field's name need not match the constant it is
 * found by.
 */
package com.cydanix.feature.member.tags;

public final class ViewIds {


   public static final int loadingView = 0x7f090272;


   public static final int recyclerView = 0x7f09100e;


   public static final int backgroundImage = 0x7f090766;


   public static final int nameText = 0x7f091321;


   public static final int footerText = 0x7f091367;


   public static final int isSelectMoment = 0x7f09118e;


   public static final int guidelineStart = 0x7f090348;


   public static final int memberRecyclerView = 0x7f0910b2;


   public static final int submitButton = 0x7f0918c4;


   public static final int avatarImage = 0x7f090685;


   public static final int guidelineEnd = 0x7f0911cd;


   public static final int infoLayout = 0x7f090c7d;


   public static final int secondLoadingView = 0x7f0911ea;


   public static final int confirmText = 0x7f091b42;


   public static final int tagText = 0x7f09125c;


   public static final int subtitleText = 0x7f0916a3;


   public static final int stateText = 0x7f091314;


   public static final int titleText = 0x7f091b0f;

}
