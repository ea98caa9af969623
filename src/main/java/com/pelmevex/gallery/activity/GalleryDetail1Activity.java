package com.pelmevex.gallery.activity;

import android.app.Activity;

/**
 * The gallery detail page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class GalleryDetail1Activity extends Activity {
}
