/*
 * Two-callback contract announcing when an action begins and when it ends.
 */
package ads.internal;

public interface ActionCallbacks {
    void onBegin();
    void onEnd();
}
