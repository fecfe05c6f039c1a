/*
 * An activity that adds nothing to AppCompatActivity; FpsActivity starts it for stored launch
 * values.
 */
package com.obdenix.mcpe;

import androidx.appcompat.app.AppCompatActivity;

public class Check2Activity extends AppCompatActivity {
}
