/*
 * Purchase-guide screen. onCreate sets the orientation from the is_rotray preference, wires the
 * back arrow and two image buttons to their listeners, and registers the activity with
 * MyApplication. The options menu holds a single Return item that finishes the activity.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.Locale;

/**
 * 购买指南 页面
 */
public class Show_buy extends Activity {
    private PreferenceStore prefs;
    boolean isChinese=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
         /** Called when the activity is first created. */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_buy);

        getIntent().getStringExtra("do_url");
        // isChinese only chooses the menu label; just the language code "zh" counts as Chinese.
        isChinese= Locale.getDefault().getLanguage().toString().equals("zh");

        prefs=new PreferenceStore(this);
        // A value of "1" locks reverse portrait, or the full sensor for models whose name has the
        // checked text. Any other value locks portrait.
        if(prefs.getString("is_rotray").equals("1")){
            // vivo 特殊处理
            if(Build.MODEL.contains("vivo"))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView im_close=(ImageView)findViewById(R.id.imageView_title_back);

        im_close.setOnClickListener(new BuyCloseClickListener(this));

        ImageView imageView_yun=(ImageView)findViewById(R.id.imageView_yun);

        imageView_yun.setOnClickListener(new YunClickListener(this));

        ImageView imageView_ws=(ImageView)findViewById(R.id.imageView_ws);

        imageView_ws.setOnClickListener(new WsClickListener(this));

        // 注册 购买指南
        MyApplication.getInstance().addActivity(this);
    }

    // 关闭 购买指南
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(isChinese){
            // Item id 3 is the id onOptionsItemSelected checks for.
            menu.add(0, 3,3,"返回");
        }
        else
            menu.add(0, 3,3,"Return");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 3) {
            finish();
        }

        // True is returned for every item, so every selection counts as handled, not only Return.
        return true;
    }
}
