/*
 * Keeps one lazily created SystemConfig, guarded by a synchronized getInstance, and exposes two
 * native string methods that take a key and a debug flag.
 */
package me.melrania.app.util;

public class SystemConfig {
    private static SystemConfig systemConfig;

    private SystemConfig() {
    }

    public synchronized static SystemConfig getInstance() {
        if (null == systemConfig)
            systemConfig = new SystemConfig();
        return systemConfig;

    }

    public native String getGoogleKey(String key, boolean debug);

    public native String getGoogleSc(String key, boolean debug);

}
