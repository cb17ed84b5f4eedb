/*
 * Shared object-identifier constants, each a dotted string wrapped in a StringUtils3 instance. As
 * interface fields, they are implicitly public static final and are created once, when the
 * interface is first initialized. Field names follow the last arc of the dotted value, except
 * oidExtended.
 */
package security.oid;

import asn1.StringUtils3;

public interface AlgorithmOids {
    StringUtils3 oidArc2 = new StringUtils3("1.3.14.3.2.2");
    StringUtils3 oidArc3 = new StringUtils3("1.3.14.3.2.3");
    StringUtils3 oidArc4 = new StringUtils3("1.3.14.3.2.4");
    StringUtils3 oidArc6 = new StringUtils3("1.3.14.3.2.6");
    StringUtils3 oidArc7 = new StringUtils3("1.3.14.3.2.7");
    StringUtils3 oidArc8 = new StringUtils3("1.3.14.3.2.8");
    StringUtils3 oidArc9 = new StringUtils3("1.3.14.3.2.9");
    StringUtils3 oidArc17 = new StringUtils3("1.3.14.3.2.17");
    StringUtils3 oidArc26 = new StringUtils3("1.3.14.3.2.26");
    StringUtils3 oidArc27 = new StringUtils3("1.3.14.3.2.27");
    StringUtils3 oidArc29 = new StringUtils3("1.3.14.3.2.29");
    StringUtils3 oidExtended = new StringUtils3("1.3.14.7.2.1.1");
}
