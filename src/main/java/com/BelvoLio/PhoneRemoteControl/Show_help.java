/*
 * Help screen that shows a bundled HTML page in a WebView: the Chinese page when the system
 * language is "zh", the English one otherwise. Orientation and the back arrow are set up as on the
 * other screens, and the options menu's single Return item finishes the activity.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.Locale;

/**
 * 应用内帮助页面
 */

public class Show_help extends Activity {
    private PreferenceStore prefs;
    boolean isChinese=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
         /** Called when the activity is first created. */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_help);

        getIntent().getStringExtra("do_url");
        // Only the language code "zh" selects the Chinese page and menu label.
        isChinese=Locale.getDefault().getLanguage().toString().equals("zh");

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

        im_close.setOnClickListener(new HelpCloseClickListener(this));

        // APP内帮助页面
        MyApplication.getInstance().addActivity(this);

        WebView helpView;

        helpView=(WebView)findViewById(R.id.webView);

        helpView.setVerticalScrollbarOverlay(true);
        // The settings below make the page fit the screen width and let the user pinch-zoom it.
        WebSettings webSettings=helpView.getSettings();

		/*自适应屏幕*/
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缩放操作启用
        webSettings.setBuiltInZoomControls(true);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);

        // Both pages load from the app's assets folder, so no network access is involved.
        if(isChinese)
            helpView.loadUrl("file:///android_asset/remote_help.htm");//加载本地文件
        else
            helpView.loadUrl("file:///android_asset/remote_help_en.htm");//加载本地文件
    }

    // 关闭 APP内帮助页面
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 3 is the item onOptionsItemSelected checks for.
        if(isChinese)
            menu.add(0, 3,3,"返回");
        else
            menu.add(0, 3,3,"Return");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 3) {
            finish();
        }

        // Returns true for every item, so every selection counts as handled.
        return true;
    }
}
