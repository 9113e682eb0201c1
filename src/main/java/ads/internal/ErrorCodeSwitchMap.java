/*
 * Lookup table from an ErrorCode ordinal to a case number from 1 to 4, for switching on error
 * codes. Slots that are not assigned stay 0. For example, ordinal 2 maps to 1 and ordinal 0 maps
 * to 2.
 */
package ads.internal;

import common.ErrorCode;

public final class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$common$ErrorCode = new int[ErrorCode.values().length];

    static {
        try {
            // Each assignment sits in its own NoSuchFieldError catch, so one failure leaves only
            // that slot at 0.
            $SwitchMap$common$ErrorCode[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$common$ErrorCode[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$common$ErrorCode[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$common$ErrorCode[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
