/*
 * Gives typed access to the views of the fragment_tab_cp_space_cat layout, so callers read fields
 * instead of repeating id lookups. inflate expands the layout named in ResourceIds2 and passes the
 * new root to bind. bind looks up each required child by an id from DranoLorApiConstants, stops at
 * the first one that is absent and throws a NullPointerException naming it, or else hands all of
 * them to the constructor. The constructor only copies its arguments into final fields, many of
 * which are named differently from the parameters they come from. getRoot returns the root
 * ConstraintLayout, which is also stored as laRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UikitSpineView;
import com.daltavia.core.uikit.view.UikitStrokeTextView;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot. Every field
 * is final and set once in the constructor, so a binding keeps pointing at the view tree it was
 * built from for as long as it lives.
 */
public final class FragmentTabCpSpaceCatBinding implements ViewBinding {
   /**
    * The top view of the layout. bind passes the same ConstraintLayout both here and as laRoot, so
    * a binding built by bind holds one object under two fields.
    */
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Holds the CardView found under card_intimacy, the first id bind checks.
    */
   @NonNull
   public final CardView cardIntimacy;

   /**
    * Holds the view bind found under iv_back. Field names here do not follow the ids, so the
    * assignments in the constructor are the only place that maps one to the other.
    */
   @NonNull
   public final ImageView imageView4;

   @NonNull
   public final ImageView imageView7;

   @NonNull
   public final ImageView imageView8;

   /**
    * imageView8 through imageView13 hold, in order, iv_cat_head, iv_cat_head_tag and the four
    * iv_cat_ring_* views (blue, middle, purple, shadow).
    */
   @NonNull
   public final ImageView imageView9;

   @NonNull
   public final ImageView imageView10;

   @NonNull
   public final ImageView imageView11;

   @NonNull
   public final ImageView imageView12;

   @NonNull
   public final ImageView imageView13;

   /**
    * Holds the iv_cruise view, although the constructor assigns it after imageView13.
    */
   @NonNull
   public final ImageView imageView5;

   /**
    * These four image fields keep the names of the parameters they are copied from:
    * iv_far_triangle, iv_music_disk, iv_stretching_down and iv_stretching_up.
    */
   @NonNull
   public final ImageView ivFarTriangle;

   @NonNull
   public final ImageView ivMusicDisk;

   @NonNull
   public final ImageView ivStretchingDown;

   @NonNull
   public final ImageView ivStretchingUp;

   /**
    * Holds la_kull. constraintLayout3, frameLayout1, constraintLayout4 and constraintLayout7 hold
    * la_me_end, la_me_play, la_me_sound and la_me_start in that order.
    */
   @NonNull
   public final ConstraintLayout constraintLayout2;

   @NonNull
   public final ConstraintLayout constraintLayout3;

   @NonNull
   public final FrameLayout frameLayout1;

   @NonNull
   public final ConstraintLayout constraintLayout4;

   @NonNull
   public final ConstraintLayout constraintLayout7;

   /**
    * Holds la_proceed, which bind types as a FrameLayout rather than a ConstraintLayout.
    */
   @NonNull
   public final FrameLayout frameLayout2;

   /**
    * A descendant found by the la_root_content id, distinct from the root itself.
    */
   @NonNull
   public final ConstraintLayout laRootContent;

   /**
    * Not looked up by id. bind casts the root view to ConstraintLayout and stores it here, so it
    * is the same object as rootView.
    */
   @NonNull
   public final ConstraintLayout laRoot;

   /**
    * Holds la_stop_pause. constraintLayout9 holds la_stretching_down, while laStretchingUp keeps
    * its parameter's name.
    */
   @NonNull
   public final ConstraintLayout constraintLayout8;

   @NonNull
   public final ConstraintLayout constraintLayout9;

   @NonNull
   public final ConstraintLayout laStretchingUp;

   @NonNull
   public final ConstraintLayout laWave10;

   /**
    * Holds the ll_cp_ripple view. Because findChildViewById returns a generic type, a view of a
    * different class under that id fails with a ClassCastException at the assignment in bind, not
    * with the missing-view exception.
    */
   @NonNull
   public final UikitSpineView spineView;

