/*
 * Binds the views of the family member list screen, whose root is a ConstraintLayout, to typed
 * final fields. Data flows from inflate to bind to the constructor, and bind acts as the single
 * gate. It looks up each required view in a fixed order, and the first one that is missing ends
 * the process with a NullPointerException naming that resource. Unlike the management binding, it
 * has no optional views, so every field is non-null once the object exists.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Holds one checked reference to each view of a single inflated member-list layout, including a
 * search field, two RecyclerViews and a StateLinearLayout.
 */
public final class FragmentFamilyMemberListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to this type, so only a tree rooted in a
     * ConstraintLayout can be bound.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final StateLinearLayout stateLayout;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    /**
     * Only assigns the views and does not check them, so the non-null guarantee holds only for
     * instances built through bind.
     */
    public FragmentFamilyMemberListBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull EditText searchEdit,
                                           @NonNull ImageView backIcon,
                                           @NonNull ImageView clearIcon,
                                           @NonNull LinearLayout headerLayout,
                                           @NonNull LinearLayout listLayout,
                                           @NonNull LinearLayout emptyLayout,
                                           @NonNull StateLinearLayout stateLayout,
                                           @NonNull RecyclerView memberList,
                                           @NonNull RecyclerView rankList,
                                           @NonNull TextView nameText,
                                           @NonNull TextView countText,
                                           @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.stateLayout = stateLayout;
        this.memberList = memberList;
        this.rankList = rankList;
        this.nameText = nameText;
        this.countText = countText;
        this.titleText = titleText;
    }

    /**
     * Satisfies ViewBinding with the ConstraintLayout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent must be non-null when attachToParent is true, since the attach step calls
     * parent.addView on it.
     */
    @NonNull
    public static FragmentFamilyMemberListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind always receives the
        // layout's own root.
        View root = inflater.inflate(ResourceIds2.layoutFamilyMemberList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same pattern as the management binding: a labelled block, with a break on the first null
     * lookup and a throw naming the ID that id holds at that point.
     */
    @NonNull
    public static FragmentFamilyMemberListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in this order, so if both searchEdit and clearIcon are missing, only
            // searchEditId is reported.
            id = DranoLorApiConstants.searchEditId;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            // This screen uses its own constants such as memberListBackIconId and
            // memberListHeaderLayoutId, not the ones the management binding reads, even where the
            // field names match.
            id = DranoLorApiConstants.memberListBackIconId;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.clearIconId;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.memberListHeaderLayoutId;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.listLayoutId;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.emptyLayoutId;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.stateLayoutId;
            StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // The memberList field is filled from memberRecyclerId, not memberListId, so changing
            // one constant does not affect the other screen's binding.
            id = DranoLorApiConstants.memberRecyclerId;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = DranoLorApiConstants.rankListId;
            RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
            if (rankList == null) {
                break missingId;
            }

            id = DranoLorApiConstants.memberListNameTextId;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.memberListCountTextId;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.memberListTitleTextId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout. The
            // arguments must stay in constructor order because several of them share a type.
            return new FragmentFamilyMemberListBinding((ConstraintLayout) rootView, searchEdit, backIcon,
                    clearIcon, headerLayout, listLayout, emptyLayout, stateLayout, memberList, rankList,
                    nameText, countText, titleText);
        }
        // Reached only after a break, using the last ID that was tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
