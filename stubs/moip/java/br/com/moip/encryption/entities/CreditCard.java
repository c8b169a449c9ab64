/*
 * Stand-in for br.com.moip.encryption.entities.CreditCard of the Moip encryption SDK for Android,
 * which no registry serves. Written for this project; not the Moip library.
 */
package br.com.moip.encryption.entities;

import android.util.Base64;

import br.com.moip.encryption.exception.MoipEncryptionException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Card data to be encrypted on the device with the payment provider's RSA public key.
 *
 * encrypt() encrypts the text
 * {@code number=<number>&cvc=<cvc>&expirationMonth=<month>&expirationYear=<year>}
 * with RSA/ECB/PKCS1Padding and answers it in Base64 (no line breaks). The key is an X.509
 * SubjectPublicKeyInfo, given either as PEM (with its BEGIN/END lines) or as bare Base64.
 */
public class CreditCard {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private String number;
    private String cvc;
    private String expirationMonth;
    private String expirationYear;
    private String publicKey;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String encrypt() throws MoipEncryptionException {
        if (publicKey == null || publicKey.trim().isEmpty()) {
            throw new MoipEncryptionException("public key is missing");
        }
        String plain = "number=" + nonNull(number)
                + "&cvc=" + nonNull(cvc)
                + "&expirationMonth=" + nonNull(expirationMonth)
                + "&expirationYear=" + nonNull(expirationYear);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new MoipEncryptionException("could not encrypt the card data: " + e.getMessage(), e);
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Drops PEM armour lines (-----BEGIN ...----- / -----END ...-----) and all white space, then
     * decodes the Base64 X.509 key.
     */
    private static PublicKey parsePublicKey(String key) throws GeneralSecurityException {
        StringBuilder body = new StringBuilder();
        for (String line : key.split("\\r?\\n|\\r")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("-----")) {
                continue;
            }
            body.append(trimmed.replaceAll("\\s", ""));
        }
        byte[] der = Base64.decode(body.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
