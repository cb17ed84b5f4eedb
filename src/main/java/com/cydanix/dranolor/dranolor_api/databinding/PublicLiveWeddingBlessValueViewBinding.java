/*
 * Binds the public_live_wedding_bless_value_view layout to its LinearLayout root and two
 * TextViews, a title and a value. Both inflate overloads end in bind, and bind can also take a
 * view inflated elsewhere. bind looks up each child by id and either returns a binding holding all
 * three views or throws naming the first id it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout public_live_wedding_bless_value_view: the root and the views its users read. */
public final class PublicLiveWeddingBlessValueViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private PublicLiveWeddingBlessValueViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveWeddingBlessValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLiveWeddingBlessValueViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it is added to parent by hand before bind runs;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.public_live_wedding_bless_value_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveWeddingBlessValueViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early the message below names the
    // view that was not found, for example the value text when only the title exists.
    int id;
    missingId: {
      id = R.id.wedding_bless_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.wedding_bless_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new PublicLiveWeddingBlessValueViewBinding((LinearLayout) rootView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
