/*
 * Typed access to the RecyclerView of the live_mask_mic_fragment layout, with static inflate
 * methods that build the binding from that layout resource.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public abstract class LiveMaskMicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView micRecyclerView;

    /** The view of id live_mask_mic_rl (its id-derived name). */
  @NonNull
  public final RecyclerView liveMaskMicRl;

/**
 * micRecyclerView and liveMaskMicRl refer to the same RecyclerView, the view with id
 * live_mask_mic_rl.
 */
public LiveMaskMicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView micRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micRecyclerView = micRecyclerView;
    this.liveMaskMicRl = micRecyclerView;
  }

  @NonNull
  public static LiveMaskMicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskMicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return ViewDataBinding.<LiveMaskMicFragmentBinding>inflateInternal(inflater, R.layout.live_mask_mic_fragment, root, attachToRoot, component);
  }
}
