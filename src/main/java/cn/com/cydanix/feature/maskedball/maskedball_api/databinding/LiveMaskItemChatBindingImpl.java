/*
 * Concrete binding for the chat row layout. A static table gives each view that has an id a slot,
 * mapBindings fills a 19-slot array from the inflated root, and the constructor casts those slots
 * into the base class's view fields. A single dirty-flag word, read and written under the instance
 * lock, records whether a rebind is pending. The layout binds no variables, so running bindings
 * only clears that word.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskItemChatBindingImpl extends LiveMaskItemChatBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids below take slots 1 to 18 and slot 0 holds the root, giving the 19 slots requested
    // from mapBindings. Changing a slot number here means changing the matching cast in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_mask_chat_date_tv, 1);
    sViewsWithIds.put(R.id.live_mask_chat_sub_notice_tv, 2);
    sViewsWithIds.put(R.id.live_mask_chat_avatar_rl, 3);
    sViewsWithIds.put(R.id.live_mask_chat_msg_ll, 4);
    sViewsWithIds.put(R.id.live_mask_chat_role_ll, 5);
    sViewsWithIds.put(R.id.live_mask_chat_role_tv, 6);
    sViewsWithIds.put(R.id.live_mask_chat_nickname_tv, 7);
    sViewsWithIds.put(R.id.live_mask_chat_msg_tv, 8);
    sViewsWithIds.put(R.id.live_mask_chat_emoji_iv, 9);
    sViewsWithIds.put(R.id.live_mask_chat_notice_rl, 10);
    sViewsWithIds.put(R.id.live_mask_chat_notice_msg_ll, 11);
    sViewsWithIds.put(R.id.textSystemRole, 12);
    sViewsWithIds.put(R.id.live_mask_chat_notice_tv, 13);
    sViewsWithIds.put(R.id.live_mask_chat_gift_iv, 14);
    sViewsWithIds.put(R.id.live_mask_chat_gift_count, 15);
    sViewsWithIds.put(R.id.live_mask_chat_bt, 16);
    sViewsWithIds.put(R.id.live_mask_chat_right_blank, 17);
    sViewsWithIds.put(R.id.live_mask_chat_right_barrier, 18);
  }

  /**
   * The initial -1 sets every bit, so the binding reports pending work until its first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  public LiveMaskItemChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public LiveMaskItemChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order. For example, live_mask_chat_bt was
    // given slot 16, so bindings[16] is passed as actionButton and the base class also stores it
    // as liveMaskChatBt. Slot 0, the ConstraintLayout root, fills both rootLayout and
    // liveMaskChatBaseCl. A view whose type does not match its cast fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0, (cn.com.cydanix.feature.maskedball.maskedball_api.view.CustomAvatarWithRole) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[15], (android.widget.ImageView) bindings[14], (android.widget.LinearLayout) bindings[4], (cn.com.cydanix.feature.maskedball.maskedball_api.view.common.CustomSelectableTextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[11], (android.widget.RelativeLayout) bindings[10], (android.widget.TextView) bindings[13], (androidx.constraintlayout.widget.Barrier) bindings[18], (android.view.View) bindings[17], (cn.com.cydanix.feature.maskedball.maskedball_api.view.common.CustomTextWithGuard) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[12]);
    // The root's tag is cleared, then setRootTag replaces it with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a pass only resets the flag.
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true, and requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // With zero local fields there is nothing to observe, so every change is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
