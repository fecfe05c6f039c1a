/*
 * Shows a draggable floating settings window over other apps and records the user's choices in
 * private SharedPreferences files, one file per setting. onCreate loads a layout and opens every
 * preference file. initializeLogic then takes one of two paths: it sends the user to the system
 * overlay-permission screen, or it builds the window. To build it, it inflates the modmenu layout,
 * styles it, resets the six feature flags to "false1", wires the buttons and adds the view through
 * WindowManager. Enable and disable buttons swap a pair of rows and write a flag, color buttons
 * keep one of four color files set, and the close button writes every flag from row visibility and
 * removes the window. Either path ends by starting Fps2Activity, and onDestroy removes the window
 * if it is still attached.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Owns two separate view trees: its own content view from R.layout.modmenu1, and the floating
 * window from R.layout.modmenu, which stays in place through the WindowManager rather than through
 * this activity's layout.
 */
public class Modmenu1Activity extends AppCompatActivity {
	
	/**
	 * Reused intent whose target class is set only just before the single startActivity call at
	 * the end of initializeLogic, so it carries no target until then.
	 */
	private Intent fps2Intent = new Intent();
	
	/**
	 * The floating window once it is added, so that onDestroy can take it down.
	 */
	private View overlay;
	
	/**
	 * Bound to the activity's own layout in initialize; it is never read after that in this class.
	 */
	private TextView textview1;
	
	/**
	 * Each preference field is its own private file named like the field, holding one key with
	 * that same name, so one string picks both file and key. fps1 holds "true1" or "false1" for
	 * whether that feature is switched on.
	 */
	private SharedPreferences fps1;
	/**
	 * battery1, timer1, clock1, date1 and activefeatures1 follow the fps1 pattern: "false1" when
	 * the window opens, then "true1" or "false1" on each enable or disable tap and again on close.
	 */
	private SharedPreferences battery1;
	private SharedPreferences timer1;
	private SharedPreferences clock1;
	private SharedPreferences date1;
	private SharedPreferences activefeatures1;
	/**
	 * Between opening and closing the window this activity leaves the modmenu key absent; only the
	 * close button writes a value, "false".
	 */
	private SharedPreferences modmenu;
	/**
	 * Color files come in groups of four per feature (red, green, blue, black). A color button
	 * puts its own key with a value ending in "1" and removes the other three, so after any tap
	 * exactly one of the four holds a key; before the first tap none may.
	 */
	private SharedPreferences fps_red;
	private SharedPreferences fps_green;
	private SharedPreferences fps_blue;
	private SharedPreferences fps_black;
	private SharedPreferences battery_red;
	private SharedPreferences battery_green;
	private SharedPreferences battery_blue;
	private SharedPreferences battery_black;
	private SharedPreferences timer_red;
	private SharedPreferences timer_green;
	private SharedPreferences timer_blue;
	private SharedPreferences timer_black;
	private SharedPreferences clock_red;
	private SharedPreferences clock_green;
	private SharedPreferences clock_blue;
	private SharedPreferences clock_black;
	private SharedPreferences date_red;
	private SharedPreferences date_green;
	private SharedPreferences date_blue;
	private SharedPreferences date_black;
	private SharedPreferences ActiveFeatures_red;
	private SharedPreferences ActiveFeatures_green;
	private SharedPreferences ActiveFeatures_blue;
	private SharedPreferences ActiveFeatures_black;
	/**
	 * Separate file from modmenu: holds "modm_true" from the moment the window is built and
	 * "modm_false" after the close button runs.
	 */
	private SharedPreferences modm;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// Order matters: setContentView must run before initialize, because findViewById there
		// searches the content view set here and would find nothing earlier. initializeLogic runs
		// last because it writes through the preference fields that initialize opens.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.modmenu1);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds the one field view and opens all 32 preference files; no values are read here, only
	 * handles obtained.
	 */
	private void initialize(Bundle _savedInstanceState) {
		textview1 = (TextView) findViewById(R.id.textview1);
		// MODE_PRIVATE keeps each file readable and writable only by this app.
		fps1 = getSharedPreferences("fps1", Activity.MODE_PRIVATE);
		battery1 = getSharedPreferences("battery1", Activity.MODE_PRIVATE);
		timer1 = getSharedPreferences("timer1", Activity.MODE_PRIVATE);
		clock1 = getSharedPreferences("clock1", Activity.MODE_PRIVATE);
		date1 = getSharedPreferences("date1", Activity.MODE_PRIVATE);
		activefeatures1 = getSharedPreferences("activefeatures1", Activity.MODE_PRIVATE);
		modmenu = getSharedPreferences("modmenu", Activity.MODE_PRIVATE);
		fps_red = getSharedPreferences("fps_red", Activity.MODE_PRIVATE);
		fps_green = getSharedPreferences("fps_green", Activity.MODE_PRIVATE);
		fps_blue = getSharedPreferences("fps_blue", Activity.MODE_PRIVATE);
		fps_black = getSharedPreferences("fps_black", Activity.MODE_PRIVATE);
		battery_red = getSharedPreferences("battery_red", Activity.MODE_PRIVATE);
		battery_green = getSharedPreferences("battery_green", Activity.MODE_PRIVATE);
		battery_blue = getSharedPreferences("battery_blue", Activity.MODE_PRIVATE);
		battery_black = getSharedPreferences("battery_black", Activity.MODE_PRIVATE);
		timer_red = getSharedPreferences("timer_red", Activity.MODE_PRIVATE);
		timer_green = getSharedPreferences("timer_green", Activity.MODE_PRIVATE);
		timer_blue = getSharedPreferences("timer_blue", Activity.MODE_PRIVATE);
		timer_black = getSharedPreferences("timer_black", Activity.MODE_PRIVATE);
		clock_red = getSharedPreferences("clock_red", Activity.MODE_PRIVATE);
		clock_green = getSharedPreferences("clock_green", Activity.MODE_PRIVATE);
		clock_blue = getSharedPreferences("clock_blue", Activity.MODE_PRIVATE);
		clock_black = getSharedPreferences("clock_black", Activity.MODE_PRIVATE);
		date_red = getSharedPreferences("date_red", Activity.MODE_PRIVATE);
		date_green = getSharedPreferences("date_green", Activity.MODE_PRIVATE);
		date_blue = getSharedPreferences("date_blue", Activity.MODE_PRIVATE);
		date_black = getSharedPreferences("date_black", Activity.MODE_PRIVATE);
		// The ActiveFeatures color files use a capitalised name, unlike the lower-case
		// activefeatures1 flag file, so the two are distinct files.
		ActiveFeatures_red = getSharedPreferences("ActiveFeatures_red", Activity.MODE_PRIVATE);
		ActiveFeatures_green = getSharedPreferences("ActiveFeatures_green", Activity.MODE_PRIVATE);
		ActiveFeatures_blue = getSharedPreferences("ActiveFeatures_blue", Activity.MODE_PRIVATE);
		ActiveFeatures_black = getSharedPreferences("ActiveFeatures_black", Activity.MODE_PRIVATE);
		modm = getSharedPreferences("modm", Activity.MODE_PRIVATE);
	}
	
