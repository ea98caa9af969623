/*
 * Builds a self-advancing image switcher from a list of components. Each component becomes a page
 * in a ViewFlipper: an ImageView that shows a placeholder background until the async loader
 * delivers its bitmap, and whose click is handed to a CustomClickListener built from that
 * component. One gesture detector and one touch listener are shared by all pages, so flings turn
 * pages and a held finger keeps the enclosing scroll view from intercepting. Flipping starts
 * before the flipper is returned.
 */
package com.pelmevex.custom.widget.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.custom.widget.CustomScrollView;
import com.mobcent.base.forum.android.util.MCResource;
import com.mobcent.forum.android.util.AsyncTaskLoaderImage;

import java.util.List;

/**
 * Builds the custom screen's composite widgets.
 */
public class CustomViewHelper {

    /** How long a switcher shows each component, in ms. */
    public static final int FLIP_INTERVAL = 3000;

    /**
     * A switcher: the components' images, one at a time, switching by itself and on a horizontal
     * fling; a tap opens the component shown. While a finger is on it, the scroll view is kept
     * from taking the gesture.
     */
    public static View createSwitcher(Context context, final CustomScrollView scrollView,
                                      List<AutogenConfigComponetsModel> componentList) {
        final ViewFlipper flipper = new ViewFlipper(context);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left alone, and equal speeds count as vertical:
                // velocityX 400 with velocityY -400 turns no page.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Negative velocityX means the finger moved left, which shows the next page; a
                // rightward fling shows the previous one.
                if (velocityX < 0) {
                    flipper.showNext();
                } else {
                    flipper.showPrevious();
                }
                return true;
            }
        });
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                // Down and move events forbid interception, so the scroll view cannot take a
                // sideways drag as a scroll; UP or CANCEL lifts the ban.
                scrollView.requestDisallowInterceptTouchEvent(
                        action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                // A fling is consumed here; a tap goes on to the click listener.
                return detector.onTouchEvent(event);
            }
        };
        // Loader callbacks are posted through this handler so the ImageView is changed only on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        int placeholder = MCResource.getInstance(context).getDrawableId("mc_forum_img_placeholder");
        // An empty list gives a flipper with no pages.
        for (AutogenConfigComponetsModel componetsModel : componentList) {
            // Final so that the load callback below updates this page and not a later one.
            final ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setBackgroundResource(placeholder);
            img.setOnClickListener(new CustomClickListener(componetsModel));
            img.setOnTouchListener(touchListener);
            flipper.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            AsyncTaskLoaderImage.getInstance(context).loadAsync(componetsModel.getComponentImage(),
                    new AsyncTaskLoaderImage.BitmapImageCallback() {
                        @Override
                        public void onImageLoaded(final Bitmap bm, String imgUrl) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null bitmap leaves the placeholder background showing.
                                    if (bm != null) {
                                        img.setImageBitmap(bm);
                                    }
                                }
                            });
                        }
                    });
        }
        flipper.setFlipInterval(FLIP_INTERVAL);
        // ViewFlipper advances only while it is attached and its window is visible.
        flipper.startFlipping();
        return flipper;
    }
}
