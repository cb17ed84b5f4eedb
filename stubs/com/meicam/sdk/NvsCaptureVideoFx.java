// Stand-in for the Meicam SDK's NvsCaptureVideoFx (SDK not served): a capture effect's named
// parameters, kept; nothing is drawn.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsCaptureVideoFx {
    private final Map<String, Object> values = new HashMap<>();

    public void setFloatVal(String name, double value) {
        values.put(name, value);
    }

    public void setBooleanVal(String name, boolean value) {
        values.put(name, value);
    }

    public boolean getBooleanVal(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    public void setStringVal(String name, String value) {
        values.put(name, value);
    }

    public double getFloatVal(String name) {
        Object v = values.get(name);
        return v instanceof Double ? (Double) v : 0.0;
    }
}
