// Stand-in for the ExpandableTextView library's (com.ctetin, not served) fold state.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
