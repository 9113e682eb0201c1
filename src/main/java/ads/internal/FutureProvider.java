/*
 * Single-method interface that yields a dp0 future of V.
 */
package ads.internal;

public interface FutureProvider<V> {
    dp0<V> getFuture();
}
