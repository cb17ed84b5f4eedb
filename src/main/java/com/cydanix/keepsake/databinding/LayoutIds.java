package com.cydanix.keepsake.databinding;

import com.fennevik.R;

/** View and layout ids that the bindings of this package read (values from R). */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int keepsakeFragment = R.layout.keepsake_fragment;
}
