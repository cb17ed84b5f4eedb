/*
 * Names the components whose initialization results are reported through the init callbacks.
 */
package im.zego.ktv.chorus.ktvroom.initservice;

public enum InitComponentEnum {
    COMPONENT_NONE, COMPONENT_RTC, COMPONENT_ZIM, COMPONENT_AVATAR, COMPONENT_EFFETCS, COMPONENT_TOKEN
}
