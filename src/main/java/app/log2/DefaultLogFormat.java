package app.log2;

public class DefaultLogFormat extends PatternFormatter {

    public DefaultLogFormat() {
        // Pattern placeholders are resolved by PatternFormatter; this class only fixes the pattern
        // string.
        super("{d} {l}/{t}: {m}");
    }
}
