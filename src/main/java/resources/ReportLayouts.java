/*
 * Copies layout resource ids out of R into int constants, one per layout, and the private
 * constructor keeps the class from being instantiated.
 */
package resources;

import com.fennevik.R;

/** Layout ids the gift module reads (values from R). */
public final class ReportLayouts {
    private ReportLayouts() {
    }

    public static final int appealDialogAccountBan = R.layout.appeal_dialog_account_ban;
    public static final int appealMainFragment = R.layout.appeal_main_fragment;
    public static final int itemAdd = R.layout.item_add;
    public static final int itemAddImg = R.layout.item_add_img;
    public static final int reportItem = R.layout.report_item;
    /**
     * The only snake-case field here; its Java name copies the R entry as written.
     */
    public static final int report_center_fragment = R.layout.report_center_fragment;
}
