/*
 * Holds an AppConfigProvider for key parameter subclasses and hands the isPublic flag to the
 * ConstructorAccessTag superclass.
 */
package app.crypto;

import params.ConstructorAccessTag;

public class BaseKeyParams extends ConstructorAccessTag {
    public AppConfigProvider keyParams;

    public BaseKeyParams(boolean isPublic, AppConfigProvider params) {
        super(isPublic);
        this.keyParams = params;
    }

    public AppConfigProvider getKeyParams() {
        return this.keyParams;
    }
}
