/*
 * Settings screen with the navigation drawer, whose logout row logs the user out and goes to the
 * login screen.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimenia.DrawerBaseActivity;
import com.brimenia.BrimeniaApp;
import com.brimenia.R;

public class SettingsActivity extends DrawerBaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.settings);

        RelativeLayout logoutButtonView = findViewById(R.id.logout);
        logoutButtonView.setOnClickListener((View view) -> {
                BrimeniaApp.logoutAndGoToLogin();
                // Closed after logout so Back does not return to this screen.
                finish();
        });
    }
}
