/*
 * Saripaar rule that parses the field text with a date pattern, dd/MM/yyyy unless the constructor
 * receives another one. It passes only for a date strictly before the current instant.
 */
package com.brimenia.validation;

import android.content.Context;
import android.widget.EditText;

import com.brimenia.R;
import com.mobsandgeeks.saripaar.QuickRule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PastRule extends QuickRule<EditText> {

    private String dateFormat;

    public PastRule() {
        dateFormat = "dd/MM/yyyy";
    }

    public PastRule(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public boolean isValid(EditText view) {
        // SimpleDateFormat is lenient by default, so 32/01/2020 parses as 01/02/2020 rather than
        // failing.
        DateFormat format = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = format.parse(view.getText().toString());
        } catch (ParseException e) {

        }

        Date now = new Date();

        // Unparseable text leaves date null, so the rule fails.
        return date != null && date.before(now);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(R.string.error_date_past);
    }
}
