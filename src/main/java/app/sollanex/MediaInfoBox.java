/*
 * Container box with type minf, adding nothing to ContainerBox beyond that type.
 */
package app.sollanex;

import mp4.ContainerBox;

public class MediaInfoBox extends ContainerBox {
    public static final String TYPE = "minf";

    public MediaInfoBox() {
        super(TYPE);
    }
}
