/*
 * Adapter that wraps a primitive group in a WrappedCipher; it reports CipherPrimitive as both its
 * primitive class and its key class.
 */
package ads.internal;

public final class RegistryEntryFactory implements PrimitiveAdapter {

    @Override
    public final Class<CipherPrimitive> getPrimitiveClass() {
        return CipherPrimitive.class;
    }

    @Override
    public final Object create(PrimitiveGroup group) {
        return new WrappedCipher(group);
    }

    @Override
    public final Class<CipherPrimitive> getKeyClass() {
        return CipherPrimitive.class;
    }
}
