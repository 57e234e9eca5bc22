// Stand-in for the game itself, which would outgrow all its callers: a plain activity that shows
// the mode the menu handed over through GlobalData.
package com.Ixnevel.bubbleshooter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FrozenBubble extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Game mode " + GlobalData.gamemode
				+ (GlobalData.arcadeflag == 1 ? " (arcade)" : ""));
		setContentView(text);
	}
}
