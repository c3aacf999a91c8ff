/*
 * Save handler for the naming dialog: it writes the typed name and brand into deviceInfo, inserts
 * the array as one control_list row, builds a "##"-separated upload record, and posts message 13
 * so the UI thread starts the upload before the screen closes. An SQLException from the insert
 * shows a failure toast and leaves the screen open.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.database.SQLException;
import android.os.Build;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class SaveControlClickListener implements android.content.DialogInterface.OnClickListener
{
    private final EditText nameEdit;
    private final EditText brandEdit;
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SaveControlClickListener(com.BelvoLio.PhoneRemoteControl.Show_Search search, EditText nameEdit, EditText brandEdit)
    {
        this.search = search;
        this.nameEdit = nameEdit;
        this.brandEdit = brandEdit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        try
        {
            // Chinese mode fills name_ch and brand_ch (slots 3 and 4); otherwise name_en and
            // brand_en, slots 12 and 11 in the column list below.
            if (search.isChinese)
            {
                search.deviceInfo[3] = nameEdit.getText().toString();
                search.deviceInfo[4] = brandEdit.getText().toString();
            } else
            {
                search.deviceInfo[12] = nameEdit.getText().toString();
                search.deviceInfo[11] = brandEdit.getText().toString();
            }
            // deviceInfo needs thirteen values, one per placeholder, in this column order.
            search.localDatabase.execSQL("insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,control_model,control_version,come_from,device_ID,note,update_time,brand_en,name_en) values (?,?,?,?,?,?,?,?,?,?,?,?,?) ", search.deviceInfo);
            // The record starts with device_ID, name_ch, brand_ch and control_model, each followed
            // by "##"; in English mode the Chinese slots keep whatever they held before.
            search.uploadData = (new StringBuilder(String.valueOf(search.deviceInfo[8]))).append("##").append(search.deviceInfo[3]).append("##").append(search.deviceInfo[4]).append("##").append(search.deviceInfo[5]).append("##").toString();
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            String user = search.settingsStore.getString("save_user");
            String address = search.settingsStore.getString("user_address");
            // Next come the saved user, the literal android, device model, OS release, stored
            // address and typeIndex, joined by "##" with no separator after typeIndex.
            search.uploadData = (new StringBuilder(String.valueOf(search.uploadData))).append(user).append("##android##").append(model).append("##").append(release).append("##").append(address).append("##").append(search.typeIndex).toString();
            // The request fields and target stay on the activity for NetworkRequestRunnable, which
            // reads uploadUrl as the URL.
            search.pendingList = new ArrayList();
            search.pendingList.add(new BasicNameValuePair("txtUser_name", "android"));
            search.pendingList.add(new BasicNameValuePair("get_data", search.uploadData));
            search.uploadUrl = "http://www.remote-upload.example/user_add.aspx";
            // 发消息给界面线程，由其启动后台线程
            Message message = new Message();
            // Code 13 makes SearchHandler run search.uploadRunnable on a new thread, keeping the
            // network call off the UI thread.
            message.what = 13;
            search.uiHandler.sendMessage(message);
            Toast.makeText(Show_Search.appContext, search.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();
            search.isExiting = true;
            search.isPlayingFlag = false;
            search.finish();
        } catch (SQLException e)
        {
            e.printStackTrace();
            Toast.makeText(Show_Search.appContext, search.getString(R.string.main_control_failed), Toast.LENGTH_SHORT).show();
        }
    }

}
