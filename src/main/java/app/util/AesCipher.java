/*
 * Routes string encryption and decryption through one shared CipherEngine, with key and IV taken
 * either from a CryptoKeyType constant or from strings the caller supplies.
 */
package app.util;

import androidx.annotation.Nullable;

import com.daltavia.base.common.utils.NativeKeyStore;

import app.crypto.CipherEngine;
import app.crypto.DefaultCipherEngine;

public class AesCipher {

    public static CipherEngine cipher = new DefaultCipherEngine();

    public static String encrypt(String content, CryptoKeyType which) {
        return cipher.encrypt(content, which.KEY, which.IV);
    }

    @Nullable
    public static String decrypt(String content, CryptoKeyType which) {
        // Unlike encrypt, this hands the whole key type to the engine rather than its KEY and IV
        // strings.
        return cipher.decrypt(content, which);
    }

    public static String encryptWithKey(String content, String key, String iv) {
        return cipher.encrypt(content, key, iv);
    }

    public enum CryptoKeyType {
        /**
         * Key and IV are read from NativeKeyStore once, when the enum class is first initialized.
         */
        MEMBER(NativeKeyStore.getMemberKey(), NativeKeyStore.getMemberIv()),
        ;

        public String KEY;
        public String IV;

        CryptoKeyType(String key, String iv) {
            KEY = key;
            IV = iv;
        }
    }
}
