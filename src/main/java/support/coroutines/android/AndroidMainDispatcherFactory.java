/*
 * Delegates every MainDispatcherFactory method to a held AndroidDispatcherFactory. Whichever
 * loader finds this class therefore gets the same main-looper dispatcher and error hint as the
 * library's own factory.
 */
package support.coroutines.android;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * kotlinx-coroutines-android's main dispatcher factory (Dispatchers.Main on the main looper) under
 * the name CoroutineServiceLoader hands out.
 */
public final class AndroidMainDispatcherFactory implements MainDispatcherFactory {
    private final AndroidDispatcherFactory factory = new AndroidDispatcherFactory();

    @Override
    public int getLoadPriority() {
        // When several factories load, the one with the highest priority becomes Dispatchers.Main.
        return factory.getLoadPriority();
    }

    @Override
    public MainCoroutineDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) {
        return factory.createDispatcher(allFactories);
    }

    @Override
    public String hintOnError() {
        return factory.hintOnError();
    }
}
