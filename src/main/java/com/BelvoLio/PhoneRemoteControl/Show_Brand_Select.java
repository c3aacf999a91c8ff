/*
 * Brand picker, which turns into a city picker for type 3 in Chinese. onCreate reads the picker
 * type and origin from MyApplication. It builds CComDog entries from built-in brand tables and the
 * brand_list and control_list tables, sorts them, and shows them with an A–Z side index and an
 * autocomplete input. Tapping a letter calls onLetterSelected, which flashes the letter in an
 * overlay window and jumps to the position stored for it. The overlay is added in onCreate,
 * removed in onStop and added back in onRestart, so those three calls must stay paired.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tasogo.comm.AlphaView;
import com.tasogo.comm.CComDog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 品牌选择页面
 */
public class Show_Brand_Select extends Activity implements com.tasogo.comm.OnLetterSelectedListener {
    private ListView listView ; // 品牌列表
    private AlphaView alphaIndex; // 侧边栏 拼音 索引
    private WindowManager windowManager;
    /**
     * Raw list of CComDog entries, filled and sorted in onCreate before the adapter is attached.
     */
    List items;  // ListView 数据
    private BrandListAdapter adapter; // ListView 适配器
    private Handler handler=new Handler();// 延迟线程处理器
    private com.tasogo.comm.SectionComparator brandComparator ; //  品牌拼音比较器
    /**
     * Maps a section letter to a list position. onLetterSelected casts each value to Integer.
     */
    HashMap positionIndex; // 索引表 列表索引值
    /**
     * Posted with a delay to hide overlayText after a letter tap.
     */
    private HideViewRunnable hideOverlayTask; // 提示线程
    TextView overlayText; // 提示 屏幕中红色 拼音字母
    AutoCompleteTextView brandInput;
    /**
     * Backs suggestAdapter for the autocomplete input. Its length is fixed before the loops fill
     * it.
     */
    String[] suggestions;

    private ArrayAdapter suggestAdapter;

    ControlDbHelper dbHelper;
    private SQLiteDatabase database;
    PreferenceStore prefs;
    RelativeLayout inputLayout;
    /**
     * Either brand_ch or brand_en, chosen by locale. It is the GROUP BY column, and it is also the
     * column read for suggestions and sections.
     */
    String brandColumn;

    /**
     * Built-in common brands per picker type: brandPickerType n uses row n-1, so type 5 uses the
     * fifth row of ten names. brandNamesEn must match this table row for row and entry for entry,
     * because entry i of one is paired with entry i of the other.
     */
    String[][] brandNamesZh = {
            {"康佳","长虹","创维","海尔","海信","TCL","三星","索尼","夏普"},
            {"康佳","长虹","创维","海尔","海信","TCL","小米","乐视","酷开","统帅"},
            {"广电","有线","卫星","其它"},
            {"小米","乐视","天猫","百度"},
            {"格力","美的" ,"海尔" ,"海信" ,"长虹" ,"TCL","志高","奥克斯","科龙","松下",},
            {"先科" ,"索尼","步步高"},
            {"艾美特","美的" ,"格力","长城",},
            {"尼康" ,"佳能" },
            {"天龙" ,"漫步者", "哈曼卡顿",},
            {"爱普生" ,"索尼" ,"宏基","三星"},
            {"其它"}
    };
    String[][] brandNamesEn = {
            {"Konka","Changhong","Skyworth", "Haier","Hisense","TCL","Samsung","Sony","Sharp" },
            {"Konka","Changhong","Skyworth", "Haier","Hisense","TCL","Xiaomi","LeTV","Coocaa","Leader" ,},
            {"Brodcast","Cable","Satellite" ,"other"},
            {"Xiaomi","LeTV","Tmall" ,"Baidu"},
            {"Gree","Midea" ,"Haier" ,"Hisense" ,"Changhong" ,"TCL","Chigo","AUX","Kelon","Panasonic",},
            {"SAST","Sony" ,"BBK"},
            {"Airmate","Midea" ,"Gree" ,"Greatwall"},
            {"Nikon" ,"Canon"},
            {"Denon" ,"Edifier", "Harman"},
            {"Epson" ,"Sony" ,"Acer","Samsung"},
            {"other"}
    };

    /**
     * Starts as the Chinese title; onCreate replaces it according to the language.
     */
    String noticeTitle = MainControl.chineseNoticeTitle;

    boolean isChinese=true;

