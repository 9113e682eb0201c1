/*
 * Calls a reflected static method with the signal source's context and records its Boolean result
 * as a signal value on the shared message builder: 2 when true, 1 when false.
 */
package ads.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BooleanSettingRequest extends ReflectedSignalTask {
    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        Method method = this.method;
        // 2 when the reflected setting is enabled, 1 otherwise
        int value = 1;
        // The null receiver means the method must be static, and a null return fails on unboxing
        // with NullPointerException.
        boolean enabled = (Boolean) method.invoke(null, source.context);
        LiteMessage.Builder builder = this.builder;
        if (enabled) {
            value = 2;
        }
        // copyOnWrite runs before the write and isBuilt is then cleared, so later writes skip the
        // copy.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        SignalMessage.setBooleanSignal((SignalMessage) builder.instance, value);
    }

    public BooleanSettingRequest(SignalSource signalSource, SignalMessage.Builder builder, int tag) {
        super(signalSource, "uCErn1apJBfRh2iovPj3L9wgOqsjkPIPk0ayI74Wy9xNH9CyrbkV4lnWRd6Hc5PV", "u5lvp6jpAOOYEaYWLTLeu9zF9TmlFPfySt+haW9FELN=", builder, tag, 76);
    }
}
