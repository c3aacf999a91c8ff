package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainControl  extends Activity{
    /**
     * Twenty entries read as 4 rows of 5, with 1.0 at positions 0, 6, 12 and 18 on the diagonal,
     * so each channel maps to itself with no offset.
     */
    public static final float[] identityMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    static Context appContext;
    public static boolean debugMode = false;
    public static boolean debugMode2 = false;
    static String chineseNoticeTitle = "\u84dd\u9cb8\u6e29\u99a8\u63d0\u793a";
    public int dbVersionCode = 67;
    public static ArrayList controlTypeNames = new ArrayList();
    String app_title = chineseAppName;
    LinearLayout bottom_panel;
    LinearLayout dataLayout;
    EditText detail;
    Dialog dialog;
    RelativeLayout emptyLayout;
    LinearLayout settingLayout;
    int filter_mode = 0;
    ImageView icon_1;
    ImageView icon_ok;
    ImageView icon_play;
    ImageView icon_odo;
    boolean isChinese = true;
    LinearLayout layout_1;
    EditText password;
    ImageView page_1;
    EditText pas_note;
    String user_name;
	String user_pass;
    int back_count = 0;
    String notice_msg = "";
    int currentPage = 1;
    int selectedIndex = 0;
    int retryCount = 0;
    TextView infor;
    EditText name;
    LinearLayout regLayout;
    ImageView search;
    TextView title;
    LinearLayout logined_area;
    ControlDbHelper dbHelper;
    SQLiteDatabase remote_db;
    int column_count;
    PreferenceStore setting;
    SQLiteDatabase control_db;
    ArrayAdapter brandAdapter;
    ArrayAdapter brandAdapterEn;
    String[] typeNames;
    boolean hasFileLoaded;
    String brandColumn;
    String nameChColumn;
    boolean isCanceled = false;
    /**
     * Indexed directly by the control_type ID, so every type ID read from the database must lie in
     * 0..19.
     */
    ControlInfo[] commandSlots = new ControlInfo[20];
    boolean isLoggedIn = false;
    int default_id = 0;
    boolean defaultCount = false;
    String searchText = "";
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener menuClickListener;
    private View.OnClickListener itemClickListener;
    Runnable pendingRunnable;
    Handler handler;
    AutoCompleteTextView model_edit;
    AutoCompleteTextView model_en_edit;
    EditText editText_name2;
    EditText detail_edit_en;
    TableLayout listTable;

    int current_tab = 1;
    /**
     * Only checked on API 23 and later; both permission names are passed together whenever either
     * check is nonzero.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean writeAllowed = android.support.v4.content.a.a(MainControl.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;

            if (android.support.v4.content.a.a(MainControl.appContext, "android.permission.READ_EXTERNAL_STORAGE") != 0 || !writeAllowed) {
            	android.support.v4.app.a.a(this, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        }
    }
    /**
     * Rebuilds the type tables from scratch, so any earlier slot contents and list entries are
     * discarded on every call.
     */
    private void loadControlTypes() {
        controlTypeNames.clear();
        int count = 0;
        String[] args = {"" + "" };
        Cursor query = this.remote_db.rawQuery("select ID,define_ID,ico_img,name_ch,name_en " + ",template_file from control_type where define_ID <> ? order by ID", args);
        // Sized to the row count and filled by position, while commandSlots is filled by ID, so
        // typeNames[i] and controlTypeNames.get(i) stay in the same order as the query.
        this.typeNames = new String[query.getCount()];
        // All 20 slots get a fresh object first, so a type ID with no row still has a non-null
        // slot with empty fields.
        for (int i = 0; i < 20; i++) {
            this.commandSlots[i] = new ControlInfo(this);
        }
        while (query.moveToNext()) {
            // An ID outside 0..19 throws ArrayIndexOutOfBoundsException here and leaves the cursor
            // unclosed.
            int slot_id = query.getInt(query.getColumnIndex("ID"));
            query.getString(query.getColumnIndex("define_ID"));
            this.commandSlots[slot_id].name = query.getString(query.getColumnIndex("define_ID"));
            this.commandSlots[slot_id].text = query.getString(query.getColumnIndex(this.nameChColumn));
            this.commandSlots[slot_id].value = query.getString(query.getColumnIndex("name_en"));
            // getIdentifier returns 0 when no resource has that name, so a missing icon name gives
            // slot field 0 rather than an exception.
            this.commandSlots[slot_id].count = getResources().getIdentifier(query.getString(query.getColumnIndex("ico_img")), "drawable", MyApplication.getInstance().packageName);
            this.commandSlots[slot_id].index = getResources().getIdentifier(query.getString(query.getColumnIndex("template_file")), "layout", MyApplication.getInstance().packageName);
            // The drawable name is built from the ID, e.g. ID 4 looks up "ir_type_4".
            this.commandSlots[slot_id].limit = getResources().getIdentifier("ir_type_" + String.valueOf(slot_id), "drawable", MyApplication.getInstance().packageName);
            this.typeNames[count] = this.commandSlots[slot_id].text;
            controlTypeNames.add(this.commandSlots[slot_id].text);
            count++;
        }
        query.close();
    }
    private static boolean copyTempDatabase() {
        // Copies the temp_save.dat database out of the app's private databases folder to
        // tsg_temp.db at the external storage root.
        String db_path = "/data/data/" + MyApplication.getInstance().packageName + "/databases/temp_save.dat";
        String targetPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/tsg_temp.db").toString();
        File fromFile = new File(db_path);
        File targetFile = new File(targetPath);
        // deleteOnExit only schedules removal at VM exit; the FileOutputStream below truncates and
        // overwrites an existing file anyway.
        if (targetFile.exists()) {
            targetFile.deleteOnExit();
        }
        try {
            InputStream is = new FileInputStream(fromFile);
            OutputStream os = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = is.read(buffer);
                // read returns -1 at end of stream, which ends the copy; a zero-length read would
                // also stop it.
                if (length <= 0) {
                    break;
                }
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }
    /**
     * current_tab selects the page: 1 remote list, 2 user data, 3 settings; any other value
     * changes nothing.
     */
    final void switchTab() {
        switch (this.current_tab) {
            case 1:
                this.page_1.setImageResource(R.drawable.menu_remote1);
                this.icon_1.setImageResource(R.drawable.menu_user0);
                this.icon_ok.setImageResource(R.drawable.menu_setting0);
                this.dataLayout.setVisibility(View.VISIBLE);
                this.bottom_panel.setVisibility(View.GONE);
                this.settingLayout.setVisibility(View.GONE);
                this.title.setText(this.app_title + "-" + getString(R.string.titel_remote));
                // Close before reopening so the list below is read through a newly opened handle
                // rather than the old one.
                this.remote_db.close();
                this.dbHelper = new ControlDbHelper(getBaseContext());
                this.remote_db = this.dbHelper.getWritableDatabase();
            	this.refreshControlList();
                return;
            case 2:
                this.page_1.setImageResource(R.drawable.menu_remote0);
                this.icon_1.setImageResource(R.drawable.menu_user1);
                this.icon_ok.setImageResource(R.drawable.menu_setting0);
                // 8 is View.GONE and 0 is View.VISIBLE, matching the named constants used in case
                // 1.
                this.dataLayout.setVisibility(8);
                this.bottom_panel.setVisibility(0);
                this.settingLayout.setVisibility(8);
                this.title.setText(this.app_title + "-" + getString(R.string.titel_data));
                return;
            case 3:
                this.page_1.setImageResource(R.drawable.menu_remote0);
                this.icon_1.setImageResource(R.drawable.menu_user0);
                this.icon_ok.setImageResource(R.drawable.menu_setting1);
                this.dataLayout.setVisibility(8);
                this.bottom_panel.setVisibility(8);
                this.settingLayout.setVisibility(View.VISIBLE);
                this.title.setText(this.app_title + "-" + getString(R.string.titel_settting));
                // Settings work is handed to the handler as message 11 rather than done here.
                Message msg3 = new Message();
                msg3.what = 11;
                this.handler.sendMessage(msg3);
                return;
            default:
                return;
        }
    }
    /**
     * Replaces both brand adapters; only the Chinese and English arrays built here back them, each
     * sized to the row count.
     */
    public final void loadBrands(int type) {
        int count = 0;
        String[] args = {"" + String.valueOf(type), "" + ""};
        Cursor query = this.remote_db.rawQuery("select ID,brand_ch,brand_en " + " ,control_type from brand_list" +
                     " where control_type=? and brand_ch<>?  order by brand_ch",
                args);
        int numberOfRows = query.getCount();
        String[] brandNames = new String[numberOfRows];
        String[] brandNamesEn = new String[numberOfRows];
        while (query.moveToNext()) {
            brandNames[count] = query.getString(query.getColumnIndex("brand_ch"));
            brandNamesEn[count] = query.getString(query.getColumnIndex("brand_en"));
            count++;
        }
        query.close();
        this.brandAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, brandNames);
        this.brandAdapterEn = new ArrayAdapter(this, android.R.layout.select_dialog_item, brandNamesEn);
    }
    /**
     * Status 1 shows the login form, 2 the registration form, 3 the logged-in area, and 4 the
     * login form with the password cleared.
     */
    final void updateLoginState(int status) {
        this.user_name = this.setting.getString2("save_user");
        this.user_pass = this.setting.getString2("save_pass");
        this.name.setText(this.user_name);
        this.password.setText(this.user_pass);
        // Without saved credentials the logged-in state falls back to the login form
        if ((this.user_name.equals("") || this.user_pass.equals("")) && status == 3) {
            status = 1 ;
        }

        // Case 3 only toggles logged_area and layout_1, so the search, icon and registration views
        // keep whatever the previous state left.
        switch (status) {
            case 1:
                isCanceled = false;
                this.search.setVisibility(View.GONE);
                this.icon_odo.setVisibility(View.VISIBLE);
                this.icon_play.setVisibility(View.VISIBLE);
                this.regLayout.setVisibility(View.GONE);
                this.logined_area.setVisibility(View.GONE);
                this.layout_1.setVisibility(View.VISIBLE);
                this.name.setText(this.user_name);
                this.password.setText(this.user_pass);
                this.pas_note.setText("");
                this.detail.setText("");
                this.infor.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            case 2:
                // Only case 2 sets isCanceled to true; case 4 leaves it unchanged.
                isCanceled = true;
                this.search.setVisibility(View.VISIBLE);
                this.icon_play.setVisibility(View.GONE);
                this.regLayout.setVisibility(View.VISIBLE);
                this.logined_area.setVisibility(View.GONE);
                this.layout_1.setVisibility(View.VISIBLE);
                this.name.setText(this.user_name);
                this.password.setText("");
                this.pas_note.setText("");
                this.detail.setText("");
                this.infor.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            case 3:
                this.logined_area.setVisibility(View.VISIBLE);
                this.layout_1.setVisibility(View.GONE);
                this.infor.setText(new StringBuilder(String.valueOf(this.user_name)).append(getString(R.string.main_login_msg)).toString());
                this.isLoggedIn = true;
                return;
            case 4:
                this.search.setVisibility(View.GONE);
                this.icon_odo.setVisibility(View.VISIBLE);
                this.icon_play.setVisibility(View.VISIBLE);
                this.regLayout.setVisibility(View.GONE);
                this.logined_area.setVisibility(View.GONE);
                this.layout_1.setVisibility(View.VISIBLE);
                this.name.setText(this.user_name);
                this.password.setText("");
                this.pas_note.setText("");
                this.detail.setText("");
                this.infor.setText(getString(R.string.main_not_login_msg));
                this.isLoggedIn = false;
                return;
            default:
                return;
        }
    }
    /**
     * Clears and rebuilds the whole table on every call, re-running the query.
     */
    final void refreshControlList() {
        Cursor query ;
        this.listTable.removeAllViews();
        // Rows whose come_from is 9 are left out of both unfiltered queries.
        String[] selectionArgs = {"9"};
        if (MainControl.debugMode) {
            if (this.searchText.equals("")) {
                query = this.remote_db.rawQuery("select ID,control_type,name_ch,name_en " + " ,brand_ch,brand_en " + " from control_list  " + " where come_from <> ?  and control_type<>5 order by come_from desc,ID desc", selectionArgs);
            } else {
                // The search text is passed as a bound argument, but any % or _ it contains still
                // acts as a LIKE wildcard.
                String likeArg = "%" + this.searchText + "%";
                // Column names from brandColumn and nameChColumn are joined into the SQL itself,
                // so they must be valid column names of control_list.
                query = this.remote_db.rawQuery("select ID,control_type,name_ch,name_en " + " ,brand_ch,brand_en ,control_model" + " from control_list  where control_type != ? " + (" and (control_model " + " like ? or " + " " + this.brandColumn + " like ? " + " or " + " " + this.nameChColumn + " like ?) ") + " order by name_ch ", new String[]{"5", likeArg, likeArg, likeArg});
            }
        } else {
        	// Outside debug mode the list comes from control_db, not remote_db, and control_type 5
        	// is not excluded.
        	query = control_db.rawQuery("select ID,control_type,name_ch,name_en  ,brand_ch,brand_en   from control_list   where come_from <> ? order by come_from desc,ID desc", selectionArgs);

        }

        if (query.getCount() > 0 ) {
            this.emptyLayout.setVisibility(View.GONE);
            this.listTable.setVisibility(View.VISIBLE);

            TableLayout.LayoutParams table_param = new TableLayout.LayoutParams();
            // -1 is MATCH_PARENT, so rows and separator lines span the table width.
            table_param.width = -1;
            table_param.height = dipToPx(this, 110);
            TableLayout.LayoutParams sep_line_param = new TableLayout.LayoutParams();
            sep_line_param.width = -1;
            sep_line_param.height = dipToPx(this, 1);
            TableRow.LayoutParams name_param = new TableRow.LayoutParams();
            name_param.width = dipToPx(this, 180);
            name_param.height = dipToPx(this, 25);
            name_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams brand_param = new TableRow.LayoutParams();
            brand_param.width = dipToPx(this, 180);
            brand_param.height = dipToPx(this, 25);
            brand_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams img_param = new TableRow.LayoutParams();
            img_param.width = dipToPx(this, 70);
            img_param.height = dipToPx(this, 70);
            img_param.rightMargin = dipToPx(this, 6);
            img_param.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams menu_param = new TableRow.LayoutParams();
            menu_param.width = dipToPx(this, 35);
            menu_param.height = dipToPx(this, 35);
            menu_param.gravity = Gravity.CENTER_VERTICAL;

            // Reset before the scan so it ends true only if default_id is among the rows just
            // listed.
            this.defaultCount = false;
            while (query.moveToNext()) {
                int ID = query.getInt(query.getColumnIndex("ID"));
                int control_type = query.getInt(query.getColumnIndex("control_type"));
                if (this.default_id == ID) {
                    this.defaultCount = true;
                }
                TableRow tr = new TableRow(this);

                TextView text1 = new TextView(this);
                TextView text2 = new TextView(this);
                LinearLayout layout = new LinearLayout(this);
                ImageView icon = new ImageView(this);
                ImageView menu = new ImageView(this);
                tr.setLayoutParams(table_param);
                String namestr = query.getString(query.getColumnIndex(this.nameChColumn));
                // Names over 10 characters are cut, e.g. a 12-character name shows its first 10
                // characters plus "...", 13 in all; a null name is shown as is.
                if (namestr!=null && namestr.length() > 10) {
                    namestr = namestr.substring(0, 10) + "...";
                }
                text1.setText(namestr);
                text2.setText(query.getString(query.getColumnIndex(this.brandColumn)));

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(0, dipToPx(this, 13), 0, dipToPx(this, 7));
                layout.addView(text1);
                layout.addView(text2);
                // control_type indexes commandSlots, so loadControlTypes must have run and the
                // type must be in 0..19; a type with no row shows resource 0.
                icon.setImageResource(this.commandSlots[control_type].count);
                icon.setLayoutParams(img_param);
                menu.setImageResource(R.drawable.bg_con_menu);
                menu.setLayoutParams(menu_param);

                text1.setLayoutParams(name_param);
                text1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                text2.setLayoutParams(brand_param);
                text2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                text1.setTextAppearance(this, R.style.control_list_item);
                text2.setTextAppearance(this, R.style.control_list_mini);

                // Each clickable view carries the row ID as its tag, which is what the shared
                // listeners get to identify the record.
                text1.setTag(Integer.valueOf(ID));
                text2.setTag(Integer.valueOf(ID));
                icon.setTag(Integer.valueOf(ID));
                menu.setTag(Integer.valueOf(ID));
                layout.setTag(Integer.valueOf(ID));
                text1.setOnClickListener(this.itemClickListener);
                text2.setOnClickListener(this.itemClickListener);
                layout.setOnClickListener(this.itemClickListener);
                icon.setOnClickListener(this.itemClickListener);
                // In debug mode the texts take long clicks and the menu icon gets no handler;
                // otherwise only the menu icon opens the menu.
                if (debugMode) {
                    text1.setOnLongClickListener(this.longClickListener);
                    text2.setOnLongClickListener(this.longClickListener);
                } else {
                    menu.setOnClickListener(this.menuClickListener);
                }
                tr.addView(icon);
                tr.addView(layout);
                tr.addView(menu);
                this.listTable.addView(tr, new TableRow.LayoutParams());

                // A 1dp grey line follows every row, including the last.
                View vLine = new View(this);
                vLine.setLayoutParams(sep_line_param);
                vLine.setBackgroundColor(Color.rgb(183, 183, 183));
                this.listTable.addView(vLine, sep_line_param);
            }
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.listTable.setVisibility(View.GONE);
        }
        query.close();
    }
    /**
     * With isMod false the form is filled from the control_list row whose ID equals column_count
     * and the type cannot be changed; with isMod true it starts empty with the type spinner
     * enabled.
     */
    protected final void showControlDialog(boolean isMod) {
        View modControlPanel = LayoutInflater.from(this).inflate(R.layout.mod_control, null);
        EditText name = (EditText)modControlPanel.findViewById(R.id.editText_name);
        EditText name_en = (EditText)modControlPanel.findViewById(R.id.editText_name_en);
        AutoCompleteTextView brand = (AutoCompleteTextView) modControlPanel.findViewById(R.id.editText_brand);
        AutoCompleteTextView brand_en = (AutoCompleteTextView) modControlPanel.findViewById(R.id.editText_brand_en);

        LinearLayout Layout_show_en_edit = (LinearLayout)modControlPanel.findViewById(R.id.Layout_show_en_edit);
        LinearLayout Layout_show_ch_edit = (LinearLayout)modControlPanel.findViewById(R.id.Layout_show_ch_edit);
        ImageView img_select = (ImageView) modControlPanel.findViewById(R.id.Img_select);
        EditText extras = (EditText)modControlPanel.findViewById(R.id.editText_model);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CustomerSpinner sp = (CustomerSpinner) modControlPanel.findViewById(R.id.sp_sel_type);
        TextView textView_show_msg  = (TextView)modControlPanel.findViewById(R.id.textView_show_msg);
        TextView textView3  = (TextView)modControlPanel.findViewById(R.id.textView3);
        // In debug mode both language sections keep their layout visibility.
        if (!debugMode) {
        	if (this.isChinese) {
        		Layout_show_ch_edit.setVisibility(View.VISIBLE);
        		Layout_show_en_edit.setVisibility(View.GONE);
        	} else {
        		Layout_show_en_edit.setVisibility(View.VISIBLE);
        		Layout_show_ch_edit.setVisibility(View.GONE);
        	}
        }
        // These fields are overwritten each time a dialog opens, so they always refer to the most
        // recent dialog's views.
        this.hasFileLoaded = isMod;
        this.model_edit = brand;
        this.model_en_edit = brand_en;
        this.editText_name2 = name;
        this.detail_edit_en = name_en;
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(modControlPanel);
        
        brand.setAdapter(this.brandAdapter);		//将适配器添加到模板对象中
        brand_en.setAdapter(this.brandAdapterEn);	//将适配器添加到模板对象中

        sp.setItems(controlTypeNames);            
        sp.setOnItemSelectedListener(new TypeSelectedListener(this, name,name_en,brand,brand_en, extras,textView3));
       
        img_select.setOnClickListener(	//选择品牌
        	new BrandSelectClickListener(this));
        int model = 0;
        if (!isMod) {
        	Cursor c ;
        	// The row to edit is chosen by column_count, so it must hold a control_list ID before
        	// this dialog opens.
        	String[] selectionArgs = {String.valueOf(column_count)};
        	if (debugMode) {
        		c = remote_db.rawQuery("select ID,control_type,name_ch "
                        		+" ,come_from,name_en,brand_ch,brand_en" 
                        		+" ,control_model " 
                        		+"  from control_list where ID = ?",selectionArgs);
        	} else {
        		c = control_db.rawQuery("select ID,control_type,name_ch" 
                               +" ,come_from,name_en,brand_ch,brand_en" 
                               +" ,control_model " 
                               +"  from control_list where ID = ?",selectionArgs);
        	}
        	// If no row matches, the fields stay empty and model stays 0, so the model field is
        	// not locked below.
        	if ( c.moveToNext()) {
        		int ctype =  c.getInt(c.getColumnIndex("control_type"));		        		
        		name.setText(c.getString(c.getColumnIndex("name_ch")));
        		name_en.setText(c.getString(c.getColumnIndex("name_en")));
        		brand.setText(c.getString(c.getColumnIndex("brand_ch")));
        		brand_en.setText(c.getString(c.getColumnIndex("brand_en")));
    			extras.setText(c.getString(c.getColumnIndex("control_model")));
    			model = c.getInt(c.getColumnIndex("come_from"));
    			if (debugMode && (ctype == 3)) {
    				extras.setHint("请填写地区,如广东,其它");
    				textView3.setText("使用地区:");
    			} else {
    				extras.setHint(R.string.main_add_conrol_model_hint);    
    				textView3.setText(R.string.search_edit_note);
    			}
        		// The spinner position is found by matching display text; this works because
        		// typeNames and controlTypeNames are filled in the same order. With no match the
        		// spinner keeps its default.
        		for(int i = 0;i<this.typeNames.length;i++) {
        			if(this.typeNames[i].equals(this.commandSlots[ctype].text)) {		//查找控制器类别
		        		sp.setSelection(i);
		        		break;
		        	}
        		}
        		
        	}
        	c.close();
        	sp.setBackgroundResource(R.drawable.bg_spinner_disable);
        	sp.setEnabled(false);
        	// Records with come_from 1 get a read-only model field, except in either debug mode.
        	if (!debugMode && !debugMode2 && (model == 1)) {
        		extras.setBackgroundResource(R.drawable.bg_spinner_disable);
        		extras.setEnabled(false);
        	}
        	textView_show_msg.setVisibility(View.GONE);
            builder.setTitle(this.getString(R.string.main_mod_control_titile0));
            builder.setPositiveButton(this.getString(R.string.dialog_confirm),new SaveControlDialogClickListener(this, name,name_en,brand,brand_en, extras));
        } else {
            builder.setTitle(this.getString(R.string.main_mod_control_titile1));
        	sp.setEnabled(true);
            builder.setPositiveButton(this.getString(R.string.dialog_confirm),new SaveControlListener(this, name,name_en,brand,brand_en, extras));
        }
        builder.setNegativeButton(this.getString(R.string.dialog_concel), new CloseDialogListener(this));
        // The shown dialog is kept so it can be closed later.
        this.dialog = builder.show();

	}
}
