/*
 * A single callback, onChained, that passes another Chainable.
 */
package ads.internal;

public interface Chainable {
    void onChained(Chainable other);
}
