/*
 * Key parameters built with the public flag cleared; getEncoded delegates to copyKeyBytes, which
 * passes the final key array through copyOf on each call.
 */
package app.crypto;

import util.ConstructorAccessTag;

public class SecretKeyParams extends BaseKeyParams {
    public final byte[] keyBytes;

    public SecretKeyParams(AppConfigProvider params, byte[] keyBytes) {
        super(false, params);
        this.keyBytes = ConstructorAccessTag.copyOf(keyBytes);
    }

    public byte[] getEncoded() {
        return copyKeyBytes();
    }

    public byte[] copyKeyBytes() {
        return ConstructorAccessTag.copyOf(this.keyBytes);
    }
}
