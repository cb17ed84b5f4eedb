/*
 * Binds the dialog layout for managing family members, which has a search field and icon, an
 * empty-state block, a back icon, tabs, a title and subtitle, a confirm button, and remove and
 * cancel texts. inflate builds it from ResourceIds2.manageFamilyMemberLayout and calls bind. bind
 * resolves ten children in a fixed order and throws on the first absent one. As in the change
 * member binding, contentLayout and root are both set to the cast root view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPublicLiveLeagueManageFamilyMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final StateTextView confirmButton;

    /**
     * bind sets this to the same object as root, because it passes the cast root view for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * It is found through the generic iconId, the same constant the change member binding uses for
     * its clear icon.
     */
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * It is looked up with actionTextId, while cancelText uses cancelTextId. A layout that swaps
     * those two ids would swap these fields.
     */
    @NonNull
    public final TextView removeText;

    @NonNull
    public final StateLinearLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    public DialogPublicLiveLeagueManageFamilyMemberBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull EditText searchInput,
            @NonNull ImageView searchIcon,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull ImageView backIcon,
            @NonNull StateLinearLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull StateTextView confirmButton,
            @NonNull TextView removeText,
            @NonNull TextView cancelText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.emptyLayout = emptyLayout;
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.confirmButton = confirmButton;
        this.removeText = removeText;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPublicLiveLeagueManageFamilyMemberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens in the branch below, so
        // bind always receives the inflated root.
        View root = inflater.inflate(ResourceIds2.manageFamilyMemberLayout, parent, false);
        // When this branch runs, parent must be non-null, as addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveLeagueManageFamilyMemberBinding bind(@NonNull View rootView) {
        // The cast runs first, so a top view that is not a ConstraintLayout throws a
        // ClassCastException before any child is looked up.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id always holds the id of the lookup in progress. For example, if titleText is found but
        // subtitleText is not, the chain stops and the exception names subtitleTextId.
        int id = DranoLorApiConstants.searchInputId;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
        id = DranoLorApiConstants.searchIconId;
        ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
        if (searchIcon != null) {
        id = DranoLorApiConstants.emptyLayoutId;
        ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
        id = DranoLorApiConstants.iconId;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
        id = DranoLorApiConstants.tabLayoutId;
        StateLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
        id = DranoLorApiConstants.manageTitleTextId;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
        id = DranoLorApiConstants.subtitleTextId;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
        id = DranoLorApiConstants.confirmButtonId;
        StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
        id = DranoLorApiConstants.actionTextId;
        TextView removeText = ViewBindings.findChildViewById(rootView, id);
        if (removeText != null) {
        id = DranoLorApiConstants.cancelTextId;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            // The cast rootView and the local root are the same object, and they fill both root
            // and contentLayout.
            return new DialogPublicLiveLeagueManageFamilyMemberBinding((ConstraintLayout) rootView, root, searchInput, searchIcon, emptyLayout, backIcon, tabLayout, titleText, subtitleText, confirmButton, removeText, cancelText);
        }}}}}}}}}}
        // Only a null lookup falls through to here. The failing id is mapped to its resource name
        // so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
