/*
 * Abstract data-binding base for a layout that holds a single interest-tag RecyclerView, exposed
 * as interestTagList. The three-argument inflate supplies the default binding component and
 * delegates to the four-argument form, which has the data-binding runtime inflate
 * fragment_interest_tag_common.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.edit.R;

public abstract class FragmentInterestTagCommonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView interestTagList;

    public FragmentInterestTagCommonBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView interestTagList) {
        super(bindingComponent, root, localFieldCount);
        this.interestTagList = interestTagList;
    }

    @NonNull
    public static FragmentInterestTagCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInterestTagCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast requires the runtime's binding for this layout to extend this class, else it
        // throws ClassCastException.
        return (FragmentInterestTagCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interest_tag_common, parent, attachToParent, bindingComponent);
    }
}
