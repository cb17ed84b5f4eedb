/*
 * Binds the chorus_mic_item layout, a ConstraintLayout root holding sixteen required child views:
 * LinearLayout groups, ImageView icons and TextView value labels. The inflate overloads create the
 * view tree, and bind resolves every child by id in a fixed order before it builds the binding.
 * The first lookup that returns null ends the search, and a NullPointerException is thrown with
 * that id's resource name, so a binding exists only when all sixteen views were found. The private
 * constructor sets each final field once, and the class keeps no other state.
 */
package im.zego.ktv.chorus.databinding;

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

import im.zego.ktv.chorus.R;

public final class ChorusMicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dataMonitor;

  @NonNull
  public final TextView delay;

  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final LinearLayout llMsd;

  @NonNull
  public final LinearLayout llNtpDeviation;

  @NonNull
  public final LinearLayout llP2p;

  @NonNull
  public final LinearLayout llPacketLoss;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView micTalking;

  @NonNull
  public final TextView msd;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView networkQuality;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView ntpDeviation;

  @NonNull
  public final TextView p2p;

  @NonNull
  public final TextView packetLoss;

  /**
   * Private and reached only from bind, which passes sixteen children already checked for null,
   * plus the root.
   */
  private ChorusMicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dataMonitor, @NonNull TextView delay, @NonNull LinearLayout llDelay,
      @NonNull LinearLayout llMsd, @NonNull LinearLayout llNtpDeviation,
      @NonNull LinearLayout llP2p, @NonNull LinearLayout llPacketLoss,
      @NonNull ImageView micIcon, @NonNull ImageView micTalking, @NonNull TextView msd,
      @NonNull ImageView muteIcon, @NonNull ImageView networkQuality,
      @NonNull TextView nickName, @NonNull TextView ntpDeviation, @NonNull TextView p2p,
      @NonNull TextView packetLoss) {
    this.rootView = rootView;
    this.dataMonitor = dataMonitor;
    this.delay = delay;
    this.llDelay = llDelay;
    this.llMsd = llMsd;
    this.llNtpDeviation = llNtpDeviation;
    this.llP2p = llP2p;
    this.llPacketLoss = llPacketLoss;
    this.micIcon = micIcon;
    this.micTalking = micTalking;
    this.msd = msd;
    this.muteIcon = muteIcon;
    this.networkQuality = networkQuality;
    this.nickName = nickName;
    this.ntpDeviation = ntpDeviation;
    this.p2p = p2p;
    this.packetLoss = packetLoss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ChorusMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is this layout's root, which bind
    // requires; a true flag would return the parent instead.
    View root = inflater.inflate(R.layout.chorus_mic_item, parent, false);
    if (attachToParent) {
      // Adds the root only on request; attachToParent set to true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusMicItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The checks go in the same order as the constructor's parameters, and id always holds the id
    // being tried. For example, if everything through mic_icon is found but mic_talking is not,
    // the break leaves id at R.id.mic_talking and the thrown message names it.
    missingId: {
      id = R.id.data_monitor;
      // findChildViewById looks only below rootView, so the root's own id is never matched.
      LinearLayout dataMonitor = ViewBindings.findChildViewById(rootView, id);
      if (dataMonitor == null) {
        break missingId;
      }

      id = R.id.delay;
      // Each result is cast on assignment to the declared type, so a view of the wrong class under
      // this id throws ClassCastException instead of returning null.
      TextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.ll_delay;
      LinearLayout llDelay = ViewBindings.findChildViewById(rootView, id);
      if (llDelay == null) {
        break missingId;
      }

      id = R.id.ll_msd;
      LinearLayout llMsd = ViewBindings.findChildViewById(rootView, id);
      if (llMsd == null) {
        break missingId;
      }

      id = R.id.ll_ntp_deviation;
      LinearLayout llNtpDeviation = ViewBindings.findChildViewById(rootView, id);
      if (llNtpDeviation == null) {
        break missingId;
      }

      id = R.id.ll_p2p;
      LinearLayout llP2p = ViewBindings.findChildViewById(rootView, id);
      if (llP2p == null) {
        break missingId;
      }

      id = R.id.ll_packet_loss;
      LinearLayout llPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (llPacketLoss == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_talking;
      ImageView micTalking = ViewBindings.findChildViewById(rootView, id);
      if (micTalking == null) {
        break missingId;
      }

      id = R.id.msd;
      TextView msd = ViewBindings.findChildViewById(rootView, id);
      if (msd == null) {
        break missingId;
      }

      id = R.id.mute_icon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.network_quality;
      ImageView networkQuality = ViewBindings.findChildViewById(rootView, id);
      if (networkQuality == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.ntp_deviation;
      TextView ntpDeviation = ViewBindings.findChildViewById(rootView, id);
      if (ntpDeviation == null) {
        break missingId;
      }

      id = R.id.p2p;
      TextView p2p = ViewBindings.findChildViewById(rootView, id);
      if (p2p == null) {
        break missingId;
      }

      // Last of the sixteen lookups; getting past this check means every required view is present.
      id = R.id.packet_loss;
      TextView packetLoss = ViewBindings.findChildViewById(rootView, id);
      if (packetLoss == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all children are found.
      return new ChorusMicItemBinding((ConstraintLayout) rootView, dataMonitor, delay, llDelay,
          llMsd, llNtpDeviation, llP2p, llPacketLoss, micIcon, micTalking, msd, muteIcon,
          networkQuality, nickName, ntpDeviation, p2p, packetLoss);
    }
    // Maps the failing numeric id to its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
