/*
 * Saripaar rule that fails only on an empty field and then reports error_field_required.
 * MaterialMaskedEditText fields are judged by getUnmaskedText, and other fields by their raw text.
 */
package com.brimenia.validation;

import android.content.Context;
import android.widget.EditText;

import com.brimenia.R;
import com.brimenia.views.basic.MaterialMaskedEditText;
import com.mobsandgeeks.saripaar.QuickRule;

public class RequiredRule extends QuickRule<EditText> {

    @Override
    public boolean isValid(EditText view) {
        String val;
        if (view instanceof MaterialMaskedEditText) {
            val = ((MaterialMaskedEditText) view).getUnmaskedText();
        } else {
            val = view.getText().toString();
        }
        // Whitespace-only text is not empty, so it passes.
        return !val.isEmpty();
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(R.string.error_field_required);
    }
}
