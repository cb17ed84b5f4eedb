/*
 * Binds the ktv_random_singers_view layout: a ConstraintLayout root holding fifteen TextViews with
 * ids tv_singer_1 through tv_singer_15. inflate creates the views and passes the root to bind,
 * which searches the ids in ascending order and builds the holder only when all fifteen are found.
 * The first missing id ends the search and is named in a NullPointerException. The holder has one
 * fixed field per singer view, so a different number of singers means changing the layout, the
 * fields, the constructor and bind together.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import im.zego.goenjoy.R;

/**
 * View binding for ktv_random_singers_view.
 */
public final class KtvRandomSingersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is not looked up as a child. bind passes the root itself for it, so clRoot and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The fifteen singer fields map one to one onto tv_singer_1 through tv_singer_15, and each
   * field's numeric suffix matches its id's suffix.
   */
  @NonNull
  public final TextView tvSinger1;

  @NonNull
  public final TextView tvSinger2;

  @NonNull
  public final TextView tvSinger3;

  @NonNull
  public final TextView tvSinger4;

  @NonNull
  public final TextView tvSinger5;

  @NonNull
  public final TextView tvSinger6;

  @NonNull
  public final TextView tvSinger7;

  @NonNull
  public final TextView tvSinger8;

  @NonNull
  public final TextView tvSinger9;

  @NonNull
  public final TextView tvSinger10;

  @NonNull
  public final TextView tvSinger11;

  @NonNull
  public final TextView tvSinger12;

  @NonNull
  public final TextView tvSinger13;

  @NonNull
  public final TextView tvSinger14;

  @NonNull
  public final TextView tvSinger15;

  /**
   * Takes the root twice, once as rootView and once as clRoot. Only bind calls it, and only after
   * every singer lookup has succeeded.
   */
  private KtvRandomSingersViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView tvSinger1, @NonNull TextView tvSinger2, @NonNull TextView tvSinger3, @NonNull TextView tvSinger4, @NonNull TextView tvSinger5, @NonNull TextView tvSinger6, @NonNull TextView tvSinger7, @NonNull TextView tvSinger8, @NonNull TextView tvSinger9, @NonNull TextView tvSinger10, @NonNull TextView tvSinger11, @NonNull TextView tvSinger12, @NonNull TextView tvSinger13, @NonNull TextView tvSinger14, @NonNull TextView tvSinger15) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvSinger1 = tvSinger1;
    this.tvSinger2 = tvSinger2;
    this.tvSinger3 = tvSinger3;
    this.tvSinger4 = tvSinger4;
    this.tvSinger5 = tvSinger5;
    this.tvSinger6 = tvSinger6;
    this.tvSinger7 = tvSinger7;
    this.tvSinger8 = tvSinger8;
    this.tvSinger9 = tvSinger9;
    this.tvSinger10 = tvSinger10;
    this.tvSinger11 = tvSinger11;
    this.tvSinger12 = tvSinger12;
    this.tvSinger13 = tvSinger13;
    this.tvSinger14 = tvSinger14;
    this.tvSinger15 = tvSinger15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvRandomSingersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvRandomSingersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets parent supply the layout params while
    // deferring attachment. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ktv_random_singers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvRandomSingersViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it holds the id that failed. For
    // example, if tv_singer_1 to tv_singer_6 exist but tv_singer_7 does not, the search stops
    // there and the message names tv_singer_7, whatever else is missing after it.
    missingId: {
      id = R.id.tv_singer_1;
      TextView tvSinger1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger1 == null) {
        break missingId;
      }

      id = R.id.tv_singer_2;
      TextView tvSinger2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger2 == null) {
        break missingId;
      }

      id = R.id.tv_singer_3;
      TextView tvSinger3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger3 == null) {
        break missingId;
      }

      id = R.id.tv_singer_4;
      TextView tvSinger4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger4 == null) {
        break missingId;
      }

      id = R.id.tv_singer_5;
      TextView tvSinger5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger5 == null) {
        break missingId;
      }

      id = R.id.tv_singer_6;
      TextView tvSinger6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger6 == null) {
        break missingId;
      }

      id = R.id.tv_singer_7;
      TextView tvSinger7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger7 == null) {
        break missingId;
      }

      id = R.id.tv_singer_8;
      TextView tvSinger8 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger8 == null) {
        break missingId;
      }

      id = R.id.tv_singer_9;
      TextView tvSinger9 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger9 == null) {
        break missingId;
      }

      id = R.id.tv_singer_10;
      TextView tvSinger10 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger10 == null) {
        break missingId;
      }

      id = R.id.tv_singer_11;
      TextView tvSinger11 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger11 == null) {
        break missingId;
      }

      id = R.id.tv_singer_12;
      TextView tvSinger12 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger12 == null) {
        break missingId;
      }

      id = R.id.tv_singer_13;
      TextView tvSinger13 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger13 == null) {
        break missingId;
      }

      id = R.id.tv_singer_14;
      TextView tvSinger14 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger14 == null) {
        break missingId;
      }

      // This is the last of the fifteen lookups. Passing it means every singer view exists and the
      // holder can be built.
      id = R.id.tv_singer_15;
      TextView tvSinger15 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger15 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, for rootView and for clRoot. A root of any
      // other type throws ClassCastException here, after all fifteen lookups have already run.
      return new KtvRandomSingersViewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvSinger1, tvSinger2, tvSinger3, tvSinger4, tvSinger5, tvSinger6, tvSinger7, tvSinger8, tvSinger9, tvSinger10, tvSinger11, tvSinger12, tvSinger13, tvSinger14, tvSinger15);
    }
    // getResourceName turns the failing int id into a name of the form package:id/entry, for
    // example the full name of tv_singer_7, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
