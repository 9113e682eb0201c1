/*
 * Interface for objects that can hand out a ValueProvider.
 */
package ads.internal;

public interface ProviderSource {
    ValueProvider getProvider();
}
