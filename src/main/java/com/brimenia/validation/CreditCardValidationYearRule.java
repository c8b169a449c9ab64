/*
 * Saripaar rule that hands the field text to MoipValidator.isValidYear. The text comes unmasked
 * from a MaterialMaskedEditText and raw from any other EditText. A rejected value reports the
 * error_creditcard_valyr string.
 */
package com.brimenia.validation;

import android.content.Context;
import android.widget.EditText;

import br.com.moip.encryption.helper.MoipValidator;

import com.brimenia.R;
import com.brimenia.views.basic.MaterialMaskedEditText;
import com.mobsandgeeks.saripaar.QuickRule;

public class CreditCardValidationYearRule extends QuickRule<EditText> {

    @Override
    public boolean isValid(EditText view) {
        String val;
        if (view instanceof MaterialMaskedEditText) {
            val = ((MaterialMaskedEditText) view).getUnmaskedText();
        } else {
            val = view.getText().toString();
        }
        // Which year strings pass, and in which digit form, is decided by MoipValidator alone.
        return MoipValidator.isValidYear(val);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(R.string.error_creditcard_valyr);
    }
}
