/* Stand-in for the Logan base class that app.logging.LoganTag extends (Logan is not served by the registry); it has no members the app calls. */
package com.dianping.logan;

public class iIiIilI_2 {
}
