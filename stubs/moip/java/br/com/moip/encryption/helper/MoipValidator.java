/*
 * Stand-in for br.com.moip.encryption.helper.MoipValidator of the Moip encryption SDK for
 * Android, which no registry serves. Written for this project; not the Moip library.
 */
package br.com.moip.encryption.helper;

import br.com.moip.encryption.entities.types.CreditCardBrand;

import java.util.Calendar;

/**
 * Plain checks of card fields, done on the device before anything is sent.
 */
public final class MoipValidator {

    private MoipValidator() {
    }

    /**
     * Digits only, 13 to 19 of them, and the Luhn checksum holds.
     */
    public static boolean isValidCreditCard(String number) {
        if (number == null || !number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * One or two digits, 1 to 12 ("3" and "03" both pass).
     */
    public static boolean isValidMonth(String month) {
        if (month == null || !month.matches("\\d{1,2}")) {
            return false;
        }
        int value = Integer.parseInt(month);
        return value >= 1 && value <= 12;
    }

    /**
     * Two digits (taken as 20yy) or four, not before the current year.
     */
    public static boolean isValidYear(String year) {
        if (year == null || !(year.matches("\\d{2}") || year.matches("\\d{4}"))) {
            return false;
        }
        int value = Integer.parseInt(year);
        if (year.length() == 2) {
            value += 2000;
        }
        return value >= Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Three or four digits.
     */
    public static boolean isValidCVC(String cvc) {
        return cvc != null && cvc.matches("\\d{3,4}");
    }

    /**
     * The brand read from the number's prefix only (no length or checksum test): 4 is VISA,
     * 51-55 and 2221-2720 are MASTERCARD, 34 and 37 are AMEX, anything else UNKNOWN.
     */
    public static CreditCardBrand quicklyBrand(String number) {
        if (number == null || number.isEmpty() || !number.matches("\\d+")) {
            return CreditCardBrand.UNKNOWN;
        }
        if (number.startsWith("4")) {
            return CreditCardBrand.VISA;
        }
        if (number.length() >= 2) {
            int two = Integer.parseInt(number.substring(0, 2));
            if (two == 34 || two == 37) {
                return CreditCardBrand.AMEX;
            }
            if (two >= 51 && two <= 55) {
                return CreditCardBrand.MASTERCARD;
            }
        }
        if (number.length() >= 4) {
            int four = Integer.parseInt(number.substring(0, 4));
            if (four >= 2221 && four <= 2720) {
                return CreditCardBrand.MASTERCARD;
            }
        }
        return CreditCardBrand.UNKNOWN;
    }
}
