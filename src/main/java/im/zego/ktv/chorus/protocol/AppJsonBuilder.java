/*
 * Produces request bodies like JsonBuilder, but build() also nests an auth object holding the app
 * id, app sign, platform code and app version. addParams repeats the parent logic and returns this
 * subtype, so chained calls stay typed as AppJsonBuilder.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.enjoycommon.util.StringUtils;
import im.zego.enjoycommon.util.ZegoGoUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppJsonBuilder extends JsonBuilder{

    /**
     * Public so callers can add extra auth fields; build() overwrites its four keys on every call.
     */
    public JSONObject authJsonObject = new JSONObject();
    @Override
    public <T> AppJsonBuilder addParams(String key, T val) {
        try {
            if (!(val instanceof List)) {
                jsonObject.put(key, val);
            } else {
                JSONArray arr = new JSONArray();
                List<Object> list = (List<Object>) val;
                for (Object data : list) {
                    arr.put(data);
                }
                jsonObject.put(key, arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String build() {
        try {
            authJsonObject.put("app_id", 0L);
            authJsonObject.put("app_sign", StringUtils.substring("YOUR_APP_SIGN", 0, 32));
            authJsonObject.put("platform", 3); //android 3
            authJsonObject.put("version", ZegoGoUtil.getAppVersion(ApplicationHelper.getApplication())); //当前版本号
            jsonObject.put("auth", authJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
