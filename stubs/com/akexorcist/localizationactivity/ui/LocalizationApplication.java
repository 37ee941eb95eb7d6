// Stands in for com.akexorcist.localizationactivity.ui.LocalizationApplication (not served by any registry): applies the stored (or default) language to the application's resources.
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {

    /** The language used until one is chosen. */
    public abstract Locale getDefaultLanguage(Context context);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LanguageSetting.apply(base.getResources(), LanguageSetting.getLanguage(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageSetting.apply(getResources(), LanguageSetting.getLanguage(this));
    }
}
