/*
 * Stand-in for br.com.moip.encryption.exception.MoipEncryptionException of the Moip encryption
 * SDK for Android, which no registry serves. Written for this project; not the Moip library.
 */
package br.com.moip.encryption.exception;

/**
 * Thrown when the card data cannot be encrypted (missing or malformed public key, cipher failure).
 */
public class MoipEncryptionException extends Exception {
    private static final long serialVersionUID = 1L;

    public MoipEncryptionException(String message) {
        super(message);
    }

    public MoipEncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
