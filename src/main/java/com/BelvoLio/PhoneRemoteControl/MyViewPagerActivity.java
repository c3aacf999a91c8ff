package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * 引导页: the guide pages in a ViewPager. Extra type_id 0 is the guide (from the menu and on the
 * first run), shown full screen; its exit button clears full screen and closes. Extra type_id 1
 * is the same pages opened as help from a running screen; its exit button only closes.
 */
public class MyViewPagerActivity extends Activity {
    int typeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getIntent().getIntExtra("type_id", 0);
        if (typeId == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        MyApplication.getInstance().addActivity(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(inflater.inflate(R.layout.guide_page1, null));
        pages.add(inflater.inflate(R.layout.guide_page2, null));
        pages.add(inflater.inflate(R.layout.guide_page3, null));

        View exit = pages.get(pages.size() - 1).findViewById(R.id.guide_exit);
        if (typeId == 0) {
            exit.setOnClickListener(new FullscreenExitClickListener(this));
        } else {
            exit.setOnClickListener(new FinishClickListener(this));
        }

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ViewPagerAdapter(this, pages));
        setContentView(pager);
    }
}