   /**
    * Holds the lottie_end7 view, which this binding types as a plain TextView.
    */
   @NonNull
   public final TextView textView3;

   /**
    * Holds tv_bubble_name as a UikitStrokeTextView. It is the only text field with that narrower
    * type.
    */
   @NonNull
   public final UikitStrokeTextView strokeTextView;

   /**
    * textView4 through textView28 hold tv_cat_title onward, in the order of the constructor's
    * parameters. The numbers skip 14 to 16 and 27, so an index does not give a position in that
    * sequence.
    */
   @NonNull
   public final TextView textView4;

   @NonNull
   public final TextView textView5;

   @NonNull
   public final TextView textView6;

   @NonNull
   public final TextView textView7;

   @NonNull
   public final TextView textView8;

   @NonNull
   public final TextView textView9;

   @NonNull
   public final TextView textView10;

   @NonNull
   public final TextView textView11;

   @NonNull
   public final TextView textView12;

   @NonNull
   public final TextView textView13;

   @NonNull
   public final TextView textView17;

   @NonNull
   public final TextView textView18;

   @NonNull
   public final TextView textView19;

   @NonNull
   public final TextView textView20;

   @NonNull
   public final TextView textView21;

   @NonNull
   public final TextView textView22;

   @NonNull
   public final TextView textView23;

   @NonNull
   public final TextView textView24;

   @NonNull
   public final TextView textView25;

   @NonNull
   public final TextView textView26;

   @NonNull
   public final TextView textView28;

   /**
    * Holds tv_start. The fields after it keep the names of their ids, except view2.
    */
   @NonNull
   public final TextView textView2;

   @NonNull
   public final TextView tvStartMe;

   @NonNull
   public final TextView tvTogetherDay;

   @NonNull
   public final TextView tvUse;

   @NonNull
   public final TextView tvYear;

   @NonNull
   public final TextView tvYearLabel;

   /**
    * Holds view_level_bg, typed only as View, so any view class under that id is accepted.
    */
   @NonNull
   public final View view2;

   @NonNull
   public final View viewLien;

