/*
 * One-method callback contract passing an error code and an OrderSongInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.OrderSongInfo;

public interface IOrderSongCallback {
    void onOrderSong(int errorCode, OrderSongInfo orderSongInfo);
}
