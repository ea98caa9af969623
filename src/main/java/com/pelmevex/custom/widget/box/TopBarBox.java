/*
 * Builds a top bar with two slots on the left, two on the right and a single-line title centred
 * between them, then fills the four slots from a list of config components. The constructor calls
 * init, which creates the empty containers. createTopViews then turns each component into a
 * weather view or a button and places it by its position 1 to 4. setWeatherModel must be called
 * before createTopViews, otherwise weather components produce no view and are dropped. Each
 * created view gets a CustomClickListener built from its component.
 */
package com.pelmevex.custom.widget.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.weather.model.WeatherModel;
import com.pelmevex.custom.widget.constant.CustomWidgetIdConstant;
import com.pelmevex.custom.widget.helper.CustomClickListener;
import com.mobcent.base.forum.android.util.MCWeatherUtil;

import java.util.List;

public class TopBarBox  extends BaseColumnBox implements CustomWidgetIdConstant{
	
	/**
	 * The ids 1 and 2 let the title's RIGHT_OF and LEFT_OF rules point at the side boxes, so the
	 * two values must stay distinct.
	 */
	private int leftBoxId = 1;
	private int rightBoxId = 2;
	
	private LinearLayout leftBox;
	private LinearLayout rightBox;
	
	private RelativeLayout btnBox1;
	private RelativeLayout btnBox2;
	private RelativeLayout btnBox3;
	private RelativeLayout btnBox4;
	private TextView titleText;
	
	/**
	 * Stays null until setWeatherModel is called; createWeatherView reads it at the moment
	 * components are built, so a model set afterwards does not update views that already exist.
	 */
	private WeatherModel weatherModel = null;
	
	public TopBarBox(Context context) {
		super(context,null);
		init();
	}
	
