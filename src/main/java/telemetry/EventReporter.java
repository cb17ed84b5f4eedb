/*
 * Holds event-reporting settings copied field by field from EventReporter.Builder. The builder
 * supplies defaults: a queue size of 10, a 2500 ms flush interval, an empty parameter object, an
 * empty blocked-event set, three URL lists taken from Endpoints, and an encryptor that hands bytes
 * to EncryptorUtil. Several fields are filled from builder fields with different names, so the
 * assignments in the constructor decide which value lands where.
 */
package telemetry;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.IHttpService;

import app.endpoints.Endpoints;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public final long flushIntervalMillis;

    public final boolean logEnabled;

    public final JSONObject extraParams;

    public final codec.FileUtils encoder;

    public final report.ConfessionSendData encryptor;

    public final boolean debugEnabled;

    public final IHttpService httpService;

    public final boolean compressEnabled;

    public final boolean batchEnabled;

    public List<String> blacklist;

    public List<String> settingsUrls;

    public List<String> blacklistUrls;

    public final long maxQueueSize;

    public final Set<report.DranoLorManager> blockedEvents;

    public final boolean encrypted;

    public final boolean useCache;

    public final boolean reportImmediately;

    /**
     * settingsUrls takes whitelist, blacklistUrls takes allowedEvents, encrypted takes
     * sendOnStart, useCache takes builder.encrypted, and reportImmediately takes gzipEnabled. The
     * lists, the JSON object and the set are assigned by reference, so later changes made through
     * the builder are seen here too.
     */
    public EventReporter(Builder builder) {
        extraParams = builder.extraParams;
        encoder = builder.encoder;
        settingsUrls = builder.whitelist;
        httpService = builder.httpService;
        debugEnabled = builder.debugEnabled;
        logEnabled = builder.logEnabled;
        batchEnabled = builder.batchEnabled;
        flushIntervalMillis = builder.flushInterval;
        compressEnabled = builder.compressEnabled;
        blockedEvents = builder.blockedEvents;
        blacklist = builder.blacklist;
        blacklistUrls = builder.allowedEvents;
        maxQueueSize = builder.maxQueueSize;
        encryptor = builder.encryptor;
        encrypted = builder.sendOnStart;
        useCache = builder.encrypted;
        reportImmediately = builder.gzipEnabled;
    }

    public static final class Builder {

        public boolean debugEnabled;

        public IHttpService httpService;

        public boolean compressEnabled;

        public boolean logEnabled;

        public boolean batchEnabled;

        public codec.FileUtils encoder;

        public JSONObject extraParams;

        /**
         * These three defaults are the same list objects that Endpoints holds. A change made
         * through either side is seen by the other.
         */
        public List<String> whitelist = Endpoints.settingsUrls;

        public List<String> blacklist = Endpoints.batchUrls;

        public List<String> allowedEvents = Endpoints.exceptionUrls;

        public Set<report.DranoLorManager> blockedEvents;

        public report.ConfessionSendData encryptor;

        public long flushInterval;

        public long maxQueueSize;

        public boolean encrypted;

        public boolean sendOnStart;

        public boolean gzipEnabled;

        public Builder() {
            this.maxQueueSize = 10;
            this.flushInterval = 2500;
            this.extraParams = new JSONObject();
            this.blockedEvents = new HashSet<>();
            this.encryptor = new report.ConfessionSendData() {
                @Override
                public byte[] encrypt(byte[] inBytes) {
                    // Passes the whole array and its length to EncryptorUtil.iI1ill1I and returns
                    // that result unchanged. A null array throws when inBytes.length is read.
                    return EncryptorUtil.iI1ill1I(inBytes, inBytes.length);
                }
            };
            // This default ends up in the reporter's encrypted field, not in a field named
            // sendOnStart.
            this.sendOnStart = false;
        }

        /**
         * Returns this, so calls can be chained. A JSONException from put, such as for a null key,
         * is swallowed, and the pair is simply not added. A null value removes any existing entry
         * for that key.
         */
        public Builder addParam(String key, String value) {
            try {
                this.extraParams.put(key, value);
            } catch (JSONException e2) {
            }
            return this;
        }
    }

}
