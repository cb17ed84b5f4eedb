/*
 * Binds a share-screen members layout to typed fields. inflate builds the view tree from a layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up a recycler,
 * ten mic seat views, a hint text and an audience count text by id, then builds the binding from
 * them. If any lookup finds nothing, bind throws a NullPointerException naming the first missing
 * id instead of returning a partial binding. getRoot exposes the root ConstraintLayout under which
 * every other view was found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveShareScreenMembersContainerBinding implements ViewBinding {

    /**
     * Found under the shareScreenMembersRecycler id. bind checks it first, so a layout lacking it
     * fails before any seat is looked up.
     */
    @NonNull
    public final RecyclerView membersRecycler;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat1;

    /**
     * Declared after micSeat1 rather than after micSeat9, but the constructor takes the seats in
     * numeric order from 1 to 10, so positional arguments must follow that order and not this
     * field order.
     */
    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat10;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat2;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat3;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat4;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat5;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat6;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat7;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat8;

    @NonNull
    public final PublicLiveEasyMicItemViewNew micSeat9;

    @NonNull
    public final StateTextView shareScreenHintText;

    @NonNull
    public final TextView tvAudienceCount;

    /**
     * bind casts the view it is given to ConstraintLayout, so a root of another type fails with
     * ClassCastException once every child has been found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores each reference as given without checking it. The non-null guarantee on these fields
     * comes from bind, which calls this constructor only after every lookup has succeeded.
     */
    public PublicLiveShareScreenMembersContainerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView membersRecycler, @NonNull PublicLiveEasyMicItemViewNew micSeat1, @NonNull PublicLiveEasyMicItemViewNew micSeat2, @NonNull PublicLiveEasyMicItemViewNew micSeat3, @NonNull PublicLiveEasyMicItemViewNew micSeat4, @NonNull PublicLiveEasyMicItemViewNew micSeat5, @NonNull PublicLiveEasyMicItemViewNew micSeat6, @NonNull PublicLiveEasyMicItemViewNew micSeat7, @NonNull PublicLiveEasyMicItemViewNew micSeat8, @NonNull PublicLiveEasyMicItemViewNew micSeat9, @NonNull PublicLiveEasyMicItemViewNew micSeat10, @NonNull StateTextView shareScreenHintText, @NonNull TextView tvAudienceCount) {
        this.rootView = rootView;
        this.membersRecycler = membersRecycler;
        this.micSeat1 = micSeat1;
        this.micSeat2 = micSeat2;
        this.micSeat3 = micSeat3;
        this.micSeat4 = micSeat4;
        this.micSeat5 = micSeat5;
        this.micSeat6 = micSeat6;
        this.micSeat7 = micSeat7;
        this.micSeat8 = micSeat8;
        this.micSeat9 = micSeat9;
        this.micSeat10 = micSeat10;
        this.shareScreenHintText = shareScreenHintText;
        this.tvAudienceCount = tvAudienceCount;
    }

    @NonNull
    public static PublicLiveShareScreenMembersContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params suited
        // to that parent, while attaching is left to the lines below.
        View root = inflater.inflate(ResourceIds2.publicLiveShareScreenMembersContainer, parent, false);
        if (attachToParent) {
            // The view is added here only on request, so with attachToParent false the caller is
            // responsible for placing the returned root into a hierarchy.
            parent.addView(root);
        }
        // bind runs on the fresh root either way, so a layout missing a required child fails here
        // even after the root has been added to the parent.
        return bind(root);
    }

    @NonNull
    public static PublicLiveShareScreenMembersContainerBinding bind(@NonNull View rootView) {
        // i always holds the id of the view being looked up. When a check fails and control drops
        // past the nested blocks, the throw below reports exactly that id; for example, a missing
        // fifth seat leaves i at shareScreenMicSeat5.
        int i = DranoLorApiConstants.shareScreenMembersRecycler;
        // findChildViewById returns null when no child carries the id, and each following null
        // check catches that case.
        RecyclerView membersRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (membersRecycler != null) {
            i = DranoLorApiConstants.shareScreenMicSeat1;
            PublicLiveEasyMicItemViewNew micSeat1 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
            if (micSeat1 != null) {
                i = DranoLorApiConstants.shareScreenMicSeat2;
                PublicLiveEasyMicItemViewNew micSeat2 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                if (micSeat2 != null) {
                    i = DranoLorApiConstants.shareScreenMicSeat3;
                    PublicLiveEasyMicItemViewNew micSeat3 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                    if (micSeat3 != null) {
                        i = DranoLorApiConstants.shareScreenMicSeat4;
                        PublicLiveEasyMicItemViewNew micSeat4 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                        if (micSeat4 != null) {
                            i = DranoLorApiConstants.shareScreenMicSeat5;
                            PublicLiveEasyMicItemViewNew micSeat5 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                            if (micSeat5 != null) {
                                i = DranoLorApiConstants.shareScreenMicSeat6;
                                PublicLiveEasyMicItemViewNew micSeat6 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                                if (micSeat6 != null) {
                                    i = DranoLorApiConstants.shareScreenMicSeat7;
                                    PublicLiveEasyMicItemViewNew micSeat7 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                                    if (micSeat7 != null) {
                                        i = DranoLorApiConstants.shareScreenMicSeat8;
                                        PublicLiveEasyMicItemViewNew micSeat8 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                                        if (micSeat8 != null) {
                                            i = DranoLorApiConstants.shareScreenMicSeat9;
                                            PublicLiveEasyMicItemViewNew micSeat9 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                                            if (micSeat9 != null) {
                                                i = DranoLorApiConstants.shareScreenMicSeat10;
                                                PublicLiveEasyMicItemViewNew micSeat10 = (PublicLiveEasyMicItemViewNew) ViewBindings.findChildViewById(rootView, i);
                                                if (micSeat10 != null) {
                                                    i = DranoLorApiConstants.shareScreenHintText;
                                                    StateTextView shareScreenHintText = (StateTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (shareScreenHintText != null) {
                                                    // Unlike the other ids, this one is read from the
                                                    // module's generated R class.
                                                    i = com.cydanix.dranolor.dranolor_api.R.id.tv_audience_count;
                                                    TextView tvAudienceCount = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (tvAudienceCount != null) {
                                                        // Reached only when all thirteen lookups returned a
                                                        // view. The seats are passed in numeric order to
                                                        // match the constructor.
                                                        return new PublicLiveShareScreenMembersContainerBinding((ConstraintLayout) rootView, membersRecycler, micSeat1, micSeat2, micSeat3, micSeat4, micSeat5, micSeat6, micSeat7, micSeat8, micSeat9, micSeat10, shareScreenHintText, tvAudienceCount);
                                                    }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. An id
        // unknown to the resources would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
