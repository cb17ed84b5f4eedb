/*
 * Holds one label and its value, both null until assigned.
 */
package settings;

public class LabelPair {
    public String label;
    public String value;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
