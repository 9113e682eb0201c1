/*
 * Precomputed switch tables, both sized to the length of EnumValues.values(3), that turn array
 * slots into case numbers 1 to 3 in two different orders.
 */
package ads.internal;

import shared.EnumValues;

public final class EnumIndexMap {
  public static final int[] primaryOrdinals;
  public static final int[] secondaryOrdinals = new int[EnumValues.values(3).length];

  static {
    // primaryOrdinals maps slot 0 to 1, slot 2 to 2 and slot 1 to 3, while secondaryOrdinals maps
    // each slot i to i + 1; any slot left unset stays 0.
    int[] ordinals = new int[EnumValues.values(3).length];
    primaryOrdinals = ordinals;
    try {
      ordinals[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      primaryOrdinals[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      primaryOrdinals[1] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      secondaryOrdinals[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      secondaryOrdinals[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      secondaryOrdinals[2] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
