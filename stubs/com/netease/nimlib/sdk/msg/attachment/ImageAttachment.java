/* Stand-in for NetEase NIM's image attachment (SDK not served by the registry): the picture's address and size. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Reads the attachment from the text the stand-in server keeps for it. */
    public static ImageAttachment fromJson(String json) {
        ImageAttachment attachment = new ImageAttachment();
        try {
            JSONObject object = new JSONObject(json);
            attachment.url = object.optString("url", null);
            attachment.width = object.optInt("w");
            attachment.height = object.optInt("h");
        } catch (Exception ignored) {
            // An unreadable attachment stays empty.
        }
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("url", url).put("w", width).put("h", height).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
