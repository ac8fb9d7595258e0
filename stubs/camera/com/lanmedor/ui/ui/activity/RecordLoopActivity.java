// Stand-in for the camera module's recording screen, which is not part of this module: the camera
// (a device) is not rebuilt. It says that recording is unavailable here and closes.
package com.lanmedor.ui.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class RecordLoopActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Recording is not available here", Toast.LENGTH_SHORT).show();
        finish();
    }
}
