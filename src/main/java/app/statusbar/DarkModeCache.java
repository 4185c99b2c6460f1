package app.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The system type found by StatusBarStyler (1 = MIUI, 2 = Flyme, 3 = other) and the version
 * lookups it is found from.
 */
public class DarkModeCache {
    public static Integer romType;

    /** The MIUI version number ("12" for "V12"), or "" when the system is not MIUI. */
    public static String getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        if (name.startsWith("V") || name.startsWith("v")) {
            name = name.substring(1);
        }
        return name;
    }

    /** The Flyme major version read from the build display name, or 0 when it is not Flyme. */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (TextUtils.isEmpty(display) || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        Matcher matcher = Pattern.compile("(\\d+)").matcher(display);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
