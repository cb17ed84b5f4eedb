/*
 * Probes at run time whether groups of classes can be loaded, by calling Class.forName on fully
 * qualified names that are built piece by piece. Every check is a static method with no shared
 * state, and each one stops at the first name that fails to load. Most checks return an empty
 * string when all their classes load and the failure message otherwise. checkZimCallbackExists
 * instead returns a boolean and records the failure as an event.
 */
package app.storage;

import com.veldavan.face.log.RecordService;

import app.face.verify.FaceSession;

/**
 * 类可用性检测器
 *
 */
public class ClassAvailabilityChecker {
    /**
     * Stops at the first missing class, so the result holds at most one message. Only
     * ClassNotFoundException is caught, so other errors raised while loading reach the caller.
     */
    public static String checkEidlinkClasses() {
        StringBuilder sb = new StringBuilder();
        try {
            Class.forName("com.eidlink.idocr.sdk.EidLinkSE");
            Class.forName("org.jmrtd.cbeff.BiometricDataBlock");
            Class.forName("org.ejbca.cvc.PublicKeyEC");
        } catch (ClassNotFoundException e) {
            sb.append(e.getMessage());
        }
        // An empty string means all three classes loaded.
        return sb.toString();
    }

    /**
     * The package prefix depends on the session's ekyc flag, so one check covers either callback
     * interface. Any Throwable, including linkage errors, gives false after an event with the
     * stack trace is recorded.
     */
    public static boolean checkZimCallbackExists() {
        try {
            StringBuilder sb = new StringBuilder();
            if (FaceSession.getInstance().isEkyc()) {
                sb.append("com.veldavan.ekyc");
            } else {
                sb.append("com.alipay.face");
            }
            sb.append(".api.ZIMCallback");
            Class.forName(sb.toString());
            return true;
        } catch (Throwable th) {
            RecordService.getInstance().recordEvent(2, "proguardCheck", "classNotFoundException", RecordService.getStackTraceString(th));
            return false;
        }
    }

    /**
     * Checks two classes in order. Catching Exception covers ClassNotFoundException but lets Error
     * subclasses propagate to the caller.
     */
    public static String checkOcrClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.veldavan.face.");
            sb.append("verify.");
            sb.append("IOcrResultCallback");
            Class.forName(sb.toString());
            // setLength(0) empties the builder, so the next name is built from scratch instead of
            // being appended to the previous one.
            sb.setLength(0);
            sb.append("com.veldavan.face.");
            sb.append("ocr.");
            sb.append("verify.");
            sb.append("DTFOcrFacade");
            Class.forName(sb.toString());
            return "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Checks three classes in order and catches Throwable, so linkage errors also come back as a
     * returned message rather than an exception.
     */
    public static String checkWishClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.veldavan");
            sb.append(".wish");
            sb.append(".api");
            sb.append(".WishResponse");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan");
            sb.append(".wish");
            sb.append(".ui");
            sb.append(".WishFragment");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan");
            sb.append(".voice");
            sb.append(".api");
            sb.append(".IVoiceCallBack");
            Class.forName(sb.toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * Checks five classes in order. Only ClassNotFoundException is caught, so any other error
     * raised while loading propagates.
     */
    public static String checkToygerClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.veldavan.toyger.");
            sb.append("base.");
            sb.append("algorithm.");
            sb.append("IToygerDelegate");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.toyger.");
            sb.append("base.");
            sb.append("doc.");
            sb.append("ToygerDocAlgorithmConfig");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.toyger.");
            sb.append("base.");
            sb.append("ToygerLogger");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.toyger.");
            sb.append("base.");
            sb.append("ToygerLog");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.toyger.");
            sb.append("base.");
            sb.append("face.");
            sb.append("FaceBlobManager");
            Class.forName(sb.toString());
            return "";
        } catch (ClassNotFoundException e) {
            return e.getMessage();
        }
    }

    /**
     * Follows the same pattern as the other checks: three names, the first failure's message is
     * returned, and Throwable is caught.
     */
    public static String checkDtfFaceClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.veldavan.face.");
            sb.append("api.");
            sb.append("IDTCrashCallback");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.face.");
            sb.append("network.");
            sb.append("APICallback");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.veldavan.face.");
            sb.append("config.");
            sb.append("DeviceSetting");
            Class.forName(sb.toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * Checks a single class: the result is an empty string if it loads, otherwise the message of
     * whatever was thrown.
     */
    public static String checkNetworkEnvClass() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.veldavan.face.");
            sb.append("network.");
            sb.append("model.");
            sb.append("NetworkEnv");
            Class.forName(sb.toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }
}
