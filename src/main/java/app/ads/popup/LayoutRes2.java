package app.ads.popup;

import com.fennevik.R;

/** View and layout ids that the bindings of this package read (values from R). */
public final class LayoutRes2 {
    private LayoutRes2() {}

    public static final int app_ad_dialog = R.layout.app_ad_dialog;
    public static final int conversation_list_banner_view = R.layout.conversation_list_banner_view;
    public static final int item_banner_party_top = R.layout.item_banner_party_top;
}
