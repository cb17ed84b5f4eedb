/*
 * Contract implementation exposing BigInteger zero as a shared static constant.
 */
package app.inject;

import java.math.BigInteger;

public class ZeroConstants implements Contract {
	public final static BigInteger ZERO = BigInteger.valueOf(0L); //ZERO
}
