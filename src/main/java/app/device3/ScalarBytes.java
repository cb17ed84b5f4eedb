/*
 * Wraps a scalar's two's-complement bytes, as randomScalar writes them, and turns them back into a
 * BigInteger or text.
 */
package app.device3;

import i111ili11.lili11i_2;

import java.math.BigInteger;

public class ScalarBytes {

    public byte[] bytes;

    public ScalarBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public BigInteger toBigInteger() {
        return new BigInteger(bytes);
    }

    @Override
    public String toString() {
        return lili11i_2.llIi1ilI1(bytes);
    }
}
