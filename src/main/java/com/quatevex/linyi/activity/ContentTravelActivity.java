/*
 * Shows the static travel content screen by inflating its layout; it loads no data and handles no
 * events.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quatevex.linyi.R;

/**
 * 内容 - 旅游Activity
 *
 */
public class ContentTravelActivity extends Activity {

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_travel);
    }
}
