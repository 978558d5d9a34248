package com.normelia.paysdk.crypto;

import com.normelia.paysdk.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key (X.509, Base64): requests are encrypted with it, answers are
 * decrypted and their SHA1withRSA signatures verified with it.
 */
public final class RsaUtils {

    public static byte[] encryptWithPublicKey(String data, String publicKey) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, toPublicKey(publicKey), data.getBytes("UTF-8"));
    }

    /**
     * data is Base64 of what the server encrypted with its private key.
     */
    public static String decryptWithPublicKey(String data, String publicKey) throws Exception {
        return new String(crypt(Cipher.DECRYPT_MODE, toPublicKey(publicKey), Base64.decode(data)), "UTF-8");
    }

    public static boolean verifySign(String data, String sign, String publicKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(toPublicKey(publicKey));
        signature.update(data.getBytes("UTF-8"));
        return signature.verify(Base64.decode(sign));
    }

    /**
     * RSA in blocks: a key of n bytes (128 for 1024 bits) takes n - 11 bytes a block to encrypt
     * and n bytes a block to decrypt.
     */
    public static byte[] crypt(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int keySize = ((RSAKey) key).getModulus().bitLength() / 8;
        int blockSize = mode == Cipher.ENCRYPT_MODE ? keySize - 11 : keySize;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static PublicKey toPublicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
    }
}
