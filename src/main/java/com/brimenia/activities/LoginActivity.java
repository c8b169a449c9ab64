/*
 * Reads the email and password fields when the login button is pressed and passes them to the
 * API's login call, together with a LoginListener wrapping this activity. The outcome arrives
 * through loginSuccess or loginError, the LoginReceiver methods below.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.R;
import com.brimenia.listeners.LoginListener;
import com.brimenia.receivers.LoginReceiver;

/**
 * Login form. A successful login opens HomeActivity; a failed one shows the error under the form.
 * Links open registration and the remember-password screen.
 */
public class LoginActivity extends AppCompatActivity implements LoginReceiver {

    private EditText emailView;
    private EditText passwordView;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        emailView = findViewById(R.id.email);
        passwordView = findViewById(R.id.password);
        errorView = findViewById(R.id.login_error);

        findViewById(R.id.login_do).setOnClickListener(view -> {
            // Hiding the previous error first means a stale message is not left on screen while
            // the new request runs.
            errorView.setVisibility(View.GONE);
            // The field texts are read at the moment of the tap.
            AppDelegate.getApi().login(new LoginListener(this),
                    emailView.getText().toString(), passwordView.getText().toString());
        });
        findViewById(R.id.login_register).setOnClickListener(view ->
                startActivity(new Intent(this, PlayerNewActivity.class)));
        findViewById(R.id.login_rememberpassword).setOnClickListener(view ->
                startActivity(new Intent(this, RememberPasswordActivity.class)));
    }

    // RECEIVER METHODS
    @Override
    public void loginSuccess() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the login screen from the back stack, so Back from HomeActivity does
        // not return here.
        finish();
    }

    /**
     * Shows the error's message, or its type when it has no message.
     */
    @Override
    public void loginError(com.brimenia.Error error) {
        String msg = error.getMsg();
        // An empty message counts as missing: a message of "" shows the error type instead.
        errorView.setText(msg != null && !msg.isEmpty() ? msg : error.getType());
        errorView.setVisibility(View.VISIBLE);
    }
}
