package face.live;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Builds the result image: a JPEG that carries the detection JSON, optionally encrypted.
 */
public class ResultPacker {
    /** The image as JPEG with the JSON in a comment segment right after the start marker. */
    public static byte[] pack(Bitmap image, JSONObject json) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] body = jpeg.toByteArray();
        byte[] comment = json.toString().getBytes(StandardCharsets.UTF_8);
        int length = comment.length + 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(body, 0, 2);
        out.write(0xFF);
        out.write(0xFE);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(comment, 0, comment.length);
        out.write(body, 2, body.length - 2);
        return out.toByteArray();
    }

    /**
     * AES-CBC encryption under the SHA-256 of secret, with a 16-byte IV drawn from randomKey and
     * fresh randomness; the IV comes first in the result.
     */
    public static byte[] encrypt(byte[] data, String secret, String randomKey) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            MessageDigest ivDigest = MessageDigest.getInstance("MD5");
            ivDigest.update(randomKey.getBytes(StandardCharsets.UTF_8));
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] iv = ivDigest.digest(salt);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("result image encryption failed", e);
        }
    }
}
