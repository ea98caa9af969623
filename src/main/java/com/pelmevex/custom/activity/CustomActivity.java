/*
 * Builds a screen at runtime from the module model passed in the launching intent.
 * createViewDynamic walks the model's layout rows, and createLineBox maps each row style to a
 * column box, the top bar or a switcher; dealLineBox then fills the box through addComponentToLine
 * and appends it to contentBox. Component images go through loadImageByUrl, which fetches them
 * asynchronously, fades them in and records the first ImageView per URL in imgMap. onPause clears
 * those views' bitmaps after a delay and onResume reloads them. Rows share state: isHaveTopBar
 * changes how getPlace numbers later rows, and isSearchBox is set while a row's components are
 * added and cleared once that row is attached.
 */
package com.pelmevex.custom.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.activity.BaseFragmentActivity;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenConfigLayoutModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.custom.utils.CustomUtils;
import com.pelmevex.custom.widget.CustomScrollView;
import com.pelmevex.custom.widget.box.BaseColumnBox;
import com.pelmevex.custom.widget.box.FourColumnBox;
import com.pelmevex.custom.widget.box.OneAndTwoColumnBox;
import com.pelmevex.custom.widget.box.OneColumnBox;
import com.pelmevex.custom.widget.box.ThreeColumnBox;
import com.pelmevex.custom.widget.box.TopBarBox;
import com.pelmevex.custom.widget.box.TwoAndOneColumnBox;
import com.pelmevex.custom.widget.box.TwoColumnBox;
import com.pelmevex.custom.widget.constant.CustomWidgetConstant;
import com.pelmevex.custom.widget.constant.CustomWidgetIdConstant;
import com.pelmevex.custom.widget.helper.CustomClickListener;
import com.pelmevex.custom.widget.helper.CustomViewHelper;
import com.mobcent.forum.android.util.AsyncTaskLoaderImage;
import com.mobcent.forum.android.util.MCLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义界面
 * 
 */
public class CustomActivity extends BaseFragmentActivity implements CustomWidgetConstant,CustomWidgetIdConstant {

    public String               TAG           = "CustomActivity";

    /**
     * Vertical container that receives every row box; each row is appended at the end, in the
     * order the layout list gives.
     */
    private LinearLayout        contentBox;

    /**
     * Total number of layout rows, title and switcher rows included; set in createViewDynamic and
     * used by getPlace to detect the last row.
     */
    private int                 lineCount;

    /**
     * Set when the first title row is applied to topBarBox; while it is true later title rows are
     * ignored, and getPlace treats row 1 instead of row 0 as the first content row.
     */
    private boolean             isHaveTopBar  = false;

    /**
     * Top bar taken from the content layout rather than created per row; it stays hidden until
     * dealTopBar finds a title row with components.
     */
    private TopBarBox           topBarBox;

    /**
     * Maps an image URL to the first ImageView that requested it, with that view's tag holding the
     * component type, so onPause can clear and onResume can reload the same images with the same
     * framing.
     */
    private Map<String, ImageView> imgMap;
    //搜索框
    private boolean             isSearchBox   = false;

    /**
     * Passed to the switcher built for STYLE_SWITCH_COLUMN rows.
     */
    private CustomScrollView    scrollView;

    /**
     * Kept as one stored instance because Handler.removeCallbacks in onResume only cancels the
     * exact Runnable object that onPause posted.
     */
    private final Runnable      recycleRunnable = new Runnable() {
        public void run() {
            recycleResource();
        };
    };

    @Override
    protected void initData() {
        // The model arrives as a Serializable intent extra; if it is absent the field is null and
        // createViewDynamic logs and builds nothing.
        moduleModel = (AutogenModuleModel) getIntent().getSerializableExtra("moduleModel");
        // Every image load registers into this map, so it has to exist before createViewDynamic
        // runs.
        imgMap = new HashMap<String, ImageView>();
    }

