/*
 * Typed holder for the avatar upload layout, which has take-photo, choose-photo and cancel buttons
 * separated by three divider views. inflate builds the view tree and passes it to bind. bind
 * resolves seven child views by ID and either returns a holder or throws an exception naming the
 * first ID it could not find. The layout root must be a FrameLayout, which getRoot returns.
 */
package com.cydanix.feature.member.avatar.databinding;

import com.cydanix.feature.member.avatar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class MineAvatarFragmentUploadAvatarBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button choosePhotoBtn;

  /**
   * The three divider fields are filled from views with IDs d1, d2 and d3, not from IDs that match
   * the field names.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Button takePhotoBtn;

  public MineAvatarFragmentUploadAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button choosePhotoBtn, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull Button takePhotoBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.choosePhotoBtn = choosePhotoBtn;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAvatarFragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mine_avatar_fragment_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAvatarFragmentUploadAvatarBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so after a break it names the view that was missing.
    int id;
    // A null from any lookup jumps past the return to the exception. Lookups run in the order
    // below, so if several views are absent only the first is reported.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.choose_photo_btn;
      Button choosePhotoBtn = rootView.findViewById(id);
      if (choosePhotoBtn == null) {
        break missingId;
      }

      id = R.id.d1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.d2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.d3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoBtn = rootView.findViewById(id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, matching getRoot's return type; any
      // other root type throws ClassCastException.
      return new MineAvatarFragmentUploadAvatarBinding((FrameLayout) rootView, cancelBtn,
          choosePhotoBtn, divider1, divider2, divider3, takePhotoBtn, titleTv);
    }
    // For example, a missing take_photo_btn leaves id at R.id.take_photo_btn, and getResourceName
    // turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
