/*
 * Binds the views of the tt_dialog_fragment_ktv_score_result layout to typed fields. Inflation
 * produces a tree whose root goes to bind. bind resolves each child by id in field order, casting
 * all but the two holder views, and builds the binding only if every one is present. The
 * ktvContainer field is not looked up; it is the root view itself. A missing child makes bind
 * throw, naming the first absent id.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import im.zego.goenjoy.R;

public final class TtDialogFragmentKtvScoreResultBinding implements ViewBinding {
  /**
   * Same object as ktvContainer; both come from the rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApplaud;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivBgTotalScore;

  @NonNull
  public final ImageView ivKtvNote;

  @NonNull
  public final ImageView ivNoteBlue;

  @NonNull
  public final ConstraintLayout ktvContainer;

  @NonNull
  public final StateLinearLayout llSongName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreDesc;

  @NonNull
  public final View vHolder1;

  @NonNull
  public final View vHolder2;

  /**
   * Called only from bind once every lookup has passed, so none of these arguments is null.
   */
  private TtDialogFragmentKtvScoreResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApplaud, @NonNull ImageView ivBg, @NonNull ImageView ivBgTop,
      @NonNull ImageView ivBgTotalScore, @NonNull ImageView ivKtvNote,
      @NonNull ImageView ivNoteBlue, @NonNull ConstraintLayout ktvContainer,
      @NonNull StateLinearLayout llSongName, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSongName, @NonNull TextView tvTotalScore,
      @NonNull TextView tvTotalScoreDesc, @NonNull View vHolder1, @NonNull View vHolder2) {
    this.rootView = rootView;
    this.ivApplaud = ivApplaud;
    this.ivBg = ivBg;
    this.ivBgTop = ivBgTop;
    this.ivBgTotalScore = ivBgTotalScore;
    this.ivKtvNote = ivKtvNote;
    this.ivNoteBlue = ivNoteBlue;
    this.ktvContainer = ktvContainer;
    this.llSongName = llSongName;
    this.recyclerView = recyclerView;
    this.tvSongName = tvSongName;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreDesc = tvTotalScoreDesc;
    this.vHolder1 = vHolder1;
    this.vHolder2 = vHolder2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtDialogFragmentKtvScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout size attributes have no container to take
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtDialogFragmentKtvScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build the root's LayoutParams; attaching is done
    // separately below so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.tt_dialog_fragment_ktv_score_result, parent, false);
    // parent is dereferenced here without a check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtDialogFragmentKtvScoreResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return to the throw, carrying the id assigned just before it; no
    // break occurs before id has a value.
    missingId: {
      id = R.id.iv_applaud;
      // Casts are checked at run time: a view with this id that is not an ImageView throws
      // ClassCastException instead of being skipped.
      ImageView ivApplaud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApplaud == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_bg_total_score;
      ImageView ivBgTotalScore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgTotalScore == null) {
        break missingId;
      }

      id = R.id.iv_ktv_note;
      ImageView ivKtvNote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKtvNote == null) {
        break missingId;
      }

      id = R.id.iv_note_blue;
      ImageView ivNoteBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoteBlue == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only beneath rootView, so it
      // is taken directly; this step can never fail and needs no id.
      ConstraintLayout ktvContainer = (ConstraintLayout) rootView;

      id = R.id.ll_song_name;
      StateLinearLayout llSongName = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSongName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score_desc;
      TextView tvTotalScoreDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScoreDesc == null) {
        break missingId;
      }

      id = R.id.v_holder_1;
      // Typed as plain View, so no cast is made and a view of any class with this id is accepted.
      View vHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (vHolder1 == null) {
        break missingId;
      }

      id = R.id.v_holder_2;
      View vHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (vHolder2 == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeed; the root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TtDialogFragmentKtvScoreResultBinding((ConstraintLayout) rootView, ivApplaud,
          ivBg, ivBgTop, ivBgTotalScore, ivKtvNote, ivNoteBlue, ktvContainer, llSongName,
          recyclerView, tvSongName, tvTotalScore, tvTotalScoreDesc, vHolder1, vHolder2);
    }
    // For example, if iv_applaud and iv_bg are present but iv_bg_top is not, id holds
    // R.id.iv_bg_top and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
