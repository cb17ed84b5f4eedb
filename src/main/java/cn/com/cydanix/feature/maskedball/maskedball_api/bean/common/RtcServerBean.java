/*
 * RTC session settings: push and pull URLs, access token, channel, vendor label, and video size,
 * frame rate and bitrate. Each is exposed both as a public field and through a getter and setter
 * pair.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common;

import com.daltavia.core.common.bean.BaseBean;

import java.io.Serializable;

public class RtcServerBean extends BaseBean implements Serializable {
    public String push_url;
    public String pull_url;
    /**
     * Defaults to an empty string, so the token reads as non-null until something assigns null.
     */
    public String access_token = "";
    public String channel_id;
    public String which;//声网 tx
    public int width;
    public int height;

    public int frame_rate;
    public int bitrate;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * The frame-rate accessors use the spelling Fram_rate but read and write frame_rate.
     */
    public int getFram_rate() {
        return frame_rate;
    }

    public void setFram_rate(int fram_rate) {
        this.frame_rate = fram_rate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public String getWhich() {
        return which;
    }

    public void setWhich(String which) {
        this.which = which;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Each vendor carries a string code that getValue returns; nothing in this class converts
     * which into a Vendor, so callers do that matching themselves.
     */
    public enum Vendor {
        AGORA("1"), TENCENT("2"), ZEGO("3");
        public String value;

        Vendor(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
