package com.calrizo.taltatra.context;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The portal: where a notification or a logged-out screen sends the user. It hands on to the
 * app's launcher screen, which decides between the guide, the login and the main tabs.
 */
public class MyPortal extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
