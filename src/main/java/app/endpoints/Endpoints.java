/*
 * Builds collection URLs on one host, fixing the scheme prefix from Scheme.scheme when this class
 * is initialized, so later changes to Scheme.scheme are not seen here.
 */
package app.endpoints;

import java.util.ArrayList;
import java.util.List;

public class Endpoints {
    public final static String host = Scheme.scheme + "apmplus.volces.com";

    public final static List<String> settingsUrls;

    static {
        settingsUrls = new ArrayList<>();
        settingsUrls.add(host + "/settings/get");
    }

    public final static List<String> batchUrls;

    static {
        batchUrls = new ArrayList<>();
        batchUrls.add(host + "/monitor/collect/batch/");
    }

    public final static List<String> emptyUrls;

    static {
        emptyUrls= new ArrayList<>();
    }

    /**
     * Must stay above the static block that adds it, since static initializers run in textual
     * order and it would still be null there otherwise.
     */
    public final static String exceptionUrl = host + "/monitor/collect/c/exception";

    public final static List<String> exceptionUrls;

    static {
        exceptionUrls = new ArrayList<>();
        exceptionUrls.add(exceptionUrl);
    }

    public final static String logcollectUrl = host + "/monitor/collect/c/logcollect";
}
