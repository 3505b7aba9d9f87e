/*
 * Encrypts a UTF-8 string so that only the holder of the matching private key can read it, and
 * returns the ciphertext as Base64 on a single line, or null on failure.
 */
package com.dranonex.wx.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /** Encrypts data with a Base64 X.509 RSA public key; null when the key does not parse. */
    public static String encryptByPublic(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding limits input to the key length in bytes minus 11, e.g. 245 bytes
            // for 2048 bits; longer data throws IllegalBlockSizeException, which the catch turns
            // into null, and the random padding makes each call's output differ.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
