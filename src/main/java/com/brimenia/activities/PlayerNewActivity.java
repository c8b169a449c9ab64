/*
 * Registration form for a new player. The button looks up the name, email and password views,
 * checks them with Saripaar annotation validation and only on success sends the registration. A
 * successful registration opens IntroActivity and closes this screen.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.brimenia.AppDelegate;
import com.brimenia.R;
import com.brimenia.UsernewPlayer;
import com.brimenia.listeners.RegistrationListener;
import com.brimenia.receivers.RegistrationReceiver;
import com.brimenia.validation.DefaultValidationListener;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class PlayerNewActivity extends AppCompatActivity implements RegistrationReceiver {

    /**
     * The Validator reads these annotations from the fields, so each field must hold its view
     * before validate runs.
     */
    @NotEmpty
    private AutoCompleteTextView nameView;
    @Email
    private AutoCompleteTextView emailView;
    @Length(min = 6)
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playernew);

        findViewById(R.id.playernew_do).setOnClickListener(view -> {
            // Assigned inside the click handler, before the validator is built and run.
            nameView        = findViewById(R.id.name);
            emailView       = findViewById(R.id.email);
            passwordView    = findViewById(R.id.password);

            final RegistrationListener listener = new RegistrationListener(PlayerNewActivity.this);
            final Validator validator = new Validator(PlayerNewActivity.this);
            // DefaultValidationListener reports whether any rule failed; the request is sent only
            // when none did.
            validator.setValidationListener(new DefaultValidationListener(PlayerNewActivity.this, hasErrors -> {
                if(!hasErrors) {
                    final UsernewPlayer newUser = new UsernewPlayer(emailView.getText().toString(), passwordView.getText().toString(), nameView.getText().toString());
                    AppDelegate.getApi().playerRegistration(listener, newUser);
                }
            }));
            validator.validate();
        });
    }

    // RECEIVER METHODS
    @Override
    public void onRegistrationSucceeded() {
        Intent intent = new Intent(PlayerNewActivity.this, IntroActivity.class);
        startActivity(intent);
        // Finished so Back does not return to the completed form.
        finish();
    }

    @Override
    public void onRegistrationFailure(com.brimenia.Error err) {
    }

}