    @Override
    protected void initViews() {
        setContentView(mcResource.getLayoutId("custom_activity"));
        contentBox = (LinearLayout) findViewById(mcResource.getViewId("content_layout"));
        scrollView	= (CustomScrollView) findViewById(mcResource.getViewId("scroll_view"));
        topBarBox = (TopBarBox) findViewById(mcResource.getViewId("top_bar"));
        // Hidden until a title row is found; dealTopBar shows it.
        topBarBox.setVisibility(View.GONE);
        // Only the first cached weather entry is shown; with none cached the bar gets no weather
        // model and an error is logged.
        if (!application.getAutogenDataCache().getWeatherList().isEmpty()) {
            topBarBox.setWeatherModel(application.getAutogenDataCache().getWeatherList().get(0));
        } else {
            MCLogUtil.e(TAG, "no weather info");
        }
        // Row building is posted with a 30 ms delay, so it runs on the handler after initViews
        // returns rather than inside it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                createViewDynamic();
            }
        }, 30);

    }

    @Override
    protected void initActions() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        application.setPopupActivity(false);
        // A clear still pending from onPause would run after this reload and blank the views.
        handler.removeCallbacks(recycleRunnable);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!imgMap.isEmpty()) {
                    for (String imgUrl : imgMap.keySet()) {
                        // The tag set at registration holds the component type, so button icons
                        // are framed again the same way as on first load.
                        loadImageByUrl(imgMap.get(imgUrl), imgUrl, (Integer) imgMap.get(imgUrl).getTag());
                    }
                }
            };
        }, 30);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Bitmaps are cleared 500 ms after pausing; onResume cancels a clear not yet run and posts
        // a reload 30 ms after returning, so views registered in imgMap get their images again.
        handler.postDelayed(recycleRunnable, 500);

    }

    public void recycleResource() {
        if (!imgMap.isEmpty()) {
            for (String imgUrl : imgMap.keySet()) {
                // Only the view's reference to the image is dropped; the bitmap itself is not
                // recycled here, and the map entries stay so onResume can reload them.
                imgMap.get(imgUrl).setImageBitmap(null);
            }
        }
    }

    /**
     * 创建所有视图
     */
    private void createViewDynamic() {
        // Nothing is built when the model or its row list is missing or empty; the content box
        // then stays empty.
        if (moduleModel == null) {
            MCLogUtil.e(TAG, "moduleModel == null");
            return;
        }
        List<AutogenConfigLayoutModel> layoutModelList = moduleModel.getLayoutModelList();
        if (layoutModelList == null || layoutModelList.isEmpty()) {
            MCLogUtil.e(TAG, "layoutModelList == null || layoutModelList.isEmpty()");
            return;
        }
        // Stored before any row is built because getPlace compares each row index against it.
        lineCount = layoutModelList.size();
        MCLogUtil.e(TAG, "lineCount == " + lineCount);
        // Rows are built in list order, and the index is passed on so getPlace can mark each row
        // as first, middle or last.
        for (int i = 0; i < lineCount; i++) {
            AutogenConfigLayoutModel layoutModel = layoutModelList.get(i);
            createLineBox(layoutModel, i);
        }
    }

    /**
     * 不同style创建不同的view
     * 
     * @param layoutModel
     * @param position
     */
    public void createLineBox(AutogenConfigLayoutModel layoutModel, int position) {
        BaseColumnBox view = null;
        MCLogUtil.e(TAG, "layout style == " + layoutModel.getStyle()+"=="+layoutModel.toString());
        // Title and switcher rows return early because their own helpers place them; every other
        // style builds a column box that gets its ratio and place here and its components in
        // dealLineBox.
        switch (layoutModel.getStyle()) {
            case STYLE_TITLE_COLUMN:
                dealTopBar(layoutModel);
                return;
            case STYLE_ONE_COLUMN:
                view = new OneColumnBox(CustomActivity.this);
                break;
            case STYLE_TWO_COLUMN:
                view = new TwoColumnBox(CustomActivity.this);
                break;
            case STYLE_THREE_COLUMN:
                view = new ThreeColumnBox(CustomActivity.this);
                break;
            case STYLE_FOUR_COLUMN:
                view = new FourColumnBox(CustomActivity.this);
                break;
            case STYLE_ONE_AND_TWO_COLUMN:
                view = new OneAndTwoColumnBox(CustomActivity.this);
                break;
            case STYLE_TWO_AND_ONE_COLUMN:
                view = new TwoAndOneColumnBox(CustomActivity.this);
                break;
            case STYLE_SWITCH_COLUMN:
                dealSwitchBox(position, layoutModel);
                return;
        }
        view.setRatio(layoutModel.getRatio());
        // getPlace reads isHaveTopBar as set by earlier rows only, so a title row later in the
        // list does not shift the places of rows already built.
        view.setPlace(getPlace(position, lineCount));
        
        dealLineBox(view, layoutModel);
    }

    /**
     * 给行添加模块
     * 
     * @param parent
     * @param componetsModel
     */
    private View addComponentToLine(BaseColumnBox parent, AutogenConfigComponetsModel componetsModel) {
        int type = componetsModel.getComponentType();
        // Component positions in the model are 1-based while getChildLps takes a 0-based slot, so
        // position 2 goes into slot 1.
        int position = componetsModel.getComponentPosition() - 1;
        View view = null;
        switch (type) {
        // ///////////////////////图文类////////////////////////////////
            case TYPE_IMGTEXT_BIG_IMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_big_img"), null);
                ImageView img = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                // Passing type 0 directly gives the plain fade-in without framing; the title view
                // of this layout is hidden.
                loadImageByUrl(img, componetsModel.getComponentImage(), 0);
                TextView tv = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv.setVisibility(View.GONE);
                break;
            case TYPE_IMGTEXT_TEXT:
                view = new TextView(CustomActivity.this);
                break;
            case TYPE_IMGTEXT_UPIMG_DOWNTEXT:
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_upimg_downtext"), null);
                ImageView img2 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img2, componetsModel);
                TextView tv2 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv2.setText(componetsModel.getComponentDesc());
                break;

            case TYPE_IMGTEXT_UPTEXT_DOWN_IMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_uptext_downimg"), null);
                ImageView img3 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img3, componetsModel);
                TextView tv3 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv3.setText(componetsModel.getComponentDesc());
                break;
            case TYPE_IMGTEXT_TEXT_OVER_IMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_big_img"), null);
                ImageView img4 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img4, componetsModel);
                TextView tv4 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv4.setText(componetsModel.getComponentDesc());
                break;
            case TYPE_IMGTEXT_LEFTIMG_RIGHTTEXT:
                // The left-image and right-image variants reuse the big-image layout without
                // loading an image or setting text.
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_big_img"), null);
                break;
            case TYPE_IMGTEXT_LEFTTEXT_RIGHTIMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_img_text_big_img"), null);
                break;
            // //////////////////////////视频类////////////////////////////////
            case TYPE_VIDEO_UPIMG_DOWNTEXT:
                view = inflater.inflate(mcResource.getLayoutId("custom_video_upimg_downtext"), null);
                ImageView img5 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img5, componetsModel);
                TextView tv5 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv5.setText(componetsModel.getComponentDesc());
                break;
            case TYPE_VIDEO_UPTEXT_DOWNIMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_video_uptext_downimg"), null);
                ImageView img6 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img6, componetsModel);
                TextView tv6 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
                tv6.setText(componetsModel.getComponentDesc());
                break;
            case TYPE_VIDEO_IMG:
                view = inflater.inflate(mcResource.getLayoutId("custom_video_img"), null);
                ImageView img7 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));
                loadImageByUrl(img7, componetsModel);
                break;
            // ////////////////////////搜索栏类//////////////////////////////
            case TYPE_SEARCH_NO_HINT:
                view = inflater.inflate(mcResource.getLayoutId("custom_search"), null);
                // Because the flag stays set until dealLineBox resets it, any component added
                // after a search component in the same row also gets the search child params.
                isSearchBox = true;
                break;
            case TYPE_SEARCH_HAVE_HINT:
                view = inflater.inflate(mcResource.getLayoutId("custom_search"), null);
                isSearchBox = true;
                break;
            // ////////////////////////模块按钮类//////////////////////////////
            case TYPE_BUTTON_ROUNDED_RECTANGLE:
                // The four button styles share one layout and differ only in the background
                // drawable name handed to createModuleButton.
                view = createModuleButton(componetsModel, "mc_forum_module_button3");
                break;
            case TYPE_BUTTON_RECTANGLE:
                view = createModuleButton(componetsModel, "mc_forum_module_button2");
                break;
            case TYPE_BUTTON_ROUNDED:
                view = createModuleButton(componetsModel, "mc_forum_module_button4");
                break;
            case TYPE_BUTTON_PENDANT:
                view = createModuleButton(componetsModel, "mc_forum_module_button1");
                break;
        }
        // Search params are used only when the row is a OneColumnBox; in any other box a search
        // view falls back to the ordinary slot params.
        if (isSearchBox && parent instanceof OneColumnBox) {
            OneColumnBox searchBox = (OneColumnBox)parent;
            parent.addView(view, searchBox.getSearchChildLps());
        } else {
            parent.addView(view, parent.getChildLps(position));
        }

        // This listener covers the whole component view; module buttons also get one on their
        // image area in createModuleButton.
        view.setOnClickListener(new CustomClickListener(componetsModel));

        return view;
    }

    /**
     * 创建模块按钮
     * @param componetsModel
     * @param backGroundName
     * @return
     */
    private View createModuleButton(AutogenConfigComponetsModel componetsModel, String backGroundName) {
        View view = inflater.inflate(mcResource.getLayoutId("custom_module_button"), null);
        //放图片，以及圆形背景
        RelativeLayout imgBox = (RelativeLayout)view.findViewById(mcResource.getViewId("img_layout"));
        ImageView img2 = (ImageView) view.findViewById(mcResource.getViewId("pre_img"));

        // The background drawable is resolved from backGroundName at runtime through mcResource.
        imgBox.setBackgroundResource(mcResource.getDrawableId(backGroundName));

        // The image area gets its own listener built from the same model, so a tap on it triggers
        // the same handling as a tap on the rest of the button.
        imgBox.setOnClickListener(new CustomClickListener(componetsModel));
        
        // Going through the model overload keeps the button type, so the icon is framed instead of
        // shown as the raw image.
        loadImageByUrl(img2, componetsModel);
        TextView tv2 = (TextView) view.findViewById(mcResource.getViewId("title_text"));
        
        tv2.setText(componetsModel.getComponentDesc());
        
        return view;
    }

    /**
     * 处理topbar
     * 
     * @param layoutModel
     */
    private void dealTopBar(AutogenConfigLayoutModel layoutModel) {
        // Only the first title row takes effect; later ones return here.
        if (isHaveTopBar) {
            return;
        }
        isHaveTopBar = true;
        topBarBox.setVisibility(View.VISIBLE);
        List<AutogenConfigComponetsModel> componentList = layoutModel.getComponetsModelList();
        // A title row without components undoes the flag and hides the bar again, so a later title
        // row can still apply and getPlace keeps counting row 0 as first.
        if (componentList == null || componentList.isEmpty()) {
            isHaveTopBar = false;
            topBarBox.setVisibility(View.GONE);
            return;
        }
        // The bar's title comes from the module name, not from the row.
        topBarBox.getTitleText().setText(moduleModel.getModuleName());
        topBarBox.createTopViews(componentList);
    }

    /**
     * 处理切换类
     * 
     * @param position
     * @param layoutModel
     */
    private void dealSwitchBox(int position, AutogenConfigLayoutModel layoutModel) {
        // The switcher is wrapped in a one-column box that gets the row's place and ratio like any
        // other row and fills slot 0.
        OneColumnBox oneColumnBox = new OneColumnBox(CustomActivity.this);
        oneColumnBox.setPlace(getPlace(position, lineCount));
        oneColumnBox.setRatio(layoutModel.getRatio());
        View view = CustomViewHelper.createSwitcher(CustomActivity.this, scrollView,layoutModel.getComponetsModelList());
        oneColumnBox.addView(view, oneColumnBox.getChildLps(0));
        // Added to contentBox directly, bypassing dealLineBox, so isSearchBox plays no part in
        // switcher rows.
        contentBox.addView(oneColumnBox, oneColumnBox.getColumParams());
    }

    /**
     * 行内加入模块
     * 
     * @param parent
     * @param layoutModel
     */
    public void dealLineBox(BaseColumnBox parent, AutogenConfigLayoutModel layoutModel) {
        List<AutogenConfigComponetsModel> componentList = layoutModel.getComponetsModelList();
        for (int i = 0; i < componentList.size(); i++) {
            AutogenConfigComponetsModel componetsModel = componentList.get(i);
            addComponentToLine(parent, componetsModel);
        }
        // Checked after all components are added, so a search component anywhere in the row
        // selects the search params for the whole row.
        if (isSearchBox && parent instanceof OneColumnBox) {
            OneColumnBox searchBox = (OneColumnBox)parent;
            contentBox.addView(parent, searchBox.getSearchLps());
        } else {
            contentBox.addView(parent, parent.getColumParams());
        }
        
        // Reset so the search choice does not carry into the next row.
        isSearchBox = false;
    }

    /**
     * 该行位于行内的位置
     * 
     * @param position
     *            该行
     * @param lineCount
     *            行的总数
     */
    private int getPlace(int position, int lineCount) {
        int place;
        // Returns 0 for the first content row, 2 for the last and 1 otherwise. With a top bar, row
        // 0 is the title row, so row 1 counts as first: for lineCount 4, rows 1, 2, 3 get 0, 1, 2.
        // Without one, rows 0 to 3 get 0, 1, 1, 2. The first-row test wins when a row is both
        // first and last, so a lone row gets 0.
        if (isHaveTopBar) {
            if (position == 1) {
                place = 0;
            } else if (position == lineCount - 1) {
                place = 2;
            } else {
                place = 1;
            }
        } else {
            if (position == 0) {
                place = 0;
            } else if (position == lineCount - 1) {
                place = 2;
            } else {
                place = 1;
            }
        }
        return place;
    }

    /**
     * 加载图片，模块按钮的图片处理成圆角
     * 
     * @param img
     * @param componentModel
     */
    private void loadImageByUrl(ImageView img, AutogenConfigComponetsModel componentModel) {
        int type = componentModel.getComponentType();
        // Button types keep their type so the loader frames the icon; every other type becomes 0,
        // which selects the plain fade-in path.
        if (type == TYPE_BUTTON_PENDANT
                || type == TYPE_BUTTON_RECTANGLE
                || type == TYPE_BUTTON_ROUNDED
                || type == TYPE_BUTTON_ROUNDED_RECTANGLE) {
        } else {
            type = 0;
        }
        loadImageByUrl(img, componentModel.getComponentImage(), type);
    }

    private void loadImageByUrl(final ImageView img, final String url, final int componentType) {
        // Only the first view for a URL is registered; a second view with the same URL still loads
        // now but is neither cleared on pause nor reloaded on resume.
        if (imgMap.get(url) == null) {
            // The tag stores the type so onResume can repeat the load with the same framing.
            img.setTag(componentType);
            imgMap.put(url, img);
        }

        AsyncTaskLoaderImage.getInstance(this).loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {
            @Override
            public void onImageLoaded(final Bitmap bm, final String imgUrl) {

                // The view changes are posted to the activity's handler instead of being made
                // inside the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or already recycled bitmap is skipped, leaving the view as it
                        // was.
                        if (bm != null && !bm.isRecycled()) {
                            if (componentType == 0) {
                                // Fades from transparent to the bitmap over 350 ms.
                                TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                                        new ColorDrawable(Color.TRANSPARENT),
                                        new BitmapDrawable(getApplicationContext().getResources(), bm) });
                                td.startTransition(350);
                                img.setImageDrawable(td);
                            } else {
                                // Icons are framed into a 100 by 100 bitmap. The corner radius is
                                // 100 for TYPE_BUTTON_ROUNDED and 100 / 5 = 20, by integer
                                // division, for TYPE_BUTTON_ROUNDED_RECTANGLE; it stays 0 for the
                                // other button types.
                                int width = 100;
                                float outerRadiusRat = 0;
                                switch (componentType) {
                                    case TYPE_BUTTON_ROUNDED:
                                        outerRadiusRat = width;
                                        break;
                                    case TYPE_BUTTON_ROUNDED_RECTANGLE:
                                        outerRadiusRat = width / 5;
                                        break;
                                }
                                Bitmap bitmap = CustomUtils.createFramedPhoto(width, width, bm, outerRadiusRat);
                                // The framed bitmap is cached under the URL with the type number
                                // appended, a key distinct from the plain URL, so each framing of
                                // an image gets its own entry.
                                AsyncTaskLoaderImage.getInstance(CustomActivity.this).addCache(imgUrl + componentType, bitmap);
                                TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                                        new ColorDrawable(Color.TRANSPARENT),
                                        new BitmapDrawable(getApplicationContext().getResources(), bitmap) });
                                td.startTransition(350);
                                img.setImageDrawable(td);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getActivityDialogPattern() {
        AutogenConfigModel configModel = application.getConfigModel();
        // Configuration style 2 yields pattern 1; any other style yields 0.
        if (configModel.getStyle() == 2) {
            return 1;
        } else {
            return 0;
        }
    }

}
