/*
 * Wraps Kotlin's lazy, whose default mode is synchronized, so the factory runs once.
 */
package common

/** Makes providers: a provider makes its value on first use and hands out that same value after. */
object Providers {
    @JvmStatic
    fun <T> create(factory: () -> T): Lazy<T> = lazy(factory)
}
