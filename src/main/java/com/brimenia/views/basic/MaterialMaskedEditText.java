package com.brimenia.views.basic;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An EditText that formats what is typed by a mask, and gives back the typed digits alone.
 *
 * <p>The mask is the view's {@code android:tag}, read once when the view is built. Each {@code '#'}
 * in it is a slot for one digit; every other character is a literal that is put in by the view
 * (so a literal must not be a digit). Literals are added only before a digit that follows them,
 * and digits beyond the last slot are dropped. Examples: {@code "##/##/####"} (a birthdate, which
 * {@link #getUnmaskedText()} gives as ddMMyyyy), {@code "###.###.###-##"} (a CPF),
 * {@code "#### #### #### ####"} (a card number), {@code "##"} (a month).
 *
 * <p>With no tag the view behaves like a plain EditText.
 */
public class MaterialMaskedEditText extends AppCompatEditText {

    private final String mask;
    private boolean formatting;

    public MaterialMaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object tag = getTag();
        mask = tag instanceof String && !((String) tag).isEmpty() ? (String) tag : null;
        if (mask != null) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (formatting) {
                        return;
                    }
                    String formatted = applyMask(digitsOf(editable));
                    if (!formatted.contentEquals(editable)) {
                        formatting = true;
                        editable.replace(0, editable.length(), formatted);
                        formatting = false;
                    }
                }
            });
        }
    }

    /**
     * The characters typed into the mask's slots, without literals: "25/12/1990" gives "25121990".
     * With no mask, the whole text.
     */
    public String getUnmaskedText() {
        String text = getText() == null ? "" : getText().toString();
        return mask == null ? text : digitsOf(text);
    }

    private String digitsOf(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        return digits.toString();
    }

    private String applyMask(String digits) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char c = mask.charAt(i);
            out.append(c == '#' ? digits.charAt(next++) : c);
        }
        return out.toString();
    }
}
