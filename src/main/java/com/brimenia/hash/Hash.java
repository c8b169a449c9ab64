package com.brimenia.hash;

import android.util.Base64;

import com.brimenia.HashInterface;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as text: Base64 of the X.509 (SubjectPublicKeyInfo)
 * encoding, with or without the PEM "-----BEGIN PUBLIC KEY-----" lines.
 */
public class Hash extends HashInterface {

    /**
     * Encrypts the UTF-8 bytes of input with RSA/ECB/PKCS1Padding and returns the result in Base64
     * (no line breaks). A key that can't be read or used throws IllegalArgumentException.
     */
    @Override
    public String encrypt(String input, String key) {
        try {
            String body = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalArgumentException("RSA encryption failed: " + e.getMessage(), e);
        }
    }
}
