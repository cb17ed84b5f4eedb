/*
 * Binds the league appointment dialog layout: a back icon, a member RecyclerView, a title, and
 * confirm and cancel texts, inside a StateConstraintLayout root. inflate builds the view from
 * ResourceIds2.leagueAppointmentLayout and passes it to bind. bind looks the five children up one
 * after another and fails on the first one that is absent. The resulting object holds only view
 * references and adds no behaviour.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class DialogPublicLiveLeagueAppointmentBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final TextView titleText;

    public DialogPublicLiveLeagueAppointmentBinding(@NonNull StateConstraintLayout root,
            @NonNull ImageView backIcon,
            @NonNull RecyclerView memberList,
            @NonNull TextView titleText,
            @NonNull TextView confirmText,
            @NonNull TextView cancelText) {
        this.root = root;
        this.backIcon = backIcon;
        this.memberList = memberList;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPublicLiveLeagueAppointmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given so the root gets matching layout params, while attaching is
        // controlled by the flag below instead of by the inflater.
        View root = inflater.inflate(ResourceIds2.leagueAppointmentLayout, parent, false);
        // Setting attachToParent requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveLeagueAppointmentBinding bind(@NonNull View rootView) {
        // Each nested if both guards the next lookup and keeps id pointing at the current one. So
        // if, say, confirmText is missing, the exception names appointmentConfirmTextId and
        // cancelText is never searched for.
        int id = DranoLorApiConstants.backIconId;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
        id = DranoLorApiConstants.appointmentMemberListId;
        RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
        if (memberList != null) {
        id = DranoLorApiConstants.appointmentTitleTextId;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
        id = DranoLorApiConstants.appointmentConfirmTextId;
        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
        if (confirmText != null) {
        id = DranoLorApiConstants.appointmentCancelTextId;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            // The constructor takes its arguments in lookup order, which differs from the order
            // the fields are declared in. The root cast needs a StateConstraintLayout at the top
            // of the layout.
            return new DialogPublicLiveLeagueAppointmentBinding((StateConstraintLayout) rootView, backIcon, memberList, titleText, confirmText, cancelText);
        }}}}}
        // Only a null lookup leads here. getResourceName turns the failing id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
