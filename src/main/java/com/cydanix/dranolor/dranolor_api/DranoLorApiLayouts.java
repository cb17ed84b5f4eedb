package com.cydanix.dranolor.dranolor_api;

/** Layout ids of the room part that its views inflate by this holder's names. */
public final class DranoLorApiLayouts {
    public static final int public_live_easy_mic_item_view_new = R.layout.public_live_easy_mic_item_view_new;

    private DranoLorApiLayouts() {
    }
}
