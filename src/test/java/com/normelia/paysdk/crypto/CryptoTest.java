/*
 * Exercises the SDK's RSA, signing, Base64 and Alipay result helpers. The RSA test uses a fresh
 * 1024-bit key pair to check block splitting, encryption and decryption with each key, and sign
 * checks. The Base64 test compares output with the JDK encoder and feeds malformed input. The
 * result test reads fields from brace-delimited text.
 */
package com.normelia.paysdk.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normelia.paysdk.util.Base64;
import com.normelia.paysdk.util.PayResult;
import com.normelia.paysdk.util.SignUtil;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Random;

import javax.crypto.Cipher;

/** RSA, signatures, Base64 and Alipay's result string. */
public class CryptoTest {

    @Test
    public void rsaRoundTripsOverSeveralBlocksAndRefusesATamperedSign() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encode(keys.getPublic().getEncoded());
        // Each Chinese character takes three UTF-8 bytes, so the byte count exceeds the 400
        // characters and the text spans several RSA blocks.
        StringBuilder text = new StringBuilder();
        while (text.length() < 400) text.append("订单 order-").append(text.length()).append(';');

        byte[] request = RsaUtils.encryptWithPublicKey(text.toString(), publicKey);
        int bytes = text.toString().getBytes("UTF-8").length;
        // More than 351 bytes guarantees at least four blocks.
        assertTrue(bytes > 117 * 3);
        // Each started 117-byte chunk becomes one 128-byte block; for example, 352 bytes give
        // (352+116)/117 = 4 blocks, or 512 bytes.
        assertEquals((bytes + 116) / 117 * 128, request.length);
        assertEquals(text.toString(), new String(RsaUtils.crypt(Cipher.DECRYPT_MODE, keys.getPrivate(), request), "UTF-8"));
        // Encrypting with the private key plays the server's part, so decryptWithPublicKey is
        // exercised in the reverse direction.
        String answer = Base64.encode(RsaUtils.crypt(Cipher.ENCRYPT_MODE, keys.getPrivate(), text.toString().getBytes("UTF-8")));
        assertEquals(text.toString(), RsaUtils.decryptWithPublicKey(answer, publicKey));

        String sign = SignUtil.sign(answer, Base64.encode(keys.getPrivate().getEncoded()));
        assertTrue(RsaUtils.verifySign(answer, sign, publicKey));
        assertFalse(RsaUtils.verifySign(answer.substring(1), sign, publicKey));
        // The replacement always differs from the original character at index 5.
        String tampered = (sign.charAt(5) == 'A' ? 'B' : 'A') + "";
        assertFalse(RsaUtils.verifySign(answer, sign.substring(0, 5) + tampered + sign.substring(6), publicKey));
    }

    @Test
    public void base64RoundTripsAndRejectsBadInput() {
        // A fixed seed keeps the data reproducible, and lengths 0 to 7 cover the empty input and
        // every remainder modulo 3.
        Random random = new Random(7);
        for (int length = 0; length < 8; length++) {
            byte[] data = new byte[length];
            random.nextBytes(data);
            String encoded = Base64.encode(data);
            assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded);
            assertArrayEquals(data, Base64.decode(encoded));
        }
        // The newline is skipped rather than rejected.
        assertArrayEquals("Man".getBytes(), Base64.decode("TW\nFu"));
        assertNull(Base64.decode("TWF"));
        assertNull(Base64.decode("TW=u"));
        // R leaves nonzero bits that two padding characters would discard, so the decoder rejects
        // it.
        assertNull(Base64.decode("TR=="));
        assertNull(Base64.decode("TW*u"));
        assertNull(Base64.decode("TQ\u00e9="));
    }

    @Test
    public void payResultReadsStatusAndMemo() {
        PayResult result = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"1\"&sign={x};y}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("处理成功", result.getMemo());
        // The status is found even when it comes last and the memo before it holds semicolons and
        // nested braces.
        assertEquals("6001", new PayResult("memo={a;b={c}};resultStatus={6001}").getResultStatus());
        assertNull(new PayResult("result={}").getMemo());
    }
}
