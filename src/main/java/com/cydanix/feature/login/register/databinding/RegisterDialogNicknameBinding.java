/*
 * Typed holder for the nickname dialog layout, built by looking up each required child view by ID.
 * inflate creates the view tree and delegates to bind. bind either returns a holder with every
 * view found or throws an exception naming the first missing ID. getRoot returns the
 * ConstraintLayout root for callers to attach or show.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.login.register.R;

public final class RegisterDialogNicknameBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final EditText nameEtv;

  public RegisterDialogNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearBtn, @NonNull TextView finishBtn, @NonNull TextView limitTv,
      @NonNull EditText nameEtv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.finishBtn = finishBtn;
    this.limitTv = limitTv;
    this.nameEtv = nameEtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterDialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than parent.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.register_dialog_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterDialogNicknameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when a lookup fails and the block is left, it
    // still names the missing view.
    int id;
    // Any null lookup breaks out of this block to the exception below, and reaching the return
    // means all five views exist. Lookups run in a fixed order, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = rootView.findViewById(id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.name_etv;
      EditText nameEtv = rootView.findViewById(id);
      if (nameEtv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RegisterDialogNicknameBinding((ConstraintLayout) rootView, clearBtn, finishBtn,
          limitTv, nameEtv, titleTv);
    }
    // For example, if limit_tv is absent, id still equals R.id.limit_tv and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
