/*
 * Plain mutable holder of app identity, region, session, timeout, retry, priority and payload
 * settings, with no behaviour; MonitorGlobals keeps one in a static field.
 */
package apm.tasks;

import java.util.Map;

import org.json.JSONObject;

/**
 * Main Configuration Structure
 */
public class ConfigSnapshot {
    public String appName;
    public String region;
    public String appKey;
    public String sessionId;
    public int timeoutMs;
    public int retryCount;
    public Map<String, String> extras;
    public int priority;
    public JSONObject payload;
}
