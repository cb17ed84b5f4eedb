/*
 * Holds layout ids from the app's R class for the red packet screens, dialogs and list rows, so
 * callers inflate them by constant name; the class has only static fields.
 */
package redpackage.invite;

import com.fennevik.R;

/** Layout ids the game screens read (values from R). */
public final class RedpackageLayoutIds {
    /**
     * Private constructor: the class is never instantiated, only its static fields are read.
     */
    private RedpackageLayoutIds() {
    }

    /**
     * The dialog and fragment layouts use camelCase field names; from
     * item_get_red_package_ways_list on, the fields keep their resource names unchanged.
     */
    public static final int dialogGetRedpackageWays = R.layout.dialog_get_redpackage_ways;
    public static final int dialogInviteNewUser = R.layout.dialog_invite_new_user;
    public static final int dialogWithdrawHandHoldTip = R.layout.dialog_withdraw_hand_hold_tip;
    public static final int dialogWithdrawLimitTip = R.layout.dialog_withdraw_limit_tip;
    public static final int fragmentMyPackageRecord = R.layout.fragment_my_package_record;
    public static final int fragmentMyRedpackage = R.layout.fragment_my_redpackage;
    public static final int fragmentTabRedpackageRecord = R.layout.fragment_tab_redpackage_record;
    public static final int fragmentTabWithdrawRecord = R.layout.fragment_tab_withdraw_record;
    /**
     * Each item_ layout here is a separate resource, so a list adapter has to pick the one
     * matching its own rows.
     */
    public static final int item_get_red_package_ways_list = R.layout.item_get_red_package_ways_list;
    public static final int item_red_package_record_list = R.layout.item_red_package_record_list;
    public static final int item_red_package_withdraw_list = R.layout.item_red_package_withdraw_list;
    public static final int item_red_package_withdraw_seven_day_list = R.layout.item_red_package_withdraw_seven_day_list;
    public static final int item_withdraw_msg = R.layout.item_withdraw_msg;
    public static final int item_withdraw_record_list = R.layout.item_withdraw_record_list;
    public static final int view_red_packet_strong_guide_full_screen = R.layout.view_red_packet_strong_guide_full_screen;
}