    // 页面停止时移除字母提示
    @Override
    protected void onStop() {
        // Any exception from removal is printed and ignored, so super.onStop() always runs.
        try {
            windowManager.removeViewImmediate(overlayText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    // 页面重新开始时加回字母提示
    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-adds the same overlay with the params kept from its first addView, undoing the
        // removal in onStop.
        windowManager.addView(overlayText, overlayText.getLayoutParams());
    }

    // 获取拼音首字母
    private  static String initialLetter(String chinese){
        // Null or blank input gives "#".
        if(chinese==null)
            return "#";
        if(chinese.trim().length()==0)
            return "#";

        String letter = "#";

        // Only the first character after trimming is tested. For example, " sony" gives "S", while
        // "3d" or any non-ASCII first character gives "#".
        char pinyinChar = chinese.trim().substring(0,1).charAt(0) ;
        // 如果是英文字符
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // 判断是否 英文字母
        if(pattern.matcher(pinyinChar+"").matches()){
            letter=(pinyinChar+"").toUpperCase();
        }
        return letter;
    }

    /**
     * 接收 字母索引 输入消息，定位列表位置
     */
    @Override
    public void onLetterSelected(String letter) {
        // Blank letters are ignored and leave the overlay untouched.
        if(letter == null || letter.trim().length() <= 0){
            return ;
        }

        overlayText.setText(letter);
        // 显示 红色提示拼音字母
        overlayText.setVisibility(View.VISIBLE);
        // 移除消息队列中即将执行任务
        handler.removeCallbacks(hideOverlayTask);
        // Removing the pending hide first restarts the 700 ms timer. A run of letter taps
        // therefore keeps the overlay visible until 700 ms after the last tap.
        handler.postDelayed(hideOverlayTask, 700);

        // A letter with no stored position only flashes the overlay; the list stays where it is.
        if(positionIndex.get(letter) != null){
            int position = (Integer) positionIndex.get(letter);
            listView.setSelection(position);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
         /** Called when the activity is first created. */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_brand);

        // Only the language code "zh" selects Chinese. Every other locale uses English names and
        // the brand_en column.
        isChinese= Locale.getDefault().getLanguage().toString().equals("zh");

        TextView titleView=(TextView)findViewById(R.id.Edit_title);

        if(isChinese){
            noticeTitle= MainControl.chineseNoticeTitle;
            brandColumn="brand_ch";
        }
        else {
            noticeTitle= MainControl.noticeTitleEn;
            brandColumn="brand_en";
        }

        prefs=new PreferenceStore(this);

        dbHelper=new ControlDbHelper(getBaseContext());
        // Opened once here; dbHelper.close() runs only after all cursors below are read and
        // closed.
        database=dbHelper.getWritableDatabase();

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

        // brandPickerType selects both the SQL filter and the built-in row control_type-1. In the
        // built-in branch it must therefore lie between 1 and the 11 rows of brandNamesZh.
        int control_type= MyApplication.getInstance().brandPickerType;

        inputLayout=(RelativeLayout)findViewById(R.id.layout_brand_input);
        brandInput=(AutoCompleteTextView)findViewById(R.id.editText_brand_input);

        // Type 3 in Chinese becomes a city picker, prefilled with the saved user_province.
        if(control_type==3&&isChinese){
            titleView.setText(getString(R.string.search_edit_city1));

            brandInput.setText(prefs.getString("user_province"));
        }
        else {
            titleView.setText(getString(R.string.search_edit_brand1));
         }

        brandInput.setOnItemClickListener(new BrandItemClickListener(this));
        brandInput.setOnKeyListener(new BrandKeyListener(this));

        Button but_confirm=(Button)findViewById(R.id.but_select_brand_confirm);

        but_confirm.setOnClickListener(new BrandConfirmClickListener(this));

        ImageView imgCancel=(ImageView)findViewById(R.id.imageView_title_back);

        imgCancel.setOnClickListener(new BrandCancelClickListener(this));

        // These are created before any listener can read them.
        items = new ArrayList();
        positionIndex = new HashMap();
        hideOverlayTask = new HideViewRunnable(this);

        // 品牌 列表初始化
        listView = (ListView) findViewById(R.id.list_view);
        // 品牌 首字母索引条
        alphaIndex = (AlphaView) findViewById(R.id.alphaView);
        alphaIndex.setOnLetterSelectedListener(this);
        listView.setOnItemClickListener(new BrandListItemClickListener(this));

        // 品牌 首字母红色提示
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay_brand_select, null);
        overlayText.setVisibility(View.INVISIBLE);

        // 红色提示 显示方式
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_APPLICATION,
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);

        // 品牌页面 注册本 Activity
        MyApplication.getInstance().addActivity(this);

        // Next free slot in suggestions, shared by both loops of whichever branch runs.
        int itemIndex=0;

        // 品牌类表 [数据绑定]
        items.clear();

        // 增加 全部 选项
        if(MyApplication.getInstance().brandPickerFromSearch){
            CComDog everything = new CComDog();

            String enFlag="ALL";
            everything.setName("全部搜索");
            everything.setAltName(enFlag);
            everything.setSection(getString(R.string.brand_normal_use));

            items.add(everything);
        }
        else{
            suggestions= new String[1];
            inputLayout.setVisibility(View.GONE);
        }

        // The city branch runs only from search, in Chinese, for type 3.
        if(isChinese&&control_type==3&&MyApplication.getInstance().brandPickerFromSearch){
            // One row per distinct non-empty control_model of type 3.
            Cursor dataCity = database.rawQuery("select control_model ,control_type from control_list where control_type=3 and control_model<>''  group by  control_model ",new String[]{});

            Cursor dataBrand = database.rawQuery("select ID,brand_ch,brand_en ,control_type from brand_list where control_type=? and brand_ch<>?  group  by "+brandColumn,new String[]{String.valueOf(control_type),""});

            // Sized for both cursors so both loops fit; for example, 12 cities and 5 brands give
            // 17 slots.
            suggestions= new String[dataCity.getCount()+dataBrand.getCount()];

            while(dataCity.moveToNext()){
                String cityName= dataCity.getString(dataCity.getColumnIndex("control_model"));

                CComDog comDog = new CComDog();

                comDog.setName(cityName);
                comDog.setAltName("");
                // The section is the initial of the city's pinyin, or "#" as initialLetter
                // decides.
                comDog.setSection(initialLetter(com.tasogo.comm.PinyinUtil.toPinyin(cityName)));

                items.add(comDog);

                // 提供搜索建议
                suggestions[itemIndex]= cityName;
                itemIndex ++;
            }
            dataCity.close();

            // Here brand rows only feed the suggestions; they are not added to the list.
            while(dataBrand.moveToNext()){
                // 提供搜索建议
                suggestions[itemIndex]= dataBrand.getString( dataBrand.getColumnIndex(brandColumn));

                itemIndex ++;
            }
            dataBrand.close();

            brandInput.setHint(R.string.search_conrol_city_hint);
        }
        else{
            // Every other case lists the built-in common brands first, then this type's database
            // brands.
            Cursor data= database.rawQuery("select ID,brand_ch,brand_en ,control_type from brand_list where control_type=? and brand_ch<>?  group  by "+brandColumn,new String[]{String.valueOf(control_type),""});

            // Entry count of this type's built-in row. brandNamesEn is read at the same indexes.
            int brandCount=brandNamesZh[control_type-1].length;

            for(int i=0;i<brandCount;i++){
                CComDog comDog = new CComDog();

                // The name is in the UI language and the alt name in the other language.
                if(isChinese){
                    comDog.setName(brandNamesZh[control_type-1][i]);
                    comDog.setAltName(brandNamesEn[control_type-1][i]);
                }
                else {
                    comDog.setName(brandNamesEn[control_type-1][i]);
                    comDog.setAltName(brandNamesZh[control_type-1][i]);
                }
                // All built-in entries share the common-use section.
                comDog.setSection(getString(R.string.brand_normal_use));

                items.add(comDog);
            }

            // 初始化
            suggestions= new String[data.getCount()];

            while(data.moveToNext()){
                CComDog brandDog = new CComDog();

                if(isChinese){
                    brandDog.setName(data.getString(data.getColumnIndex("brand_ch")));
                    brandDog.setAltName(data.getString(data.getColumnIndex("brand_en")));
                }
                else {
                    brandDog.setName(data.getString(data.getColumnIndex("brand_en")));
                    brandDog.setAltName(data.getString(data.getColumnIndex("brand_ch")));
                }

                // 提供搜索建议
                suggestions[itemIndex]= data.getString( data.getColumnIndex(brandColumn));
                itemIndex ++;

                // 按首字母分组
                brandDog.setSection(initialLetter(com.tasogo.comm.PinyinUtil.toPinyin(data.getString( data.getColumnIndex(brandColumn)))));

                items.add(brandDog);
            }
            data.close();
        }
        dbHelper.close();

        brandComparator = new com.tasogo.comm.SectionComparator(); //  品牌首字母比较器
        // Sorted once here, before the adapter reads items.
        Collections.sort(items, brandComparator);

        // The adapter is attached only when there is at least one entry. During onCreate it is
        // always null here, so the else branch is never taken on this pass.
        if(items.size()>0){
            if(adapter == null){
                adapter = new BrandListAdapter(this);
                listView.setAdapter(adapter);
            }
            else{
                adapter.notifyDataSetChanged();
            }
        }

        // The autocomplete offers exactly the raw names gathered above.
        suggestAdapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, suggestions);

        brandInput.setAdapter(suggestAdapter);

    }
}
