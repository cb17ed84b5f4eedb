/*
 * Binds the dialog layout for changing family members, which has a search field, a search icon, an
 * empty-state block, a refreshable member list, a tab strip, a title, a confirm button and a
 * cancel text. inflate builds it from ResourceIds2.changeFamilyMemberLayout and calls bind. bind
 * checks ten child ids in sequence and stops at the first one that is absent. It passes the cast
 * root twice, once as root and once as contentLayout, so both fields refer to the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPublicLiveLeagueChangeFamilyMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final StateTextView confirmButton;

    /**
     * bind fills this with the same ConstraintLayout object as root, so changes made through
     * either field affect the same view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * It is found by the generic iconId constant and not by a clear-specific id.
     */
    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final StateLinearLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * It is looked up with refreshLayoutId, the same constant the fleet room list binding uses.
     */
    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    public DialogPublicLiveLeagueChangeFamilyMemberBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull EditText searchInput,
            @NonNull ImageView searchIcon,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull UiKitRefreshLayout refreshLayout,
            @NonNull RecyclerView memberList,
            @NonNull ImageView clearIcon,
            @NonNull StateLinearLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull StateTextView confirmButton,
            @NonNull TextView cancelText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.memberList = memberList;
        this.clearIcon = clearIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPublicLiveLeagueChangeFamilyMemberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here, and the manual addView below
        // decides whether the view is attached.
        View root = inflater.inflate(ResourceIds2.changeFamilyMemberLayout, parent, false);
        // If attachToParent is true, parent has to be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveLeagueChangeFamilyMemberBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // a ClassCastException before the missing-view checks are reached.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id is updated before every lookup so it always names the step in progress. If
        // searchInput and searchIcon are found but emptyLayout is not, the error reports
        // emptyLayoutId and the remaining seven lookups are skipped.
        int id = DranoLorApiConstants.searchInputId;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
        id = DranoLorApiConstants.searchIconId;
        ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
        if (searchIcon != null) {
        id = DranoLorApiConstants.emptyLayoutId;
        ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
        id = DranoLorApiConstants.refreshLayoutId;
        UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
        id = DranoLorApiConstants.changeMemberListId;
        RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
        if (memberList != null) {
        id = DranoLorApiConstants.iconId;
        ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
        if (clearIcon != null) {
        id = DranoLorApiConstants.tabLayoutId;
        StateLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
        id = DranoLorApiConstants.changeTitleTextId;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
        id = DranoLorApiConstants.confirmButtonId;
        StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
        // The cancel text is resolved through actionTextId, the same constant the fleet recruit
        // binding uses for its action text.
        id = DranoLorApiConstants.actionTextId;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            // root appears here twice: the cast rootView fills the root parameter, and the local
            // root fills contentLayout.
            return new DialogPublicLiveLeagueChangeFamilyMemberBinding((ConstraintLayout) rootView, root, searchInput, searchIcon, emptyLayout, refreshLayout, memberList, clearIcon, tabLayout, titleText, confirmButton, cancelText);
        }}}}}}}}}}
        // This is reached only after a null lookup. The failing id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
