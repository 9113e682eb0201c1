/*
 * A callback that applies a change to a ProtoMessage builder.
 */
package ads.internal;

public interface ActionCallback {
    void apply(ProtoMessage.Builder builder);
}
