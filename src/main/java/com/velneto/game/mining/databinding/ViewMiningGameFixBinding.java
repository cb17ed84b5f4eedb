/*
 * Binds the fixed overlay of the mining game screen: a ConstraintLayout root with a comeFrom view,
 * an entry view, a withdraw guide view, a ViewStub and red packet and upgrade views. It has no
 * inflate method; ViewMiningGameBinding.bind calls bind here on the included view it finds by the
 * fixView id. bind checks the six children in a fixed order, throws on the first one missing, and
 * only then casts the root to ConstraintLayout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenGameEntryView;
import com.velneto.game.mining.view.GardenGameRedPacketView;
import com.velneto.game.mining.view.GardenGameUpgradeView;
import com.velneto.game.mining.view.guideview.garden.GardenWithdrawPririLixView;

public final class ViewMiningGameFixBinding implements ViewBinding {
    @NonNull
    public final View comeFrom;
    @NonNull
    public final GardenGameEntryView entryView;
    @NonNull
    public final GardenGameRedPacketView redPacketView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ViewStub stub;
    @NonNull
    public final GardenGameUpgradeView upgradeView;
    @NonNull
    public final GardenWithdrawPririLixView withdrawGuideView;

    public ViewMiningGameFixBinding(@NonNull ConstraintLayout rootView, @NonNull View comeFrom, @NonNull GardenGameEntryView entryView, @NonNull GardenWithdrawPririLixView withdrawGuideView, @NonNull ViewStub stub, @NonNull GardenGameRedPacketView redPacketView, @NonNull GardenGameUpgradeView upgradeView) {
        this.rootView = rootView;
        this.comeFrom = comeFrom;
        this.entryView = entryView;
        this.withdrawGuideView = withdrawGuideView;
        this.stub = stub;
        this.redPacketView = redPacketView;
        this.upgradeView = upgradeView;
    }

    /**
     * Returns ConstraintLayout instead of View, narrowing the ViewBinding return type so callers
     * can use constraint-specific methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameFixBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id so the exception reports the first missing view; for
        // example, if entryView and stub are both absent, the message names entryView because it
        // is checked earlier.
        int id = ViewIds.comeFrom;
        View comeFrom = ViewBindings.findChildViewById(rootView, id);
        if (comeFrom != null) {
            id = ViewIds.entryView;
            GardenGameEntryView entryView = (GardenGameEntryView) ViewBindings.findChildViewById(rootView, id);
            if (entryView != null) {
                id = ViewIds.withdrawGuideView;
                GardenWithdrawPririLixView withdrawGuideView = (GardenWithdrawPririLixView) ViewBindings.findChildViewById(rootView, id);
                if (withdrawGuideView != null) {
                    id = ViewIds.stub;
                    // Once this stub is inflated it is replaced in the hierarchy, and the field no
                    // longer refers to a view that is on screen.
                    ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                    if (stub != null) {
                        id = ViewIds.redPacketView;
                        GardenGameRedPacketView redPacketView = (GardenGameRedPacketView) ViewBindings.findChildViewById(rootView, id);
                        if (redPacketView != null) {
                            id = ViewIds.upgradeView;
                            GardenGameUpgradeView upgradeView = (GardenGameUpgradeView) ViewBindings.findChildViewById(rootView, id);
                            if (upgradeView != null) {
                                // The cast needs the included layout's root to be a
                                // ConstraintLayout, otherwise a ClassCastException is thrown even
                                // though every lookup succeeded.
                                return new ViewMiningGameFixBinding((ConstraintLayout) rootView, comeFrom, entryView, withdrawGuideView, stub, redPacketView, upgradeView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
