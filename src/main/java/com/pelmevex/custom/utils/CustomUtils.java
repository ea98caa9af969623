package com.pelmevex.custom.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Image helpers of the custom screen.
 */
public class CustomUtils {

    /**
     * The image scaled into an x by y bitmap and clipped to a rectangle whose corners have the
     * given radius (0 keeps them square).
     */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, float outerRadiusRat) {
        // ARGB_8888 keeps an alpha channel, which the corners outside the rounded rectangle need
        // in order to stay transparent.
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, x, y);
        // The rounded rectangle is drawn first as a mask. The radius is in pixels on both axes.
        canvas.drawRoundRect(rect, outerRadiusRat, outerRadiusRat, paint);
        // SRC_IN keeps only the parts of the image that fall on the mask, so the mask must be
        // drawn before the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With a null source rectangle, the whole image is stretched to x by y, and its aspect
        // ratio is lost when they differ.
        canvas.drawBitmap(image, null, rect, paint);
        return output;
    }
}
