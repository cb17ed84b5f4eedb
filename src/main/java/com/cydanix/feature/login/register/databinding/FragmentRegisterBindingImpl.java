/*
 * Concrete data binding for the registration fragment layout. The constructor collects the
 * layout's views into an array by ID, hands the typed views to the base class, and then tracks
 * rebinding with a single dirty-flag word. No variables or observable fields are bound, so
 * setVariable accepts anything, onFieldChange never reports a change, and executeBindings only
 * clears the flags. Reads and writes of mDirtyFlags inside these methods synchronize on the
 * instance.
 */
package com.cydanix.feature.login.register.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.login.register.R;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root
    // FrameLayout, which has no entry here, so the ID slots run from 1 to 17.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.sub_title_tv, 2);
    sViewsWithIds.put(R.id.gender_hint_tv, 3);
    sViewsWithIds.put(R.id.gender_male_iv, 4);
    sViewsWithIds.put(R.id.gender_male_hint_tv, 5);
    sViewsWithIds.put(R.id.gender_female_iv, 6);
    sViewsWithIds.put(R.id.gender_female_hint_tv, 7);
    sViewsWithIds.put(R.id.name_hint_tv, 8);
    sViewsWithIds.put(R.id.name_tv, 9);
    sViewsWithIds.put(R.id.name_arrow_iv, 10);
    sViewsWithIds.put(R.id.separator_1, 11);
    sViewsWithIds.put(R.id.age_hint_tv, 12);
    sViewsWithIds.put(R.id.age_tv, 13);
    sViewsWithIds.put(R.id.age_arrow_iv, 14);
    sViewsWithIds.put(R.id.separator_2, 15);
    sViewsWithIds.put(R.id.submit_btn, 16);
    sViewsWithIds.put(R.id.loading_view, 17);
  }
  @NonNull
  public final FrameLayout rootLayout;

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the array size: the root in slot 0 plus the 17 ID slots above. mapBindings fills the
    // array by walking the view tree under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes views in its own parameter order, which is alphabetical by name
    // rather than by slot, so each cast picks the matching slot (for example ageArrowIv is slot
    // 14). The 0 means there are no observable local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[17]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[16]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears any tag the layout set on the root, after which setRootTag records this binding on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used here. Setting it keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With nothing to bind, executing only resets the flags, so hasPendingBindings then reports
   * false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all 64 bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
