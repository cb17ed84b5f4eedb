package com.cydanix.dranolor.dranolor_api;

/** String resource ids this module names (R.string). */
public final class StringIds {
    public static final int resource_getting_failed_please_select_again_or_choose_other_resources =
            com.fennevik.R.string.resource_getting_failed_please_select_again_or_choose_other_resources;

    private StringIds() {
    }
}
