/*
 * Declares only an empty final class that holds no state and no behavior.
 */
package com.cydanix.member.setting.fragment;

public final class SettingFragmentStub {
}
