/*
 * Static copies of R.layout ids for the identity auth dialogs, the teen mode page and the auth
 * start and input pages.
 */
package app.auth3;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the identity auth dialogs.
 */
public final class LayoutIds {

    public static final int auth_api_dialog_goto_auth = R.layout.auth_api_dialog_goto_auth;
    public static final int dialogIdentityAuth = R.layout.dialog_identity_auth;
    public static final int dialogUnbindAuthSuccess = R.layout.dialog_unbind_auth_success;
    /**
     * From here on the full com.fennevik.R path is written. It is the same R the import names, so
     * the values are the same.
     */
    public static final int authTeenModel = com.fennevik.R.layout.auth_teen_model;
    public static final int auth_api_activity_auth_start = com.fennevik.R.layout.auth_api_activity_auth_start;
    public static final int auth_api_fragment_auth_input = com.fennevik.R.layout.auth_api_fragment_auth_input;
    public static final int authInputUnbind = com.fennevik.R.layout.auth_api_fragment_auth_input_unbind;
}
