/*
 * Gathers layout resource ids as int constants. Thirty numbered fields hold literal values, and
 * named fields copy ids from the generated R class for the member wallet screens, their dialogs
 * and their list items. Other code reads a layout id through these fields rather than from R, so a
 * caller must match the field's name, not the layout file's name.
 */
package app.resources5;

import com.fennevik.R;

/**
 * R.layout 常量
 */
public final class LayoutResourceIds {
    /**
     * Like every literal field here, resId1 is a compile-time constant that Java copies into each
     * reader, so an edit reaches a caller only after that caller is recompiled. The numbering does
     * not follow the values: resId1 is 2131493758, resId2 is 2131493768 and resId7 drops to
     * 2131493054, so neighbouring names need not mean neighbouring layouts.
     */
    public static final int resId1 = 2131493758;
    public static final int resId2 = 2131493768;
    public static final int resId3 = 2131493753;
    public static final int resId4 = 2131493767;
    public static final int resId5 = 2131493769;
    public static final int resId6 = 2131493770;
    public static final int resId7 = 2131493054;
    public static final int resId8 = 2131492904;
    public static final int resId9 = 2131493752;
    public static final int resId10 = 2131492903;
    public static final int resId11 = 2131493195;
    public static final int resId12 = 2131493755;
    public static final int resId13 = 2131493766;
    public static final int resId14 = 2131493762;
    public static final int resId15 = 2131493754;
    public static final int resId16 = 2131493756;
    public static final int resId17 = 2131493759;
    public static final int resId18 = 2131493764;
    public static final int resId19 = 2131493757;
    public static final int resId20 = 2131493763;
    public static final int resId21 = 2131493193;
    public static final int resId22 = 2131493751;
    public static final int resId23 = 2131493761;
    public static final int resId24 = 2131493194;
    public static final int resId25 = 2131493187;
    public static final int resId26 = 2131493771;
    public static final int resId27 = 2131493765;
    public static final int resId28 = 2131492986;
    public static final int resId29 = 2131493023;
    public static final int resId30 = 2131493760;

    // Ids the bindings of the member screens read (values from R).
    public static final int dialogFaceVerifyExplain = R.layout.dialog_face_verify_explain;
    /**
     * Field names mix camelCase and snake_case and do not always spell the layout name, as
     * dialogGuideToZfbAuth reads R.layout.dialog_guide_to_zfb_auth. Callers must use the field
     * name exactly as declared, and renaming a field means renaming every reader.
     */
    public static final int dialogGuideToZfbAuth = R.layout.dialog_guide_to_zfb_auth;
    public static final int dialogWithdrawLimitedDesc = R.layout.dialog_withdraw_limited_desc;
    public static final int dialogWithdrawServiceFeeTip = R.layout.dialog_withdraw_service_fee_tip;
    public static final int dialogWithdrawSignAgreement = R.layout.dialog_withdraw_sign_agreement;
    public static final int dialog_add_bank_info = R.layout.dialog_add_bank_info;
    public static final int itemCrashHistoryList = R.layout.item_crash_history_list;
    public static final int itemExchangeRecord = R.layout.item_exchange_record;
    public static final int itemIncomeList = R.layout.item_income_list;
    public static final int memberWalletFragmentAlipayWithDraw = R.layout.member_wallet_fragment_alipay_with_draw;
    public static final int memberWalletFragmentAlipayWithDrawSuccess = R.layout.member_wallet_fragment_alipay_with_draw_success;
    public static final int memberWalletFragmentBillDetails = R.layout.member_wallet_fragment_bill_details;
    public static final int memberWalletFragmentBindAlipay = R.layout.member_wallet_fragment_bind_alipay;
    public static final int memberWalletFragmentExchangeList = R.layout.member_wallet_fragment_exchange_list;
    public static final int memberWalletFragmentIncomeList = R.layout.member_wallet_fragment_income_list;
    public static final int memberWalletFragmentMyWallet = R.layout.member_wallet_fragment_my_wallet;
    /**
     * memberWalletFragmentMyWallet and memberWalletFragmentMyWallet2 read two distinct R entries,
     * member_wallet_fragment_my_wallet and member_wallet_fragment_my_wallet2, so choosing one over
     * the other inflates a different layout.
     */
    public static final int memberWalletFragmentMyWallet2 = R.layout.member_wallet_fragment_my_wallet2;
    public static final int memberWalletFragmentPrivacyList = R.layout.member_wallet_fragment_privacy_list;
    public static final int memberWalletFragmentWithDraw = R.layout.member_wallet_fragment_with_draw;
    public static final int memberWalletItemPrivacyList = R.layout.member_wallet_item_privacy_list;
    /**
     * From here on the fields keep R's snake_case name unchanged, the same style that
     * dialog_add_bank_info uses above.
     */
    public static final int member_wallet_fragment_bind_bank = R.layout.member_wallet_fragment_bind_bank;
    public static final int member_wallet_fragment_certified_anchor_sign = R.layout.member_wallet_fragment_certified_anchor_sign;
    public static final int member_wallet_fragment_crash_history_list = R.layout.member_wallet_fragment_crash_history_list;
    public static final int member_wallet_fragment_exchange_coin = R.layout.member_wallet_fragment_exchange_coin;
    public static final int member_wallet_fragment_exchange_coin_detail = R.layout.member_wallet_fragment_exchange_coin_detail;
    public static final int member_wallet_fragment_with_draw_new = R.layout.member_wallet_fragment_with_draw_new;

    // Ids the bindings of the member screens read (values from R).
    public static final int dialogUploadingCardItem = R.layout.dialog_uploading_card_item;

    // Ids the member screens read (values from R).
    public static final int activityUploadingCardCamera = R.layout.activity_uploading_card_camera;
    /**
     * member_wallet_item_exchange reads a separate R.layout entry from itemExchangeRecord, so the
     * two are different ids and not aliases of one layout.
     */
    public static final int member_wallet_item_exchange = R.layout.member_wallet_item_exchange;
}
