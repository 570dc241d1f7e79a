/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.lib2.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;

/**
 * Resource bundles registered under a key.
 */
public final class ResourceHandler {

    private static final Map<String, Function<String, String>> BUNDLES = new HashMap<>();

    private ResourceHandler() {
    }

    /**
     * Registers a bundle under a key; it is loaded when a text is first read from it.
     * @param key the key
     * @param baseName the bundle's base name
     * @param loader the class loader that finds it
     */
    public static synchronized void registerResourceBundle(String key, String baseName, ClassLoader loader) {
        BUNDLES.put(key, name -> ResourceBundle.getBundle(baseName, Locale.ROOT, loader).getString(name));
    }

    /**
     * @param key the key a bundle is registered under
     * @param name the entry
     * @return the bundle's text for the entry
     */
    public static synchronized String getString(String key, String name) {
        return BUNDLES.get(key).apply(name);
    }
}
