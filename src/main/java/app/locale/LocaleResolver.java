package app.locale;

import java.util.Locale;

/**
 * The picker's language choices by index; an index outside the table gives the system default.
 */
public class LocaleResolver {
    private static final Locale[] LOCALES = {
            Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE,
            Locale.ENGLISH,
            Locale.KOREA,
            Locale.GERMANY,
            Locale.FRANCE,
            Locale.JAPAN,
            new Locale("vi"),
            new Locale("es", "ES"),
            new Locale("pt", "PT"),
            new Locale("ar"),
            new Locale("ru"),
    };

    public static Locale getLocale(int index) {
        if (index >= 0 && index < LOCALES.length) {
            return LOCALES[index];
        }
        return Locale.getDefault();
    }
}
