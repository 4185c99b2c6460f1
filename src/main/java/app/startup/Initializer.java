package app.startup;

import android.content.Context;

import java.util.List;

/**
 * The interface for component initialization.
 *
 * @param <T> The return type.
 */
public interface Initializer<T> {

    /**
     * Initializes a component given the application {@link Context}.
     */
    T create(Context context);

    /**
     * @return A list of dependencies that this {@link Initializer} depends on. This is
     * used to determine initialization order of {@link Initializer}s.
     */
    List<Class<? extends Initializer<?>>> getDependencies();
}
