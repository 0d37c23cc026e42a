package com.brivivan.qzf.paytypesdk.spinkit.animation;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Encrypts a request for the gateway: a random AES key encrypts the JSON of the content, and the
 * key itself is wrapped with the gateway's RSA public key.
 */
public class CryptoHelper {
    /**
     * The gateway's public key (X.509, Base64). A placeholder: the real gateway's key is not part
     * of this project.
     */
    static final String GATEWAY_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp7DlUufH+G7jD/m1D8FrXFwjYfTIX1FQ0TD4acO5+C+PBVyKMhkn7Ou1G+0f2+ize8Mo6mSK50JW+DC2yBTKLhqTwUaC4Uewo6/f7RUj14Ou0s+2yc7p/pIoK5OJhhjjVvBtafRxVM7qXCA9KYoxXTFKczCtK2xgN7oTuqfwmbKyckmhFdCN5CmslJ4fwvBaHycKZhj0ksg3lbu7wJJsCzfVQ4OIDCzxCOJVdunkOPdFcQ1nW1yJMM6GVaWuJocRi0xBPFVoLuqUp40lmpDSnw7pmZuQ4ngO4IC6+y9R8naVanehn3eHFLc/fU3zfz+uyB/5HqpNv9B6/2iVca6D1QIDAQAB";

    /** A new random AES-256 key, Base64-encoded. */
    public static String generateKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
    }

    /** The JSON of content encrypted with AES-GCM under key (IV first), Base64; null on failure. */
    public static String encryptData(String key, Map<String, Object> content) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(new JSONObject(content).toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The key encrypted with the gateway's public key (RSA, PKCS#1 padding), Base64. */
    public static String wrapKey(String key) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(GATEWAY_PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
