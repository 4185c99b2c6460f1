/*
 * Reads component class names from a metadata Bundle and builds each component after the ones it
 * depends on. getInstance lazily creates the shared object; discoverAndInitialize collects every
 * key whose value equals the startup string resource and hands each class to doInitialize.
 * doInitialize recurses depth-first through getDependencies, keeps the classes in progress in a
 * set to detect cycles, and caches every create result so later requests get the same object.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import orzs.faawt.ckj_20260322175801.R;

/**
 * Application-wide singleton that discovers {@link Initializer} components and
 * initializes each of them after its dependencies.
 */
public final class AppInitializer {

    public static final Object lock = new Object();

    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully
     * constructed object.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;

    /**
     * A present key marks the component as done, even when create returned null, because lookups
     * use containsKey.
     */
    public final HashMap<Class<?>, Object> initializedComponents;

    /**
     * Accumulates across calls, so another discoverAndInitialize revisits earlier classes, which
     * the cache turns into lookups.
     */
    public final HashSet<Class<?>> discoveredComponents;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredComponents = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    /**
     * Gets initialized instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // Checked without the lock first and again inside it, so only the first caller constructs;
        // later context arguments are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Discovers the {@link Initializer} components listed in the given metadata and initializes them.
     */
    public final void discoverAndInitialize(Bundle metadata) {
        String startup = appContext.getString(R.string.androidx_startup);

        try {
            if (metadata != null) {
                Set<String> keys = metadata.keySet();
                HashSet<Class<?>> components = new HashSet<>();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Only keys whose string value equals the startup marker are candidates; other
                    // entries and non-string values are skipped.
                    if (startup.equals(value)) {
                        // A key naming no loadable class fails here and surfaces as a
                        // StartupException.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discoveredComponents.add(clazz);
                        }
                    }
                }
                for (Class<?> component : discoveredComponents) {
                    doInitialize(component, components);
                }
            }
        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }

    public final Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();

        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }

            // A class already on the recursion path means a loop: with A depending on B and B on
            // A, A and B are added, then B asks for A and fails here.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }

            Object result;
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);

                try {
                    Class<Object> clazz = (Class<Object>) component;
                    // Needs a no-argument constructor; its absence or any failure below is wrapped
                    // in StartupException.
                    Constructor<Object> constructor = clazz.getDeclaredConstructor();
                    Initializer instance = (Initializer) constructor.newInstance();

                    List<Class<? extends Initializer<?>>> dependencies = instance.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz1 : dependencies) {
                            if (!initializedComponents.containsKey(clazz1)) {
                                doInitialize(clazz1, initializing);
                            }
                        }
                    }

                    result = instance.create(appContext);
                    // Cleared only after success; a thrown failure leaves the class in the set
                    // while the exception propagates.
                    initializing.remove(component);

                    initializedComponents.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initializedComponents.get(component);
            }

            return result;
        } finally {
            Trace.endSection();
        }
    }
}
