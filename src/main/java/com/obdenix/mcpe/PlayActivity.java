/*
 * An activity that adds nothing to AppCompatActivity; ActivefeaturesActivity starts it for a
 * stored true6 or false6.
 */
package com.obdenix.mcpe;

import androidx.appcompat.app.AppCompatActivity;

public class PlayActivity extends AppCompatActivity {
}
