/*
 * Three-slide introduction built on the AppIntro library, with Skip and Done buttons and a fade
 * between slides. Both buttons end in close(), which opens HomeActivity.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.brimenia.R;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class IntroActivity extends AppIntro {

    /**
     * ContextCompat.getColor reads the colors for every slide and for the bars on any API level.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order of the addSlide calls; each one has a title, a description,
        // an image and the brand color as background.
        addSlide(AppIntroFragment.newInstance("Traga seu grupo", "Cansado do controle manual sem histórico de partidas e gols do Whatsapp? Aqui no BRIMENIA respiramos futebol!", R.drawable.onboarding_bring_team, ContextCompat.getColor(this, R.color.colorBrand)));
        addSlide(AppIntroFragment.newInstance("Não tem grupo? Encontre um!", "Não tem um grupo formado? Sem problemas! No BRIMENIA você pode encontrar novos grupos pra jogar", R.drawable.onboarding_find_match, ContextCompat.getColor(this, R.color.colorBrand)));
        addSlide(AppIntroFragment.newInstance("Compartilhe com seus amigos", "Seja em peladas que já existem ou peladas novas, nada como jogar com a nossa galera. Indique o app e jogue com seus amigos.", R.drawable.onboarding_invite_friends, ContextCompat.getColor(this, R.color.colorBrand)));

        setBarColor(ContextCompat.getColor(this, R.color.colorWhite_10));
        setSeparatorColor(ContextCompat.getColor(this, R.color.colorBlack_10));
        // Shows Skip and the next/done progress button; each path reaches close() through the
        // overrides below.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        setFadeAnimation();
    }

    private void close() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // finish() takes the intro off the back stack, so Back from HomeActivity does not return
        // to it.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // The library's handler runs first, then close() leaves the intro.
        super.onSkipPressed(currentFragment);
        close();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Same as Skip: the library's handler first, then close().
        super.onDonePressed(currentFragment);
        close();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only forwards to the library; there is no slide-change handling of its own.
        super.onSlideChanged(oldFragment, newFragment);
    }
}
