/*
 * Abstract base box that only passes its type string to BaseBox.
 */
package app.sollanex;

import mp4.BaseBox;

public abstract class FullBox extends BaseBox {
    public FullBox(String type) {
        super(type);
    }
}
