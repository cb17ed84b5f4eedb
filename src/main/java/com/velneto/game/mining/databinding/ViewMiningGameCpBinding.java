/*
 * Binds a merged layout holding two ViewStub placeholders, so callers can inflate either part
 * later. inflate adds the layout's views to the parent and binds against it, and bind requires
 * both stubs, throwing with the name of the first one it cannot find.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMiningGameCpBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ViewStub secondStub;
    @NonNull
    public final ViewStub stub;

    /**
     * The stub references point at views in the hierarchy only until a stub is inflated, because
     * an inflated ViewStub replaces itself with its layout.
     */
    public ViewMiningGameCpBinding(@NonNull View rootView, @NonNull ViewStub stub, @NonNull ViewStub secondStub) {
        this.rootView = rootView;
        this.stub = stub;
        this.secondStub = secondStub;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameCpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(LayoutIds.viewMiningGameCp, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewMiningGameCpBinding bind(@NonNull View rootView) {
        // firstStub is checked before secondStub, so if both are missing the exception names
        // firstStub.
        int id = ViewIds.firstStub;
        ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
        if (stub != null) {
            id = ViewIds.secondStub;
            ViewStub secondStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (secondStub != null) {
                return new ViewMiningGameCpBinding(rootView, stub, secondStub);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
