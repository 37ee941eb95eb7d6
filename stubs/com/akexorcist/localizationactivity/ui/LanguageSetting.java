// Stands in for the language store of com.akexorcist.localizationactivity (not served by any registry): keeps the chosen language in SharedPreferences and applies it to a configuration.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

final class LanguageSetting {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    private LanguageSetting() {
    }

    /** The stored language, else the application's default language, else the system's. */
    static Locale getLanguage(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        if (tag != null) return Locale.forLanguageTag(tag);
        Context app = context.getApplicationContext();
        if (app instanceof LocalizationApplication) return ((LocalizationApplication) app).getDefaultLanguage(context);
        return Locale.getDefault();
    }

    static void setLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.toLanguageTag()).commit();
    }

    /** Makes the locale the default and puts it into these resources' configuration. */
    @SuppressWarnings("deprecation")
    static void apply(Resources resources, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** A context of base whose configuration carries the locale. */
    static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }
}
