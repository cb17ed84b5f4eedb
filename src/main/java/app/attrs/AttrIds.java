/*
 * Other code reaches these members as AttrIds.name, either fully qualified with app.attrs or
 * through an import. The class declares only static fields, so no instance is needed to read any
 * of them.
 */
package app.attrs;

/**
 * Styleable attribute id arrays and the attribute indices used to read them.
 */
public final class AttrIds {
	/**
	 * Holds 10. Each int field in this class is static, final and set from a literal, which makes
	 * it a compile-time constant: javac copies the number itself into every class that reads it
	 * rather than loading the field. A changed value here therefore reaches a caller only after
	 * that caller is recompiled too.
	 */
	public static final int showOperationDialog = 10;
	/**
	 * Holds 5, the same number as index5 and its numbered twins. Since all of them inline to the
	 * literal 5, compiled code cannot tell which name was used, and the array a position refers to
	 * is fixed only by the code that pairs it with an array. Two names with one value cannot both
	 * label cases in a single switch, because javac rejects duplicate case labels.
	 */
	public static final int headerBinding = 5;
	/**
	 * Each indexN field and each indexN_k field holds N, and the _k suffix only keeps the names
	 * apart. An index is valid for an array only when it is less than that array's length. index29
	 * is one past the last position of attrSet29, whose 29 entries run from 0 to 28. It fits
	 * attrSet30 instead, where position 29 holds 2130970028.
	 */
	public static final int index29 = 29;
	public static final int index16 = 16;
	public static final int refreshFooter = 9;
	public static final int index3 = 3;
	public static final int index5 = 5;
	public static final int index30 = 30;
	public static final int index1 = 1;
	/**
	 * Position 0 is accepted by every array here that has at least one entry. The empty array
	 * context accepts no position at all, index0 included.
	 */
	public static final int index0 = 0;
	public static final int index25 = 25;
	public static final int index4 = 4;
	public static final int index14 = 14;
	public static final int index0_2 = 0;
	public static final int index7 = 7;
	public static final int index0_3 = 0;
	/**
	 * index45 needs an array of at least 46 entries. attrSet42, with 42 entries, is too short and
	 * would raise ArrayIndexOutOfBoundsException if indexed directly with it. attrSet65 and
	 * attrSet124 are long enough.
	 */
	public static final int index45 = 45;
	public static final int index18 = 18;
	public static final int index20 = 20;
	public static final int index13 = 13;
	public static final int index11 = 11;
	public static final int index10 = 10;
	public static final int index39 = 39;
	public static final int index0_4 = 0;
	public static final int index0_5 = 0;
	public static final int index6 = 6;
	public static final int index1_2 = 1;
	public static final int index40 = 40;
	public static final int index0_6 = 0;
	public static final int index0_7 = 0;
	public static final int index3_2 = 3;
	/**
	 * Holds 7, like decrementPraise, showDeleteConfirm, position and index7. Position 7 exists
	 * only in arrays of eight or more entries. In listener, which has exactly eight, it is the
	 * last entry, 2130969833.
	 */
	public static final int restoreAlphaAfterMenu = 7;
	public static final int index6_2 = 6;
	public static final int fromLoveSpace = 0;
	public static final int index10_2 = 10;
	public static final int index0_8 = 0;
	public static final int index1_3 = 1;
	/**
	 * index59 fits only arrays of at least 60 entries. In attrSet65 it selects 2130969823.
	 * Counting eight entries per source row from position 0, the row that starts at position 56
	 * reads 2130969710, 2130969821, 2130969822, 2130969823.
	 */
	public static final int index59 = 59;
	public static final int index0_9 = 0;
	public static final int index0_10 = 0;
	public static final int index6_3 = 6;
	public static final int index2 = 2;
	public static final int index1_4 = 1;
	/**
	 * Holds 10, the same value as showOperationDialog and index10. Position 10 is the last entry
	 * of the 11-entry attrSet11, 2130969459. It lies one past the end of each attrSet10 array, all
	 * of which hold 10 entries.
	 */
	public static final int bindFooterCommentListener = 10;
	public static final int index1_5 = 1;
	public static final int index18_2 = 18;
	public static final int callTrackMomentSensor = 3;
	public static final int index6_4 = 6;
	/**
	 * Holds 9, like refreshFooter. attrSet9 and attrSet9_2 have nine entries each and end at
	 * position 8, so 9 needs an array of at least ten. In attrSet10 it selects the last entry,
	 * 2130969373.
	 */
	public static final int restoreAlphaAfterEmojiMenu = 9;
	public static final int index16_2 = 16;
	public static final int index31 = 31;
	public static final int index1_6 = 1;
	public static final int index4_2 = 4;
	public static final int index16_3 = 16;
	public static final int index0_11 = 0;
	public static final int index8 = 8;
	public static final int index19 = 19;
	public static final int index4_3 = 4;
	public static final int index7_2 = 7;
	public static final int index2_2 = 2;
	public static final int index10_3 = 10;
	public static final int index4_4 = 4;
	public static final int index3_3 = 3;
	public static final int index12 = 12;
	public static final int index13_2 = 13;
	/**
	 * Holds 8, like getContext, showEmojiPopup, praiseMomentRequest and index8; despite its
	 * capitalised form it is an int value. Position 8 is one past the end of eight-entry arrays
	 * such as FileUtils2, listener and attrSet8.
	 */
	public static final int TaskRunner = 8;
	public static final int index3_4 = 3;
	public static final int index2_3 = 2;
	public static final int index32 = 32;
	public static final int index8_2 = 8;
	public static final int index11_2 = 11;
	public static final int index11_3 = 11;
	public static final int index9 = 9;
	public static final int index3_5 = 3;
	public static final int index28 = 28;
	public static final int index24 = 24;
	public static final int index5_2 = 5;
	public static final int index20_2 = 20;
	/**
	 * Holds 2, like cardView, trackClickFromType and callShowEmojiPopup. Two-entry arrays such as
	 * comeFrom, showLike and callDeleteMoment end at position 1, so position 2 needs an array of
	 * three or more entries.
	 */
	public static final int bindHeaderClick = 2;
	public static final int index53 = 53;
	public static final int index9_2 = 9;
	public static final int index4_5 = 4;
	public static final int index1_7 = 1;
	public static final int index14_2 = 14;
	public static final int index15 = 15;
	public static final int index1_8 = 1;
	public static final int index16_4 = 16;
	public static final int index1_9 = 1;
	public static final int index13_3 = 13;
	public static final int index0_12 = 0;
	public static final int index8_3 = 8;
	public static final int index3_6 = 3;
	public static final int index5_3 = 5;
	public static final int index14_3 = 14;
	public static final int index1_10 = 1;
	public static final int index4_6 = 4;
	public static final int index0_13 = 0;
	public static final int index16_5 = 16;
	public static final int index4_7 = 4;
	public static final int index5_4 = 5;
	public static final int index33 = 33;
	public static final int index52 = 52;
	public static final int index14_4 = 14;
	public static final int index2_4 = 2;
	public static final int index4_8 = 4;
	public static final int index2_5 = 2;
	public static final int index10_4 = 10;
	public static final int index8_4 = 8;
	public static final int index1_11 = 1;
	public static final int index2_6 = 2;
	public static final int index0_14 = 0;
	public static final int getContext = 8;
	public static final int index2_7 = 2;
	public static final int index7_3 = 7;
	public static final int index10_5 = 10;
	public static final int index34 = 34;
	public static final int index18_3 = 18;
	public static final int index11_4 = 11;
	public static final int index41 = 41;
	public static final int index35 = 35;
	public static final int index5_5 = 5;
	public static final int index3_7 = 3;
	public static final int index0_15 = 0;
	/**
	 * Holds 4, like isSelectMomentMode, footerBinding and callTrackDeleteMoment. The four-entry
	 * arrays isMomentClickable, praiseCount, getFooterBinding and getListener stop at position 3,
	 * so 4 lies one past their end.
	 */
	public static final int bindClickListeners = 4;
	public static final int index46 = 46;
	public static final int index10_6 = 10;
	public static final int index25_2 = 25;
	public static final int index31_2 = 31;
	public static final int index26 = 26;
	public static final int index3_8 = 3;
	public static final int index17 = 17;
	public static final int index8_5 = 8;
	public static final int index17_2 = 17;
	public static final int index0_16 = 0;
	public static final int index4_9 = 4;
	public static final int index1_12 = 1;
	public static final int index1_13 = 1;
	public static final int index19_2 = 19;
	public static final int index22 = 22;
	/**
	 * Holds 6, like callPraiseMoment, onHeaderMoreClick and pendingDelete. getComeFrom and
	 * getPosition are both seven entries long, and in them position 6 is the final entry: 16843667
	 * and 2130970215 respectively.
	 */
	public static final int deleteMoment = 6;
	public static final int decrementPraiseStatic = 5;
	public static final int index3_9 = 3;
	public static final int index4_10 = 4;
	public static final int index1_14 = 1;
	public static final int index38 = 38;
	public static final int index0_17 = 0;
	public static final int index2_8 = 2;
	public static final int index5_6 = 5;
	public static final int index40_2 = 40;
	public static final int index10_7 = 10;
	public static final int index2_9 = 2;
	public static final int index3_10 = 3;
	public static final int index49 = 49;
	public static final int index5_7 = 5;
	public static final int index13_4 = 13;
	public static final int index9_3 = 9;
	public static final int index0_18 = 0;
	public static final int index0_19 = 0;
	public static final int index44 = 44;
	public static final int index0_20 = 0;
	public static final int index8_6 = 8;
	public static final int index16_6 = 16;
	/**
	 * Holds 3, like callTrackMomentSensor and onAvatarClick. In a three-entry array such as
	 * attrSet3 the largest valid position is 2, so 3 needs at least four entries. In attrSet4, for
	 * example, it selects 2130968758.
	 */
	public static final int callShowOperationDialog = 3;
	public static final int index34_2 = 34;
	public static final int index0_21 = 0;
	public static final int index11_5 = 11;
	public static final int index21 = 21;
	public static final int index5_8 = 5;
	public static final int index0_22 = 0;
	public static final int index4_11 = 4;
	public static final int index14_5 = 14;
	public static final int index17_3 = 17;
	/**
	 * Holds 1, like toggleLikeState, getVideoManagerKey and getCardBinding. Single-entry arrays
	 * such as attrSet1, createItemView and bindFooterPraise have only position 0, so 1 is already
	 * past their end.
	 */
	public static final int setPendingDelete = 1;
	public static final int index9_4 = 9;
	public static final int index6_5 = 6;
	public static final int index57 = 57;
	public static final int index15_2 = 15;
	public static final int index8_7 = 8;
	public static final int index2_10 = 2;
	public static final int index24_2 = 24;
	public static final int index6_6 = 6;
	public static final int index4_12 = 4;
	public static final int index3_11 = 3;
	public static final int index19_3 = 19;
	public static final int index26_2 = 26;
	public static final int index13_5 = 13;
	public static final int showDeleteConfirm = 7;
	public static final int index5_9 = 5;
	public static final int index1_15 = 1;
	public static final int index19_4 = 19;
	public static final int index4_13 = 4;
	public static final int index9_5 = 9;
	public static final int index9_6 = 9;
	public static final int index20_3 = 20;
	public static final int index7_4 = 7;
	public static final int index7_5 = 7;
	public static final int index1_16 = 1;
	public static final int index5_10 = 5;
	public static final int index12_2 = 12;
	public static final int index0_23 = 0;
	public static final int index21_2 = 21;
	public static final int index0_24 = 0;
	public static final int index1_17 = 1;
	public static final int index6_7 = 6;
	public static final int index1_18 = 1;
	public static final int index17_4 = 17;
	public static final int index30_2 = 30;
	public static final int index1_19 = 1;
	public static final int index2_11 = 2;
	public static final int index5_11 = 5;
	public static final int index2_12 = 2;
	public static final int decrementPraise = 7;
	public static final int index6_8 = 6;
	public static final int index6_9 = 6;
	public static final int index0_25 = 0;
	public static final int index6_10 = 6;
	public static final int index23 = 23;
	public static final int index35_2 = 35;
	public static final int index3_12 = 3;
	public static final int index0_26 = 0;
	public static final int index10_8 = 10;
	/**
	 * Holds 0, like toggleLikeAndNotify, onFooterPraiseClick, callShowDeleteConfirm, getTag,
	 * FrameSource and fromLoveSpace. Each name inlines its own copy of the literal, so changing or
	 * renaming one of them leaves the others and their callers untouched.
	 */
	public static final int trackMomentClick = 0;
	public static final int index9_7 = 9;
	public static final int toggleLikeState = 1;
	public static final int index13_6 = 13;
	public static final int index9_8 = 9;
	public static final int getVideoManagerKey = 1;
	public static final int index3_13 = 3;
	public static final int cardView = 2;
	public static final int index7_6 = 7;
	public static final int index11_6 = 11;
	public static final int index8_8 = 8;
	public static final int index1_20 = 1;
	public static final int index51 = 51;
	public static final int trackClickFromType = 2;
	public static final int index7_7 = 7;
	public static final int showEmojiPopup = 8;
	public static final int index14_6 = 14;
	/**
	 * index64 is the largest index value declared here. It is the final position of attrSet65,
	 * whose 65 entries run from 0 to 64 and end with 2130969895. In getDialog, which has 127
	 * entries, it selects 2130968949.
	 */
	public static final int index64 = 64;
	public static final int index1_21 = 1;
	public static final int index0_27 = 0;
	public static final int index7_8 = 7;
	public static final int index12_3 = 12;
	public static final int index0_28 = 0;
	public static final int index0_29 = 0;
	public static final int index2_13 = 2;
	public static final int index25_3 = 25;
	public static final int index2_14 = 2;
	public static final int index1_22 = 1;
	public static final int index43 = 43;
	public static final int index9_9 = 9;
	public static final int index15_3 = 15;
	public static final int index3_14 = 3;
	public static final int index0_30 = 0;
	public static final int index6_11 = 6;
	public static final int index4_14 = 4;
	public static final int index1_23 = 1;
	public static final int index7_9 = 7;
	public static final int index12_4 = 12;
	public static final int index20_4 = 20;
	public static final int index11_7 = 11;
	public static final int index1_24 = 1;
	public static final int index9_10 = 9;
	public static final int index16_7 = 16;
	public static final int index1_25 = 1;
	public static final int index8_9 = 8;
	public static final int index23_2 = 23;
	public static final int index50 = 50;
	public static final int index9_11 = 9;
	public static final int index1_26 = 1;
	public static final int index5_12 = 5;
	/**
	 * Holds 5, like headerBinding, decrementPraiseStatic, bindHeaderVisibility and onSurfaceTouch.
	 * Five-entry arrays such as attrSet5 and attrSet5_2 end at position 4, so 5 needs six or more
	 * entries. In the six-entry videoManagerKey it is the last entry, 2130970029.
	 */
	public static final int callRequestIgnoreMoment = 5;
	public static final int index5_13 = 5;
	public static final int index6_12 = 6;
	public static final int index2_15 = 2;
	public static final int index9_12 = 9;
	public static final int callPraiseMoment = 6;
	public static final int index5_14 = 5;
	public static final int index0_31 = 0;
	public static final int index6_13 = 6;
	public static final int index4_15 = 4;
	public static final int index2_16 = 2;
	public static final int index15_4 = 15;
	public static final int index18_4 = 18;
	public static final int index14_7 = 14;
	public static final int index0_32 = 0;
	public static final int index1_27 = 1;
	public static final int index33_2 = 33;
	public static final int index32_2 = 32;
	public static final int index6_14 = 6;
	public static final int index2_17 = 2;
	public static final int isSelectMomentMode = 4;
	public static final int index6_15 = 6;
	public static final int index2_18 = 2;
	public static final int index15_5 = 15;
	public static final int index2_19 = 2;
	public static final int index8_10 = 8;
	public static final int index5_15 = 5;
	public static final int index0_33 = 0;
	public static final int index1_28 = 1;
	public static final int index36 = 36;
	public static final int index62 = 62;
	public static final int index7_10 = 7;
	public static final int index1_29 = 1;
	public static final int index2_20 = 2;
	public static final int index1_30 = 1;
	public static final int index17_5 = 17;
	public static final int index27 = 27;
	public static final int index2_21 = 2;
	public static final int index4_16 = 4;
	public static final int bindHeaderVisibility = 5;
	public static final int index2_22 = 2;
	public static final int index8_11 = 8;
	public static final int index19_5 = 19;
	public static final int index0_34 = 0;
	public static final int index61 = 61;
	public static final int index2_23 = 2;
	public static final int index7_11 = 7;
	public static final int index5_16 = 5;
	public static final int index36_2 = 36;
	public static final int index1_31 = 1;
	public static final int index0_35 = 0;
	public static final int index20_5 = 20;
	public static final int index1_32 = 1;
	public static final int index3_15 = 3;
	public static final int index9_13 = 9;
	public static final int index10_9 = 10;
	public static final int onSurfaceTouch = 5;
	public static final int index0_36 = 0;
	public static final int index12_5 = 12;
	public static final int index37 = 37;
	public static final int index7_12 = 7;
	public static final int index10_10 = 10;
	public static final int index0_37 = 0;
	public static final int onAvatarClick = 3;
	public static final int index39_2 = 39;
	public static final int index54 = 54;
	public static final int onHeaderMoreClick = 6;
	public static final int index60 = 60;
	public static final int index13_7 = 13;
	public static final int index3_16 = 3;
	public static final int index0_38 = 0;
	public static final int index8_12 = 8;
	public static final int index12_6 = 12;
	public static final int index12_7 = 12;
	public static final int index22_2 = 22;
	public static final int index3_17 = 3;
	public static final int index16_8 = 16;
	public static final int index5_17 = 5;
	public static final int index6_16 = 6;
	public static final int pendingDelete = 6;
	public static final int index3_18 = 3;
	public static final int index6_17 = 6;
	public static final int index37_2 = 37;
	public static final int index12_8 = 12;
	public static final int index2_24 = 2;
	public static final int getCardBinding = 1;
	public static final int footerBinding = 4;
	public static final int index19_6 = 19;
	public static final int index9_14 = 9;
	public static final int index21_3 = 21;
	public static final int index0_39 = 0;
	public static final int index1_33 = 1;
	public static final int index12_9 = 12;
	public static final int callShowDeleteConfirm = 0;
	public static final int index0_40 = 0;
	public static final int index0_41 = 0;
	public static final int callShowEmojiPopup = 2;
	public static final int FrameSource = 0;
	public static final int index58 = 58;
	public static final int index41_2 = 41;
	public static final int index2_25 = 2;
	public static final int index15_6 = 15;
	public static final int index1_34 = 1;
	public static final int index22_3 = 22;
	public static final int index27_2 = 27;
	public static final int index4_17 = 4;
	/**
	 * Holds 11, the largest value among the constants here whose names do not start with index. It
	 * fits attrSet12 and longer arrays. In attrSet11 and each of its _k variants the last position
	 * is 10.
	 */
	public static final int trackDeleteMomentEvent = 11;
	public static final int index0_42 = 0;
	public static final int index1_35 = 1;
	public static final int index10_11 = 10;
	public static final int index0_43 = 0;
	public static final int index17_6 = 17;
	public static final int index1_36 = 1;
	public static final int index14_8 = 14;
	public static final int index6_18 = 6;
	public static final int index3_19 = 3;
	public static final int index21_4 = 21;
	public static final int index3_20 = 3;
	public static final int index5_18 = 5;
	public static final int index48 = 48;
	public static final int index15_7 = 15;
	public static final int index1_37 = 1;
	public static final int index1_38 = 1;
	public static final int index2_26 = 2;
	public static final int index2_27 = 2;
	public static final int index3_21 = 3;
	public static final int index4_18 = 4;
	public static final int index4_19 = 4;
	public static final int index47 = 47;
	public static final int index6_19 = 6;
	public static final int index14_9 = 14;
	public static final int index18_5 = 18;
	public static final int index1_39 = 1;
	public static final int toggleLikeAndNotify = 0;
	public static final int index63 = 63;
	public static final int index24_3 = 24;
	public static final int index0_44 = 0;
	public static final int callTrackDeleteMoment = 4;
	public static final int index3_22 = 3;
	public static final int getTag = 0;
	public static final int index42 = 42;
	public static final int index3_23 = 3;
	public static final int index11_8 = 11;
	public static final int index12_10 = 12;
	public static final int index23_3 = 23;
	public static final int index2_28 = 2;
	public static final int index7_13 = 7;
	public static final int index7_14 = 7;
	public static final int index10_12 = 10;
	public static final int index28_2 = 28;
	public static final int index8_13 = 8;
	public static final int index15_8 = 15;
	public static final int position = 7;
	public static final int index4_20 = 4;
	public static final int index16_9 = 16;
	public static final int praiseMomentRequest = 8;
	public static final int index29_2 = 29;
	public static final int index2_29 = 2;
	public static final int index1_40 = 1;
	public static final int index2_30 = 2;
	public static final int index11_9 = 11;
	public static final int index9_15 = 9;
	public static final int index15_9 = 15;
	public static final int index19_7 = 19;
	public static final int index18_6 = 18;
	public static final int index20_6 = 20;
	public static final int index13_8 = 13;
	public static final int onFooterPraiseClick = 0;
	public static final int index2_31 = 2;
	public static final int index0_45 = 0;
	/**
	 * Reading any array field first initializes the class, which allocates every array below in
	 * declaration order. Reading one of the int constants above does not initialize the class,
	 * because the constant is inlined. The final modifier fixes only the reference, so a write to
	 * an element would be seen by every later reader. This array holds 29 ascending entries, 7, 8,
	 * 8 and 6 per source row, with positions 0 to 28.
	 */
	public static final int[] attrSet29 = { 2130968690, 2130968697, 2130968698, 2130968876, 2130968877, 2130968878, 2130968879,
			2130968880, 2130968881, 2130968924, 2130968944, 2130968945, 2130968996, 2130969143, 2130969150,
			2130969201, 2130969202, 2130969205, 2130969222, 2130969249, 2130969390, 2130969512, 2130969597,
			2130969606, 2130969607, 2130969870, 2130969874, 2130970017, 2130970029 };
	/**
	 * A single-entry array: position 0 returns 16842931, and any larger index, index1 included,
	 * raises ArrayIndexOutOfBoundsException when used directly. The same id also opens attrSet7_2
	 * and attrSet4_3.
	 */
	public static final int[] attrSet1 = { 16842931 };
	/**
	 * 16843071 sits at position 0 here and in attrSet13, but at position 3 in attrSet7_4. A
	 * position found for one array therefore cannot be reused for another just because the id
	 * matches.
	 */
	public static final int[] createItemView = { 16843071 };
	/**
	 * Length 0, so no position is valid. A loop over it runs zero times, and indexing it with any
	 * constant, index0 included, raises ArrayIndexOutOfBoundsException.
	 */
	public static final int[] context = {  };
	/**
	 * Shares its first two entries with attrSet29, and its last entry, 2130970029, is also the
	 * last of attrSet29, but the middle differs. Position 2 gives 2130968836 here and 2130968698
	 * there, and the shared last id sits at position 5 here versus 28 there.
	 */
	public static final int[] videoManagerKey = { 2130968690, 2130968697, 2130968836, 2130969143, 2130969874, 2130970029 };
	public static final int[] comeFrom = { 2130969039, 2130969228 };
	public static final int[] FileUtils2 = { 16842994, 2130968753, 2130968754, 2130969379, 2130969380, 2130969507, 2130969727, 2130969733 };
	/**
	 * isSelectMoment and attrSet6_5 hold the same six values in the same order, yet they are two
	 * distinct array objects. Comparing them with == gives false, and a write into one leaves the
	 * other as it was.
	 */
	public static final int[] isSelectMoment = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * 16843161 is at position 1 here but at position 0 of isMomentClickable and attrSet1_9. A
	 * position belongs to one array, not to an id.
	 */
	public static final int[] showLike = { 16842960, 16843161 };
	public static final int[] isMomentClickable = { 16843161, 16843849, 16843850, 16843851 };
	public static final int[] listener = { 16842964, 16843919, 16844096, 2130968996, 2130969040, 2130969368, 2130969369, 2130969833 };
	public static final int[] praiseCount = { 2130969827, 2130969828, 2130969830, 2130969831 };
	public static final int[] callDeleteMoment = { 2130969358, 2130969359 };
	public static final int[] getFooterBinding = { 16843033, 2130969753, 2130970015, 2130970016 };
	public static final int[] getListener = { 16843074, 2130970009, 2130970010, 2130970011 };
	public static final int[] getComeFrom = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	/**
	 * 21 entries, 8, 8 and 5 per source row, so index20 is its last valid position and yields
	 * 2130969985. attrSet20, one entry shorter, ends with 2130970030 at position 19.
	 */
	public static final int[] getPraiseCount = { 16842804, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968964, 2130968965,
			2130968966, 2130968967, 2130968969, 2130968970, 2130968971, 2130968972, 2130969066, 2130969100,
			2130969110, 2130969279, 2130969372, 2130969951, 2130969985 };
	/**
	 * 127 entries, fifteen source rows of eight plus a final row of seven, making it the longest
	 * array in this class, with positions 0 to 126. Its two smaller ids come first and the rest
	 * follow in ascending order.
	 */
	public static final int[] getDialog = { 16842839, 16842926, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968616,
			2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624,
			2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632,
			2130968633, 2130968634, 2130968638, 2130968641, 2130968642, 2130968643, 2130968644, 2130968680,
			2130968726, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756,
			2130968779, 2130968788, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850,
			2130968851, 2130968858, 2130968859, 2130968865, 2130968891, 2130968940, 2130968941, 2130968942,
			2130968949, 2130968951, 2130968974, 2130968975, 2130968993, 2130968994, 2130968995, 2130969201,
			2130969216, 2130969375, 2130969376, 2130969377, 2130969378, 2130969381, 2130969382, 2130969383,
			2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969541, 2130969542,
			2130969543, 2130969596, 2130969598, 2130969649, 2130969651, 2130969652, 2130969653, 2130969695,
			2130969696, 2130969697, 2130969698, 2130969744, 2130969745, 2130969902, 2130969962, 2130969964,
			2130969965, 2130969966, 2130969968, 2130969969, 2130969970, 2130969971, 2130969979, 2130969980,
			2130970031, 2130970032, 2130970033, 2130970034, 2130970216, 2130970276, 2130970277, 2130970278,
			2130970279, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285 };
	public static final int[] getPosition = { 2130968691, 2130968701, 2130968703, 2130969203, 2130969447, 2130969518, 2130970215 };
	public static final int[] setPraiseCount = { 16843065, 2130969148, 2130969223, 2130969463, 2130969713, 2130969716, 2130970044,
			2130970047, 2130970049 };
	public static final int[] getCardView = { 2130968699, 2130968996, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
			2130969151, 2130969532, 2130969534, 2130969535 };
	public static final int[] bindFooterPraise = { 2130969240 };
	/**
	 * 18 entries. 2130969707 sits at position 16 here, at position 13 in attrSet17 and at position
	 * 0 in attrSet2_11. The same id therefore needs a different index constant for each array it
	 * is read from.
	 */
	public static final int[] onFooterCommentClick = { 16843039, 16843840, 2130968699, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
			2130968717, 2130968718, 2130968719, 2130969117, 2130969532, 2130969534, 2130969535, 2130969538,
			2130969707, 2130969710 };
	public static final int[] attrSet1_2 = { 2130968647 };
	public static final int[] attrSet13 = { 16843071, 16843072, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765,
			2130968766, 2130968882, 2130968883, 2130968885, 2130968886, 2130968888 };
	/**
	 * 42 entries, 9, 8, 8, 8, 8 and 1 per source row, matching the number in its name as attrSet29
	 * and attrSet124 also do. 2130969707 and 2130969710 sit here at positions 37 and 38.
	 */
	public static final int[] attrSet42 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968782, 2130968783,
			2130968786, 2130968787, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795,
			2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808,
			2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130969013,
			2130969149, 2130969206, 2130969210, 2130969671, 2130969707, 2130969710, 2130969721, 2130969981,
			2130969990 };
	public static final int[] attrSet7 = { 2130968781, 2130968800, 2130968801, 2130968802, 2130969699, 2130969734, 2130969735 };
	public static final int[] attrSet3 = { 2130969224, 2130969226, 2130969227 };
	public static final int[] attrSet2 = { 2130968824, 2130968827 };
	public static final int[] attrSet3_2 = { 2130968825, 2130969438, 2130969700 };
	public static final int[] attrSet20 = { 2130968841, 2130968842, 2130968889, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
			2130969047, 2130969048, 2130969051, 2130969112, 2130969451, 2130969685, 2130969687, 2130969834,
			2130970017, 2130970019, 2130970020, 2130970030 };
	public static final int[] attrSet2_2 = { 2130969288, 2130969289 };
	public static final int[] attrSet5 = { 16843173, 16843551, 16844359, 2130968648, 2130969275 };
	public static final int[] attrSet4 = { 16843015, 2130968751, 2130968757, 2130968758 };
	/**
	 * 124 entries: 9 and then 10 and 10 in the first source rows, eleven rows of 8 and a final row
	 * of 7. attrSet122 agrees with it at positions 0 to 12. At position 13 this array holds
	 * 16843551 while attrSet122 holds 16843189.
	 */
	public static final int[] attrSet124 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968653,
			2130968706, 2130968707, 2130968708, 2130968778, 2130968871, 2130968872, 2130968963, 2130969080,
			2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
			2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097,
			2130969098, 2130969138, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
			2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
			2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
			2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
			2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
			2130969337, 2130969338, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
			2130969348, 2130969351, 2130969363, 2130969501, 2130969502, 2130969549, 2130969582, 2130969594,
			2130969642, 2130969643, 2130969644, 2130970052, 2130970054, 2130970056, 2130970221 };
	public static final int[] attrSet115 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
			16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968706, 2130968707, 2130968708,
			2130968778, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968868, 2130968871,
			2130968872, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
			2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095,
			2130969096, 2130969097, 2130969098, 2130969138, 2130969281, 2130969290, 2130969291, 2130969292,
			2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
			2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
			2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
			2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
			2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343, 2130969344,
			2130969345, 2130969346, 2130969347, 2130969348, 2130969351, 2130969356, 2130969363 };
	public static final int[] attrSet2_3 = { 2130968874, 2130969586 };
	/**
	 * Because this array departs from attrSet124 at position 13, the same id can fall at different
	 * positions from there on. 16843551 is at position 15 here but at position 13 in attrSet124.
	 */
	public static final int[] attrSet122 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968652, 2130968653, 2130968706, 2130968707, 2130968708, 2130968778, 2130968867, 2130968871,
			2130968872, 2130968938, 2130968963, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
			2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
			2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969138, 2130969290, 2130969291,
			2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
			2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
			2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
			2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333,
			2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343, 2130969344, 2130969345,
			2130969346, 2130969347, 2130969348, 2130969351, 2130969363, 2130969501, 2130969502, 2130969549,
			2130969582, 2130969594, 2130969644, 2130970054, 2130970056 };
	public static final int[] attrSet2_4 = { 2130969274, 2130969832 };
	public static final int[] attrSet7_2 = { 16842931, 2130969285, 2130969286, 2130969287, 2130969336, 2130969349, 2130969350 };
	public static final int[] attrSet11 = { 2130968678, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
			2130968925, 2130968926, 2130968927, 2130969459 };
	public static final int[] attrSet8 = { 2130968675, 2130968676, 2130968704, 2130968844, 2130968968, 2130969116, 2130969743,
			2130969997 };
	public static final int[] attrSet6 = { 2130968840, 2130968996, 2130969049, 2130969149, 2130969721, 2130969731 };
	public static final int[] attrSet2_5 = { 2130968709, 2130968710 };
	public static final int[] attrSet17 = { 16842766, 2130968699, 2130968700, 2130968723, 2130968996, 2130969013, 2130969057, 2130969058,
			2130969149, 2130969204, 2130969449, 2130969603, 2130969671, 2130969707, 2130969710, 2130969721,
			2130970198 };
	public static final int[] attrSet1_3 = { 2130968709 };
	public static final int[] attrSet10 = { 16842927, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
			2130969073, 2130969258, 2130969373 };
	/**
	 * Seven consecutive ids, so position p holds 2130969102 plus p; position 6, for instance,
	 * gives 2130969108. This arithmetic holds only for gap-free runs like this one.
	 */
	public static final int[] attrSet7_3 = { 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108 };
	public static final int[] attrSet10_2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969109, 2130969110,
			2130969111, 2130970061 };
	public static final int[] attrSet3_3 = { 16843017, 16843264, 2130969113 };
	public static final int[] attrSet12 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051 };
	public static final int[] attrSet2_6 = { 16843173, 16844052 };
	public static final int[] attrSet14 = { 2130968651, 2130968720, 2130968744, 2130968890, 2130968912, 2130969217, 2130969218,
			2130969219, 2130969220, 2130969530, 2130969674, 2130969675, 2130969682, 2130970223 };
	public static final int[] attrSet4_2 = { 2130969532, 2130969534, 2130969535, 2130969538 };
	/**
	 * 19 entries. The ten ids 16843551 to 16843560 fill positions 0 to 9, then 16843770 and
	 * 16843840 take positions 10 and 11, and seven larger ids follow, ending at position 18 with
	 * 2130970056.
	 */
	public static final int[] attrSet19 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968917, 2130969114, 2130969501, 2130969503, 2130970052, 2130970054,
			2130970056 };
	/**
	 * attrSet21 and attrSet21_2 match at positions 0 to 15 and differ from position 16 on. index16
	 * reads 2130970225 here but 2130970224 from attrSet21_2, because the tail is shifted by one
	 * id.
	 */
	public static final int[] attrSet21 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968917, 2130969114, 2130969501, 2130969503, 2130970054, 2130970056, 2130970225,
			2130970226, 2130970227, 2130970228, 2130970229 };
	public static final int[] attrSet12_2 = { 2130968917, 2130968963, 2130969114, 2130969272, 2130969503, 2130969549, 2130969551,
			2130969552, 2130969553, 2130969554, 2130969736, 2130970054 };
	public static final int[] attrSet21_2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968917, 2130969114, 2130969501, 2130969503, 2130970054, 2130970056, 2130970224,
			2130970225, 2130970226, 2130970227, 2130970228 };
	public static final int[] attrSet13_2 = { 2130969114, 2130969503, 2130969504, 2130969505, 2130969522, 2130969524, 2130969525,
			2130970058, 2130970059, 2130970060, 2130970218, 2130970219, 2130970220 };
	public static final int[] attrSet76 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968706, 2130968707, 2130968708, 2130968778, 2130968871, 2130968872, 2130969138, 2130969290,
			2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
			2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
			2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
			2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
			2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
			2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343,
			2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969351, 2130969363, 2130969448,
			2130969455, 2130969462, 2130969467 };
	public static final int[] attrSet9 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968945, 2130968950, 2130969456,
			2130969720 };
	public static final int[] attrSet4_3 = { 16842931, 16842996, 16842997, 16843137 };
	public static final int[] attrSet2_7 = { 2130969221, 2130969225 };
	public static final int[] attrSet2_8 = { 16843436, 16843437 };
	public static final int[] attrSet4_4 = { 2130968692, 2130968693, 2130968694, 2130968695 };
	public static final int[] attrSet5_2 = { 2130969415, 2130969416, 2130969417, 2130969418, 2130969419 };
	public static final int[] attrSet1_4 = { 16843296 };
	public static final int[] attrSet21_3 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968699, 2130968700, 2130968899,
			2130968996, 2130969205, 2130969207, 2130969208, 2130969209, 2130969211, 2130969212, 2130969671,
			2130969707, 2130969710, 2130969864, 2130969865 };
	public static final int[] attrSet3_4 = { 2130968780, 2130969699, 2130969735 };
	public static final int[] attrSet10_3 = { 16843277, 2130968928, 2130968929, 2130968930, 2130968931, 2130969517, 2130969650, 2130970286,
			2130970287, 2130970288 };
	public static final int[] attrSet10_4 = { 16843191, 16843192, 16843193, 16843194, 2130969238, 2130969251, 2130969252, 2130969259,
			2130969260, 2130969267 };
	public static final int[] attrSet12_3 = { 16843237, 2130968763, 2130968782, 2130968784, 2130968785, 2130968786, 2130969671,
			2130969707, 2130969710, 2130969829, 2130969864, 2130969865 };
	/**
	 * attrSet2_9 and attrSet2_10 hold identical contents in separate objects, so index1 yields
	 * 2130970199 from either one. attrSet1_11 holds that same id alone, at position 0.
	 */
	public static final int[] attrSet2_9 = { 2130968757, 2130970199 };
	public static final int[] attrSet2_10 = { 2130968757, 2130970199 };
	public static final int[] attrSet2_11 = { 2130969707, 2130969710 };
	public static final int[] attrSet3_5 = { 16843958, 16844159, 2130969372 };
	public static final int[] attrSet3_6 = { 16842804, 16844159, 2130969372 };
	public static final int[] attrSet2_12 = { 2130968826, 2130969273 };
	public static final int[] attrSet3_7 = { 2130969511, 2130969871, 2130970018 };
	public static final int[] attrSet6_2 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static final int[] attrSet23 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968615, 2130968635, 2130968637, 2130968650, 2130968875,
			2130969211, 2130969212, 2130969519, 2130969714, 2130970036 };
	public static final int[] attrSet9_2 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969602, 2130969868 };
	public static final int[] attrSet6_3 = { 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474 };
	public static final int[] attrSet10_5 = { 2130968652, 2130968653, 2130968963, 2130969500, 2130969502, 2130969549, 2130969642,
			2130969643, 2130969644, 2130970054 };
	public static final int[] attrSet2_13 = { 2130969523, 2130969526 };
	public static final int[] attrSet6_4 = { 2130968657, 2130968915, 2130969281, 2130969478, 2130969501, 2130969722 };
	public static final int[] attrSet2_14 = { 2130968932, 2130969282 };
	public static final int[] attrSet3_8 = { 2130969948, 2130969949, 2130969950 };
	public static final int[] attrSet11_2 = { 2130968699, 2130968996, 2130969235, 2130969242, 2130969243, 2130969250, 2130969265,
			2130969266, 2130969267, 2130969278, 2130969457 };
	public static final int[] attrSet2_15 = { 2130969142, 2130969458 };
	public static final int[] attrSet23_2 = { 16842964, 16842973, 16843039, 2130968996, 2130969142, 2130969235, 2130969239, 2130969241,
			2130969242, 2130969243, 2130969244, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
			2130969256, 2130969257, 2130969264, 2130969267, 2130969457, 2130969707, 2130969710 };
	public static final int[] attrSet2_16 = { 2130968820, 2130969947 };
	public static final int[] attrSet19_2 = { 2130968679, 2130968958, 2130968961, 2130968962, 2130969370, 2130969444, 2130969454,
			2130969506, 2130969515, 2130969528, 2130969673, 2130969747, 2130969748, 2130969749, 2130969750,
			2130969751, 2130970039, 2130970040, 2130970041 };
	public static final int[] attrSet3_9 = { 16843126, 16843465, 2130969529 };
	public static final int[] attrSet1_5 = { 2130969826 };
	public static final int[] attrSet5_3 = { 16842972, 16843551, 2130969324, 2130969501, 2130970221 };
	public static final int[] attrSet1_6 = { 2130969438 };
	public static final int[] attrSet2_17 = { 2130969464, 2130970214 };
	public static final int[] attrSet2_18 = { 2130969531, 2130969537 };
	public static final int[] attrSet12_4 = { 16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
			2130969283, 2130969666, 2130969742, 2130969819 };
	public static final int[] attrSet1_7 = { 2130969229 };
	public static final int[] attrSet1_8 = { 2130968716 };
	public static final int[] attrSet17_2 = { 16842970, 16843039, 16843296, 16843364, 2130968829, 2130968866, 2130968933, 2130969136,
			2130969213, 2130969280, 2130969645, 2130969646, 2130969693, 2130969694, 2130969869, 2130969896,
			2130970222 };
	public static final int[] attrSet10_6 = { 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901, 2130968902,
			2130968903, 2130968904 };
	public static final int[] attrSet11_3 = { 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888,
			2130969707, 2130969710, 2130969864, 2130969865 };
	public static final int[] attrSet22 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969139, 2130969140, 2130969276,
			2130969277, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970006, 2130970007,
			2130970008, 2130970012, 2130970044, 2130970045, 2130970046, 2130970048 };
	public static final int[] attrSet3_10 = { 2130969738, 2130969739, 2130969740 };
	public static final int[] attrSet8_2 = { 16843039, 2130968636, 2130968654, 2130968696, 2130968699, 2130968700, 2130968996,
			2130969445 };
	public static final int[] attrSet5_4 = { 16842930, 16843126, 16843131, 16843362, 2130969597 };
	public static final int[] attrSet2_19 = { 16842960, 2130968873 };
	public static final int[] attrSet6_5 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int[] attrSet1_9 = { 16843161 };
	public static final int[] attrSet1_10 = { 2130968934 };
	public static final int[] attrSet14_2 = { 16843044, 16843045, 16843074, 2130969726, 2130969746, 2130969900, 2130969901, 2130969903,
			2130970003, 2130970004, 2130970005, 2130970043, 2130970050, 2130970051 };
	public static final int[] attrSet1_11 = { 2130970199 };
	public static final int[] attrSet3_11 = { 16842754, 16842994, 16843087 };
	/**
	 * 26 entries. Positions 0 to 22 run consecutively from 2130969904 to 2130969926, but
	 * 2130969927 is absent, so position 23 holds 2130969928 rather than 904 plus 23. Positions
	 * here cannot be computed from the values.
	 */
	public static final int[] attrSet26 = { 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911,
			2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919,
			2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969928,
			2130969929, 2130969930 };
	public static final int[] attrSet16 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969100, 2130969110, 2130969951, 2130969985 };
	public static final int[] attrSet1_12 = { 2130969983 };
	/**
	 * 65 ascending entries, eight per source row and a final row of one. index64 is therefore its
	 * last valid position, holding 2130969895.
	 */
	public static final int[] attrSet65 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968733, 2130968734, 2130968735,
			2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743,
			2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969005, 2130969006,
			2130969007, 2130969008, 2130969009, 2130969010, 2130969032, 2130969033, 2130969034, 2130969035,
			2130969036, 2130969037, 2130969038, 2130969041, 2130969144, 2130969145, 2130969146, 2130969147,
			2130969154, 2130969156, 2130969157, 2130969158, 2130969544, 2130969545, 2130969546, 2130969547,
			2130969548, 2130969583, 2130969584, 2130969585, 2130969599, 2130969600, 2130969601, 2130969707,
			2130969710, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969893, 2130969894,
			2130969895 };
	public static final int[] attrSet3_12 = { 16842804, 2130969011, 2130969012 };
	/**
	 * 30 entries, ending with 2130970028 at position 29. It shares the run from 2130968876 to
	 * 2130968881 with attrSet29, but at different positions: 2130968876 is at 5 here and at 3
	 * there.
	 */
	public static final int[] attrSet30 = { 16842927, 16843072, 2130968752, 2130968838, 2130968839, 2130968876, 2130968877, 2130968878,
			2130968879, 2130968880, 2130968881, 2130969390, 2130969391, 2130969446, 2130969457, 2130969509,
			2130969510, 2130969597, 2130969870, 2130969872, 2130969873, 2130970017, 2130970021, 2130970022,
			2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028 };
	public static final int[] attrSet7_4 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968699 };
	public static final int[] attrSet12_5 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130970052 };
	public static final int[] attrSet11_4 = { 16842960, 2130968687, 2130968869, 2130968870, 2130968992, 2130969282, 2130969498, 2130969549,
			2130969820, 2130970053, 2130970055 };
	public static final int[] attrSet5_5 = { 2130968873, 2130969660, 2130969661, 2130969662, 2130969663 };
	public static final int[] attrSet5_6 = { 16842752, 16842970, 2130969533, 2130969536, 2130969995 };
	public static final int[] attrSet3_13 = { 16842964, 2130968699, 2130968700 };
	public static final int[] attrSet1_13 = { 16842948 };
	/**
	 * 16842960 is at position 0 here, as in showLike, attrSet2_19 and attrSet11_4. It sits at
	 * position 1 in attrSet124 and attrSet122 and at position 2 in attrSet6_2, so each read must
	 * use the position for the array actually passed.
	 */
	public static final int[] attrSet3_14 = { 16842960, 16842994, 16842995 };
}
