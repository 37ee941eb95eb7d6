// Stands in for com.akexorcist.localizationactivity.ui.LocalizationActivity (not served by any registry): an AppCompatActivity shown in the stored language, recreated when it changes.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private Locale shownLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        shownLanguage = LanguageSetting.getLanguage(newBase);
        super.attachBaseContext(LanguageSetting.wrap(newBase, shownLanguage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!LanguageSetting.getLanguage(this).equals(shownLanguage)) recreate();
    }

    /** Stores the language (a tag such as "fr"), applies it to the application and recreates this screen. */
    public void setLanguage(String language) {
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        LanguageSetting.setLanguage(this, locale);
        LanguageSetting.apply(getApplicationContext().getResources(), locale);
        if (!locale.equals(shownLanguage)) recreate();
    }
}
