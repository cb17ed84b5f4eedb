/*
 * Concrete binding for the input-edit layout. mapBindings fills a seven-slot array, with the root
 * LinearLayout in slot 0 and six id-listed views in slots 1 to 6, and the second constructor casts
 * each slot into the parent's parameter order. The root is reached through the parent's
 * rootLayout. The layout has no variables or observed fields, so the dirty flag only records
 * whether executeBindings has run since the last invalidateAll.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiHintView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconEditText;

public class LiveViewInputEditBindingImpl extends LiveViewInputEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the emoji hint view, yet it is the sixth view argument below, because the
        // casts follow the parent's parameters, not slot order.
        sViewsWithIds.put(R.id.live_input_emoji_hint_sv, 1);
        sViewsWithIds.put(R.id.live_input_edit_ll, 2);
        sViewsWithIds.put(R.id.live_input_edit_et, 3);
        sViewsWithIds.put(R.id.live_input_emoji_bt, 4);
        sViewsWithIds.put(R.id.live_input_send_bt, 5);
        sViewsWithIds.put(R.id.live_input_emoji_choose_ll, 6);
    }

    /**
     * -1 at creation, 1 after invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LiveViewInputEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LiveViewInputEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; slot 3, the edit text, is the second
        // argument.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (UiKitEmojiconEditText) bindings[3]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (UiKitEmojiHintView) bindings[1]
            , (Button) bindings[5]
            );
        // rootLayout was assigned by the super call, so clearing its tag here is valid; setRootTag
        // then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because a rebind may follow.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
            mDirtyFlags = 1L;
        }
        // The flag is set first so the requested rebind sees pending work.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
