/*
 * Container box with type stbl, adding nothing to ContainerBox beyond that type.
 */
package app.sollanex;

import mp4.ContainerBox;

public class SampleTableBox extends ContainerBox {
    public static final String TYPE = "stbl";

    public SampleTableBox() {
        super(TYPE);
    }
}
