/*
 * Defines the analytics events a tracker can report: a base class that holds a fixed event name,
 * and nested final subclasses, each carrying the fields for one kind of event. Each subclass
 * constructor passes its own fixed event name to the base, rejects null reference arguments
 * through Intrinsics.checkNotNullParameter, and stores every value in a final field. A caller
 * reads getEventName for the event's name and toMap for its payload as string pairs. The events
 * are value objects: equals, hashCode and toString cover exactly the fields each subclass
 * declares, so equal events hash alike and can be compared or deduplicated in collections.
 */
package app.tracker;

import app.storage3.ConstructorAccessTag;

import kotlin.jvm.internal.Intrinsics;

import kotlin.TuplesKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Holds nothing but the event name; every payload field lives in a subclass, and no subclass's
 * toMap puts the name into its map, so a reporter has to send getEventName and toMap side by side.
 */
public abstract class AnalyticsEvent {
    /**
     * Set once in the constructor and never changed; every subclass passes a literal here, so the
     * name depends only on the event's class.
     */
    public final String eventName;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }

    // The second argument is ignored.
    public AnalyticsEvent(String eventName, int marker) {
        // Delegates to the one-argument constructor, so eventName is still the only state set and
        // the marker value has no effect on any event.
        this(eventName);
    }

    /**
     * Carries a timing value plus game id and version; the event name is fixed in the constructor,
     * so no caller can change it.
     */
    public static final class GameInitEvent extends AnalyticsEvent {
        public final String gameId;
        public final String gameVersion;

        /**
         * Plain int with no range check, so zero or negative values are stored and reported
         * unchanged.
         */
        public final int timeCost;

        public GameInitEvent(int timeCost, String gameId, String gameVersion) {
            super("obrovan/game_init_msg");
            // Both strings are passed to Intrinsics.checkNotNullParameter with their names before assignment.
            // hashCode later calls gameVersion.hashCode() directly.
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.timeCost = timeCost;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // Builds a new HashMap on each call, so callers may change the result without touching
            // the event; HashMap keeps no insertion order, so consumers must look entries up by
            // key. For example, timeCost 250 gives the entry "timeCost" to "250".
            return MapsKt.hashMapOf(TuplesKt.to("timeCost", String.valueOf(this.timeCost)), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null argument fails instanceof and returns false; because the class is final, only
            // another GameInitEvent can get past this check.
            if (!(obj instanceof GameInitEvent)) {
                return false;
            }
            GameInitEvent gameInitEvent = (GameInitEvent) obj;
            // The int field is compared first because it costs less than a string comparison;
            // Intrinsics.areEqual after it treats two nulls as equal and otherwise calls equals.
            if (this.timeCost != gameInitEvent.timeCost) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, gameInitEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameInitEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same three fields that equals compares, so equal events always give equal
            // hashes. For example, timeCost 10 gives the seed 10 * 31 + 0 = 310; that seed goes
            // with gameId and 31 to ConstructorAccessTag.accumulateHash, and the hash of
            // gameVersion is added to the result.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, (this.timeCost * 31) + 0, 31);
        }

        @Override
        public final String toString() {
            int timeCost = this.timeCost;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            // Copies the fields into locals and joins them in declaration order, giving text such
            // as GameInitEvent(timeCost=10, gameId=a, gameVersion=1).
            return "GameInitEvent(timeCost=" + timeCost + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }
    }

    /**
     * Carries two int timings plus the game id, version and app id; all three strings are
     * null-checked before any field is set.
     */
    public static final class GameLaunchEvent extends AnalyticsEvent {
        public final String appId;
        public final String gameId;
        public final String gameVersion;
        public final int loadTime;

        public final int waitTime;

        public GameLaunchEvent(int loadTime, int waitTime, String gameId, String gameVersion, String appId) {
            super("obrovan/load_msg");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            Intrinsics.checkNotNullParameter(appId, "appId");
            this.loadTime = loadTime;
            this.waitTime = waitTime;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
            this.appId = appId;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // Gives five entries, each int converted with String.valueOf; the map keys match the
            // field names one for one.
            return MapsKt.hashMapOf(TuplesKt.to("loadTime", String.valueOf(this.loadTime)), TuplesKt.to("waitTime", String.valueOf(this.waitTime)), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion), TuplesKt.to("appId", this.appId));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameLaunchEvent)) {
                return false;
            }
            GameLaunchEvent gameLaunchEvent = (GameLaunchEvent) obj;
            if (this.loadTime != gameLaunchEvent.loadTime) {
                return false;
            }
            // waitTime takes part in equality on its own, so two launches with the same total time
            // but a different split still differ.
            if (this.waitTime != gameLaunchEvent.waitTime) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, gameLaunchEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameLaunchEvent.gameVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appId, gameLaunchEvent.appId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in constructor order. For example, loadTime 2 and waitTime 3 give
            // (2 * 31 + 3) * 31 = 2015 as the first seed; gameId and then gameVersion go through
            // ConstructorAccessTag.accumulateHash, and the hash of appId is added last.
            return this.appId.hashCode() + ConstructorAccessTag.accumulateHash(this.gameVersion, ConstructorAccessTag.accumulateHash(this.gameId, ((this.loadTime * 31) + this.waitTime) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            int loadTime = this.loadTime;
            int waitTime = this.waitTime;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            String appId = this.appId;
            return "GameLaunchEvent(loadTime=" + loadTime + ", waitTime=" + waitTime + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ", appId=" + appId + ")";
        }
    }

    /**
     * Has the same fields and layout as GameExtractEvent but a different event name; since each
     * equals tests for its own final class, a download event never equals an extract event with
     * the same values.
     */
    public static final class GamePackageDownloadEvent extends AnalyticsEvent {
        public final String gamePackageId;
        public final String gameVersion;
        public final boolean isPatch;
        public final boolean isUpdate;
        public final String source;
        public final int timeCost;

        public GamePackageDownloadEvent(boolean isUpdate, boolean isPatch, int timeCost, String gamePackageId, String gameVersion, String source) {
            super("obrovan/package_download_msg");
            Intrinsics.checkNotNullParameter(gamePackageId, "gamePackageId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            Intrinsics.checkNotNullParameter(source, "source");
            this.isUpdate = isUpdate;
            this.isPatch = isPatch;
            this.timeCost = timeCost;
            this.gamePackageId = gamePackageId;
            this.gameVersion = gameVersion;
            this.source = source;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // The booleans become "true" or "false" through String.valueOf, so consumers must
            // parse text rather than expect numbers.
            return MapsKt.hashMapOf(TuplesKt.to("isUpdate", String.valueOf(this.isUpdate)), TuplesKt.to("isPatch", String.valueOf(this.isPatch)), TuplesKt.to("timeCost", String.valueOf(this.timeCost)), TuplesKt.to("gamePackageId", this.gamePackageId), TuplesKt.to("gameVersion", this.gameVersion), TuplesKt.to("source", this.source));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GamePackageDownloadEvent)) {
                return false;
            }
            GamePackageDownloadEvent gamePackageDownloadEvent = (GamePackageDownloadEvent) obj;
            if (this.isUpdate != gamePackageDownloadEvent.isUpdate) {
                return false;
            }
            if (this.isPatch != gamePackageDownloadEvent.isPatch) {
                return false;
            }
            // timeCost is compared after both flags, so events that differ only in update or patch
            // status return early.
            if (this.timeCost != gamePackageDownloadEvent.timeCost) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gamePackageId, gamePackageDownloadEvent.gamePackageId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gamePackageDownloadEvent.gameVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, gamePackageDownloadEvent.source)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Packs the two flags into one seed. For example, isUpdate true and isPatch false give
            // (1 * 31 + 0) * 31 = 961, and both false give 0.
            int flagsHash = ((this.isUpdate ? 1 : 0) * 31 + (this.isPatch ? 1 : 0)) * 31;
            // timeCost is added to the flag seed that has already been multiplied. For example,
            // with a flag seed of 961 and timeCost 5, (5 + 961) * 31 = 29946 is passed on with
            // gamePackageId, then gameVersion is folded in, and the hash of source is added last.
            return this.source.hashCode() + ConstructorAccessTag.accumulateHash(this.gameVersion, ConstructorAccessTag.accumulateHash(this.gamePackageId, (this.timeCost + flagsHash) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            boolean isUpdate = this.isUpdate;
            boolean isPatch = this.isPatch;
            int timeCost = this.timeCost;
            String gamePackageId = this.gamePackageId;
            String gameVersion = this.gameVersion;
            String source = this.source;
            return "GamePackageDownloadEvent(isUpdate=" + isUpdate + ", isPatch=" + isPatch + ", timeCost=" + timeCost + ", gamePackageId=" + gamePackageId + ", gameVersion=" + gameVersion + ", source=" + source + ")";
        }
    }


    /**
     * Reports package extraction with the same fields as the download variant; only the class and
     * the event name set here tell the two apart.
     */
    public static final class GameExtractEvent extends AnalyticsEvent {
        public final String gamePackageId;
        public final String gameVersion;
        public final boolean isPatch;
        public final boolean isUpdate;
        public final String source;
        public final int timeCost;

        public GameExtractEvent(boolean isUpdate, boolean isPatch, int timeCost, String gamePackageId, String gameVersion, String source) {
            super("obrovan/package_extract_msg");
            Intrinsics.checkNotNullParameter(gamePackageId, "gamePackageId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            Intrinsics.checkNotNullParameter(source, "source");
            this.isUpdate = isUpdate;
            this.isPatch = isPatch;
            this.timeCost = timeCost;
            this.gamePackageId = gamePackageId;
            this.gameVersion = gameVersion;
            this.source = source;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // The key set and value formatting match the package download map exactly, so only the
            // event name distinguishes the two payloads.
            return MapsKt.hashMapOf(TuplesKt.to("isUpdate", String.valueOf(this.isUpdate)), TuplesKt.to("isPatch", String.valueOf(this.isPatch)), TuplesKt.to("timeCost", String.valueOf(this.timeCost)), TuplesKt.to("gamePackageId", this.gamePackageId), TuplesKt.to("gameVersion", this.gameVersion), TuplesKt.to("source", this.source));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameExtractEvent)) {
                return false;
            }
            GameExtractEvent gameExtractEvent = (GameExtractEvent) obj;
            if (this.isUpdate != gameExtractEvent.isUpdate) {
                return false;
            }
            if (this.isPatch != gameExtractEvent.isPatch) {
                return false;
            }
            if (this.timeCost != gameExtractEvent.timeCost) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gamePackageId, gameExtractEvent.gamePackageId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameExtractEvent.gameVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, gameExtractEvent.source)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same flag packing as the package download hash; the two classes hash alike
            // for equal fields, but equals still keeps them apart.
            int flagsHash = ((this.isUpdate ? 1 : 0) * 31 + (this.isPatch ? 1 : 0)) * 31;
            return this.source.hashCode() + ConstructorAccessTag.accumulateHash(this.gameVersion, ConstructorAccessTag.accumulateHash(this.gamePackageId, (this.timeCost + flagsHash) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            boolean isUpdate = this.isUpdate;
            boolean isPatch = this.isPatch;
            int timeCost = this.timeCost;
            String gamePackageId = this.gamePackageId;
            String gameVersion = this.gameVersion;
            String source = this.source;
            return "GameExtractEvent(isUpdate=" + isUpdate + ", isPatch=" + isPatch + ", timeCost=" + timeCost + ", gamePackageId=" + gamePackageId + ", gameVersion=" + gameVersion + ", source=" + source + ")";
        }
    }

    /**
     * Carries download flags, a duration and the game id, version and app id; the map, equals and
     * hash all use these six fields.
     */
    public static final class GameDownloadEvent extends AnalyticsEvent {

        public final String appId;
        /**
         * Stored under this name but sent in toMap under the key "downloadTime"; renaming either
         * one changes what consumers receive.
         */
        public final int downloadDuration;
        public final String gameId;
        public final String gameVersion;
        public final boolean isPatch;
        public final boolean isUpdate;

        public GameDownloadEvent(boolean isUpdate, boolean isPatch,  int downloadDuration, String gameId, String gameVersion, String appId) {
            super("obrovan/download_msg");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            Intrinsics.checkNotNullParameter(appId, "appId");
            this.isUpdate = isUpdate;
            this.isPatch = isPatch;
            this.downloadDuration = downloadDuration;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
            this.appId = appId;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // This map's key for the duration is "downloadTime", not the field name; the other
            // keys match their fields.
            return MapsKt.hashMapOf(TuplesKt.to("isUpdate", String.valueOf(this.isUpdate)), TuplesKt.to("isPatch", String.valueOf(this.isPatch)), TuplesKt.to("downloadTime", String.valueOf(this.downloadDuration)), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion), TuplesKt.to("appId", this.appId));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameDownloadEvent)) {
                return false;
            }
            GameDownloadEvent gameDownloadEvent = (GameDownloadEvent) obj;
            if (this.isUpdate != gameDownloadEvent.isUpdate) {
                return false;
            }
            if (this.isPatch != gameDownloadEvent.isPatch) {
                return false;
            }
            if (this.downloadDuration != gameDownloadEvent.downloadDuration) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, gameDownloadEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameDownloadEvent.gameVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appId, gameDownloadEvent.appId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int flagsHash = ((this.isUpdate ? 1 : 0) * 31 + (this.isPatch ? 1 : 0)) * 31;
            // Same layout as the package events: flag seed plus duration times 31, then gameId and
            // gameVersion are folded in and the hash of appId is added. For example, both flags
            // true give (31 + 1) * 31 = 992, and duration 8 then gives (8 + 992) * 31 = 31000.
            return this.appId.hashCode() + ConstructorAccessTag.accumulateHash(this.gameVersion, ConstructorAccessTag.accumulateHash(this.gameId, (this.downloadDuration + flagsHash) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            boolean isUpdate = this.isUpdate;
            boolean isPatch = this.isPatch;
            int downloadDuration = this.downloadDuration;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            String appId = this.appId;
            // toString prints the field name downloadDuration, so log text and the toMap payload
            // use different labels for the same value.
            return "GameDownloadEvent(isUpdate=" + isUpdate + ", isPatch=" + isPatch + ", downloadDuration=" + downloadDuration + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ", appId=" + appId + ")";
        }
    }



    /**
     * Reports a failure with a numeric code, a message, the Throwable itself and the game
     * identity; the event name is fixed in the constructor.
     */
    public static final class GameErrorEvent extends AnalyticsEvent {
        public final int errorCode;
        public final String errorMessage;
        /**
         * The stored Throwable is kept for equality, hashing and toString; toMap sends only its
         * text form.
         */
        public final Throwable exception;
        public final String gameId;
        public final String gameVersion;

        /**
         * Every reference argument is passed to Intrinsics.checkNotNullParameter with its own name before any
         * field is set. The hash code reads these fields without further checks.
         */
        public GameErrorEvent(int errorCode, String errorMessage, Throwable exception, String gameId, String gameVersion) {
            super("obrovan/error_msg");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.exception = exception;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // The exception goes in through String.valueOf, which for a Throwable gives its
            // toString: the class name and message, not the stack trace. errorMessage goes through
            // StringsKt.trim before it is stored, so the reported text may differ from
            // the field.
            return MapsKt.hashMapOf(TuplesKt.to("errorCode", String.valueOf(this.errorCode)), TuplesKt.to("errorMessage", kotlin.text.StringsKt.trim((CharSequence) String.valueOf(this.errorMessage)).toString()), TuplesKt.to("exception", String.valueOf(this.exception)), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameErrorEvent)) {
                return false;
            }
            GameErrorEvent gameErrorEvent = (GameErrorEvent) obj;
            if (this.errorCode != gameErrorEvent.errorCode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errorMessage, gameErrorEvent.errorMessage)) {
                return false;
            }
            // Throwable does not override equals, so this compares by identity: two events with
            // different exception objects are unequal even when code, message and game fields
            // match.
            if (!Intrinsics.areEqual(this.exception, gameErrorEvent.exception)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, gameErrorEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameErrorEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Follows the field order of equals. For example, errorCode 4 gives the seed 4 * 31 +
            // 0 = 124, which goes with errorMessage to ConstructorAccessTag.accumulateHash; the
            // exception's identity hash is added, that sum is multiplied by 31 and folded with
            // gameId, and the hash of gameVersion is added last.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, (this.exception.hashCode() + ConstructorAccessTag.accumulateHash(this.errorMessage, (this.errorCode * 31) + 0, 31)) * 31, 31);
        }

        @Override
        public final String toString() {
            int errorCode = this.errorCode;
            String errorMessage = this.errorMessage;
            Throwable exception = this.exception;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            // The exception is shown through its toString, so the output holds the class name and
            // message but no stack trace.
            return "GameErrorEvent(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", exception=" + exception + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }
    }

    /**
     * Each subclass returns a new map of string keys to string values; numbers and booleans are
     * converted with String.valueOf first, so every value is text.
     */
    public abstract HashMap<String, String> toMap();

    /**
     * Carries only the game id and version, which also fill its whole payload.
     */
    public static final class GameCloseEvent extends AnalyticsEvent {
        public final String gameId;
        public final String gameVersion;

        public GameCloseEvent(String gameId, String gameVersion) {
            super("obrovan/game_close");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            return MapsKt.hashMapOf(TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameCloseEvent)) {
                return false;
            }
            GameCloseEvent gameCloseEvent = (GameCloseEvent) obj;
            if (!Intrinsics.areEqual(this.gameId, gameCloseEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameCloseEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Written out without ConstructorAccessTag. For example, if gameId hashes to 2 and
            // gameVersion to 5, the result is 5 + 2 * 31 = 67.
            return this.gameVersion.hashCode() + (this.gameId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            return "GameCloseEvent(gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }
    }

    /**
     * Carries a download URL, package id, version and a report string, all required to be
     * non-null, and sends them as four map entries.
     */
    public static final class DownloadExpReportEvent extends AnalyticsEvent {
        public final String downloadUrl;
        public final String gamePackageId;
        public final String gameVersion;
        public final String report;

        public DownloadExpReportEvent(String downloadUrl, String gamePackageId, String gameVersion, String report) {
            super("obrovan/download_exp_report");
            Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
            Intrinsics.checkNotNullParameter(gamePackageId, "gamePackageId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            Intrinsics.checkNotNullParameter(report, "report");
            this.downloadUrl = downloadUrl;
            this.gamePackageId = gamePackageId;
            this.gameVersion = gameVersion;
            this.report = report;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // Each value is sent exactly as stored; the report text is not trimmed or split.
            return MapsKt.hashMapOf(TuplesKt.to("downloadUrl", this.downloadUrl), TuplesKt.to("gamePackageId", this.gamePackageId), TuplesKt.to("gameVersion", this.gameVersion), TuplesKt.to("report", this.report));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadExpReportEvent)) {
                return false;
            }
            DownloadExpReportEvent downloadExpReportEvent = (DownloadExpReportEvent) obj;
            if (!Intrinsics.areEqual(this.downloadUrl, downloadExpReportEvent.downloadUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gamePackageId, downloadExpReportEvent.gamePackageId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, downloadExpReportEvent.gameVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.report, downloadExpReportEvent.report)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts from downloadUrl's hash times 31, folds in gamePackageId and then gameVersion
            // through ConstructorAccessTag.accumulateHash, and adds the hash of report last.
            return this.report.hashCode() + ConstructorAccessTag.accumulateHash(this.gameVersion, ConstructorAccessTag.accumulateHash(this.gamePackageId, (this.downloadUrl.hashCode() * 31) + 0, 31), 31);
        }

        @Override
        public final String toString() {
            String downloadUrl = this.downloadUrl;
            String gamePackageId = this.gamePackageId;
            String gameVersion = this.gameVersion;
            String report = this.report;
            return "DownloadExpReportEvent(downloadUrl=" + downloadUrl + ", gamePackageId=" + gamePackageId + ", gameVersion=" + gameVersion + ", report=" + report + ")";
        }
    }

    /**
     * Holds only a game id; its map has one entry and its equality depends on that id alone.
     */
    public static final class EnginStartEvent extends AnalyticsEvent {

        public final String gameId;

        public EnginStartEvent(String gameId) {
            super("obrovan/engin_start_msg");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            this.gameId = gameId;
        }

        @Override
        public final HashMap<String, String> toMap() {
            return MapsKt.hashMapOf(TuplesKt.to("gameId", this.gameId));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EnginStartEvent)) {
                return false;
            }
            // Casts only after the instanceof test succeeds, so a null or foreign object returns
            // false and never causes a ClassCastException.
            return Intrinsics.areEqual(this.gameId, ((EnginStartEvent) obj).gameId);
        }

        @Override
        public final int hashCode() {
            // Equal to the gameId hash, which matches equals comparing only that field.
            return this.gameId.hashCode();
        }

        @Override
        public final String toString() {
            return "EnginStartEvent(gameId=" + this.gameId + ")";
        }
    }

    /**
     * Carries caller-defined parameters next to the game id and version; the caller's keys are
     * prefixed when the payload is built.
     */
    public static final class GameEvent extends AnalyticsEvent {

        public final String gameId;

        /**
         * Holds the caller's map itself, not a copy, so later changes to that map show up in
         * toMap, equals and hashCode; changing it while the event sits in a hash-based collection
         * can leave the event unreachable there.
         */
        public final Map<String, String> params;

        public final String gameVersion;

        /**
         * The parameter is declared as a raw LinkedHashMap, so the String-to-String typing of the
         * field is not checked when the event is built.
         */
        public GameEvent(LinkedHashMap params, String gameId, String gameVersion) {
            super("obrovan/native_event");
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.params = params;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // A new map on each call; its HashMap type drops the iteration order of the caller's
            // LinkedHashMap.
            HashMap hashMap = new HashMap();
            // Custom parameters are reported with a "pl_" key prefix.
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                // The prefix is joined with string concatenation, so a null key becomes "pl_null",
                // and a null value is stored as null rather than as text.
                hashMap.put("pl_" + entry.getKey(), entry.getValue());
            }
            // The fixed keys are put after the loop; since every caller key carries the prefix, a
            // caller parameter named gameId or gameVersion cannot overwrite them.
            hashMap.put("gameId", this.gameId);
            hashMap.put("gameVersion", this.gameVersion);
            return hashMap;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GameEvent)) {
                return false;
            }
            GameEvent gameEvent = (GameEvent) obj;
            // Map.equals compares entries, not order, so two events whose parameter maps hold the
            // same pairs in a different order are equal.
            if (!Intrinsics.areEqual(this.params, gameEvent.params)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, gameEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, gameEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Map.hashCode sums the entry hashes, so it does not depend on order, which keeps it
            // consistent with the order-free equals above.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, this.params.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            // Prints the map through its own toString, so entries appear in the caller's insertion
            // order without the prefix that toMap adds.
            return "GameEvent(params=" + this.params + ", gameId=" + this.gameId + ", gameVersion=" + this.gameVersion + ")";
        }
    }

    /**
     * Carries a page URL, a time value and the game identity; the URL and both game strings are
     * checked for null.
     */
    public static final class PageFinishEvent extends AnalyticsEvent {
        public final String gameId;
        public final String gameVersion;
        public final int timeCost;
        public final String url;

        public PageFinishEvent(String url, int timeCost, String gameId, String gameVersion) {
            super("obrovan/page_finish_msg");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.timeCost = timeCost;
            this.url = url;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            // The int is sent as decimal text, for example 1200 as "1200"; the URL is sent exactly
            // as stored.
            return MapsKt.hashMapOf(TuplesKt.to("timeCost", String.valueOf(this.timeCost)), TuplesKt.to("url", this.url), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PageFinishEvent)) {
                return false;
            }
            PageFinishEvent pageFinishEvent = (PageFinishEvent) obj;
            if (this.timeCost != pageFinishEvent.timeCost) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, pageFinishEvent.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, pageFinishEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, pageFinishEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For example, timeCost 3 gives the seed 3 * 31 = 93, which is folded with url and
            // then gameId through ConstructorAccessTag.accumulateHash; the hash of gameVersion is
            // added last.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, ConstructorAccessTag.accumulateHash(this.url, (this.timeCost * 31), 31), 31);
        }

        @Override
        public final String toString() {
            int timeCost = this.timeCost;
            String url = this.url;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            return "PageFinishEvent(timeCost=" + timeCost + ", url=" + url + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }
    }

    /**
     * The counterpart of PageFinishEvent without a time value: only the URL and the game identity
     * are carried.
     */
    public static final class PageStartEvent extends AnalyticsEvent {
        public final String gameId;
        public final String gameVersion;
        public final String url;

        public PageStartEvent(String url, String gameId, String gameVersion) {
            super("obrovan/page_start_msg");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.url = url;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            return MapsKt.hashMapOf(TuplesKt.to("url", this.url), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PageStartEvent)) {
                return false;
            }
            PageStartEvent pageStartEvent = (PageStartEvent) obj;
            if (!Intrinsics.areEqual(this.url, pageStartEvent.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, pageStartEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, pageStartEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Seeds with the URL's hash times 31, folds in gameId, then adds the hash of
            // gameVersion.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, (this.url.hashCode() * 31) + 0, 31);
        }

        @Override
        public final String toString() {
            String url = this.url;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            return "PageStartEvent(url=" + url + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }
    }

    /**
     * Links a user id to a game id and version; all three are required to be non-null and are sent
     * as they are.
     */
    public static final class RegisterUserEvent extends AnalyticsEvent {

        public final String gameUserId;

        public final String gameId;

        public RegisterUserEvent(String gameUserId, String gameId, String gameVersion) {
            super("obrovan/register_user");
            Intrinsics.checkNotNullParameter(gameUserId, "gameUserId");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(gameVersion, "gameVersion");
            this.gameUserId = gameUserId;
            this.gameId = gameId;
            this.gameVersion = gameVersion;
        }

        @Override
        public final HashMap<String, String> toMap() {
            return MapsKt.hashMapOf(TuplesKt.to("gameUserId", this.gameUserId), TuplesKt.to("gameId", this.gameId), TuplesKt.to("gameVersion", this.gameVersion));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegisterUserEvent)) {
                return false;
            }
            RegisterUserEvent registerUserEvent = (RegisterUserEvent) obj;
            if (!Intrinsics.areEqual(this.gameUserId, registerUserEvent.gameUserId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameId, registerUserEvent.gameId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gameVersion, registerUserEvent.gameVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Seeds with the user id's hash times 31, folds in gameId through
            // ConstructorAccessTag.accumulateHash, then adds the hash of gameVersion.
            return this.gameVersion.hashCode() + ConstructorAccessTag.accumulateHash(this.gameId, this.gameUserId.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            String gameUserId = this.gameUserId;
            String gameId = this.gameId;
            String gameVersion = this.gameVersion;
            // The label printed here is RegisterUser, not the class name, so searches in log
            // output must use this text.
            return "RegisterUser(gameUserId=" + gameUserId + ", gameId=" + gameId + ", gameVersion=" + gameVersion + ")";
        }

        /**
         * Declared after the methods but assigned in the constructor like the other fields, so it
         * is set before any method can read it.
         */
        public final String gameVersion;
    }
}