	public TopBarBox(Context context,AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	@Override
	protected void init() {
		addAllChildView();
	}
	
	@Override
	public ViewGroup.LayoutParams getColumParams() {
		// Width fills the parent and height is a fixed 45dp converted to pixels, which leaves room
		// for the 40dp title and buttons.
		ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)dip2px(45));
		return lps;
	}
	
	
	
	/**
	 * Runs once from init; calling it again would append a second set of boxes and overwrite the
	 * slot fields, leaving the earlier slots unreachable.
	 */
	public void addAllChildView(){
		
		setBackgroundResource(resource.getDrawableId("mc_forum_top_bar_bg"));

		leftBox = new LinearLayout(getContext());
		leftBox.setOrientation(LinearLayout.HORIZONTAL);
		leftBox.setId(leftBoxId);
		
		rightBox = new LinearLayout(getContext());
		rightBox.setOrientation(LinearLayout.HORIZONTAL);
		rightBox.setId(rightBoxId);
		
		titleText = createTitleText();
		
		btnBox1 = createBtnBox();
		btnBox2 = createBtnBox();
		btnBox3 = createBtnBox();
		btnBox4 = createBtnBox();
		
		leftBox.addView(btnBox1);
		leftBox.addView(btnBox2);
		addView(leftBox, getBoxLps());
		
		rightBox.addView(btnBox3);
		rightBox.addView(btnBox4);
		RelativeLayout.LayoutParams rightBoxLps = getBoxLps();
		// Only the right box is pinned to the right edge; the left box has no rule, so
		// RelativeLayout places it at the top-left.
		rightBoxLps.addRule(ALIGN_PARENT_RIGHT,TRUE);
		addView(rightBox,rightBoxLps);
		
		
		RelativeLayout.LayoutParams titleLps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)dip2px(40));
		titleLps.addRule(CENTER_IN_PARENT,TRUE);
		// Bounded by the two boxes, so a long title stays between the side buttons.
		titleLps.addRule(RIGHT_OF,leftBoxId);
		titleLps.addRule(LEFT_OF,rightBoxId);
		
		addView(titleText,titleLps);
	}
	
	private RelativeLayout.LayoutParams getBoxLps(){
		 RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 return lps;
	}
	
	private TextView createTitleText(){
		TextView titleText = new TextView(getContext());
		titleText.setTextSize(20);
		titleText.setTextColor(getResources().getColor(resource.getColorId("mc_forum_tool_bar_normal_color")));
		titleText.setGravity(Gravity.CENTER);
		titleText.setSingleLine(true);
		
		return titleText;
	}
	
	private RelativeLayout createBtnBox(){
		RelativeLayout btnBox = new RelativeLayout(getContext());
		// Wrap-content slots take their size from whatever view is later added to them.
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnBox.setLayoutParams(lps);
		return btnBox;
	}
	
	/**
	 * Components are handled in list order, and a null or empty list adds nothing; two components
	 * with the same position are both added to one slot, the later one on top.
	 */
	public void createTopViews(List<AutogenConfigComponetsModel> componentList){
		
		if(componentList != null && !componentList.isEmpty()){
			for(int i = 0; i < componentList.size(); i++){
				createComponentView(componentList.get(i));
			}
		}
	}
	
	
	private View createComponentView(AutogenConfigComponetsModel componentModel){
		View view;
		// Only ACTION_TO_WEATHER (4) leads to the inflated weather view; every other action type,
		// known or not, becomes a Button.
		if(componentModel.getActionType() == ACTION_TO_WEATHER){
			view = createWeatherView(componentModel);
		}else{
			view = createBtn(componentModel);
		}
		// A null view from the weather branch is ignored inside addViewToTopBox, so a missing
		// weather model just leaves that slot empty.
		addViewToTopBox(componentModel.getComponentPosition(), view);
		
		return view;
	}
	
	
	private View createWeatherView(AutogenConfigComponetsModel componentModel){
		View view;

		if(weatherModel == null){
			view = null;
		}else{
			// The inflated layout must contain the three looked-up ids, because a missing one
			// makes findViewById return null and the following setText or setBackgroundResource
			// throws.
			view = inflate(getContext(), resource.getLayoutId("topbar_weather_btn"), null);

			ImageView weatherImg = (ImageView) view.findViewById(resource.getViewId("weather_img"));
			TextView dateText = (TextView) view.findViewById(resource.getViewId("weather_date_text"));
			TextView tempText = (TextView) view.findViewById(resource.getViewId("weather_temp_text"));

			dateText.setText(weatherModel.getCity());
			tempText.setText(weatherModel.getTemperature());
			weatherImg.setBackgroundResource(MCWeatherUtil.getInstance(getContext()).getWeatherIcon(weatherModel.getPicInfo()));
			view.setOnClickListener(new CustomClickListener(componentModel));
		}
		return view;
	}
	
	
	private void addViewToTopBox(int position,View child){
		if(child != null){
			// Positions 1 and 2 fill the left box in order and 3 and 4 fill the right box; for
			// example position 3 goes to the first slot on the right, and any other value drops
			// the view without error.
			switch (position) {
			case 1:
				btnBox1.addView(child);
				break;
			case 2:
				btnBox2.addView(child);
				break;
			case 3:
				btnBox3.addView(child);
				break;
			case 4:
				btnBox4.addView(child);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	private Button createBtn(AutogenConfigComponetsModel componentModel){
		
		Button btn = new Button(getContext());
		int actionType = componentModel.getActionType();
		
		// Share and login buttons get a drawable background and update and menu buttons get a text
		// label; any other action type yields a plain button that still receives a click listener.
		switch (actionType) {
		case ACTION_TO_UPDATE:
			btn.setText("5");
			break;
		case ACTION_TO_MENU:
			btn.setText("6");
			break;
		case ACTION_TO_SHARE:
			btn.setBackgroundResource(resource.getDrawableId("mc_forum_top_bar_button10"));
			break;
		case ACTION_TO_LOGIN:
			btn.setBackgroundResource(resource.getDrawableId("mc_forum_top_bar_button4"));
			break;

		default:
			break;
		}
		
		// The fixed 40dp square matches the title's 40dp height inside the 45dp bar.
		RelativeLayout.LayoutParams btnLps = new RelativeLayout.LayoutParams((int)dip2px(40), (int)dip2px(40));
		btn.setLayoutParams(btnLps);
		
		btn.setOnClickListener(new CustomClickListener(componentModel));
		
		return btn;
	}
	

	/**
	 * Never null after construction, because init creates the title before any caller can reach
	 * this getter.
	 */
	public TextView getTitleText() {
		return titleText;
	}

	public WeatherModel getWeatherModel() {
		return weatherModel;
	}

	public void setWeatherModel(WeatherModel weatherModel) {
		this.weatherModel = weatherModel;
	}
	
}
