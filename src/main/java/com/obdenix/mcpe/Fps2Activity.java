/*
 * An activity that adds nothing to AppCompatActivity; the mod menu's activity starts it when
 * opened.
 */
package com.obdenix.mcpe;

import androidx.appcompat.app.AppCompatActivity;

public class Fps2Activity extends AppCompatActivity {
}
