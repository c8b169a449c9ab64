/*
 * Shows the rememberpassword layout; the screen adds no behaviour of its own beyond that.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brimenia.R;

public class RememberPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rememberpassword);
    }
}
