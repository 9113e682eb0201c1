/*
 * Process-wide atomic holders: FlagsInitializer publishes the flag source into instance, and
 * ValueFlag.getValue reads it.
 */
package ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FlagStore {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final AtomicReference<FlagSource> instance = new AtomicReference<>();
}
