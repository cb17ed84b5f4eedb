/*
 * Builds three StringUtils3 constants, each after the first derived through branch calls on the
 * one above it.
 */
package oid;

import util.StringUtils3;

public class ObjectIds {
    public static final StringUtils3 baseOid = new StringUtils3("1.3.6.1.4.1.3029");
    /**
     * Keep this below baseOid: static fields initialise in textual order, so moving it up would
     * make it read baseOid while still null.
     */
    public static final StringUtils3 secondOid = baseOid.branch("1").branch("5");
    public static final StringUtils3 thirdOid = secondOid.branch("1");
}