	/**
	 * Builds the floating window only when the overlay permission is already granted; otherwise it
	 * opens the permission screen. Both paths fall through to the tail that starts Fps2Activity.
	 * Because this check runs only from onCreate, granting the permission adds no window until the
	 * activity is created again.
	 */
	private void initializeLogic() {
		
		// Without this permission the system refuses addView for an overlay window type, so the
		// check must come before any window is built.
		if (!Settings.canDrawOverlays(Modmenu1Activity.this)) {
			// The package: URI opens the permission page for this app's own entry instead of the
			// full list of apps.
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+getPackageName())));
		}
		else {
			// The window type depends on the API level: from Android 8.0 (O) apps must use
			// TYPE_APPLICATION_OVERLAY for such windows, and TYPE_PHONE is chosen only below it.
			int TYPE = 0;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				} else {
				TYPE = WindowManager.LayoutParams.TYPE_PHONE;
			}
			// WRAP_CONTENT sizes the window to the inflated menu. FLAG_NOT_FOCUSABLE leaves key
			// input and the keyboard with the app underneath. FLAG_NOT_TOUCH_MODAL passes touches
			// outside the window's bounds to the windows behind, so only touches on the menu
			// itself are caught. TRANSPARENT lets the rounded, partly transparent backgrounds show
			// what lies behind.
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
			WindowManager.LayoutParams.WRAP_CONTENT, TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT); 
			
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Inflated with a null parent because the window manager, not a view group, becomes
			// its parent. Layout attributes on the XML root are therefore not applied, and the
			// WindowManager params above size the window instead.
			final View myView = getLayoutInflater().inflate(R.layout.modmenu, null);
			
			// Every lookup from here on searches the inflated overlay view, not the activity's
			// content view. An id absent from that layout yields null, and the first call on that
			// variable would throw NullPointerException.
			final LinearLayout linear1 = (LinearLayout) myView.findViewById(R.id.linear1);
			final LinearLayout linear4 = (LinearLayout) myView.findViewById(R.id.linear4);
			final LinearLayout linear2 = (LinearLayout) myView.findViewById(R.id.linear2);
			final LinearLayout linear5 = (LinearLayout) myView.findViewById(R.id.linear5);
			final LinearLayout linear6 = (LinearLayout) myView.findViewById(R.id.linear6);
			final LinearLayout linear9 = (LinearLayout) myView.findViewById(R.id.linear9);
			final LinearLayout linear37 = (LinearLayout) myView.findViewById(R.id.linear37);
			final LinearLayout linear40 = (LinearLayout) myView.findViewById(R.id.linear40);
			final LinearLayout linear43 = (LinearLayout) myView.findViewById(R.id.linear43);
			final LinearLayout linear52 = (LinearLayout) myView.findViewById(R.id.linear52);
			final LinearLayout linear60 = (LinearLayout) myView.findViewById(R.id.linear60);
			final LinearLayout linear68 = (LinearLayout) myView.findViewById(R.id.linear68);
			final LinearLayout linear77 = (LinearLayout) myView.findViewById(R.id.linear77);
			final LinearLayout linear85 = (LinearLayout) myView.findViewById(R.id.linear85);
			final LinearLayout linear55 = (LinearLayout) myView.findViewById(R.id.linear55);
			final LinearLayout linear56 = (LinearLayout) myView.findViewById(R.id.linear56);
			final LinearLayout linear63 = (LinearLayout) myView.findViewById(R.id.linear63);
			final LinearLayout linear64 = (LinearLayout) myView.findViewById(R.id.linear64);
			final LinearLayout linear71 = (LinearLayout) myView.findViewById(R.id.linear71);
			final LinearLayout linear72 = (LinearLayout) myView.findViewById(R.id.linear72);
			final LinearLayout linear80 = (LinearLayout) myView.findViewById(R.id.linear80);
			final LinearLayout linear81 = (LinearLayout) myView.findViewById(R.id.linear81);
			final LinearLayout linear88 = (LinearLayout) myView.findViewById(R.id.linear88);
			final LinearLayout linear89 = (LinearLayout) myView.findViewById(R.id.linear89);
			final LinearLayout linear99 = (LinearLayout) myView.findViewById(R.id.linear99);
			final LinearLayout linear31 = (LinearLayout) myView.findViewById(R.id.linear31);
			final LinearLayout linear46 = (LinearLayout) myView.findViewById(R.id.linear46);
			final LinearLayout linear101 = (LinearLayout) myView.findViewById(R.id.linear101);
			final LinearLayout linear104 = (LinearLayout) myView.findViewById(R.id.linear104);
			final LinearLayout linear107 = (LinearLayout) myView.findViewById(R.id.linear107);
			final LinearLayout linear110 = (LinearLayout) myView.findViewById(R.id.linear110);
			final LinearLayout linear113 = (LinearLayout) myView.findViewById(R.id.linear113);
			final LinearLayout linear114 = (LinearLayout) myView.findViewById(R.id.linear114);
			final LinearLayout linear117 = (LinearLayout) myView.findViewById(R.id.linear117);
			final LinearLayout linear119 = (LinearLayout) myView.findViewById(R.id.linear119);
			final LinearLayout linear121 = (LinearLayout) myView.findViewById(R.id.linear121);
			final LinearLayout linear123 = (LinearLayout) myView.findViewById(R.id.linear123);
			final LinearLayout linear124 = (LinearLayout) myView.findViewById(R.id.linear124);
			final LinearLayout linear127 = (LinearLayout) myView.findViewById(R.id.linear127);
			final LinearLayout linear129 = (LinearLayout) myView.findViewById(R.id.linear129);
			final LinearLayout linear131 = (LinearLayout) myView.findViewById(R.id.linear131);
			final LinearLayout linear133 = (LinearLayout) myView.findViewById(R.id.linear133);
			final LinearLayout linear134 = (LinearLayout) myView.findViewById(R.id.linear134);
			final LinearLayout linear143 = (LinearLayout) myView.findViewById(R.id.linear143);
			final LinearLayout linear141 = (LinearLayout) myView.findViewById(R.id.linear141);
			final LinearLayout linear139 = (LinearLayout) myView.findViewById(R.id.linear139);
			final LinearLayout linear137 = (LinearLayout) myView.findViewById(R.id.linear137);
			final LinearLayout linear144 = (LinearLayout) myView.findViewById(R.id.linear144);
			final LinearLayout linear147 = (LinearLayout) myView.findViewById(R.id.linear147);
			final LinearLayout linear149 = (LinearLayout) myView.findViewById(R.id.linear149);
			final LinearLayout linear151 = (LinearLayout) myView.findViewById(R.id.linear151);
			final LinearLayout linear153 = (LinearLayout) myView.findViewById(R.id.linear153);
			final LinearLayout linear155 = (LinearLayout) myView.findViewById(R.id.linear155);
			final LinearLayout linear158 = (LinearLayout) myView.findViewById(R.id.linear158);
			final LinearLayout linear160 = (LinearLayout) myView.findViewById(R.id.linear160);
			final LinearLayout linear162 = (LinearLayout) myView.findViewById(R.id.linear162);
			final LinearLayout linear164 = (LinearLayout) myView.findViewById(R.id.linear164);
			// This local textview1 shadows the field of the same name, so inside this branch it
			// always means the overlay's text view.
			final TextView textview1 = (TextView) myView.findViewById(R.id.textview1);
			final TextView textview2 = (TextView) myView.findViewById(R.id.textview2);
			final TextView textview3 = (TextView) myView.findViewById(R.id.textview3);
			final TextView textview4 = (TextView) myView.findViewById(R.id.textview4);
			final TextView textview5 = (TextView) myView.findViewById(R.id.textview5);
			final TextView textview6 = (TextView) myView.findViewById(R.id.textview6);
			final TextView textview7 = (TextView) myView.findViewById(R.id.textview7);
			final TextView textview8 = (TextView) myView.findViewById(R.id.textview8);
			final TextView textview9 = (TextView) myView.findViewById(R.id.textview9);
			final TextView textview10 = (TextView) myView.findViewById(R.id.textview10);
			final TextView textview11 = (TextView) myView.findViewById(R.id.textview11);
			final TextView textview12 = (TextView) myView.findViewById(R.id.textview12);
			final TextView textview13 = (TextView) myView.findViewById(R.id.textview13);
			final TextView textview14 = (TextView) myView.findViewById(R.id.textview14);
			final TextView textview17 = (TextView) myView.findViewById(R.id.textview17);
			final TextView textview18 = (TextView) myView.findViewById(R.id.textview18);
			final TextView textview19 = (TextView) myView.findViewById(R.id.textview19);
			final TextView textview21 = (TextView) myView.findViewById(R.id.textview21);
			final TextView textview22 = (TextView) myView.findViewById(R.id.textview22);
			final TextView textview23 = (TextView) myView.findViewById(R.id.textview23);
			final TextView textview25 = (TextView) myView.findViewById(R.id.textview25);
			final TextView textview26 = (TextView) myView.findViewById(R.id.textview26);
			final TextView textview27 = (TextView) myView.findViewById(R.id.textview27);
			final TextView textview29 = (TextView) myView.findViewById(R.id.textview29);
			final TextView textview30 = (TextView) myView.findViewById(R.id.textview30);
			final TextView textview31 = (TextView) myView.findViewById(R.id.textview31);
			// button3 and button4 collapse and close the menu. button12 to button24 are enable and
			// disable pairs for six features, and button25 onward are color choices in groups of
			// four per feature.
			final Button button3 = (Button) myView.findViewById(R.id.button3);
			final Button button4 = (Button) myView.findViewById(R.id.button4);
			final Button button12 = (Button) myView.findViewById(R.id.button12);
			final Button button13 = (Button) myView.findViewById(R.id.button13);
			final Button button15 = (Button) myView.findViewById(R.id.button15);
			final Button button16 = (Button) myView.findViewById(R.id.button16);
			final Button button17 = (Button) myView.findViewById(R.id.button17);
			final Button button18 = (Button) myView.findViewById(R.id.button18);
			final Button button19 = (Button) myView.findViewById(R.id.button19);
			final Button button20 = (Button) myView.findViewById(R.id.button20);
			final Button button21 = (Button) myView.findViewById(R.id.button21);
			final Button button22 = (Button) myView.findViewById(R.id.button22);
			final Button button23 = (Button) myView.findViewById(R.id.button23);
			final Button button24 = (Button) myView.findViewById(R.id.button24);
			final Button button25 = (Button) myView.findViewById(R.id.button25);
			final Button button26 = (Button) myView.findViewById(R.id.button26);
			final Button button28 = (Button) myView.findViewById(R.id.button28);
			final Button button29 = (Button) myView.findViewById(R.id.button29);
			final Button button30 = (Button) myView.findViewById(R.id.button30);
			final Button button31 = (Button) myView.findViewById(R.id.button31);
			final Button button32 = (Button) myView.findViewById(R.id.button32);
			final Button button33 = (Button) myView.findViewById(R.id.button33);
			final Button button34 = (Button) myView.findViewById(R.id.button34);
			final Button button35 = (Button) myView.findViewById(R.id.button35);
			final Button button36 = (Button) myView.findViewById(R.id.button36);
			final Button button37 = (Button) myView.findViewById(R.id.button37);
			final Button button38 = (Button) myView.findViewById(R.id.button38);
			final Button button40 = (Button) myView.findViewById(R.id.button40);
			final Button button39 = (Button) myView.findViewById(R.id.button39);
			final Button button41 = (Button) myView.findViewById(R.id.button41);
			final Button button42 = (Button) myView.findViewById(R.id.button42);
			final Button button43 = (Button) myView.findViewById(R.id.button43);
			final Button button44 = (Button) myView.findViewById(R.id.button44);
			final Button button45 = (Button) myView.findViewById(R.id.button45);
			final Button button46 = (Button) myView.findViewById(R.id.button46);
			final Button button47 = (Button) myView.findViewById(R.id.button47);
			final Button button48 = (Button) myView.findViewById(R.id.button48);
			final Button button49 = (Button) myView.findViewById(R.id.button49);
			
			// Each anonymous GradientDrawable subclass only sets the corner radius, in pixels, and
			// the fill color in one expression and returns itself. Here linear1 gets radius 360
			// with color 0, which has zero alpha, so the fill is not visible.
			linear1.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(360), 0));
			
			// Drag the floating menu around the screen
			linear1.setOnTouchListener(new View.OnTouchListener() {
				// Holds the last raw pointer position. ACTION_DOWN resets it, so every drag
				// measures from where the finger landed rather than from the previous drag.
				private int x;
				
				// Raw coordinates are screen-based, so the delta stays correct while the window
				// moves under the finger. Example: down at (100, 200), then move to (130, 230)
				// gives delta (30, 30); params goes from (0, 0) to (30, 30), and updateViewLayout
				// moves the window. Returning false lets linear1's own touch handling still run,
				// and that handling is what delivers the click listener set on linear1 further
				// down.
				private int y
				;@Override public boolean onTouch(View v,MotionEvent ev){switch(ev.getAction()){case MotionEvent.ACTION_DOWN:x=(int)ev.getRawX();y=(int)ev.getRawY();break;case MotionEvent.ACTION_MOVE:int currentX=(int)ev.getRawX();int currentY=(int)ev.getRawY();int deltaX=currentX-x;int deltaY=currentY-y;x=currentX;y=currentY;params.x+=deltaX;params.y+=deltaY;wm.updateViewLayout(myView,params) ;break;default:break;}return false;}});
			
			// Gravity and origin are set before the addView at the end, so the first layout places
			// the window at the top-left corner. With LEFT|TOP, params.x and params.y are offsets
			// from that corner, which the drag handler keeps changing.
			params.gravity = Gravity.LEFT | Gravity.TOP;
			params.x = 0;
			params.y = 0;
			
			// linear4 gets the dark 0xFF001117 fill with 20 px corners, the same fill used for the
			// titled text views further down.
			linear4.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF001117));
			linear5.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0));
			// linear6 gets a background here, but the top-rounded bubble set later replaces it, so
			// changing only this call has no visible effect.
			linear6.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF01C3FF));
			linear9.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0xFF616161));
			linear37.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear40.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			// Radius 0 and color 0 give a plain, fully transparent rectangle; the other calls
			// passing color 0 differ only in their radius.
			linear2.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			linear43.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			// The 0xFF2C3554 rows come in pairs, one per feature: an off row (linear31, 55, 63,
			// 71, 80, 88) and an on row (linear46, 56, 64, 72, 81, 89). The enable and disable
			// buttons toggle which of the two is visible.
			linear31.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear46.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear52.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear60.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear68.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear77.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear85.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(10), 0));
			linear55.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear56.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear63.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear64.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear71.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear72.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear80.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear81.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear88.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			linear89.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF2C3554));
			// The red, green and blue fills that follow (0xfff44336, 0xff4caf50, 0xff2196f3) are
			// the same text colors the color buttons later apply to their labels; 0xff424242 is a
			// dark grey.
			linear99.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xffffffff));
			linear104.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear107.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear110.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear113.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			// The 0xFF1B2034 rows (linear101, 114, 124, 134, 144, 155) are the companion rows that
			// each enable button shows and each disable button hides again.
			linear101.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear114.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear124.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear134.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear144.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear155.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xFF1B2034));
			linear117.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear119.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear121.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear123.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			linear127.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear129.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear131.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear133.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			linear143.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			linear141.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear139.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear137.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear147.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear149.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear151.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear153.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			linear158.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xfff44336));
			linear160.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff4caf50));
			linear162.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff2196f3));
			linear164.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(20), 0xff424242));
			// Most text views get a transparent rectangle. textview11, 12, 17, 21, 25 and 29
			// instead get the dark 0xFF001117 fill with 30 px corners.
			textview1.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview2.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview3.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview4.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview5.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview6.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview7.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview8.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview9.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview10.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview11.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview12.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview13.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview14.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview17.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview18.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview19.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview21.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview22.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview23.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview25.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview26.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview27.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview29.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(30), 0xFF001117));
			textview30.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			textview31.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b) { { this.setCornerRadius(a);this.setColor(b);}return this;}}.getIns((int)(0), 0));
			// createFromAsset fails with a runtime exception if the font file is missing from
			// assets. Each call loads the font again rather than sharing one instance.
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans3.ttf"), Typeface.BOLD);
			// textview1 above passes Typeface.BOLD, which makes TextView synthesize bold if the
			// loaded face has none; the regular views pass NORMAL with noto_sans.
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			// These views get their weight from the noto_sans_bold file itself, so they pass
			// NORMAL and are not bolded a second time.
			textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview26.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview27.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview29.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_bold.ttf"), Typeface.NORMAL);
			textview30.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			textview31.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans.ttf"), Typeface.NORMAL);
			// Both gradient stops are the same color, so the bubble draws as a flat fill; the
			// TL_BR orientation only matters if the two stops differ.
			int[] colors = new int[] {Color.parseColor("#01C3FF"),// Start color
				Color.parseColor("#01C3FF") }
				; GradientDrawable bubble = new GradientDrawable (GradientDrawable.Orientation.TL_BR, colors);
			// Radii come in x/y pairs, clockwise from the top-left corner: top-left (20, 20),
			// top-right (20, 20), bottom-right (0, 0), bottom-left (0, 0). Only the top two
			// corners are rounded, by 20 px.
			bubble.setCornerRadii(new float[]
			{
					20,
					20,
					20,
					20,
					0,
					0,
					0,
					0
			}
			);
			// A stroke width of 0 draws no border, so the black stroke color has no visible
			// effect.
			bubble.setStroke(0,
					Color.parseColor("#000000"));
			// Zero elevation means linear6 casts no shadow.
			linear6.setElevation(0);
			// This replaces the background given to linear6 earlier; the last call wins.
			linear6.setBackground(bubble);
			
			// Sets the opening state: the expanded panel linear4 is hidden and the collapsed
			// linear2 is shown. Each feature's on row and companion row is hidden, to match the
			// "false1" flags written just after. The off rows keep whatever visibility the layout
			// gives them.
			linear4.setVisibility(View.GONE);
			linear46.setVisibility(View.GONE);
			linear56.setVisibility(View.GONE);
			linear64.setVisibility(View.GONE);
			linear72.setVisibility(View.GONE);
			linear81.setVisibility(View.GONE);
			linear89.setVisibility(View.GONE);
			linear9.setVisibility(View.GONE);
			linear101.setVisibility(View.GONE);
			linear114.setVisibility(View.GONE);
			linear124.setVisibility(View.GONE);
			linear134.setVisibility(View.GONE);
			linear144.setVisibility(View.GONE);
			linear155.setVisibility(View.GONE);
			linear2.setVisibility(View.VISIBLE);
			
			// Flags are reset every time the window is built, so a feature left on in an earlier
			// session starts off again. With the on rows hidden above, this keeps the stored flags
			// in step with the rows, which the close handler relies on when it reads visibility
			// back. Each commit is a synchronous write on the main thread, and its boolean result
			// is ignored.
			fps1.edit().putString("fps1", "false1").commit();
			battery1.edit().putString("battery1", "false1").commit();
			timer1.edit().putString("timer1", "false1").commit();
			clock1.edit().putString("clock1", "false1").commit();
			date1.edit().putString("date1", "false1").commit();
			activefeatures1.edit().putString("activefeatures1", "false1").commit();
			// The key is removed rather than written, so it is absent while the window is up; the
			// close handler later writes "false".
			modmenu.edit().remove("modmenu").commit();
			// Written before any listener exists, so "modm_true" is already stored by the time the
			// window appears.
			modm.edit().putString("modm", "modm_true").commit();
			// button3 collapses the menu, undoing the linear1 tap: linear4 is hidden and linear2
			// shown again.
			button3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear4.setVisibility(View.GONE);
						linear2.setVisibility(View.VISIBLE);
					}
			});
			
			button4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Close handler. It writes every feature flag as the user left it, "true1"
					// while its "on" row shows, then marks "modm" false and detaches the overlay.
					// After removeView none of these listeners can fire again.
					modmenu.edit().putString("modmenu", "false").commit();
					// The on row is the only input: VISIBLE gives "true1", and GONE or INVISIBLE
					// gives "false1". Any new way of toggling a feature must also toggle its on
					// row, or close will store the wrong flag.
					fps1.edit().putString("fps1", linear46.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					battery1.edit().putString("battery1", linear56.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					timer1.edit().putString("timer1", linear64.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					clock1.edit().putString("clock1", linear72.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					date1.edit().putString("date1", linear81.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					activefeatures1.edit().putString("activefeatures1", linear89.getVisibility() == View.VISIBLE ? "true1" : "false1").commit();
					modm.edit().putString("modm", "modm_false").commit();
					// The same WindowManager that added the view removes it here. The activity
					// keeps running, and the overlay field still refers to the now-detached view.
					wm.removeView(myView);
				}
			});
			
			// Enable pattern: hide the off row linear31, show the on row linear46 and the
			// companion linear101, then write "true1". A second tap rewrites the same state, so
			// repeats are harmless.
			button12.setOnClickListener(new View.OnClickListener() { //enable
				@Override
				public void onClick(View _view) {
					linear31.setVisibility(View.GONE);
					linear46.setVisibility(View.VISIBLE);
					linear101.setVisibility(View.VISIBLE);
					fps1.edit().putString("fps1", "true1").commit();
				}
			});
			
			// Exact reverse of button12: the on row and companion are hidden, the off row is shown
			// and "false1" is stored, so the close handler will read false for this feature.
			button13.setOnClickListener(new View.OnClickListener() { //disable
				@Override
				public void onClick(View _view) {
					linear46.setVisibility(View.GONE);
					linear31.setVisibility(View.VISIBLE);
					linear101.setVisibility(View.GONE);
					fps1.edit().putString("fps1", "false1").commit();
				}
			});
			
			// Same enable pattern for battery1, using off row linear55, on row linear56 and
			// companion linear114.
			button15.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear55.setVisibility(View.GONE);
						linear56.setVisibility(View.VISIBLE);
						linear114.setVisibility(View.VISIBLE);
						battery1.edit().putString("battery1", "true1").commit();
					}
			});
			
			// Reverse of button15; it leaves the battery1 rows and flag in the same state as when
			// the window opened.
			button16.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear56.setVisibility(View.GONE);
						linear55.setVisibility(View.VISIBLE);
						linear114.setVisibility(View.GONE);
						battery1.edit().putString("battery1", "false1").commit();
					}
			});
			
			// Enable for timer1: off row linear63, on row linear64, companion linear124.
			button17.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear63.setVisibility(View.GONE);
						linear64.setVisibility(View.VISIBLE);
						linear124.setVisibility(View.VISIBLE);
						timer1.edit().putString("timer1", "true1").commit();
					}
			});
			
			// Disable for timer1; linear124 hides together with linear64, so the companion never
			// shows while the feature is off.
			button18.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear64.setVisibility(View.GONE);
						linear63.setVisibility(View.VISIBLE);
						linear124.setVisibility(View.GONE);
						timer1.edit().putString("timer1", "false1").commit();
					}
			});
			
			// Enable for clock1: off row linear71, on row linear72, companion linear134.
			button19.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear71.setVisibility(View.GONE);
						linear72.setVisibility(View.VISIBLE);
						linear134.setVisibility(View.VISIBLE);
						clock1.edit().putString("clock1", "true1").commit();
					}
			});
			
			// Disable for clock1, restoring linear71 and storing "false1".
			button20.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear72.setVisibility(View.GONE);
						linear71.setVisibility(View.VISIBLE);
						linear134.setVisibility(View.GONE);
						clock1.edit().putString("clock1", "false1").commit();
					}
			});
			
			// Enable for date1: off row linear80, on row linear81, companion linear144.
			button21.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear80.setVisibility(View.GONE);
						linear81.setVisibility(View.VISIBLE);
						linear144.setVisibility(View.VISIBLE);
						date1.edit().putString("date1", "true1").commit();
					}
			});
			
			// Disable for date1, the reverse of button21.
			button22.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear81.setVisibility(View.GONE);
						linear80.setVisibility(View.VISIBLE);
						linear144.setVisibility(View.GONE);
						date1.edit().putString("date1", "false1").commit();
					}
			});
			
			// Enable for activefeatures1: off row linear88, on row linear89, companion linear155.
			button23.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear88.setVisibility(View.GONE);
						linear89.setVisibility(View.VISIBLE);
						linear155.setVisibility(View.VISIBLE);
						activefeatures1.edit().putString("activefeatures1", "true1").commit();
					}
			});
			
			// Disable for activefeatures1; afterwards linear89 is GONE, which the close handler
			// reads as "false1".
			button24.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear89.setVisibility(View.GONE);
						linear88.setVisibility(View.VISIBLE);
						linear155.setVisibility(View.GONE);
						activefeatures1.edit().putString("activefeatures1", "false1").commit();
					}
			});
			
			// Color pattern: put the chosen key first ("fps_red1"), remove the three sibling keys,
			// then show the choice on textview10 as a label and text color. Each file has its own
			// editor, so the four changes are four separate commits rather than one atomic write.
			button25.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						fps_red.edit().putString("fps_red", "fps_red1").commit();
						fps_green.edit().remove("fps_green").commit();
						fps_blue.edit().remove("fps_blue").commit();
						fps_black.edit().remove("fps_black").commit();
						textview10.setText("RED");
						textview10.setTextColor(0xFFF44336);
					}
			});
			
			// Green for the fps color group; the put comes before the removes, as in every color
			// button.
			button26.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						fps_green.edit().putString("fps_green", "fps_green1").commit();
						fps_red.edit().remove("fps_red").commit();
						fps_blue.edit().remove("fps_blue").commit();
						fps_black.edit().remove("fps_black").commit();
						textview10.setText("GREEN");
						textview10.setTextColor(0xFF4CAF50);
					}
			});
			
			// Blue for the fps color group; textview10 takes the same 0xFF2196F3 used by the blue
			// fills above.
			button28.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						fps_blue.edit().putString("fps_blue", "fps_blue1").commit();
						fps_red.edit().remove("fps_red").commit();
						fps_green.edit().remove("fps_green").commit();
						fps_black.edit().remove("fps_black").commit();
						textview10.setText("BLUE");
						textview10.setTextColor(0xFF2196F3);
					}
			});
			
			// Black for the fps color group; the label reads "BLACK" and is drawn with text color
			// 0xFFFFFFFF.
			button29.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						fps_black.edit().putString("fps_black", "fps_black1").commit();
						fps_red.edit().remove("fps_red").commit();
						fps_green.edit().remove("fps_green").commit();
						fps_blue.edit().remove("fps_blue").commit();
						textview10.setText("BLACK");
						textview10.setTextColor(0xFFFFFFFF);
					}
			});
			
			// Battery color group: same four-way pattern on the battery_* files, with textview14
			// as the label.
			button30.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						battery_red.edit().putString("battery_red", "battery_red1").commit();
						battery_green.edit().remove("battery_green").commit();
						battery_blue.edit().remove("battery_blue").commit();
						battery_black.edit().remove("battery_black").commit();
						textview14.setText("RED");
						textview14.setTextColor(0xFFF44336);
					}
			});
			
			button31.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						battery_green.edit().putString("battery_green", "battery_green1").commit();
						battery_red.edit().remove("battery_red").commit();
						battery_blue.edit().remove("battery_blue").commit();
						battery_black.edit().remove("battery_black").commit();
						textview14.setText("GREEN");
						textview14.setTextColor(0xFF4CAF50);
					}
			});
			
			button32.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						battery_blue.edit().putString("battery_blue", "battery_blue1").commit();
						battery_red.edit().remove("battery_red").commit();
						battery_green.edit().remove("battery_green").commit();
						battery_black.edit().remove("battery_black").commit();
						textview14.setText("BLUE");
						textview14.setTextColor(0xFF2196F3);
					}
			});
			
			button33.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						battery_black.edit().putString("battery_black", "battery_black1").commit();
						battery_red.edit().remove("battery_red").commit();
						battery_green.edit().remove("battery_green").commit();
						battery_blue.edit().remove("battery_blue").commit();
						textview14.setText("BLACK");
						textview14.setTextColor(0xFFFFFFFF);
					}
			});
			
			// Timer color group: same pattern on the timer_* files, with textview19 as the label.
			button34.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						timer_red.edit().putString("timer_red", "timer_red1").commit();
						timer_green.edit().remove("timer_green").commit();
						timer_blue.edit().remove("timer_blue").commit();
						timer_black.edit().remove("timer_black").commit();
						textview19.setText("RED");
						textview19.setTextColor(0xFFF44336);
					}
			});
			
			button35.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						timer_green.edit().putString("timer_green", "timer_green1").commit();
						timer_red.edit().remove("timer_red").commit();
						timer_blue.edit().remove("timer_blue").commit();
						timer_black.edit().remove("timer_black").commit();
						textview19.setText("GREEN");
						textview19.setTextColor(0xFF4CAF50);
					}
			});
			
			button36.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						timer_blue.edit().putString("timer_blue", "timer_blue1").commit();
						timer_red.edit().remove("timer_red").commit();
						timer_green.edit().remove("timer_green").commit();
						timer_black.edit().remove("timer_black").commit();
						textview19.setText("BLUE");
						textview19.setTextColor(0xFF2196F3);
					}
			});
			
			button37.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						timer_black.edit().putString("timer_black", "timer_black1").commit();
						timer_red.edit().remove("timer_red").commit();
						timer_green.edit().remove("timer_green").commit();
						timer_blue.edit().remove("timer_blue").commit();
						textview19.setText("BLACK");
						textview19.setTextColor(0xFFFFFFFF);
					}
			});
			
			// Clock color group, labelled on textview23. In this group button40 sets green and
			// button39 sets blue, so the button ids do not follow color order.
			button38.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						clock_red.edit().putString("clock_red", "clock_red1").commit();
						clock_green.edit().remove("clock_green").commit();
						clock_blue.edit().remove("clock_blue").commit();
						clock_black.edit().remove("clock_black").commit();
						textview23.setText("RED");
						textview23.setTextColor(0xFFF44336);
					}
			});
			
			button40.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						clock_green.edit().putString("clock_green", "clock_green1").commit();
						clock_red.edit().remove("clock_red").commit();
						clock_blue.edit().remove("clock_blue").commit();
						clock_black.edit().remove("clock_black").commit();
						textview23.setText("GREEN");
						textview23.setTextColor(0xFF4CAF50);
					}
			});
			
			button39.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						clock_blue.edit().putString("clock_blue", "clock_blue1").commit();
						clock_red.edit().remove("clock_red").commit();
						clock_green.edit().remove("clock_green").commit();
						clock_black.edit().remove("clock_black").commit();
						textview23.setText("BLUE");
						textview23.setTextColor(0xFF2196F3);
					}
			});
			
			button41.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						clock_black.edit().putString("clock_black", "clock_black1").commit();
						clock_red.edit().remove("clock_red").commit();
						clock_green.edit().remove("clock_green").commit();
						clock_blue.edit().remove("clock_blue").commit();
						textview23.setText("BLACK");
						textview23.setTextColor(0xFFFFFFFF);
					}
			});
			
			// Date color group: same pattern on the date_* files, with textview27 as the label.
			button42.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						date_red.edit().putString("date_red", "date_red1").commit();
						date_green.edit().remove("date_green").commit();
						date_blue.edit().remove("date_blue").commit();
						date_black.edit().remove("date_black").commit();
						textview27.setText("RED");
						textview27.setTextColor(0xFFF44336);
					}
			});
			
			button43.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						date_green.edit().putString("date_green", "date_green1").commit();
						date_red.edit().remove("date_red").commit();
						date_blue.edit().remove("date_blue").commit();
						date_black.edit().remove("date_black").commit();
						textview27.setText("GREEN");
						textview27.setTextColor(0xFF4CAF50);
					}
			});
			
			button44.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						date_blue.edit().putString("date_blue", "date_blue1").commit();
						date_red.edit().remove("date_red").commit();
						date_green.edit().remove("date_green").commit();
						date_black.edit().remove("date_black").commit();
						textview27.setText("BLUE");
						textview27.setTextColor(0xFF2196F3);
					}
			});
			
			button45.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						date_black.edit().putString("date_black", "date_black1").commit();
						date_red.edit().remove("date_red").commit();
						date_green.edit().remove("date_green").commit();
						date_blue.edit().remove("date_blue").commit();
						textview27.setText("BLACK");
						textview27.setTextColor(0xFFFFFFFF);
					}
			});
			
			// ActiveFeatures color group: same pattern on the capitalised ActiveFeatures_* files,
			// with textview31 as the label.
			button46.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						ActiveFeatures_red.edit().putString("ActiveFeatures_red", "ActiveFeatures_red1").commit();
						ActiveFeatures_green.edit().remove("ActiveFeatures_green").commit();
						ActiveFeatures_blue.edit().remove("ActiveFeatures_blue").commit();
						ActiveFeatures_black.edit().remove("ActiveFeatures_black").commit();
						textview31.setText("RED");
						textview31.setTextColor(0xFFF44336);
					}
			});
			
			button47.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						ActiveFeatures_green.edit().putString("ActiveFeatures_green", "ActiveFeatures_green1").commit();
						ActiveFeatures_red.edit().remove("ActiveFeatures_red").commit();
						ActiveFeatures_blue.edit().remove("ActiveFeatures_blue").commit();
						ActiveFeatures_black.edit().remove("ActiveFeatures_black").commit();
						textview31.setText("GREEN");
						textview31.setTextColor(0xFF4CAF50);
					}
			});
			
			button48.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						ActiveFeatures_blue.edit().putString("ActiveFeatures_blue", "ActiveFeatures_blue1").commit();
						ActiveFeatures_red.edit().remove("ActiveFeatures_red").commit();
						ActiveFeatures_green.edit().remove("ActiveFeatures_green").commit();
						ActiveFeatures_black.edit().remove("ActiveFeatures_black").commit();
						textview31.setText("BLUE");
						textview31.setTextColor(0xFF2196F3);
					}
			});
			
			button49.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						ActiveFeatures_black.edit().putString("ActiveFeatures_black", "ActiveFeatures_black1").commit();
						ActiveFeatures_red.edit().remove("ActiveFeatures_red").commit();
						ActiveFeatures_green.edit().remove("ActiveFeatures_green").commit();
						ActiveFeatures_blue.edit().remove("ActiveFeatures_blue").commit();
						textview31.setText("BLACK");
						textview31.setTextColor(0xFFFFFFFF);
					}
			});
			
			// Tapping linear1 expands the menu: linear2 is hidden and linear4 shown. This listener
			// shares linear1 with the drag listener, which returns false so taps still arrive
			// here.
			linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						linear2.setVisibility(View.GONE);
						linear4.setVisibility(View.VISIBLE);
					}
			});
			
			// Added last, once params and every listener are ready; from here the WindowManager
			// holds the view. The overlay field is set only after addView returns, so onDestroy
			// never tries to remove a view that was never added.
			wm.addView(myView,params);
			overlay = myView;
		}
		// Reached from both branches: Fps2Activity starts whether the window was just built or the
		// permission screen was just opened.
		fps2Intent.setClass(getApplicationContext(), Fps2Activity.class);
		startActivity(fps2Intent);
	}
	
	/**
	 * Takes down the floating window if it is still up, so it does not outlive the activity; a
	 * recreated activity adds its own.
	 */
	@Override
	protected void onDestroy() {
		// A view held by the window manager has a parent only while it is attached. The check
		// skips the removal when there is no view or it is already detached, for example after the
		// close button ran.
		if (overlay != null && overlay.getParent() != null) {
			getWindowManager().removeView(overlay);
		}
		// super.onDestroy runs after the removal, so the activity tears down only once its window
		// is gone.
		super.onDestroy();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast holds no reference to this activity while it
		// is shown.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills index 0 with x and index 1 with y, measured from the top-left
		// of the window that holds the view, not of the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same call as getLocationX; only index 1, the y offset inside the window, is returned.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends: with min 3 and max 5, nextInt(3) yields 0 to 2 and adding 3
		// gives 3 to 5. If max is below min the bound is not positive and nextInt throws
		// IllegalArgumentException. A new Random is created on each call.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// ListView returns null here when its choice mode is none, and size() on that would throw.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can keep entries whose value is false after an item is unchecked, so only true
		// entries count. Keys are list positions in ascending order; each is widened to double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the current display density: an input of 16 at density 2.0
		// returns 32.0, and negative input stays negative.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels from the resources' current display metrics, which follow the
		// orientation at the time of the call.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Height in pixels from the same display metrics as the width, so the two values always
		// refer to the same orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
