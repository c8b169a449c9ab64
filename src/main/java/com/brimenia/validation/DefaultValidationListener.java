/*
 * Bridges Saripaar's validation outcome to one yes/no callback: the Validator calls
 * onValidationSucceeded or onValidationFailed, and each ends by calling the callback once, false
 * on success and true on failure. On failure the messages are put on the views before the callback
 * runs, so the callback sees the fields already marked.
 */
package com.brimenia.validation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Shows each failed field's messages on the field (as a Toast for views that are not EditTexts),
 * then tells the callback whether any rule failed.
 */
public class DefaultValidationListener implements Validator.ValidationListener {

    public interface ValidationResultCallback {
        void onResult(boolean hasErrors);
    }

    private final Context context;
    private final ValidationResultCallback callback;

    public DefaultValidationListener(Context context, ValidationResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onValidationSucceeded() {
        callback.onResult(false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(context);
            // An EditText keeps the collated message as its inline error; any other view gets a
            // long Toast instead, so several such failures queue several toasts.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
        callback.onResult(true);
    }
}
