/*
 * Stand-in for br.com.moip.encryption.entities.types.CreditCardBrand of the Moip encryption SDK
 * for Android, which no registry serves. Written for this project; not the Moip library.
 */
package br.com.moip.encryption.entities.types;

/**
 * Card brands that MoipValidator.quicklyBrand tells apart; UNKNOWN for any other number.
 */
public enum CreditCardBrand {
    VISA,
    MASTERCARD,
    AMEX,
    UNKNOWN
}
