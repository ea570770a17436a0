/*
 * Returns one-element iterators holding a new Android main dispatcher factory or exception
 * pre-handler on each call, so callers can walk them like ServiceLoader results.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import support.coroutines.android.AndroidMainDispatcherFactory;

/**
 * Supplies the coroutine service implementations directly instead of looking them up through a ServiceLoader.
 */
public final class CoroutineServiceLoader {
    public static Iterator<MainDispatcherFactory> loadMainDispatcherFactories() {
        try {
            // The list from Arrays.asList is fixed-size, so calling remove on this iterator throws
            // UnsupportedOperationException.
            return Arrays.<MainDispatcherFactory>asList(new AndroidMainDispatcherFactory()).iterator();
        } catch (Throwable e) {
            // Any Throwable from the constructor, including errors, becomes a
            // ServiceConfigurationError that keeps the original as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
        try {
            return Arrays.<CoroutineExceptionHandler>asList(new AndroidExceptionPreHandler()).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
