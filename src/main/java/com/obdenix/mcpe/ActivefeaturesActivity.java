/*
 * Shows a draggable floating panel over other apps and launches PlayActivity. Without the overlay
 * permission it opens the system settings page; with it, it inflates a panel into the
 * WindowManager. One Timer checks five SharedPreferences files every 50 ms to show or hide five
 * text rows, and a close button needs two presses within 3 seconds. The same Timer runs both tasks
 * and onDestroy cancels it. Whether PlayActivity starts depends on the save6 value in the "zzz"
 * preferences.
 */
package com.obdenix.mcpe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ActivefeaturesActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread runs both the 50 ms visibility check and the 3 s close-press reset;
	 * onDestroy cancels it, after which it accepts no further tasks.
	 */
	private Timer _timer = new Timer();
	
	private TextView textView;
	
	/**
	 * Only 0 and 1 are ever stored: 0 means the next close press just warns, 1 means it removes
	 * the panel; resetTask puts it back to 0 three seconds after a first press.
	 */
	private double closePresses = 0;
	
	/**
	 * Each of the five files holds one key, save1 to save5, whose value decides whether the
	 * matching panel row shows; this class only reads them.
	 */
	private SharedPreferences textview1Prefs;
	private TimerTask visibilityTask;
	private SharedPreferences textview2Prefs;
	private SharedPreferences textview3Prefs;
	private SharedPreferences textview4Prefs;
	private SharedPreferences textview5Prefs;
	private Intent playIntent = new Intent();
	private TimerTask resetTask;
	/**
	 * Holds save6, which the close button sets to "false6" and initializeLogic reads to decide
	 * whether to start PlayActivity.
	 */
	private SharedPreferences playPrefs;
	/**
	 * The floating window once it is added, so that onDestroy can take it down.
	 */
	private View overlay;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activefeatures);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Must run before initializeLogic, because the timer task and the click handler read these
	 * preference fields.
	 */
	private void initialize(Bundle _savedInstanceState) {
		textView = findViewById(R.id.textvi);
		textview1Prefs = getSharedPreferences("ttt", Activity.MODE_PRIVATE);
		textview2Prefs = getSharedPreferences("jjj", Activity.MODE_PRIVATE);
		textview3Prefs = getSharedPreferences("kkk", Activity.MODE_PRIVATE);
		textview4Prefs = getSharedPreferences("ooo", Activity.MODE_PRIVATE);
		textview5Prefs = getSharedPreferences("uuu", Activity.MODE_PRIVATE);
		playPrefs = getSharedPreferences("zzz", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// Without the permission no panel is built; the check runs again only when onCreate runs
		// again.
		if (!Settings.canDrawOverlays(ActivefeaturesActivity.this)) {
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:".concat(getPackageName()))));
		}
		else {
			final int LAYOUT_FLAG;
			// From API 26 apps must use TYPE_APPLICATION_OVERLAY for such windows; older releases
			// use TYPE_PHONE.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			}
			else {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
			}
			// WRAP_CONTENT sizes the window to the panel; FLAG_NOT_FOCUSABLE leaves key input with
			// the app underneath, and FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach
			// windows behind it.
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			LAYOUT_FLAG,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
			PixelFormat.TRANSPARENT);
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			final View myView = getLayoutInflater().inflate(R.layout.activefeatures1, null);
			final LinearLayout linear1 = myView.findViewById(R.id.linear1);
			// The anonymous subclass's getIns sets corner radius and color in one expression;
			// 0x000000 has zero alpha, so this background is fully transparent with a 360 px
			// radius.
			GradientDrawable linear1fill = new GradientDrawable(){
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(360, 0x000000);
			linear1.setBackground(linear1fill);
			// Drag handler: it stores the last raw screen point and adds each move's delta to the
			// window offset. Down at (100,200) then a move to (130,190) shifts params by +30,-10.
			// It returns false in every case, so the view's own touch handling still runs.
			linear1.setOnTouchListener(new View.OnTouchListener() {
				private int x, y;
				@Override
						public boolean onTouch(View v, MotionEvent motion) {
						
						boolean result = false;
						switch (motion.getAction()) {
							case MotionEvent.ACTION_DOWN:
							x = (int) motion.getRawX();
							y = (int) motion.getRawY();
							result = false;
							break;
							case MotionEvent.ACTION_MOVE:
							int xx = (int) motion.getRawX();
							int yy = (int) motion.getRawY();
							
							int moveX = xx - x;
							int moveY = yy - y;
				
							
							x = xx;
							y = yy;
							
							params.x = params.x + moveX;
							params.y = params.y + moveY;
							
							wm.updateViewLayout(myView, params);
							result = false;
							break;
							default:
							break;
						}
						return result;
					}
				});
				// With TOP|LEFT gravity, params.x and params.y are offsets from the top-left
				// corner, so drag deltas move the panel the same way as the finger. The listener
				// reads params at event time, so setting them after it is created is fine.
				params.gravity= Gravity.TOP | Gravity.LEFT;
				params.x = 0;
				params.y = 0;
				final TextView textview1 = myView.findViewById(R.id.textview1);
				GradientDrawable textview1fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview1.setBackground(textview1fill);
				final TextView textview2= myView.findViewById(R.id.textview2);
				GradientDrawable textview2fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview2.setBackground(textview2fill);
				final TextView textview3 = myView.findViewById(R.id.textview3);
				GradientDrawable textview3fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview3.setBackground(textview3fill);
				final TextView textview4 = myView.findViewById(R.id.textview4);
				GradientDrawable textview4fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview4.setBackground(textview4fill);
				final TextView textview5 = myView.findViewById(R.id.textview5);
				GradientDrawable textview5fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview5.setBackground(textview5fill);
				final TextView textview7 = myView.findViewById(R.id.textview7);
				GradientDrawable textview7fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0xFF000000);
				textview7.setBackground(textview7fill);
				final LinearLayout linear3 = myView.findViewById(R.id.linear3);
				GradientDrawable linear3fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(10, 0xFF000000);
				linear3.setBackground(linear3fill);
				final Button button1 = myView.findViewById(R.id.button1);
				GradientDrawable button1fill = new GradientDrawable(){
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(0, 0);
				button1.setBackground(button1fill);
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.BOLD);
				textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.BOLD);
				textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.BOLD);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.BOLD);
				textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.BOLD);
				textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
				button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans3.ttf"), Typeface.BOLD);
				
				// Runs on the Timer thread, so view changes are posted with runOnUiThread. For
				// each row, "trueN" shows it, "falseN" hides it, and any other value or a missing
				// key (default "") leaves it as it was. For example, save3 = "false3" hides
				// textview3.
				visibilityTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (textview1Prefs.getString("save1", "").equals("true1")) {
									textview1.setVisibility(View.VISIBLE);
								}
								else if (textview1Prefs.getString("save1", "").equals("false1")) {
									textview1.setVisibility(View.GONE);
								}
								
								if (textview2Prefs.getString("save2", "").equals("true2")) {
									textview2.setVisibility(View.VISIBLE);
								}
								else if (textview2Prefs.getString("save2", "").equals("false2")) {
									textview2.setVisibility(View.GONE);
								}
								
								if (textview3Prefs.getString("save3", "").equals("true3")) {
									textview3.setVisibility(View.VISIBLE);
								}
								else if (textview3Prefs.getString("save3", "").equals("false3")) {
									textview3.setVisibility(View.GONE);
								}
								
								if (textview4Prefs.getString("save4", "").equals("true4")) {
									textview4.setVisibility(View.VISIBLE);
								}
								else if (textview4Prefs.getString("save4", "").equals("false4")) {
									textview4.setVisibility(View.GONE);
								}
								
								if (textview5Prefs.getString("save5", "").equals("true5")) {
									textview5.setVisibility(View.VISIBLE);
								}
								else if (textview5Prefs.getString("save5", "").equals("false5")) {
									textview5.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				// First run after 50 ms, then every 50 ms, so a change in the preferences shows on
				// the panel within about one period.
				_timer.scheduleAtFixedRate(visibilityTask, 50, 50);
				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// First press: a top toast, closePresses set to 1, and a reset scheduled
						// in 3000 ms. A second press inside that window takes the else branch.
						if (closePresses == 0) {
							_CustomToastHexPoss(1, "FFFFFF", "66BB6A", "Press again to close");
							closePresses = 1;
							resetTask = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Reset on the UI thread so it cannot interleave with
											// onClick reading and writing closePresses.
											if (closePresses != 0) {
												closePresses = 0;
											}
										}
									});
								}
							};
							_timer.schedule(resetTask, 3000);
						}
						else {
							closePresses = 1;
							// commit writes synchronously, so save6 is stored before the panel is
							// removed.
							playPrefs.edit().putString("save6", "false6").commit();
							// Once removed, the panel's getParent() is null, so onDestroy does not
							// try to remove it again.
							wm.removeView(myView);
						}
					}
				});
				wm.addView(myView, params);
				overlay = myView;
			}
			// This runs whether or not the permission was granted. Both "true6" and "false6" start
			// PlayActivity; only a missing key or any other value skips the launch.
			if (playPrefs.getString("save6", "").equals("true6")) {
				playIntent.setClass(getApplicationContext(), PlayActivity.class);
				startActivity(playIntent);
				// Hides the navigation bar on this activity's own window; with IMMERSIVE_STICKY, a
				// swipe shows the bar only for a while.
				ActivefeaturesActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			else {
				if (playPrefs.getString("save6", "").equals("false6")) {
					playIntent.setClass(getApplicationContext(), PlayActivity.class);
					startActivity(playIntent);
					ActivefeaturesActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
			}
		}
		
		/**
		 * Stops the timer and takes down the floating window if it is still up, so neither outlives
		 * the activity; a recreated activity adds its own.
		 */
		@Override
		protected void onDestroy() {
			_timer.cancel();
			// Removes the panel only while it is still attached, which covers the case where the
			// close button already took it down.
			if (overlay != null && overlay.getParent() != null) {
				getWindowManager().removeView(overlay);
			}
			super.onDestroy();
		}
		
		/**
		 * The empty body swallows the back key, so back does not finish this activity.
		 */
		@Override
		public void onBackPressed() {
			
		}
		
		
		/**
		 * _Gravity 1 shows the toast at the top, 2 at the default position, and any other value
		 * shows nothing. _Hex1 is the background and _Hex2 the text and 2 dp border, both hex
		 * without '#'. For example, "FFFFFF" and "66BB6A" give a white box with green text and
		 * border.
		 */
		public void _CustomToastHexPoss(final double _Gravity, final String _Hex1, final String _Hex2, final String _Msg) {
			if (_Gravity == 1) {
				
				TextView txt = new TextView(this);
				txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				// Color.parseColor throws IllegalArgumentException if the joined string is not a
				// valid color.
				txt.setTextColor(Color.parseColor("#".concat(_Hex2)));
				txt.setGravity(Gravity.CENTER);
				txt.setText(_Msg);
				
				LinearLayout ll = new LinearLayout(this);
				final android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
				d.setColor(Color.parseColor("#".concat(_Hex1)));
				d.setStroke((int) getDip(2), Color.parseColor("#".concat(_Hex2)));
				d.setCornerRadius(6);
				ll.setBackground(d);
				ll.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
				ll.addView(txt);
				// The empty message is never shown, because setView replaces the toast's content
				// with the custom layout.
				Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
				toast.setView(ll);
				toast.setGravity(Gravity.TOP,0,0);
				toast.show();
				return;
			}
			if (_Gravity == 2) {
				TextView txt = new TextView(this);
				txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				txt.setTextColor(Color.parseColor("#".concat(_Hex2)));
				txt.setGravity(Gravity.CENTER);
				txt.setText(_Msg);
				
				LinearLayout ll = new LinearLayout(this);
				final android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
				d.setColor(Color.parseColor("#".concat(_Hex1)));
				d.setStroke((int) getDip(2), Color.parseColor("#".concat(_Hex2)));
				d.setCornerRadius(6);
				ll.setBackground(d);
				ll.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
				ll.addView(txt);
				Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
				toast.setView(ll);
				toast.show();
				return;
			}
		}
		
		@Deprecated
		public void showMessage(String _s) {
			Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
		}
		
		@Deprecated
		public int getLocationX(View _v) {
			// Coordinates are relative to the view's window, not the whole screen.
			int _location[] = new int[2];
			_v.getLocationInWindow(_location);
			return _location[0];
		}
		
		@Deprecated
		public int getLocationY(View _v) {
			int _location[] = new int[2];
			_v.getLocationInWindow(_location);
			return _location[1];
		}
		
		@Deprecated
		public int getRandom(int _min, int _max) {
			Random random = new Random();
			return random.nextInt(_max - _min + 1) + _min;
		}
		
		@Deprecated
		public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
			ArrayList<Double> _result = new ArrayList<Double>();
			SparseBooleanArray _arr = _list.getCheckedItemPositions();
			for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
				if (_arr.valueAt(_iIdx))
				_result.add((double)_arr.keyAt(_iIdx));
			}
			return _result;
		}
		
		@Deprecated
		public float getDip(int _input){
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
		}
		@Deprecated
		public int getDisplayWidthPixels(){
			return getResources().getDisplayMetrics().widthPixels;
		}
		@Deprecated
		public int getDisplayHeightPixels(){
			return getResources().getDisplayMetrics().heightPixels;
		}
	}
