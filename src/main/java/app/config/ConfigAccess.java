/*
 * Hands callers the shared config manager and refuses to return a missing one.
 */
package app.config;

import app.network2.AppLogger;
import app.network2.LogLevel;

import com.dortevo.swipsdk.config.ConfigManager;
import com.dortevo.swipsdk.util.exception.NotInitializedException;

public final class ConfigAccess {
    /**
     * When INSTANCE is still null, it logs at fatal level and then throws, so initialization must
     * come first.
     */
    public static ConfigManager getConfigManager() throws NotInitializedException {
        ConfigManager configManager = ConfigManager.INSTANCE;
        if (configManager != null) {
            return configManager;
        }
        AppLogger.log(null, LogLevel.FATAl, "Config Manager is not initialized", null);
        throw new NotInitializedException();
    }
}
