/*
 * Holds layout resource ids as int constants with no methods and no mutable state. Twenty-seven
 * values are written as literals and stay fixed whatever the generated resource table holds.
 * Twenty-six more are copied from R.layout and follow it.
 */
package com.cydanix.member.shitu;

import com.fennevik.R;

public final class LayoutIds {
    /**
     * The literal values are in no particular order, so finding a name by its value means checking
     * every field.
     */
    public static final int FileUtils2 = 2131493150;
    public static final int footerBinding = 2131493395;
    public static final int cardBinding = 2131493394;
    public static final int getListener = 2131493659;
    public static final int layout7f0c007f = 2131492991;
    public static final int getCardView = 2131493393;
    public static final int isSelectMoment = 2131493165;
    public static final int fromLoveSpace = 2131493351;
    public static final int pendingDelete = 2131493652;
    public static final int getFooterBinding = 2131493658;
    public static final int callShowDeleteConfirm = 2131493656;
    /**
     * Several literal names also appear in DrawableIds with other values, such as context,
     * comeFrom, createItemView and videoManagerKey. For example, LayoutIds.context is 2131493003
     * while DrawableIds.context is 2131232799, so the class qualifier decides which id is read.
     */
    public static final int tag = 2131493392;
    public static final int position = 2131493653;
    public static final int callDeleteMoment = 2131493655;
    public static final int layout7f0c007e = 2131492990;
    public static final int isMomentClickable = 2131493167;
    public static final int headerBinding = 2131493651;
    public static final int createItemView = 2131492993;
    public static final int listener = 2131493168;
    /**
     * Names with and without a get prefix are distinct ids: getCardBinding is 2131493657 while
     * cardBinding is 2131493394, so one cannot replace the other.
     */
    public static final int getCardBinding = 2131493657;
    public static final int showLike = 2131493166;
    public static final int comeFrom = 2131493034;
    public static final int praiseCount = 2131493654;
    public static final int getPraiseCount = 2131493665;
    public static final int videoManagerKey = 2131493004;
    public static final int getComeFrom = 2131493660;
    /**
     * Last literal; every constant after it takes its value from R.layout.
     */
    public static final int context = 2131493003;

    // Ids the bindings of the member screens read (values from R).
    public static final int applyBeYourMaster = R.layout.apply_be_your_master;
    public static final int applyBeYourStudent = R.layout.apply_be_your_student;
    public static final int becomeCaptainCon = R.layout.become_captain_con;
    public static final int conBaishiSuccess = R.layout.con_baishi_success;
    public static final int dialogShituTaskDetail = R.layout.dialog_shitu_task_detail;
    public static final int dialogShituWaitResponse = R.layout.dialog_shitu_wait_response;
    public static final int dialog_con_shoutu_success = R.layout.dialog_con_shoutu_success;
    public static final int dialog_first_complete_fleet = R.layout.dialog_first_complete_fleet;
    public static final int dialog_recom_shifu_list = R.layout.dialog_recom_shifu_list;
    public static final int dialog_shitu_apply_baishi = R.layout.dialog_shitu_apply_baishi;
    public static final int dialog_shitu_apply_shoutu = R.layout.dialog_shitu_apply_shoutu;
    public static final int fragmentMemberShitu = R.layout.fragment_member_shitu;
    public static final int fragmentShituApply = R.layout.fragment_shitu_apply;
    public static final int fragmentShituBaishi = R.layout.fragment_shitu_baishi;
    public static final int fragment_shitu_common_list = R.layout.fragment_shitu_common_list;
    public static final int fragment_shitu_shoutu = R.layout.fragment_shitu_shoutu;
    public static final int itemShituCardTudi = R.layout.item_shitu_card_tudi;
    public static final int itemShituDlgBenefit = R.layout.item_shitu_dlg_benefit;
    /**
     * A separate layout from itemShituDlgBenefit, with its own R entry, not an alias of it.
     */
    public static final int itemShituDlgBenefit2 = R.layout.item_shitu_dlg_benefit2;
    public static final int item_shitu_baishi_list = R.layout.item_shitu_baishi_list;
    public static final int item_shitu_captain_benefit = R.layout.item_shitu_captain_benefit;
    public static final int item_shitu_card_lock = R.layout.item_shitu_card_lock;
    public static final int item_shitu_card_remain = R.layout.item_shitu_card_remain;
    public static final int item_shitu_my_send = R.layout.item_shitu_my_send;
    public static final int item_shitu_shoutu_list = R.layout.item_shitu_shoutu_list;
    /**
     * Final entry; the class holds no behavior beyond these constant values.
     */
    public static final int item_task_list = R.layout.item_task_list;
}
