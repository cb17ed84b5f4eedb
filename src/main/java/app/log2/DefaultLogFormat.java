package app.log2;

import com.elvishew.xlog.flattener.PatternFlattener;

public class DefaultLogFormat extends PatternFlattener {

    public DefaultLogFormat() {
        // Pattern placeholders are resolved by PatternFlattener; this class only fixes the pattern
        // string.
        super("{d} {l}/{t}: {m}");
    }
}
