/*
 * Binds the tt_ktv_score_item layout, a LinearLayout holding an avatar, several text fields and a
 * divider view. inflate builds the tree and passes its root to bind. bind resolves each child by
 * id in field order and builds the binding only if all are found; ktvContainer is the root itself
 * rather than a looked-up child. A missing child makes bind throw with the name of the first
 * absent id.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.goenjoy.R;

public final class TtKtvScoreItemBinding implements ViewBinding {
  /**
   * Same object as ktvContainer, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout ktvContainer;

  @NonNull
  public final TextView tvGuardScore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoteScore;

  @NonNull
  public final TextView tvPopScore;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final View vLine;

  /**
   * Reached only through bind after every lookup has succeeded, so each field is non-null.
   */
  private TtKtvScoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout ktvContainer, @NonNull TextView tvGuardScore,
      @NonNull TextView tvNickname, @NonNull TextView tvNoteScore, @NonNull TextView tvPopScore,
      @NonNull TextView tvRole, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ktvContainer = ktvContainer;
    this.tvGuardScore = tvGuardScore;
    this.tvNickname = tvNickname;
    this.tvNoteScore = tvNoteScore;
    this.tvPopScore = tvPopScore;
    this.tvRole = tvRole;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtKtvScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtKtvScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the inflater size the root for parent's layout type
    // but return the root itself, which bind requires.
    View root = inflater.inflate(R.layout.tt_ktv_score_item, parent, false);
    // A true attachToParent with a null parent fails here, since parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtKtvScoreItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw after the block, with id set to the id that was just
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the container, being the root, is
      // taken directly and needs no id or null check.
      LinearLayout ktvContainer = (LinearLayout) rootView;

      id = R.id.tv_guard_score;
      TextView tvGuardScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuardScore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_note_score;
      TextView tvNoteScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScore == null) {
        break missingId;
      }

      id = R.id.tv_pop_score;
      TextView tvPopScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopScore == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Kept as plain View, so no cast is applied and any view class with this id passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TtKtvScoreItemBinding((LinearLayout) rootView, ivAvatar, ktvContainer,
          tvGuardScore, tvNickname, tvNoteScore, tvPopScore, tvRole, vLine);
    }
    // Checks run in field order, so with tv_nickname missing but iv_avatar and tv_guard_score
    // present, id holds R.id.tv_nickname and the message ends with its full resource name, of the
    // form package:id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
