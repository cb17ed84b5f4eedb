/*
 * Binds the grab_list_dialog layout: inflate builds it and bind checks six IDs in order (bt_bar,
 * tv_bc, tv_complete, tv_lrf, tv_lrf2, tv_title), throwing a NullPointerException that names the
 * first absent one. The constructor keeps the root, the CircleProgressBar and three TextViews;
 * tv_complete and tv_title must exist for bind to succeed but get no field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.cydanix.dranolor.dranolor_api.view.grabmusic.CircleProgressBar;

public final class GrabListDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CircleProgressBar btBar;

    @NonNull
    public final TextView tvBc;

    @NonNull
    public final TextView tvLrf;

    @NonNull
    public final TextView tvLrf2;

    /**
     * Public; bind calls it with the root cast to RelativeLayout, which throws ClassCastException
     * if the layout root is another type.
     */
    public GrabListDialogBinding(@NonNull RelativeLayout rootView, @NonNull CircleProgressBar btBar, @NonNull TextView tvBc, @NonNull TextView tvComplete, @NonNull TextView tvLrf, @NonNull TextView tvLrf2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btBar = btBar;
        this.tvBc = tvBc;
        this.tvLrf = tvLrf;
        this.tvLrf2 = tvLrf2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GrabListDialogBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the throw below can name it; e.g. with bt_bar and
        // tv_bc present but tv_complete absent, the message names tv_complete.
        int id = R.id.bt_bar;
        CircleProgressBar btBar = view.findViewById(id);
        if (btBar != null) {
            id = R.id.tv_bc;
            TextView tvBc = view.findViewById(id);
            if (tvBc != null) {
                id = R.id.tv_complete;
                TextView tvComplete = view.findViewById(id);
                if (tvComplete != null) {
                    id = R.id.tv_lrf;
                    TextView tvLrf = view.findViewById(id);
                    if (tvLrf != null) {
                        id = R.id.tv_lrf2;
                        TextView tvLrf2 = view.findViewById(id);
                        if (tvLrf2 != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = view.findViewById(id);
                            if (tvTitle != null) {
                                return new GrabListDialogBinding((RelativeLayout) view, btBar, tvBc, tvComplete, tvLrf, tvLrf2, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GrabListDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToParent) {
        View rootView = layoutInflater.inflate(R.layout.grab_list_dialog, container, false);
        // A null container with attachToParent true fails here with NullPointerException; with
        // false, the parent only supplies layout params.
        if (attachToParent) {
            container.addView(rootView);
        }
        return bind(rootView);
    }
}
