/*
 * Checks that an EditText holds a valid CPF for the Saripaar validator. isValid picks the field
 * text, and the static isCpf requires eleven characters, rejects strings of one repeated digit and
 * recomputes both mod-11 check digits.
 */
package com.brimenia.validation;

import android.content.Context;
import android.widget.EditText;

import com.brimenia.R;
import com.brimenia.views.basic.MaterialMaskedEditText;
import com.mobsandgeeks.saripaar.QuickRule;

import java.util.InputMismatchException;

public class CpfRule extends QuickRule<EditText> {

    @Override
    public boolean isValid(EditText view) {
        String val;
        // Masked fields are read through getUnmaskedText. Other fields keep any separators, and
        // those separators then fail the length test.
        if (view instanceof MaterialMaskedEditText) {
            val = ((MaterialMaskedEditText) view).getUnmaskedText();
        } else {
            val = view.getText().toString();
        }
        return isCpf(val);
    }

    public static boolean isCpf(String Cpf)
    {
        // Cpf must be non-null. Repeated digits would pass the checksum: 11111111111 leaves
        // remainder 10 twice, giving check digits 1 and 1, so these strings are listed here.
        // Length 11 keeps charAt(10) in range.
        if (Cpf.equals("00000000000") ||
                Cpf.equals("11111111111") ||
                Cpf.equals("22222222222") || Cpf.equals("33333333333") ||
                Cpf.equals("44444444444") || Cpf.equals("55555555555") ||
                Cpf.equals("66666666666") || Cpf.equals("77777777777") ||
                Cpf.equals("88888888888") || Cpf.equals("99999999999") ||
                (Cpf.length() != 11))
            return(false);

        char dig10, dig11;
        int sm, i, r, num, peso;

        try {
            // Calculo do 1o. Digito Verificador
            sm = 0;
            // Example 111444777: 10+9+8+28+24+20+28+21+14 = 162.
            peso = 10;
            for (i = 0; i < 9; i++) {
                // converte o i-ésimo caractere do CPF em um número:
                // por exemplo, transforma o caractere '0' no inteiro 0
                // (48 eh a posição de '0' na tabela ASCII)
                num = Cpf.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            // 162 % 11 = 8, so r = 3 and dig10 = '3'. Remainders 0 and 1 give r of 11 or 10, which
            // become '0'.
            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                dig10 = '0';
            else dig10 = (char) (r + 48); // converte no respectivo caractere numerico

            // Calculo do 2o. Digito Verificador
            sm = 0;
            // Ten digits now, with the new check digit included: 1114447773 sums to 216.
            peso = 11;
            for(i = 0; i < 10; i++) {
                num = Cpf.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            // 216 % 11 = 7, so r = 4 and dig11 = '4', which makes 11144477734 valid.
            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                dig11 = '0';
            else dig11 = (char) (r + 48);

            // Verifica se os digitos calculados conferem com os digitos informados.
            if ((dig10 == Cpf.charAt(9)) && (dig11 == Cpf.charAt(10)))
                return(true);
            else return(false);
        } catch (InputMismatchException erro) {
            return(false);
        }
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(R.string.error_invalid_cpf);
    }
}
