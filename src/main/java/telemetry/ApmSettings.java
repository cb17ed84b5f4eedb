/*
 * Holds a snapshot of APM settings: a source, a level, an enabled flag, and three JSON objects for
 * header, extra and metrics. Callers set the public fields of ApmSettings.Builder directly and
 * pass the builder to the constructor, which reads each field through the builder's static
 * accessors. The JSON objects are assigned by reference, so later edits to them through the
 * builder also show up in the settings.
 */
package telemetry;

import org.json.JSONObject;

/**
 * APM 配置
 */
public class ApmSettings {

    public int level;
    public String source;
    public JSONObject header;
    public JSONObject extra;
    public JSONObject metrics;
    public boolean enabled;

    public ApmSettings(Builder builder) {
        this.source = Builder.getSource(builder);
        this.level = Builder.getLevel(builder);
        this.header = Builder.getHeader(builder);
        this.extra = Builder.getExtra(builder);
        this.metrics = Builder.getMetrics(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    /**
     * Has no build method and no setters. Fields left unset stay 0, null or false, and are carried
     * over that way.
     */
    public static final class Builder {

        public int level;

        public String source;

        public JSONObject header;

        public JSONObject extra;

        public JSONObject metrics;

        public boolean enabled;

        public static JSONObject getMetrics(Builder builder) {
            return builder.metrics;
        }

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static JSONObject getHeader(Builder builder) {
            return builder.header;
        }

        public static JSONObject getExtra(Builder builder) {
            return builder.extra;
        }

    }

}
