/*
 * Shows a travel menu of four buttons and a menu button, all handled by one shared click listener.
 * The car, train and airplane buttons open ContentConvenienceDetailsActivity, each with the same
 * detail address and a different fixed aid value. The bus button opens ContentBusActivity, and the
 * menu button opens MainMenuActivity.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.quatevex.linyi.R;

public class ContentConvenienceActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_convenience);

        // 汽车
        ImageButton carBtn = (ImageButton) findViewById(R.id.content_convenience_car);
        // All five buttons share the one listener below, which tells them apart by view id.
        carBtn.setOnClickListener(listener);

        // 火车
        ImageButton trainBtn = (ImageButton) findViewById(R.id.content_convenience_train);
        trainBtn.setOnClickListener(listener);

        // 飞机
        ImageButton airplaneBtn = (ImageButton) findViewById(R.id.content_convenience_airplane);
        airplaneBtn.setOnClickListener(listener);

        ImageButton busBtn = (ImageButton) findViewById(R.id.content_convenience_bus);
        busBtn.setOnClickListener(listener);

        // 添加菜单点击
        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_convenience_top_menu);
        menuBtn.setOnClickListener(listener);
    }

    // 通用键监听
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = null;

            // The switch picks the target activity from the id of the view that was tapped. Only
            // the three detail cases add an extra, a "url" value.
            switch (v.getId()) {
                case R.id.content_convenience_car: {
                    // The fixed aid is added to the end of the detail address to form the page
                    // this button opens.
                    String nid = "688";
                    intent = new Intent(ContentConvenienceActivity.this, ContentConvenienceDetailsActivity.class);
                    intent.putExtra("url", "http://www.city-portal.example/do/newsdetail_travel.php?aid=" + nid);

                }
                break;
                case R.id.content_convenience_train: {
                    String nid = "723";
                    intent = new Intent(ContentConvenienceActivity.this, ContentConvenienceDetailsActivity.class);
                    intent.putExtra("url", "http://www.city-portal.example/do/newsdetail_travel.php?aid=" + nid);
                }
                break;
                case R.id.content_convenience_airplane: {
                    String nid = "722";
                    intent = new Intent(ContentConvenienceActivity.this, ContentConvenienceDetailsActivity.class);
                    intent.putExtra("url", "http://www.city-portal.example/do/newsdetail_travel.php?aid=" + nid);
                }
                break;
                case R.id.content_convenience_bus:
                    intent = new Intent(ContentConvenienceActivity.this, ContentBusActivity.class);
                    break;
                case R.id.content_convenience_top_menu:
                    intent = new Intent(ContentConvenienceActivity.this, MainMenuActivity.class);
                    break;
                default:
                    break;
            }
            // One start call serves every case, using whichever intent the switch built.
            startActivity(intent);
        }
    };

}
