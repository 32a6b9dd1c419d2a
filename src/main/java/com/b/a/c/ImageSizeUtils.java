/*
 * Turns source and target dimensions into a decode sample size. The size is either a direct ratio
 * or a power of two reached by halving both sides together. FIT_INSIDE takes the larger reduction
 * so the whole image fits, and CROP takes the smaller so both sides still cover the target.
 */
package com.b.a.c;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Computes a decode sample size from integer size ratios. Only FIT_INSIDE and CROP change the
 * default of 1.
 */
public final class ImageSizeUtils {
    /**
     * Computes the sample size used to decode an image of {@code originSize} for {@code targetSize}.
     */
    public static int computeImageSampleSize(ImageSize originSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
        // The ratios are taken from these unchanged values, because the halving loops below
        // overwrite width and height.
        int width = originSize.getWidth();
        int height = originSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        // Integer division truncates. A zero target dimension throws ArithmeticException here.
        int widthScale = width / targetWidth;
        int heightScale = height / targetHeight;

        int inSampleSize = 1;
        switch (scaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    // FIT_INSIDE keeps halving while either side would still reach its target. For
                    // example, 1000x500 into 200x200 gives 4 (250x125).
                    while (width / 2 >= targetWidth || height / 2 >= targetHeight) {
                        width /= 2;
                        height /= 2;
                        // width and height are local ints, so the halving never changes
                        // originSize.
                        inSampleSize *= 2;
                    }
                } else {
                    // With a plain ratio, FIT_INSIDE uses the larger one: 1000x500 into 200x200
                    // gives max(5, 2) = 5.
                    inSampleSize = Math.max(widthScale, heightScale);
                }
                break;
            case CROP:
                // In power-of-two mode, 1000x500 into 200x200 halves once to 500x250 and then
                // stops, because 125 would be below 200, giving 2.
                if (powerOf2Scale) {
                    // CROP stops as soon as either side would drop below its target.
                    while (width / 2 >= targetWidth && height / 2 >= targetHeight) {
                        width /= 2;
                        height /= 2;
                        inSampleSize *= 2;
                    }
                } else {
                    // With a plain ratio, CROP uses the smaller one, so both sides stay at least
                    // the target: 1000x500 into 200x200 gives min(5, 2) = 2.
                    inSampleSize = Math.min(widthScale, heightScale);
                }
                break;
        }

        // A source smaller than the target makes the division result 0, so it is raised to 1.
        if (inSampleSize <= 0) inSampleSize = 1;

        return inSampleSize;
    }
}
