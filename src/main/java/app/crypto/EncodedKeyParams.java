/*
 * Key parameters built with the public flag set, passing the key bytes through copyOf both when
 * stored and when returned by getEncoded.
 */
package app.crypto;

import util.ConstructorAccessTag;

public class EncodedKeyParams extends BaseKeyParams {
    public byte[] keyBytes;

    public EncodedKeyParams(AppConfigProvider params, byte[] keyBytes) {
        super(true, params);
        this.keyBytes = ConstructorAccessTag.copyOf(keyBytes);
    }

    public byte[] getEncoded() {
        return ConstructorAccessTag.copyOf(this.keyBytes);
    }
}
