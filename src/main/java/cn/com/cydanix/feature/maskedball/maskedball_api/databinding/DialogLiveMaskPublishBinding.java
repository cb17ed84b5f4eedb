/*
 * Base binding for the live mask publish dialog. It exposes the close icon, confirm row, male and
 * female switches and remaining-count text as public fields. Its static inflate methods build the
 * layout and return the concrete binding.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import com.cydanix.feature.report.view.SwitchButton;

public abstract class DialogLiveMaskPublishBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llConfirm;

    @NonNull
    public final SwitchButton switchSetFemale;

    @NonNull
    public final SwitchButton switchSetMale;

    @NonNull
    public final TextView tvRemainCount;

    /**
     * The parameter order is fixed by the subclass, which passes views by position. The title view
     * is received here but not stored as a field.
     */
    public DialogLiveMaskPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, LinearLayout llConfirm, SwitchButton switchSetFemale,
        SwitchButton switchSetMale, TextView tvRemainCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llConfirm = llConfirm;
        this.switchSetFemale = switchSetFemale;
        this.switchSetMale = switchSetMale;
        this.tvRemainCount = tvRemainCount;
    }

    /**
     * Supplies the default binding component. The four-argument form then inflates
     * dialog_live_mask_publish, and with attachToRoot true and a non-null root the new view is
     * added to that root.
     */
    @NonNull
    public static DialogLiveMaskPublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLiveMaskPublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogLiveMaskPublishBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.dialog_live_mask_publish, root, attachToRoot, component);
    }
}
