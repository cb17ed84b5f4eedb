/*
 * Provides SHA-256 hashing, a try-and-increment mapping from bytes to a secp256r1 point,
 * point-times-scalar output as text, and random scalars in [1, curveOrder). decryptMessage builds
 * on hashToPoint, which builds on sha256 and concat, and all hashing shares the one MessageDigest
 * of the instance.
 */
package app.device3;

import I1iil1lllI.Ili1il11l_2;
import I1iil1lllI.iIiIilI_2;
import I1iil1lllI.ll1l_2;

import iIi1I11.llIi1ilI1_2;

import iiii.lil1lI1I11_2;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Elliptic-curve helpers on curve secp256r1 (NIST P-256).
 */
public class EcSessionCrypto {

    // Prefix byte of a compressed point encoding
    final public static byte[] COMPRESSED_PREFIX = new byte[] { (byte) 0x02 };

    /**
     * Static fields initialise in textual order, so this lookup must stay above curveOps and
     * curveOrder, which both read it.
     */
    final public static llIi1ilI1_2 curve = Ill1lIll1.iI1ill1I_2.liI11l11iI(
            "secp256r1");

    final public static Ili1il11l_2 curveOps = curve.iIiIilI();

    final public static BigInteger curveOrder = curve.l11iI1Il();

    final public Cipher cipher;

    final public MessageDigest digest;

    public EcSessionCrypto()
            throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        Security.addProvider(new lil1lI1I11_2());
        cipher = Cipher.getInstance("AES/GCM/NOPadding");
        digest = MessageDigest.getInstance("SHA-256");
    }

    public final iIiIilI_2 hashToPoint(byte[] data) throws Exception {
        byte[] hash;
        iIiIilI_2 point;
        // Each attempt hashes SHA-256(data) with "morse" plus the counter, as in "morse0" and then
        // "morse1", and prefixes 0x02 to get a 33-byte candidate; a candidate that throws moves on
        // to the next counter.
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            hash = sha256(concat(sha256(data), ("morse" + i).getBytes(StandardCharsets.UTF_8)));
            try {
                point = curveOps.i1lII11(concat(COMPRESSED_PREFIX, hash));
                return point;
            } catch (Exception e) {
                // unable to decode hash to a point, try the next counter
            }
        }

        // Reached only once every counter below Integer.MAX_VALUE has failed.
        throw new Exception("Hash to point failed");
    }

    public final byte[] concat(byte[] byteArray1, byte[] byteArray2) {
        byte[] result = new byte[byteArray1.length + byteArray2.length];
        System.arraycopy(byteArray1, 0, result, 0, byteArray1.length);
        System.arraycopy(byteArray2, 0, result, byteArray1.length, byteArray2.length);
        return result;
    }

    /**
     * Hash the message to a curve point, multiply that point with the private key and
     * return the encoded compressed result as text.
     */
    public String decryptMessage(ScalarBytes privateKey, String msg) throws Exception {
        BigInteger privateScalar = privateKey.toBigInteger();

        iIiIilI_2 key = hashToPoint(msg.getBytes(StandardCharsets.UTF_8)).lIi1l1ll(
                privateScalar);
        return new String(i111ili11.iI1ill1I_2.iI1ill1I(key.liI11l11iI(true)), StandardCharsets.UTF_8);
    }

    public ScalarBytes randomScalar() {

        // For the 256-bit order this is 256 >>> 2 = 64, the least value liilI1lI may return for a
        // draw to be kept.
        int goodLowBitCount = curveOrder.bitLength() >>> 2;

        // reject scalars outside [1, order) or below the weight threshold
        BigInteger result;
        do {
            result = I1lI1Ii1.Ilili_2.llII1illiI(curveOrder.bitLength(), new SecureRandom());
        } while (result.compareTo(BigInteger.valueOf(1)) < 0
                || result.compareTo(curveOrder) >= 0
                || ll1l_2.liilI1lI(result) < goodLowBitCount);

        // toByteArray is two's complement and adds a leading zero byte when the top bit is set,
        // which toBigInteger in ScalarBytes reads back as the same positive value.
        return new ScalarBytes(result.toByteArray());
    }

    public final byte[] sha256(byte[] data) {
        // digest() resets the shared digest, so the inner call in hashToPoint ends before the
        // outer update starts.
        digest.update(data);

        return digest.digest();
    }
}
