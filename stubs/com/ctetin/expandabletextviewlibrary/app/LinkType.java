// Stand-in for the ExpandableTextView library's (com.ctetin, not served) kind of tapped link.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
