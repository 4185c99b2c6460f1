/*
 * Sets system bar appearance for a picture-selector activity by picking a strategy for the device
 * ROM. setStatusBarDarkMode detects the ROM family once, stores the result in
 * DarkModeCache.romType and reuses it on later calls. Each branch writes decor-view visibility
 * flags through applyDecorFlags or applyDecorFlagsFallback, and the first two ROM types also try a
 * window flag through reflection. Reflection errors are swallowed and the fallback runs instead.
 */
package app.statusbar;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.utils.ValueOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarStyler {

    /**
     * Maps the two booleans to a visibility value: both false, or only darkNavigationBar true,
     * give 1280; both true give 256. The remaining case (darkStatusBar true, darkNavigationBar
     * false) matches no branch, so the decor view keeps its current flags.
     */
    public static void applyDecorFlags(PictureSelectorTransparentActivity activity,
                                       boolean darkStatusBar,
                                       boolean darkNavigationBar) {
        if (!darkStatusBar && !darkNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        } else if (darkStatusBar && darkNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(256);
        } else if (!darkStatusBar && darkNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    /**
     * With invertMeannings true it applies the same mapping as applyDecorFlags, including leaving
     * the flags untouched for (true, false). With it false, both booleans are ignored and
     * visibility is reset to 0. Exceptions are swallowed, so callers can use it as a last resort
     * inside their own catch blocks.
     */
    public static void applyDecorFlagsFallback(PictureSelectorTransparentActivity activity,
                                               boolean darkStatusBar,
                                               boolean darkNavigationBar,
                                               boolean invertMeannings) {
        try {
            if (invertMeannings) {
                Window window = activity.getWindow();
                if (darkStatusBar && darkNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(256);
                } else if (!darkStatusBar && !darkNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(1280);
                } else if (!darkStatusBar && darkNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(1280);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the ROM type, then dispatches on it. Detection here only produces 1 to 3, but a
     * cached value outside that range would match no case and change nothing.
     */
    public static void setStatusBarDarkMode(PictureSelectorTransparentActivity activity,
                                            boolean darkStatusBar,
                                            boolean darkNavigationBar,
                                            boolean invertMeannings) {
        // The detected system type is cached: 1 = MIUI, 2 = Meizu, 3 = other
        Integer cachedType = DarkModeCache.romType;
        int systemType;
        // Detection runs only while the cache is null; once a type is stored, later calls skip the
        // version lookups at this step.
        if (cachedType != null) {
            systemType = cachedType;
        } else {
            String miuiVersion = DarkModeCache.getMiuiVersion();
            boolean isMiui = false;
            if (!TextUtils.isEmpty(miuiVersion)) {
                try {
                    // A version string "6" gives 6 >= 4, so type 1. A string "3", or one that
                    // fails to convert, leaves isMiui false and moves on to the Flyme check.
                    isMiui = ValueOf.toInt(miuiVersion) >= 4;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isMiui) {
                DarkModeCache.romType = 1;
                systemType = 1;
            } else if (DarkModeCache.getFlymeVersion() >= 4) {
                DarkModeCache.romType = 2;
                systemType = 2;
            } else {
                DarkModeCache.romType = 3;
                systemType = 3;
            }
        }
        switch (systemType) {
            case 1:
                // Only the type is cached, not the number, so the version is read and parsed
                // again; a parse failure leaves versionNum at 0, which takes the reflective
                // branch.
                String realVersion = DarkModeCache.getMiuiVersion();
                int versionNum = 0;
                if (!TextUtils.isEmpty(realVersion)) {
                    try {
                        versionNum = ValueOf.toInt(realVersion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For example, version 9 uses only the fallback flags, while version 6 applies
                // decor flags and then the extra window flag.
                if (versionNum >= 7) {
                    applyDecorFlagsFallback(activity, darkStatusBar, darkNavigationBar, invertMeannings);
                } else {
                    applyDecorFlags(activity, darkStatusBar, darkNavigationBar);
                    Class<? extends Window> windowClass = activity.getWindow().getClass();
                    try {
                        Class<?> layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        // The field is static, so the object passed to getInt is ignored and the
                        // value comes from android.view.MiuiWindowManager$LayoutParams.
                        int darkModeFlag = field.getInt(layoutParamsCls);
                        Method extraFlagField = windowClass.getMethod("setExtraFlags", int.class, int.class);
                        extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);
                    } catch (Exception ignored) {
                        // Runs if the class, the field or setExtraFlags is absent or the call
                        // fails; applyDecorFlags has already written its flags, and the fallback
                        // replaces them wherever it sets a value.
                        applyDecorFlagsFallback(activity, darkStatusBar, darkNavigationBar, invertMeannings);
                    }
                }
                break;
            case 2:
                applyDecorFlags(activity, darkStatusBar, darkNavigationBar);
                try {
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // getInt(null) works because the flag field is static; setAccessible allows
                    // both fields, looked up by declared name, to be read and written even when
                    // not public.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(layoutParams);
                    // Clears only that flag's bit and keeps the rest: with meizuFlags 0b1010 and
                    // bit 0b0010, the stored value becomes 0b1000.
                    value = value & ~bit;
                    meizuFlags.setInt(layoutParams, value);
                    // setAttributes pushes the changed params to the window so the change takes
                    // effect.
                    activity.getWindow().setAttributes(layoutParams);
                    // On Flyme version 7 or later, the fallback flags are written as well, after
                    // the bit change.
                    if (DarkModeCache.getFlymeVersion() >= 7) {
                        applyDecorFlagsFallback(activity, darkStatusBar, darkNavigationBar, invertMeannings);
                    }
                } catch (Exception ignored) {
                    // Reached if either declared field is missing or inaccessible; flags written
                    // earlier by applyDecorFlags may be replaced here.
                    applyDecorFlagsFallback(activity, darkStatusBar, darkNavigationBar, invertMeannings);
                }
                break;
            case 3:
                applyDecorFlagsFallback(activity, darkStatusBar, darkNavigationBar, invertMeannings);
                break;
        }

    }
}
