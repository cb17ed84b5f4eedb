/*
 * Builds the extraConfig JSON string from a config map and the current session's client
 * parameters. An upload object's captureConfig and the rest of its fields go under separate keys,
 * the client extension parameters are added, and canContinueDetectAction is set to false before
 * the result is serialized.
 */
package com.veldavan.toyger.base.algorithm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;

import java.util.Map;

import app.face.verify.FaceSession;

public class ToygerCommonConfig {
    public int logLevel = 0;
    public int productCode = 0;
    public long useXNN = 0;
    public String extraConfig = "{}";

    public void parseConfig(final Map<String, Object> config) {
        JSONObject rootJson = new JSONObject();
        try {
            if (config != null && config.containsKey("upload")) {
                Object uploadObject = config.get("upload");
                if (uploadObject instanceof Upload) {
                    if (((Upload) uploadObject).captureConfig != null) {
                        rootJson.put("captureConfig", ((Upload) uploadObject).captureConfig);
                    }
                    // Converting the whole upload object also converts captureConfig, so it is
                    // removed here to keep it only under its own key.
                    JSONObject blobConfig = (JSONObject) JSON.toJSON(uploadObject);
                    blobConfig.remove("captureConfig");
                    rootJson.put("blobConfig", blobConfig);
                }
            }
            rootJson.put("wlclientcfg", FaceSession.getInstance().getClientConfig().clientExtParams);
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }
        rootJson.put("canContinueDetectAction", false);
        extraConfig = rootJson.toJSONString();
    }
}
