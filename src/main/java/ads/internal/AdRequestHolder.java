/*
 * Immutable holder that carries one AdRequestInfo reference.
 */
package ads.internal;

public final class AdRequestHolder {
    public final AdRequestInfo info;

    public AdRequestHolder(AdRequestInfo info) {
        this.info = info;
    }
}
