/*
 * Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 is 4.5, which gives 5 px.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public final class DensityUtil {
    /** dp to whole pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
