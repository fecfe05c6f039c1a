/*
 * Puts up a floating, draggable control panel over other apps once the user has granted the
 * draw-over-apps permission. onCreate loads the activity layout and two private preference files,
 * then initializeLogic schedules a one-shot timer task. A second later, on the UI thread, that
 * task either opens the overlay permission screen or inflates the panel layout, styles it and adds
 * it through the WindowManager. Panel buttons swap between sub-panels, recolor the text and theme,
 * change the panel's opacity, and close the panel with a double tap that writes a flag to
 * preferences. The timer and the overlay field are shared with onDestroy, which cancels the one
 * and removes the other.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FpsActivity extends AppCompatActivity {
	
	/**
	 * One timer runs both the delayed overlay task and the close-confirm reset task. Once
	 * onDestroy cancels it, any further schedule call throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private TextView textview1;
	
	/**
	 * Asset path that _Activityfont builds and overrideFonts reads. It stays empty until
	 * _Activityfont runs.
	 */
	private String fontName = "";
	private String typeace = "";
	/**
	 * Close-confirm state for button1: 0 means not armed, and any other value means a first tap
	 * happened within the last 3000 ms.
	 */
	private double closePresses = 0;
	
	/**
	 * Runs once, 1000 ms after initializeLogic schedules it.
	 */
	private TimerTask overlayTask;
	/**
	 * A new task is created each time button1 arms the close, and it only resets closePresses.
	 */
	private TimerTask exitTask;
	/**
	 * The same intent object is reused for both Check2Activity launches in initializeLogic.
	 */
	private Intent checkIntent = new Intent();
	/**
	 * Preference file "jjj", read only for key "save2".
	 */
	private SharedPreferences launchPrefs;
	/**
	 * Preference file "ttt", written only when the panel is closed from button1.
	 */
	private SharedPreferences overlayPrefs;
	/**
	 * The floating window once it is added, so that onDestroy can take it down.
	 */
	private View overlay;
	
	/**
	 * setContentView must come before initialize, because findViewById needs the inflated layout.
	 * initialize must come before initializeLogic, which reads launchPrefs.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.fps);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * textview1 here is the activity's own view. The panel later uses a local view with the same
	 * id from its own layout.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		textview1 = findViewById(R.id.textview1);
		launchPrefs = getSharedPreferences("jjj", Activity.MODE_PRIVATE);
		overlayPrefs = getSharedPreferences("ttt", Activity.MODE_PRIVATE);
	}
	
	/**
	 * The overlay is scheduled first, but the Check2Activity launch below runs immediately.
	 * Because of the 1000 ms delay, that launch happens before the permission check.
	 */
	private void initializeLogic() {
		overlayTask = new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on the timer's background thread, so all view and WindowManager
				// work is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Without the permission, only the settings screen for this package is
						// opened. The task runs once, so no panel is added during this run.
						if (!Settings.canDrawOverlays(FpsActivity.this)) {
							Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
							startActivity(intent);
						}
						else {
							// Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26
							// onward, and older releases take TYPE_PHONE.
							int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
							// The panel wraps its content in both directions. NOT_FOCUSABLE keeps key
							// input with the app below, and NOT_TOUCH_MODAL passes touches outside
							// the panel through to it.
							WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT);
							// wm and myView are final so the drag and click listeners below can
							// capture them.
							final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
							// It is inflated with no parent because it becomes the root view of
							// its own window.
							final View myView = getLayoutInflater().inflate(R.layout.fps1, null);
							LinearLayout linear4 = myView.findViewById(R.id.linear4);
							// Each getIns block is an anonymous GradientDrawable that sets its
							// corner radius in pixels and its ARGB color, then returns itself.
							// Here that is radius 360 with a fully transparent color.
							linear4.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(360, 0));
							// This drag handler moves the window by the finger's movement in raw
							// screen coordinates. View-relative coordinates would shift as the
							// panel moves under the finger.
							linear4.setOnTouchListener(new View.OnTouchListener() {
								// Last seen pointer position in screen pixels, updated on DOWN and
								// on each MOVE.
								private int x;
								private int y;
								
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									switch(event.getAction()) {
										case MotionEvent.ACTION_DOWN:
										x = (int) event.getRawX();
										y = (int) event.getRawY();
										break;
										
										case MotionEvent.ACTION_MOVE:
										int currentX = (int) event.getRawX();
										int currentY = (int) event.getRawY();
										// Example: DOWN at (100, 200), then MOVE at (130, 190),
										// gives deltas of +30 and -10. The window moves right 30
										// and up 10, and (130, 190) becomes the new reference.
										int deltaX = currentX - x;
										int deltaY = currentY - y;
										x = currentX;
										y = currentY;
										params.x = params.x + deltaX;
										params.y = params.y + deltaY;
										// Only takes effect once myView is attached. Touches can
										// only arrive after addView, so the view is always
										// attached by then.
										wm.updateViewLayout(myView, params);
										break;
									}
									// Returning false lets the view's own touch handling run as
									// well. The empty click listener set on linear4 keeps it
									// clickable, which keeps MOVE events arriving after DOWN.
									return false;
								}
							});
							// With TOP|LEFT gravity, params.x and params.y are pixel offsets from
							// the screen's top-left corner. Both start at 0, and they must be set
							// before addView.
							params.gravity = Gravity.TOP | Gravity.LEFT;
							params.x = 0;
							params.y = 0;
							// This is final because the theme buttons repaint it from inside their
							// listeners.
							final LinearLayout linear5 = myView.findViewById(R.id.linear5);
							linear5.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(15, 0xFF424242));
							LinearLayout linear20 = myView.findViewById(R.id.linear20);
							linear20.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF424242));
							// linear7, linear23 and linear33 are final because the panel-switching
							// listeners change their visibility.
							final LinearLayout linear7 = myView.findViewById(R.id.linear7);
							linear7.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(20, 0xFF000000));
							final LinearLayout linear23 = myView.findViewById(R.id.linear23);
							linear23.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(20, 0xFF000000));
							LinearLayout linear26 = myView.findViewById(R.id.linear26);
							linear26.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF424242));
							LinearLayout linear31 = myView.findViewById(R.id.linear31);
							linear31.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF424242));
							final LinearLayout linear33 = myView.findViewById(R.id.linear33);
							linear33.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(20, 0xFF000000));
							LinearLayout linear34 = myView.findViewById(R.id.linear34);
							linear34.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF424242));
							// This transparent, square background replaces the pill set above, and
							// linear4's alpha is later changed by button12 and button13.
							linear4.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							Button button1 = myView.findViewById(R.id.button1);
							button1.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							// The swatch buttons use the same color as the one they apply when
							// clicked. button2–button5 match the text colors, and button6–button9
							// match the theme colors, with button9 using the grey of the black
							// theme.
							Button button2 = myView.findViewById(R.id.button2);
							button2.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFFF44336));
							Button button3 = myView.findViewById(R.id.button3);
							button3.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF4CAF50));
							Button button4 = myView.findViewById(R.id.button4);
							button4.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF2196F3));
							Button button5 = myView.findViewById(R.id.button5);
							button5.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFFFFFFFF));
							Button button6 = myView.findViewById(R.id.button6);
							button6.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFFF44336));
							Button button7 = myView.findViewById(R.id.button7);
							button7.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF4CAF50));
							Button button8 = myView.findViewById(R.id.button8);
							button8.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF2196F3));
							Button button9 = myView.findViewById(R.id.button9);
							button9.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(10, 0xFF424242));
							Button button10 = myView.findViewById(R.id.button10);
							button10.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							Button button11 = myView.findViewById(R.id.button11);
							button11.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							Button button12 = myView.findViewById(R.id.button12);
							button12.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							Button button13 = myView.findViewById(R.id.button13);
							button13.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							// This local view shadows the activity field of the same name. Every
							// listener below changes this panel view, not the activity's view.
							TextView textview1 = myView.findViewById(R.id.textview1);
							textview1.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							TextView textview9 = myView.findViewById(R.id.textview9);
							textview9.setBackground(new GradientDrawable() { 
								public GradientDrawable getIns(int _c, int _ic) { 
									this.setCornerRadius(_c); 
									this.setColor(_ic); 
									return this; 
								} 
							}.getIns(0, 0x00000000));
							// linear23 is the panel shown first. linear7 and linear33 are alternate
							// panels, and the buttons below swap between them.
							linear7.setVisibility(View.GONE);
							linear33.setVisibility(View.GONE);
							linear23.setVisibility(View.VISIBLE);
							// Each call loads the font asset separately, so five typefaces are
							// created for two font files.
							textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
							textview9.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
							button1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/noto_sans3.ttf"), Typeface.NORMAL);
							button12.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/noto_sans3.ttf"), Typeface.NORMAL);
							button13.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/noto_sans3.ttf"), Typeface.NORMAL);
							// Example: a tap at 0 ms arms the close, and a tap at 2000 ms removes
							// the panel. A tap at 4000 ms with no earlier tap only shows the hint
							// again.
							button1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// The first tap only arms the close and shows a hint. A second
									// tap within 3000 ms removes the panel, and after that the
									// timer sets closePresses back to 0.
									if (closePresses == 0) {
										_CustomToastHexPoss(1, "FFFFFF", "66BB6A", "Press again to close");
										closePresses = 1;
										// The reset is posted to the UI thread because the click
										// listener reads closePresses on that thread.
										exitTask = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														if (closePresses != 0) {
															closePresses = 0;
														}
													}
												});
											}
										};
										_timer.schedule(exitTask, 3000);
									}
									else {
										closePresses = 1;
										// commit writes synchronously before the view is removed,
										// storing "false1" under "save1" in "ttt".
										overlayPrefs.edit().putString("save1", "false1").commit();
										// After removal the overlay field still refers to this
										// view. onDestroy checks getParent so it does not remove
										// the view a second time.
										wm.removeView(myView);
									}
								}
							});
							// button10 returns from linear7 to the main panel linear23, and
							// button11 does the reverse.
							button10.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear7.setVisibility(View.GONE);
									linear23.setVisibility(View.VISIBLE);
								}
							});
							button11.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setVisibility(View.GONE);
									linear7.setVisibility(View.VISIBLE);
								}
							});
							// button2–button5 share one pattern: reset the counter text to "--fps"
							// and recolor both it and the textview5 color label.
							button2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									textview1.setText("--fps");
									textview1.setTextColor(Color.parseColor("#F44336"));
									// textview5 is looked up again on each click rather than being
									// captured once.
									TextView textview5 = myView.findViewById(R.id.textview5);
									textview5.setText("RED");
									textview5.setTextColor(Color.parseColor("#F44336"));
								}
							});
							button3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									textview1.setText("--fps");
									textview1.setTextColor(Color.parseColor("#4CAF50"));
									TextView textview5 = myView.findViewById(R.id.textview5);
									textview5.setText("GREEN");
									textview5.setTextColor(Color.parseColor("#4CAF50"));
								}
							});
							button4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									textview1.setText("--fps");
									textview1.setTextColor(Color.parseColor("#2196F3"));
									TextView textview5 = myView.findViewById(R.id.textview5);
									textview5.setText("BLUE");
									textview5.setTextColor(Color.parseColor("#2196F3"));
								}
							});
							button5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									textview1.setText("--fps");
									textview1.setTextColor(Color.parseColor("#FFFFFF"));
									TextView textview5 = myView.findViewById(R.id.textview5);
									textview5.setText("WHITE");
									textview5.setTextColor(Color.parseColor("#FFFFFF"));
								}
							});
							// button6–button9 share one pattern: repaint panel linear23 (radius 20),
							// linear5 (radius 15) and linear26 (radius 10) in one theme, and name the
							// theme in textview8.
							button6.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(20, 0xFFF44336));
									linear5.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(15, 0xFFC62828));
									linear26.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(10, 0xFFC62828));
									// textview8 shows the name of the chosen theme in that theme's
									// main color.
									TextView textview8 = myView.findViewById(R.id.textview8);
									textview8.setText("RED");
									textview8.setTextColor(Color.parseColor("#F44336"));
								}
							});
							button7.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(20, 0xFF4CAF50));
									linear5.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(15, 0xFF2E7D32));
									linear26.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(10, 0xFF2E7D32));
									TextView textview8 = myView.findViewById(R.id.textview8);
									textview8.setText("GREEN");
									textview8.setTextColor(Color.parseColor("#4CAF50"));
								}
							});
							button8.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(20, 0xFF2196F3));
									linear5.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(15, 0xFF1565C0));
									linear26.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(10, 0xFF1565C0));
									TextView textview8 = myView.findViewById(R.id.textview8);
									textview8.setText("BLUE");
									textview8.setTextColor(Color.parseColor("#2196F3"));
								}
							});
							button9.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(20, 0xFF000000));
									linear5.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(15, 0xFF424242));
									linear26.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int _c, int _ic) { 
											this.setCornerRadius(_c); 
											this.setColor(_ic); 
											return this; 
										} 
									}.getIns(10, 0xFF424242));
									TextView textview8 = myView.findViewById(R.id.textview8);
									textview8.setText("BLACK");
									// The black theme is the only one whose label color is not its
									// panel color: white instead of black.
									textview8.setTextColor(Color.parseColor("#FFFFFF"));
								}
							});
							// button12 opens linear33 in place of linear23, and button13 reverses
							// this.
							button12.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear23.setVisibility(View.GONE);
									linear33.setVisibility(View.VISIBLE);
									// Opening panel linear33 dims the linear4 view to 30% opacity.
									// button13 sets it back to 70%, not to fully opaque.
									linear4.setAlpha(0.3f);
								}
							});
							button13.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									linear33.setVisibility(View.GONE);
									linear23.setVisibility(View.VISIBLE);
									linear4.setAlpha(0.7f);
								}
							});
							linear4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
								}
							});
							// The panel becomes visible here. overlay is set only after addView
							// succeeds, so onDestroy never sees a view that was never added.
							wm.addView(myView, params);
							overlay = myView;
						}
					}
				});
			}
		};
		// The delay is in milliseconds, and the task runs once.
		_timer.schedule(overlayTask, 1000);
		// "true2" and "false2" both lead to the same launch. A missing key returns "", so neither
		// branch runs and nothing is started.
		if (launchPrefs.getString("save2", "").equals("true2")) {
			checkIntent.setClass(getApplicationContext(), Check2Activity.class);
			startActivity(checkIntent);
			// Hides the navigation bar on this activity's window using sticky immersive mode. The
			// bar returns briefly on a swipe and then hides again.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		else {
			if (launchPrefs.getString("save2", "").equals("false2")) {
				checkIntent.setClass(getApplicationContext(), Check2Activity.class);
				startActivity(checkIntent);
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}
	
	/**
	 * Stops the timer and takes down the floating window if it is still up, so neither outlives
	 * the activity; a recreated activity adds its own.
	 */
	@Override
	protected void onDestroy() {
		// Cancelling discards any tasks still pending, so if this runs within 1000 ms of onCreate
		// the panel is never added.
		_timer.cancel();
		// getParent is null once button1 has removed the panel. Removing a view that is not
		// attached to the window manager throws.
		if (overlay != null && overlay.getParent() != null) {
			getWindowManager().removeView(overlay);
		}
		super.onDestroy();
	}
	
	/**
	 * The empty body makes the back key do nothing in this activity.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Example: "noto_sans3" becomes "fonts/noto_sans3.ttf", which is then applied across the whole
	 * decor view tree.
	 */
	public void _Activityfont(final String _name) {
		fontName = "fonts/".concat(_name.concat(".ttf"));
		overrideFonts(FpsActivity.this, this.getWindow().getDecorView());
	}
	
	/**
	 * Walks the tree depth-first: each ViewGroup recurses into its children, and each leaf
	 * TextView gets the typeface. EditText and Button extend TextView, so the first leaf branch
	 * already covers them. The typeface is loaded again at every level, and any exception, such as
	 * a missing asset, is swallowed and leaves the remaining fonts unchanged.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			Typeface typeface = Typeface.createFromAsset(getAssets(), fontName);
			if ((v instanceof ViewGroup)) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			}
			else {
				if ((v instanceof TextView)) {
					((TextView)v).setTypeface(typeface);
				}
				else
				if ((v instanceof EditText)) {
					((EditText)v).setTypeface(typeface);
				}
				else
				if ((v instanceof Button)) {
					((Button)v).setTypeface(typeface);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * _Gravity chooses the placement: 1 shows the toast at the top of the screen, 2 at the default
	 * position, and any other value shows nothing. Colors are hex digits without '#', such as
	 * "66BB6A", and Color.parseColor throws on an invalid value.
	 */
	public void _CustomToastHexPoss(final double _Gravity, final String _bg, final String _text, final String _message) {
		// Both branches build the same bordered box, and only the toast position differs.
		if (_Gravity == 1) {
			TextView messageTextView = new TextView(this);
			messageTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); messageTextView.setTextColor(Color.parseColor("#"+_text)); messageTextView.setGravity(Gravity.CENTER); messageTextView.setText(_message);
				
			LinearLayout toastLayout = new LinearLayout(this);
			GradientDrawable gd = new GradientDrawable();
				// The border is 2 dp wide in the text color. The corner radius of 6 is in raw
				// pixels, not dp.
				gd.setColor(Color.parseColor("#"+_bg)); gd.setStroke((int) getDip(2), Color.parseColor("#"+_text)); gd.setCornerRadius(6);
				toastLayout.setBackground(gd);
			toastLayout.setPadding((int) getDip(8), (int) getDip(8), (int) getDip(8), (int) getDip(8)); toastLayout.addView(messageTextView);
			// The empty text passed to makeText is never shown because setView replaces the
			// toast's content.
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT); toast.setView(toastLayout); toast.setGravity(Gravity.TOP, 0, 0); toast.show();
			
		}
		if (_Gravity == 2) {
			TextView messageTextView = new TextView(this);
			messageTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); messageTextView.setTextColor(Color.parseColor("#"+_text)); messageTextView.setGravity(Gravity.CENTER); messageTextView.setText(_message);
			
			LinearLayout toastLayout = new LinearLayout(this);
			GradientDrawable gd = new GradientDrawable(); 
				gd.setColor(Color.parseColor("#"+_bg)); gd.setStroke((int) getDip(2), Color.parseColor("#"+_text)); gd.setCornerRadius(6);
				toastLayout.setBackground(gd);
			toastLayout.setPadding((int) getDip(8), (int) getDip(8), (int) getDip(8), (int) getDip(8)); toastLayout.addView(messageTextView); 
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT); toast.setView(toastLayout); toast.show();
			
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows plain text for the short toast duration.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the view's window, not the screen.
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
		// Both bounds are included. Example: min 1 and max 6 gives nextInt(6), which is 0 to 5,
		// plus 1, so 1 to 6. If max is less than min the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so only entries with true are
		// copied. The positions are returned as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. Example: 8 dp at density 2.0 gives 16.0
		// pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// This is the current display width in pixels, which changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
