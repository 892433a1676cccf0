package com.x.android.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** X's main screen: the deep-link hooks watch its creation and new intents, custom_font its results. */
public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