   /**
    * Takes each view in the fixed order that bind passes them. Many parameters share a type, such
    * as the long run of TextViews, so swapping two arguments still compiles and silently binds the
    * wrong views. Keep this list and the call in bind in the same order.
    */
   public FragmentTabCpSpaceCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardIntimacy, @NonNull ImageView ivBack, @NonNull ImageView ivCatDecorateHead,
      @NonNull ImageView ivCatHead, @NonNull ImageView ivCatHeadTag, @NonNull ImageView ivCatRingBlue,
      @NonNull ImageView ivCatRingMiddle, @NonNull ImageView ivCatRingPurple,
      @NonNull ImageView ivCatRingShadow, @NonNull ImageView ivCruise, @NonNull ImageView ivFarTriangle,
      @NonNull ImageView ivMusicDisk, @NonNull ImageView ivStretchingDown,
      @NonNull ImageView ivStretchingUp, @NonNull ConstraintLayout laKull,
      @NonNull ConstraintLayout laMeEnd, @NonNull FrameLayout laMePlay,
      @NonNull ConstraintLayout laMeSound, @NonNull ConstraintLayout laMeStart,
      @NonNull FrameLayout laProceed, @NonNull ConstraintLayout laRootContent,
      @NonNull ConstraintLayout laRoot, @NonNull ConstraintLayout laStopPause,
      @NonNull ConstraintLayout laStretchingDown, @NonNull ConstraintLayout laStretchingUp,
      @NonNull ConstraintLayout laWave10, @NonNull UikitSpineView llCpRipple,
      @NonNull TextView lottieEnd7, @NonNull UikitStrokeTextView tvBubbleName,
      @NonNull TextView tvCatTitle, @NonNull TextView tvCatSubtitle,
      @NonNull TextView tvDayAll, @NonNull TextView tvDayInteger, @NonNull TextView tvDayRemaining,
      @NonNull TextView tvDaysTogether, @NonNull TextView tvFail, @NonNull TextView tvFailMe,
      @NonNull TextView tvGiftEnd, @NonNull TextView tvGiftProceed, @NonNull TextView tvGiftStart,
      @NonNull TextView tvIntimateResult, @NonNull TextView tvIntimateResultMe,
      @NonNull TextView tvMax, @NonNull TextView tvNoAgain, @NonNull TextView tvNoProceed,
      @NonNull TextView tvProceed, @NonNull TextView tvPutInOrder, @NonNull TextView tvRemainingDays,
      @NonNull TextView tvSound, @NonNull TextView tvSoundMe, @NonNull TextView tvStart,
      @NonNull TextView tvStartMe, @NonNull TextView tvTogetherDay, @NonNull TextView tvUse,
      @NonNull TextView tvYear, @NonNull TextView tvYearLabel, @NonNull View viewLevelBg,
      @NonNull View viewLien) {
    // Each assignment copies one argument into one field. No argument is checked or changed here,
    // so the null checks in bind are the only guard behind the NonNull annotations.
    this.rootView = rootView;
    this.cardIntimacy = cardIntimacy;
    // From here the parameter name gives the layout id and the field name gives how callers reach
    // the view; this block is the only map between the two.
    this.imageView4 = ivBack;
    this.imageView7 = ivCatDecorateHead;
    this.imageView8 = ivCatHead;
    this.imageView9 = ivCatHeadTag;
    this.imageView10 = ivCatRingBlue;
    this.imageView11 = ivCatRingMiddle;
    this.imageView12 = ivCatRingPurple;
    this.imageView13 = ivCatRingShadow;
    this.imageView5 = ivCruise;
    this.ivFarTriangle = ivFarTriangle;
    this.ivMusicDisk = ivMusicDisk;
    this.ivStretchingDown = ivStretchingDown;
    this.ivStretchingUp = ivStretchingUp;
    this.constraintLayout2 = laKull;
    this.constraintLayout3 = laMeEnd;
    this.frameLayout1 = laMePlay;
    this.constraintLayout4 = laMeSound;
    this.constraintLayout7 = laMeStart;
    this.frameLayout2 = laProceed;
    // laRootContent and laRoot keep their parameter names, but only laRoot equals rootView.
    this.laRootContent = laRootContent;
    this.laRoot = laRoot;
    this.constraintLayout8 = laStopPause;
    this.constraintLayout9 = laStretchingDown;
    this.laStretchingUp = laStretchingUp;
    this.laWave10 = laWave10;
    // The spine view arrives under the ripple id's parameter name, llCpRipple.
    this.spineView = llCpRipple;
    this.textView3 = lottieEnd7;
    this.strokeTextView = tvBubbleName;
    this.textView4 = tvCatTitle;
    this.textView5 = tvCatSubtitle;
    this.textView6 = tvDayAll;
    this.textView7 = tvDayInteger;
    this.textView8 = tvDayRemaining;
    this.textView9 = tvDaysTogether;
    this.textView10 = tvFail;
    this.textView11 = tvFailMe;
    this.textView12 = tvGiftEnd;
    this.textView13 = tvGiftProceed;
    this.textView17 = tvGiftStart;
    this.textView18 = tvIntimateResult;
    this.textView19 = tvIntimateResultMe;
    this.textView20 = tvMax;
    this.textView21 = tvNoAgain;
    this.textView22 = tvNoProceed;
    this.textView23 = tvProceed;
    this.textView24 = tvPutInOrder;
    this.textView25 = tvRemainingDays;
    this.textView26 = tvSound;
    this.textView28 = tvSoundMe;
    this.textView2 = tvStart;
    this.tvStartMe = tvStartMe;
    this.tvTogetherDay = tvTogetherDay;
    this.tvUse = tvUse;
    this.tvYear = tvYear;
    this.tvYearLabel = tvYearLabel;
    // The last two parameters fill view2 and viewLien, which end the field list.
    this.view2 = viewLevelBg;
    this.viewLien = viewLien;
  }

  /**
   * Required by ViewBinding. It returns the stored root, which bind made the same object as
   * laRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView in a fixed order and returns a binding holding them.
   * The first lookup that returns null ends the search, so the exception only ever names one id
   * even if several views are absent. A root that is not a ConstraintLayout fails at the cast with
   * a ClassCastException, but only after the lookups before the cast have succeeded.
   */
  @NonNull
  public static FragmentTabCpSpaceCatBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id still set.
    int id;
    // A labeled block lets any lookup jump straight past the return to the error path, with no
    // flag and no nested conditions.
    missingId: {
      // Setting id before each lookup lets the code after the block report whichever lookup
      // failed. For example, if card_intimacy is found but iv_back is not, id still equals iv_back
      // when control leaves the block.
      id = DranoLorApiConstants.card_intimacy;
      // findChildViewById searches the descendants of rootView, so a match on the root alone does
      // not count.
      CardView cardIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (cardIntimacy == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_decorate_head;
      ImageView ivCatDecorateHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCatDecorateHead == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_head;
      ImageView ivCatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCatHead == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_head_tag;
      ImageView ivCatHeadTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCatHeadTag == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_ring_blue;
      ImageView ivCatRingBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivCatRingBlue == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_ring_middle;
      ImageView ivCatRingMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivCatRingMiddle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_ring_purple;
      ImageView ivCatRingPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivCatRingPurple == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cat_ring_shadow;
      ImageView ivCatRingShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivCatRingShadow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_cruise;
      ImageView ivCruise = ViewBindings.findChildViewById(rootView, id);
      if (ivCruise == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_far_triangle;
      ImageView ivFarTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivFarTriangle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_music_disk;
      ImageView ivMusicDisk = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDisk == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_stretching_down;
      ImageView ivStretchingDown = ViewBindings.findChildViewById(rootView, id);
      if (ivStretchingDown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_stretching_up;
      ImageView ivStretchingUp = ViewBindings.findChildViewById(rootView, id);
      if (ivStretchingUp == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_kull;
      ConstraintLayout laKull = ViewBindings.findChildViewById(rootView, id);
      if (laKull == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_me_end;
      ConstraintLayout laMeEnd = ViewBindings.findChildViewById(rootView, id);
      if (laMeEnd == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_me_play;
      FrameLayout laMePlay = ViewBindings.findChildViewById(rootView, id);
      if (laMePlay == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_me_sound;
      ConstraintLayout laMeSound = ViewBindings.findChildViewById(rootView, id);
      if (laMeSound == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_me_start;
      ConstraintLayout laMeStart = ViewBindings.findChildViewById(rootView, id);
      if (laMeStart == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_proceed;
      FrameLayout laProceed = ViewBindings.findChildViewById(rootView, id);
      if (laProceed == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_root_content;
      ConstraintLayout laRootContent = ViewBindings.findChildViewById(rootView, id);
      if (laRootContent == null) {
        break missingId;
      }

      // The root is taken directly because the lookups search only beneath it. This cast is
      // unchecked up to here, so it comes after the la_root_content lookup has already run.
      ConstraintLayout laRoot = (ConstraintLayout) rootView;

      // The lookups go on in constructor order after the cast, so a missing la_stop_pause is
      // reported only once all earlier views exist.
      id = DranoLorApiConstants.la_stop_pause;
      ConstraintLayout laStopPause = ViewBindings.findChildViewById(rootView, id);
      if (laStopPause == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_stretching_down;
      ConstraintLayout laStretchingDown = ViewBindings.findChildViewById(rootView, id);
      if (laStretchingDown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_stretching_up;
      ConstraintLayout laStretchingUp = ViewBindings.findChildViewById(rootView, id);
      if (laStretchingUp == null) {
        break missingId;
      }

      id = DranoLorApiConstants.la_wave10;
      ConstraintLayout laWave10 = ViewBindings.findChildViewById(rootView, id);
      if (laWave10 == null) {
        break missingId;
      }

      // The ripple id resolves to a UikitSpineView. If the layout holds some other view class
      // under this id, the implicit cast throws a ClassCastException rather than the missing-view
      // error.
      id = DranoLorApiConstants.ll_cp_ripple;
      UikitSpineView llCpRipple = ViewBindings.findChildViewById(rootView, id);
      if (llCpRipple == null) {
        break missingId;
      }

      // Typed as TextView, so the view under lottie_end7 must be a TextView or a subclass of it.
      id = DranoLorApiConstants.lottie_end7;
      TextView lottieEnd7 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEnd7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_bubble_name;
      UikitStrokeTextView tvBubbleName = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_cat_title;
      TextView tvCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCatTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_cat_subtitle;
      TextView tvCatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCatSubtitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_day_all;
      TextView tvDayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAll == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_day_integer;
      TextView tvDayInteger = ViewBindings.findChildViewById(rootView, id);
      if (tvDayInteger == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_day_remaining;
      TextView tvDayRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRemaining == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_days_together;
      TextView tvDaysTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTogether == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_fail_me;
      TextView tvFailMe = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMe == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_gift_end;
      TextView tvGiftEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftEnd == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_gift_proceed;
      TextView tvGiftProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProceed == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_gift_start;
      TextView tvGiftStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftStart == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_intimate_result;
      TextView tvIntimateResult = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateResult == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_intimate_result_me;
      TextView tvIntimateResultMe = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateResultMe == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_no_again;
      TextView tvNoAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgain == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_no_proceed;
      TextView tvNoProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProceed == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_proceed;
      TextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_put_in_order;
      TextView tvPutInOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPutInOrder == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_remaining_days;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_sound_me;
      TextView tvSoundMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundMe == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_start_me;
      TextView tvStartMe = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMe == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_together_day;
      TextView tvTogetherDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherDay == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_year_label;
      TextView tvYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYearLabel == null) {
        break missingId;
      }

      // view_level_bg and view_lien are fetched as plain View, so only their absence can stop the
      // bind here.
      id = DranoLorApiConstants.view_level_bg;
      View viewLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLevelBg == null) {
        break missingId;
      }

      id = DranoLorApiConstants.view_lien;
      View viewLien = ViewBindings.findChildViewById(rootView, id);
      if (viewLien == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. laRoot is passed twice, as the root and as its
      // own field. The argument order must match the constructor exactly.
      return new FragmentTabCpSpaceCatBinding(laRoot, cardIntimacy, ivBack,
          ivCatDecorateHead, ivCatHead, ivCatHeadTag, ivCatRingBlue, ivCatRingMiddle,
          ivCatRingPurple, ivCatRingShadow, ivCruise, ivFarTriangle, ivMusicDisk, ivStretchingDown,
          ivStretchingUp, laKull, laMeEnd, laMePlay, laMeSound, laMeStart, laProceed, laRootContent,
          laRoot, laStopPause, laStretchingDown, laStretchingUp, laWave10, llCpRipple, lottieEnd7,
          tvBubbleName, tvCatTitle, tvCatSubtitle, tvDayAll, tvDayInteger, tvDayRemaining,
          tvDaysTogether, tvFail, tvFailMe, tvGiftEnd, tvGiftProceed, tvGiftStart, tvIntimateResult,
          tvIntimateResultMe, tvMax, tvNoAgain, tvNoProceed, tvProceed, tvPutInOrder,
          tvRemainingDays, tvSound, tvSoundMe, tvStart, tvStartMe, tvTogetherDay, tvUse, tvYear,
          tvYearLabel, viewLevelBg, viewLien);
    }
    // Turns the numeric id into its resource name for the message, so the error shows the name,
    // not a raw integer. Control reaches this line only by a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the NonNull contract of the
    // fields, rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must not be
   * null, because the new root is added to it directly.
   */
  @NonNull
  public static FragmentTabCpSpaceCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching, so attaching stays under this method's control.
    View root = inflater.inflate(ResourceIds2.fragment_tab_cp_space_cat, parent, false);
    // Attaching happens before bind. If a view is missing, bind throws and the root is left
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so inflate and bind fail the
    // same way on a layout that lacks a required id.
    return bind(root);
  }
}
