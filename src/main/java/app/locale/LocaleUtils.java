/*
 * Persists a chosen locale and applies it to a Context's resources. updateLocale saves language
 * and country joined by "$" under KEY_LOCALE in the PictureSpUtils preferences, opening the shared
 * SpUtils handle on first use, then rewrites the resource configuration only when language or
 * country differ. applyLocaleOrDefault picks a locale index, falls back to a second index, and
 * otherwise applies the JVM default locale without saving it.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.luck.picture.lib.utils.SpUtils;

import java.util.Locale;

public class LocaleUtils {

    public static void updateLocale(Context context, Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Example: Locale("en", "US") is stored as en$US.
        String localeStr = language + "$" + country;

        // Opens the preferences file in private mode (0) only when the static handle is still
        // null, so the write below has a handle to use.
        if (SpUtils.pictureSpUtils == null) {
            SpUtils.pictureSpUtils = context.getSharedPreferences("PictureSpUtils", 0);
        }
        SpUtils.pictureSpUtils.edit().putString("KEY_LOCALE", localeStr).apply();

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale appLocale = configuration.locale;
        // When both language and country already match, the configuration is left untouched and
        // only the preference write above takes effect.
        if (!equalsIgnoreNull(appLocale.getLanguage(), locale.getLanguage())
                || !equalsIgnoreNull(appLocale.getCountry(), locale.getCountry())) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, metrics);
        }
    }

    /**
     * True for the same reference, including both null; otherwise both must be non-null and equal,
     * and the length comparison is a quick exit before equals.
     */
    public static boolean equalsIgnoreNull(String string1, String string2) {
        if (string1 == string2) {
            return true;
        } else {
            return string1 != null && string2 != null && string1.length() == string2.length()
                    ? string1.equals(string2)
                    : false;
        }
    }

    public static void applyLocaleOrDefault(Context context, int mainLocale, int fallbackLocale) {
        // A negative index counts as unset. Example: (-1, 2) skips the first branch and applies
        // the locale LocaleResolver returns for 2.
        if (mainLocale >= 0) {
            updateLocale(context, LocaleResolver.getLocale(mainLocale));
        } else if (fallbackLocale >= 0) {
            updateLocale(context, LocaleResolver.getLocale(fallbackLocale));
        } else {
            // Unlike the two branches above, this path writes nothing to KEY_LOCALE.
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            configuration.setLocale(Locale.getDefault());
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }
}
