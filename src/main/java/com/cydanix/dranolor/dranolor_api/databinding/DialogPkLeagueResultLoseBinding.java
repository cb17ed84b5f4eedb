/*
 * Inflates the PK league lose result dialog and binds nineteen views under a ConstraintLayout
 * root: a close area, three ranked rows of avatar, name and contribution, five punishment texts,
 * and a self row of rank, avatar, nickname and contribution. inflate always ends in bind, which
 * looks the nineteen ids up in field order, returns a binding only if all exist, and otherwise
 * throws naming the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** View binding of layout dialog_pk_league_result_lose (root ConstraintLayout). */
public final class DialogPkLeagueResultLoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so the lookup accepts any class of view with this id.
   */
  @NonNull
  public final View viewClose;

  /**
   * First of three ranked rows; rows 2 and 3 repeat the same avatar, name and contribution pattern
   * with their own ids.
   */
  @NonNull
  public final ImageView ivRank1Avatar;

  @NonNull
  public final TextView tvRank1Name;

  @NonNull
  public final TextView tvRank1Contribution;

  @NonNull
  public final ImageView ivRank2Avatar;

  @NonNull
  public final TextView tvRank2Name;

  @NonNull
  public final TextView tvRank2Contribution;

  @NonNull
  public final ImageView ivRank3Avatar;

  @NonNull
  public final TextView tvRank3Name;

  @NonNull
  public final TextView tvRank3Contribution;

  /**
   * Five punishment texts follow, and bind requires each of them to be present.
   */
  @NonNull
  public final TextView tvPunish1;

  @NonNull
  public final TextView tvPunish2;

  @NonNull
  public final TextView tvPunishTip;

  @NonNull
  public final TextView tvPunishConditions;

  @NonNull
  public final TextView tvImpunity;

  /**
   * Self row fields are looked up last, so a missing one is reported only if every earlier view
   * was found.
   */
  @NonNull
  public final TextView tvSelfRank;

  @NonNull
  public final ImageView ivSelfAvatar;

  @NonNull
  public final TextView tvSelfNickname;

  @NonNull
  public final TextView tvSelfContribution;

  /**
   * Twenty positional parameters in the exact order of the call in bind; all but rootView and
   * viewClose are TextViews or ImageViews, so a swap compiles and binds the wrong view.
   */
  private DialogPkLeagueResultLoseBinding(@NonNull ConstraintLayout rootView, @NonNull View viewClose, @NonNull ImageView ivRank1Avatar, @NonNull TextView tvRank1Name, @NonNull TextView tvRank1Contribution, @NonNull ImageView ivRank2Avatar, @NonNull TextView tvRank2Name, @NonNull TextView tvRank2Contribution, @NonNull ImageView ivRank3Avatar, @NonNull TextView tvRank3Name, @NonNull TextView tvRank3Contribution, @NonNull TextView tvPunish1, @NonNull TextView tvPunish2, @NonNull TextView tvPunishTip, @NonNull TextView tvPunishConditions, @NonNull TextView tvImpunity, @NonNull TextView tvSelfRank, @NonNull ImageView ivSelfAvatar, @NonNull TextView tvSelfNickname, @NonNull TextView tvSelfContribution) {
    this.rootView = rootView;
    this.viewClose = viewClose;
    this.ivRank1Avatar = ivRank1Avatar;
    this.tvRank1Name = tvRank1Name;
    this.tvRank1Contribution = tvRank1Contribution;
    this.ivRank2Avatar = ivRank2Avatar;
    this.tvRank2Name = tvRank2Name;
    this.tvRank2Contribution = tvRank2Contribution;
    this.ivRank3Avatar = ivRank3Avatar;
    this.tvRank3Name = tvRank3Name;
    this.tvRank3Contribution = tvRank3Contribution;
    this.tvPunish1 = tvPunish1;
    this.tvPunish2 = tvPunish2;
    this.tvPunishTip = tvPunishTip;
    this.tvPunishConditions = tvPunishConditions;
    this.tvImpunity = tvImpunity;
    this.tvSelfRank = tvSelfRank;
    this.ivSelfAvatar = ivSelfAvatar;
    this.tvSelfNickname = tvSelfNickname;
    this.tvSelfContribution = tvSelfContribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkLeagueResultLoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attaching, so the XML root's layout parameters
    // go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkLeagueResultLoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens next by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_pk_league_result_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkLeagueResultLoseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the failing one; e.g. if only
    // pk_lose_punish_tip is absent, the close view, all nine rank views and both punish texts
    // pass, and the message names pk_lose_punish_tip.
    missingId: {
      id = R.id.pk_lose_view_close;
      // findChildViewById searches the views below rootView, not rootView itself.
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank1_avatar;
      // The generic result is cast to ImageView on assignment, so a non-image view with this id
      // throws ClassCastException rather than reaching the null check.
      ImageView ivRank1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1Avatar == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank1_name;
      TextView tvRank1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Name == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank1_contribution;
      TextView tvRank1Contribution = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Contribution == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank2_avatar;
      ImageView ivRank2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2Avatar == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank2_name;
      TextView tvRank2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Name == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank2_contribution;
      TextView tvRank2Contribution = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Contribution == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank3_avatar;
      ImageView ivRank3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRank3Avatar == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank3_name;
      TextView tvRank3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3Name == null) {
        break missingId;
      }

      id = R.id.pk_lose_rank3_contribution;
      TextView tvRank3Contribution = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3Contribution == null) {
        break missingId;
      }

      id = R.id.pk_lose_punish1;
      TextView tvPunish1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPunish1 == null) {
        break missingId;
      }

      id = R.id.pk_lose_punish2;
      TextView tvPunish2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPunish2 == null) {
        break missingId;
      }

      id = R.id.pk_lose_punish_tip;
      TextView tvPunishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishTip == null) {
        break missingId;
      }

      id = R.id.pk_lose_punish_conditions;
      TextView tvPunishConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishConditions == null) {
        break missingId;
      }

      id = R.id.pk_lose_impunity;
      TextView tvImpunity = ViewBindings.findChildViewById(rootView, id);
      if (tvImpunity == null) {
        break missingId;
      }

      id = R.id.pk_lose_self_rank;
      TextView tvSelfRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.pk_lose_self_avatar;
      ImageView ivSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfAvatar == null) {
        break missingId;
      }

      id = R.id.pk_lose_self_nickname;
      TextView tvSelfNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfNickname == null) {
        break missingId;
      }

      id = R.id.pk_lose_self_contribution;
      TextView tvSelfContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfContribution == null) {
        break missingId;
      }

      return new DialogPkLeagueResultLoseBinding((ConstraintLayout) rootView, viewClose, ivRank1Avatar, tvRank1Name, tvRank1Contribution, ivRank2Avatar, tvRank2Name, tvRank2Contribution, ivRank3Avatar, tvRank3Name, tvRank3Contribution, tvPunish1, tvPunish2, tvPunishTip, tvPunishConditions, tvImpunity, tvSelfRank, ivSelfAvatar, tvSelfNickname, tvSelfContribution);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so a layout edit that drops or renames any of these ids fails
    // on the first bind rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
