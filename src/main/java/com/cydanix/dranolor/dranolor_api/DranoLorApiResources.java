/*
 * Maps a dice value to its drawable: messageTypeN holds face N, so a roll of 4 reads messageType4.
 */
package com.cydanix.dranolor.dranolor_api;

/**
 * Dice faces 1..6 of the room chat's dice message.
 */
public final class DranoLorApiResources {
    public static final int messageType1 = com.fennevik.R.drawable.dranolor_dice_1;
    public static final int messageType2 = com.fennevik.R.drawable.dranolor_dice_2;
    public static final int messageType3 = com.fennevik.R.drawable.dranolor_dice_3;
    public static final int messageType4 = com.fennevik.R.drawable.dranolor_dice_4;
    public static final int messageType5 = com.fennevik.R.drawable.dranolor_dice_5;
    public static final int messageType6 = com.fennevik.R.drawable.dranolor_dice_6;

    /**
     * The private constructor keeps the class from being instantiated; it only holds these
     * constants.
     */
    private DranoLorApiResources() {
    }
}
