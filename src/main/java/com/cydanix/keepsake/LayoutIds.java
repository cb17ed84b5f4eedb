/*
 * Holds layout resource ids from R.layout as static constants for the keepsake bindings and
 * screens, giving one place to look them up. Each value is a plain copy of the R field.
 */
package com.cydanix.keepsake;

import com.fennevik.R;

/** View and layout ids that the bindings of this package read (values from R). */
public final class LayoutIds {
    /**
     * Private constructor keeps this a constants-only holder that is never instantiated.
     */
    private LayoutIds() {}

    public static final int cpRingBoxItem = R.layout.cp_ring_box_item;
    public static final int dialogBecomeCpBig = R.layout.dialog_become_cp_big;
    public static final int dialogCpGiftPackageActivity = R.layout.dialog_cp_gift_package_activity;
    public static final int dialogCpGiftPackageActivityCydanix = R.layout.dialog_cp_gift_package_activity_cydanix;
    public static final int dialogCpSpaceEnter = R.layout.dialog_cp_space_enter;
    public static final int fragment_cp_space = R.layout.fragment_cp_space;
    public static final int item_view_ring_box_title = R.layout.item_view_ring_box_title;
    public static final int keepsake_dialog_mic2_cp_send = R.layout.keepsake_dialog_mic2_cp_send;
    public static final int keepsake_dialog_promote_host = R.layout.keepsake_dialog_promote_host;
    public static final int office_announcement_tip_dialog = R.layout.office_announcement_tip_dialog;
    public static final int ringBoxExchangeItem = R.layout.ring_box_exchange_item;
    public static final int ringBoxFragment = R.layout.ring_box_fragment;
    public static final int item_switch_keepsake = R.layout.item_switch_keepsake;
    public static final int keepsakeFragment = R.layout.keepsake_fragment;
    /**
     * The Java names here differ from the layout files, e.g. keepsakeItem loads
     * item_view_select_keepsake and CP_RINGS_ITEM loads item_view_cp_space_ring, so search by the
     * R name when a layout file is renamed.
     */
    public static final int keepsakeItem = R.layout.item_view_select_keepsake;
    public static final int relationSelectItem = R.layout.item_view_select_relation;
    public static final int relationSelectDialogItem = R.layout.item_view_select_relation_dialog;
    public static final int CP_RINGS_ITEM = R.layout.item_view_cp_space_ring;
}
