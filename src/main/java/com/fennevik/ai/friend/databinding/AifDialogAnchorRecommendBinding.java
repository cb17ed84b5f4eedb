/*
 * Wraps the inflated aif_dialog_anchor_recommend layout in an object holding direct references to
 * 28 of its views, so callers skip repeated id lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind resolves each id under the root once, in a fixed order,
 * and passes them all to the private constructor. Because bind is the only way to construct the
 * class, an instance exists only when every view was found; otherwise bind throws and names the
 * first missing id. All fields are final and set once.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.ai.friend.R;

/** View binding of layout aif_dialog_anchor_recommend (the views its dialog uses). */
public final class AifDialogAnchorRecommendBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind, is exposed only through getRoot, as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found beneath the root. The lookup never matches the root view itself, so
   * this is a different view from rootView despite its name.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final ImageView close;

  /**
   * Start of the first of three parallel groups, suffixed 1, 2 and 3. Each group holds the same
   * eight views in the same order: ivRecommendBg, ivRecommendAvatarBg, ivAvtar, tvNickname,
   * llSexAge, imgSex, tvAgeStr and ivSelectHer.
   */
  @NonNull
  public final ImageView ivRecommend1Bg;

  @NonNull
  public final ImageView ivRecommend1AvatarBg;

  @NonNull
  public final ImageView ivAvtar1;

  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final LinearLayout llSexAge1;

  @NonNull
  public final ImageView imgSex1;

  @NonNull
  public final TextView tvAgeStr1;

  @NonNull
  public final ImageView ivSelectHer1;

  /**
   * Second group, with the same eight types in the same order as the first. bind looks it up only
   * after all eight views of group 1 were found.
   */
  @NonNull
  public final ImageView ivRecommend2Bg;

  @NonNull
  public final ImageView ivRecommend2AvatarBg;

  @NonNull
  public final ImageView ivAvtar2;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final LinearLayout llSexAge2;

  @NonNull
  public final ImageView imgSex2;

  @NonNull
  public final TextView tvAgeStr2;

  @NonNull
  public final ImageView ivSelectHer2;

  /**
   * Third group, looked up last. A miss here still discards every view already found.
   */
  @NonNull
  public final ImageView ivRecommend3Bg;

  @NonNull
  public final ImageView ivRecommend3AvatarBg;

  @NonNull
  public final ImageView ivAvtar3;

  @NonNull
  public final TextView tvNickname3;

  @NonNull
  public final LinearLayout llSexAge3;

  @NonNull
  public final ImageView imgSex3;

  @NonNull
  public final TextView tvAgeStr3;

  @NonNull
  public final ImageView ivSelectHer3;

  /**
   * Private, so bind is the only way to build a binding. It takes the root plus the 28 views in
   * exactly the order bind finds them. Reordering the argument list would silently swap views of
   * the same type, such as the many ImageViews, without a compile error.
   */
  private AifDialogAnchorRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView btnChange, @NonNull TextView tvChange, @NonNull ImageView close, @NonNull ImageView ivRecommend1Bg, @NonNull ImageView ivRecommend1AvatarBg, @NonNull ImageView ivAvtar1, @NonNull TextView tvNickname1, @NonNull LinearLayout llSexAge1, @NonNull ImageView imgSex1, @NonNull TextView tvAgeStr1, @NonNull ImageView ivSelectHer1, @NonNull ImageView ivRecommend2Bg, @NonNull ImageView ivRecommend2AvatarBg, @NonNull ImageView ivAvtar2, @NonNull TextView tvNickname2, @NonNull LinearLayout llSexAge2, @NonNull ImageView imgSex2, @NonNull TextView tvAgeStr2, @NonNull ImageView ivSelectHer2, @NonNull ImageView ivRecommend3Bg, @NonNull ImageView ivRecommend3AvatarBg, @NonNull ImageView ivAvtar3, @NonNull TextView tvNickname3, @NonNull LinearLayout llSexAge3, @NonNull ImageView imgSex3, @NonNull TextView tvAgeStr3, @NonNull ImageView ivSelectHer3) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.btnChange = btnChange;
    this.tvChange = tvChange;
    this.close = close;
    this.ivRecommend1Bg = ivRecommend1Bg;
    this.ivRecommend1AvatarBg = ivRecommend1AvatarBg;
    this.ivAvtar1 = ivAvtar1;
    this.tvNickname1 = tvNickname1;
    this.llSexAge1 = llSexAge1;
    this.imgSex1 = imgSex1;
    this.tvAgeStr1 = tvAgeStr1;
    this.ivSelectHer1 = ivSelectHer1;
    this.ivRecommend2Bg = ivRecommend2Bg;
    this.ivRecommend2AvatarBg = ivRecommend2AvatarBg;
    this.ivAvtar2 = ivAvtar2;
    this.tvNickname2 = tvNickname2;
    this.llSexAge2 = llSexAge2;
    this.imgSex2 = imgSex2;
    this.tvAgeStr2 = tvAgeStr2;
    this.ivSelectHer2 = ivSelectHer2;
    this.ivRecommend3Bg = ivRecommend3Bg;
    this.ivRecommend3AvatarBg = ivRecommend3AvatarBg;
    this.ivAvtar3 = ivAvtar3;
    this.tvNickname3 = tvNickname3;
    this.llSexAge3 = llSexAge3;
    this.imgSex3 = imgSex3;
    this.tvAgeStr3 = tvAgeStr3;
    this.ivSelectHer3 = ivSelectHer3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with its concrete ConstraintLayout type, which narrows the View
    // return type that ViewBinding.getRoot declares.
    return rootView;
  }

  @NonNull
  public static AifDialogAnchorRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container for its XML
    // layout_ attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AifDialogAnchorRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams generated from it, but always passes false for
    // attaching. Attaching is done by addView below, so bind receives the same root either way.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.aif_dialog_anchor_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifDialogAnchorRecommendBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a failed check, the break leaves it set to the
    // failing id for the error message.
    int id;
    // Labeled block: every failed check breaks to the code after it, and the only normal exit is
    // the return at its end. Lookups run in a fixed order and stop at the first miss. For example,
    // if tv_change is absent, cl_root and btn_change are found, id is left as R.id.tv_change, and
    // nothing after it is searched.
    missingId: {
      id = R.id.cl_root;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when no view has the id. The result is cast to the declared type
      // at the assignment, so a view of another class with this id throws ClassCastException.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_recommend1_bg;
      ImageView ivRecommend1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend1Bg == null) {
        break missingId;
      }

      id = R.id.iv_recommend1_avatar_bg;
      ImageView ivRecommend1AvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend1AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avtar1;
      ImageView ivAvtar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvtar1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname1;
      TextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.ll_sex_age1;
      LinearLayout llSexAge1 = ViewBindings.findChildViewById(rootView, id);
      if (llSexAge1 == null) {
        break missingId;
      }

      id = R.id.img_sex1;
      ImageView imgSex1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSex1 == null) {
        break missingId;
      }

      id = R.id.tv_age_str1;
      TextView tvAgeStr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeStr1 == null) {
        break missingId;
      }

      id = R.id.iv_select_her1;
      ImageView ivSelectHer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHer1 == null) {
        break missingId;
      }

      id = R.id.iv_recommend2_bg;
      ImageView ivRecommend2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend2Bg == null) {
        break missingId;
      }

      id = R.id.iv_recommend2_avatar_bg;
      ImageView ivRecommend2AvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend2AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avtar2;
      ImageView ivAvtar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvtar2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.ll_sex_age2;
      LinearLayout llSexAge2 = ViewBindings.findChildViewById(rootView, id);
      if (llSexAge2 == null) {
        break missingId;
      }

      id = R.id.img_sex2;
      ImageView imgSex2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSex2 == null) {
        break missingId;
      }

      id = R.id.tv_age_str2;
      TextView tvAgeStr2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeStr2 == null) {
        break missingId;
      }

      id = R.id.iv_select_her2;
      ImageView ivSelectHer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHer2 == null) {
        break missingId;
      }

      id = R.id.iv_recommend3_bg;
      ImageView ivRecommend3Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend3Bg == null) {
        break missingId;
      }

      id = R.id.iv_recommend3_avatar_bg;
      ImageView ivRecommend3AvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend3AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avtar3;
      ImageView ivAvtar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvtar3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname3;
      TextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      id = R.id.ll_sex_age3;
      LinearLayout llSexAge3 = ViewBindings.findChildViewById(rootView, id);
      if (llSexAge3 == null) {
        break missingId;
      }

      id = R.id.img_sex3;
      ImageView imgSex3 = ViewBindings.findChildViewById(rootView, id);
      if (imgSex3 == null) {
        break missingId;
      }

      id = R.id.tv_age_str3;
      TextView tvAgeStr3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeStr3 == null) {
        break missingId;
      }

      id = R.id.iv_select_her3;
      ImageView ivSelectHer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHer3 == null) {
        break missingId;
      }

      // The cast requires the inflated or passed-in root to be a ConstraintLayout. The arguments
      // follow the constructor's parameter order.
      return new AifDialogAnchorRecommendBinding((ConstraintLayout) rootView, clRoot, btnChange, tvChange, close, ivRecommend1Bg, ivRecommend1AvatarBg, ivAvtar1, tvNickname1, llSexAge1, imgSex1, tvAgeStr1, ivSelectHer1, ivRecommend2Bg, ivRecommend2AvatarBg, ivAvtar2, tvNickname2, llSexAge2, imgSex2, tvAgeStr2, ivSelectHer2, ivRecommend3Bg, ivRecommend3AvatarBg, ivAvtar3, tvNickname3, llSexAge3, imgSex3, tvAgeStr3, ivSelectHer3);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing id. The local string can share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with the id's name, means a layout lacking any required view fails at bind
    // time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
