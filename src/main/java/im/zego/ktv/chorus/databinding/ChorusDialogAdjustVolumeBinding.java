/*
 * Binds the views of the chorus_dialog_adjust_volume layout to typed final fields, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also wrap a tree inflated elsewhere. bind finds each of the eleven child
 * views by id and calls the private constructor only after every lookup succeeds, so a returned
 * binding never holds a null field. A layout missing any of those ids makes bind throw instead of
 * returning a partial binding.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.DefaultSeekBar;

public final class ChorusDialogAdjustVolumeBinding implements ViewBinding {
  /**
   * The inflated tree's root, exposed only through getRoot; bind requires it to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView effectsList;

  @NonNull
  public final TextView loopBack;

  @NonNull
  public final TextView loopbackDesc;

  @NonNull
  public final Switch loopbackSwitch;

  @NonNull
  public final TextView reset;

  /**
   * Typed as the module's DefaultSeekBar, so the view carrying sb_auricular_gyrus must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultSeekBar sbAuricularGyrus;

  @NonNull
  public final TextView tvAuricularGyrus;

  @NonNull
  public final TextView tvReverberation;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final View viewAuricularGyrus;

  @NonNull
  public final RecyclerView volumeList;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before calling here.
   */
  private ChorusDialogAdjustVolumeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView effectsList, @NonNull TextView loopBack,
      @NonNull TextView loopbackDesc, @NonNull Switch loopbackSwitch, @NonNull TextView reset,
      @NonNull DefaultSeekBar sbAuricularGyrus, @NonNull TextView tvAuricularGyrus,
      @NonNull TextView tvReverberation, @NonNull View vTopLine, @NonNull View viewAuricularGyrus,
      @NonNull RecyclerView volumeList) {
    this.rootView = rootView;
    this.effectsList = effectsList;
    this.loopBack = loopBack;
    this.loopbackDesc = loopbackDesc;
    this.loopbackSwitch = loopbackSwitch;
    this.reset = reset;
    this.sbAuricularGyrus = sbAuricularGyrus;
    this.tvAuricularGyrus = tvAuricularGyrus;
    this.tvReverberation = tvReverberation;
    this.vTopLine = vTopLine;
    this.viewAuricularGyrus = viewAuricularGyrus;
    this.volumeList = volumeList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build the root's layout params from, so
   * the root tag's layout_ attributes are not applied.
   */
  @NonNull
  public static ChorusDialogAdjustVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusDialogAdjustVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the new root. Passing parent still lets the root get layout
    // params from it, and the root is added by hand below.
    View root = inflater.inflate(R.layout.chorus_dialog_adjust_volume, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a NestedScrollView and searches its
   * descendants for the eleven ids in field order.
   */
  @NonNull
  public static ChorusDialogAdjustVolumeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. For example, if both
    // loop_back and reset are absent, the break at loop_back leaves id set to it, so only
    // loop_back is named in the error.
    missingId: {
      id = R.id.effects_list;
      RecyclerView effectsList = ViewBindings.findChildViewById(rootView, id);
      if (effectsList == null) {
        break missingId;
      }

      id = R.id.loop_back;
      TextView loopBack = ViewBindings.findChildViewById(rootView, id);
      if (loopBack == null) {
        break missingId;
      }

      id = R.id.loopback_desc;
      TextView loopbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (loopbackDesc == null) {
        break missingId;
      }

      id = R.id.loopback_switch;
      Switch loopbackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loopbackSwitch == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.sb_auricular_gyrus;
      DefaultSeekBar sbAuricularGyrus = ViewBindings.findChildViewById(rootView, id);
      if (sbAuricularGyrus == null) {
        break missingId;
      }

      id = R.id.tv_auricular_gyrus;
      TextView tvAuricularGyrus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuricularGyrus == null) {
        break missingId;
      }

      id = R.id.tv_reverberation;
      TextView tvReverberation = ViewBindings.findChildViewById(rootView, id);
      if (tvReverberation == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.view_auricular_gyrus;
      View viewAuricularGyrus = ViewBindings.findChildViewById(rootView, id);
      if (viewAuricularGyrus == null) {
        break missingId;
      }

      id = R.id.volume_list;
      RecyclerView volumeList = ViewBindings.findChildViewById(rootView, id);
      if (volumeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when every
      // child was found.
      return new ChorusDialogAdjustVolumeBinding((NestedScrollView) rootView, effectsList, loopBack,
          loopbackDesc, loopbackSwitch, reset, sbAuricularGyrus, tvAuricularGyrus, tvReverberation,
          vTopLine, viewAuricularGyrus, volumeList);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
