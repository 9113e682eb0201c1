/*
 * Plain mutable holder of two strings.
 */
package ads.internal;

public final class StringPair {
    public String first;
    public String second;
}
