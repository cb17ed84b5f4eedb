/*
 * Binds the greeting audio-editing layout: inflate builds the view tree, and bind finds five views
 * by ids from DranoLorApiConstants. These are an AudioLongView, an AudioRecordButton, a
 * ConstraintLayout, a UiKitLoadingView and a StateTextView. bind throws a NullPointerException
 * naming the first view it cannot find. The constructor stores the five views and the root, then
 * points tvSave at the same StateTextView.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.msg.msg_api.view.AudioLongView;
import com.cydanix.msg.msg_api.view.AudioRecordButton;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentTabSayhiEditAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AudioLongView audioLongView;

  @NonNull
  public final AudioRecordButton audioRecordButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final StateTextView stateTextView;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final StateTextView tvSave;

  public FragmentTabSayhiEditAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioLongView audioLongView, @NonNull AudioRecordButton audioRecordButton,
      @NonNull ConstraintLayout layout, @NonNull UiKitLoadingView loadingView,
      @NonNull StateTextView stateTextView) {
    this.rootView = rootView;
    this.audioLongView = audioLongView;
    this.audioRecordButton = audioRecordButton;
    this.layout = layout;
    this.loadingView = loadingView;
    this.stateTextView = stateTextView;
    // tvSave is assigned after stateTextView, so it copies the stored reference, and both names
    // refer to one view.
    this.tvSave = this.stateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSayhiEditAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root rather than the parent, which
    // bind needs; the root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.layoutFragmentTabSayhiEditAudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSayhiEditAudioBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the message after a break names the view that was
    // missing.
    int id;
    // 任一视图缺失时跳出，并报告该视图的资源ID
    missingId: {
      // Lookups follow the constructor's argument order, and only the first missing view is
      // reported.
      id = DranoLorApiConstants.sayhiEditAudioLongView;
      AudioLongView audioLongView = ViewBindings.findChildViewById(rootView, id);
      if (audioLongView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhiEditAudioRecordButton;
      AudioRecordButton audioRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhiEditAudioLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhiEditAudioLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhiEditAudioStateTextView;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentTabSayhiEditAudioBinding((ConstraintLayout) rootView, audioLongView,
          audioRecordButton, layout, loadingView, stateTextView);
    }
    // Only reached through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
