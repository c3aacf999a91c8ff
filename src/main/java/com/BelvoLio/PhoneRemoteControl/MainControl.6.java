package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainControl extends Activity {
    static Context mainContext;
    public static boolean statusFlag = false;
    public static boolean enabledFlag = true;
    static String appNameChinese = "\u661f\u6cb3\u667a\u80fd\u9065\u63a7";
    static String appNameEnglish = "Xinghe Smart Remote";
    static String noticeTitleChinese = "\u661f\u6cb3\u6e29\u99a8\u63d0\u793a";
    static String noticeTitleEnglish = "Xinghe Notice";
    public static boolean pendingFlag = false;
    /**
     * Static, so it is shared by every instance. showFeedback clears and refills it each time, so
     * the spinner never shows the five types twice.
     */
    public static ArrayList feedbackTypes = new ArrayList<>();
    AlertDialog noHardwareDialog;
    String userName;
    ImageView iconImageView;
    ImageView indicatorImageView;
    LinearLayout panelLayout;
    LinearLayout menuLayout;
    LinearLayout controlLayout;
    LinearLayout deviceLayout;
    LinearLayout bottomLayout;
    String statusText;
    String savedInfo;
    String serverReply;
    String[] menuItems;
    String feedbackInfo;
    SettingsStore settings;
    private String lastAdTime;
    String adTime;
    private String adMessage;
    String adLink;
    public int defaultValue = 67;
    String noticeTitle = MainControl.noticeTitleChinese;
    String appTitle = MainControl.appNameChinese;
    int selectedDeviceIndex = 0;
    String versionName = "1.0";
    private String remoteDbVersion = "";
    boolean isChinese = true;
    boolean isConnected = false;
    int retryCount = 0;
    int timeoutCount = 0;
    boolean isSearching = false;
    boolean hasReply = false;
    boolean isFeedbackRead = false;
    boolean replyBlinkStopped = true;
    int pendingCount = 0;
    String feedbackDraft = "";
    private View.OnClickListener cooperatorClickListener;
    Runnable replyBlinkRunnable;
    Handler handler;

    /**
     * Expects at least seven '|'-separated fields: 0 is the app version, 3 the ad time, 4 the ad
     * text, 5 the ad link, 6 the data version. With fewer fields the method does nothing. Any
     * exception, such as a non-numeric version or a null stored value, is swallowed. Steps after
     * the failing one are then skipped, and flags already written stay written.
     */
    public final void checkUpdateInfo(String info) {
        String localDbVersion = settings.getString("db_v");
        try {
            int softNoticeShown = 0;
            String[] parts = info.split("\\|");
            if (parts.length > 6) {
                PackageManager packageManager = getPackageManager();
                try {
                    // Falls back to "1.0" when the package info cannot be read, so the comparison
                    // below always has a local version.
                    versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException notFound) {
                    versionName = "1.0";
                }
                // Versions are compared as sums of their dotted parts, each scaled down by a power of ten
                String[] localParts = versionName.split("\\.");
                // Example: "1.2.3" gives 1 + 2/10 + 3/100 = 1.23. A remote "1.3" gives 1.3, which
                // counts as newer.
                float localVersion = 0.0F;
                for (int index = 0; index < localParts.length; index++) {
                    localVersion = (float) (localVersion + Float.valueOf(localParts[index]).floatValue() / Math.pow(10.0, index));
                }
                float remoteVersion = 0.0F;
                String[] remoteParts = parts[0].split("\\.");
                for (int index = 0; index < remoteParts.length; index++) {
                    remoteVersion = (float) (remoteVersion + Float.valueOf(remoteParts[index]).floatValue() / Math.pow(10.0, index));
                }
                if (remoteVersion > localVersion) {
                    settings.putString("has_new_soft", "YES");
                    Message message = new Message();
                    // The same message code 11 is sent for both a new app and new data.
                    message.what = 11;
                    handler.sendMessage(message);
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(mainContext, getString(com.BelvoLio.PhoneRemoteControl.R.string.main_notice_new_soft), 1)
                            .show();
                    // Records that the app toast was shown, so the data toast below is suppressed
                    // and only one toast appears.
                    softNoticeShown = 1;
                } else {
                    settings.putString("has_new_soft", "");
                }
                remoteDbVersion = parts[6];
                // Both data versions must parse as integers. Otherwise the exception ends the
                // method before the ad step runs.
                int intValue = Integer.valueOf(localDbVersion);
                if (Integer.valueOf(remoteDbVersion).intValue() > intValue) {
                    settings.putString("has_new_data", "YES");
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                    if (softNoticeShown == 0) {
                        Toast.makeText(mainContext, getString(com.BelvoLio.PhoneRemoteControl.R.string.main_notice_new_db), 1)
                                .show();
                    }
                } else {
                    settings.putString("has_new_data", "");
                }
                lastAdTime = settings.getString("last_ad_time");
                // The ad is shown only when its time differs from the last stored one and is not
                // the fixed excluded time.
                if (!lastAdTime.equals(parts[3]) && !parts[3].equals("2014-03-16 09:21:15")) {
                    adTime = parts[3];
                    adMessage = parts[4];
                    adLink = parts[5];
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
                    builder.setTitle(mainContext.getString(com.BelvoLio.PhoneRemoteControl.R.string.msg_title));
                    builder.setMessage(adMessage);
                    builder.setNeutralButton(mainContext.getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_close),
                            new AdCloseListener(this));
                    // The detail button is offered only for links starting with "http". Close and
                    // ignore are always present.
                    if (adLink.startsWith("http")) {
                        builder.setPositiveButton(mainContext.getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_detail),
                                new AdDetailListener(this));
                    }
                    builder.setNegativeButton(mainContext.getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_ignore),
                            new AdIgnoreListener(this));
                    builder.show();
                }
                return;
            }
        } catch (Exception ignored) {}
    }

    protected final void showCopyright() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.show_cop, null);
        TableLayout cooperatorTable = (TableLayout) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.tab_con_manage);
        TextView infoText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_info);
        ImageView copImage = (ImageView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.Cop_show_img);
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setView(dialogView);
        try {
            // The asset is decoded as an image. If decoding yields null, the layout's own image
            // stays.
            InputStream stream = getAssets().open("temp.tsg");
            Drawable drawable = Drawable.createFromStream(stream, null);
            if (drawable != null) {
                copImage.setImageDrawable(drawable);
            }
            TableLayout.LayoutParams imageParams = new TableLayout.LayoutParams();
            imageParams.width = dipToPx(this, 120);
            imageParams.height = dipToPx(this, 60);
            copImage.setLayoutParams(imageParams);
            stream.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        copImage.setOnClickListener(new CopImageClickListener(this));
        if (isChinese) {
            builder.setTitle("\u661f\u6cb3\u79d1\u6280\u7248\u6743\u6240\u6709");
            infoText.setText("\n\u5f53\u524dAPP\u7248\u672c: V" + versionName
                    + "\n\u6218\u7565\u5408\u4f5c\u4f19\u4f34(\u968f\u673a\u6392\u540d):");
        } else {
            builder.setTitle("All Rights Reserved For Xinghe");
            infoText.setText("\nOur Cooperators:");
        }
        cooperatorTable.removeAllViews();
        TableLayout.LayoutParams spacerParams = new TableLayout.LayoutParams();
        // -1 is MATCH_PARENT, so each spacer spans the table width.
        spacerParams.width = -1;
        spacerParams.height = dipToPx(this, 3);
        TableRow.LayoutParams logoParams = new TableRow.LayoutParams();
        logoParams.width = dipToPx(this, 120);
        logoParams.height = dipToPx(this, 60);
        // Drawable name and link of each cooperator
        String[][] cooperators = {{"dmzer", ""}, {"ssk", "http://www.cooperator1.example/"},
                {"remax", "http://www.cooperator2.example/"}, {"moodrr", "http://www.cooperator3.example/"},
                {"broadin", "http://www.cooperator4.example/"}, {"jiachang", "http://www.cooperator5.example/"}};
        // 100 lies outside 0..5, so slots not yet filled can never match a candidate in the
        // duplicate check below.
        int[] order = new int[6];
        for (int i = 0; i < 6; i++) {
            order[i] = 100;
        }
        // Fill the order with a random permutation of 0..5
        int i = 0;
        // Rejection sampling: draw 0..5 and keep it only if not already placed. The loop ends once
        // all six distinct values are placed.
        while (i < 6) {
            int candidate = (int) (6.0 * Math.random());
            int taken = 0;
            for (int index = 0; index < 6; index++) {
                if (order[index] == candidate) {
                    taken = 1;
                }
            }
            if (taken == 0) {
                order[i] = candidate;
                i++;
            }
        }
        for (int position = 0; position < 6; position++) {
            int cooperator = order[position];
            TableRow row = new TableRow(this);
            ImageView logoView = new ImageView(this);
            // The logo drawable is looked up by name at run time. The name must match a drawable
            // resource in the package.
            logoView.setImageResource(getResources().getIdentifier(cooperators[cooperator][0], "drawable",
                    MyApplication.getInstance().packageName));
            logoView.setLayoutParams(logoParams);
            // The link travels as the view tag, so the shared click listener can tell the logos
            // apart.
            logoView.setTag(cooperators[cooperator][1]);
            logoView.setOnClickListener(cooperatorClickListener);
            row.addView(logoView);
            cooperatorTable.addView(row, new TableLayout.LayoutParams());
            View spacer = new View(this);
            spacer.setLayoutParams(spacerParams);
            // A 3dp spacer follows every logo row, including the last.
            cooperatorTable.addView(spacer, spacerParams);
        }
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_confirm), new CopConfirmListener(this));
        builder.show();
    }

    protected final void showTestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setTitle(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_menu_test));
        builder.setMessage(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_menu_test_msg));
        builder.setOnKeyListener(new TestDialogKeyListener(this));
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_test), new TestDialogTestListener(this));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_close), new TestDialogCloseListener(this));
        builder.setNeutralButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_search), new TestDialogSearchListener(this));
        builder.show();
    }

    /**
     * The shown dialog is kept in noHardwareDialog so it can be reached after it is displayed.
     */
    protected final void showNoHardwareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setTitle(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_nohardware_title));
        builder.setMessage(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_nohardware_msg));
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_nohardware_buy), new NoHardwareBuyListener(this));
        builder.setNeutralButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_nohardware_test), new NoHardwareTestListener(this));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_close), new NoHardwareCloseListener(this));
        noHardwareDialog = builder.show();
    }

    protected final void showDeviceChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setTitle(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_control_sel_device))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(deviceTypeNames, selectedDeviceIndex, new DeviceChoiceListener(this));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_anto_dect), new AutoDetectListener(this));
        builder.show();
    }

    protected final void showChangePassword() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_pw, null);
        TextView passwordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextPassword);
        TextView newPasswordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editNewTextPassword);
        TextView repeatPasswordText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextrePassword);
        TextView messageText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setView(dialogView);
        // String.valueOf turns a null userName into the text "null" instead of throwing.
        builder.setTitle(new StringBuilder(String.valueOf(userName))
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_pass)).toString());
        // The listener receives the four views, so it reads the entered values when the button is
        // pressed.
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_modify),
                new ChangePasswordListener(this, passwordText, newPasswordText, repeatPasswordText, messageText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new ChangePasswordCancelListener(this));
        builder.show();
    }

    protected final void showUserInfo() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_info, null);
        TextView realNameText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextRealname);
        TextView telephoneText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextTele);
        TextView emailText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextEmail);
        TextView addressText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editTextAddress);
        dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setView(dialogView);
        builder.setTitle(new StringBuilder(String.valueOf(userName))
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_info)).toString());
        // save_info is '|'-separated and used only when it has exactly six fields. Fields 1 to 4
        // are name, phone, email and address. Otherwise the fields start empty.
        savedInfo = settings.getString("save_info");
        if (savedInfo != null) {
            String[] fields = savedInfo.split("\\|");
            if (fields != null && fields.length == 6) {
                realNameText.setText(fields[1]);
                telephoneText.setText(fields[2]);
                emailText.setText(fields[3]);
                addressText.setText(fields[4]);
            }
        }
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_modify),
                new UserInfoSaveListener(this, realNameText, telephoneText, emailText, addressText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new UserInfoCancelListener(this));
        builder.show();
    }

    /**
     * Later sources overwrite earlier ones. Stored feedback is applied first, then the draft, then
     * the phone number from save_info as the contact.
     */
    protected final void showFeedback() {
        View dialogView = LayoutInflater.from(this).inflate(com.BelvoLio.PhoneRemoteControl.R.layout.user_msg, null);
        TextView contactText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_contact);
        TextView detailText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_detail);
        CustomerSpinner spinner = (CustomerSpinner) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.editText_msg_type);
        LinearLayout replyLayout = (LinearLayout) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.LinearLayout_show_reply);
        TextView replyText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.TextView_show_reply);
        TextView messageText = (TextView) dialogView.findViewById(com.BelvoLio.PhoneRemoteControl.R.id.textView_show_msg);
        String[] typesChinese = {"\u9065\u63a7\u786c\u4ef6\u6d4b\u8bd5\u706f\u4e0d\u95ea",
                "\u706f\u95ea,\u5168\u90e8\u5bb6\u7535\u8005\u4e0d\u80fd\u63a7\u5236",
                "\u90e8\u5206\u5bb6\u7535\u4e0d\u80fd\u63a7\u5236", "APP\u6539\u8fdb\u5efa\u8bae", "\u5176\u5b83"};
        String[] typesEnglish = {"Light does not flash", "All devices cannot control", "Some devices cannot control",
                "APP design suggestions", "Other"};
        feedbackTypes.clear();
        if (isChinese) {
            // Exactly five types. Their positions are the type indexes stored in feedback data and
            // passed to setSelection.
            for (int i = 0; i < 5; i++) {
                feedbackTypes.add(typesChinese[i]);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                feedbackTypes.add(typesEnglish[i]);
            }
        }
        spinner.setItems(feedbackTypes);
        spinner.setOnItemSelectedListener(new FeedbackTypeSelectedListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
        builder.setView(dialogView);
        builder.setTitle(new StringBuilder(String.valueOf(userName)).append(",")
                .append(getString(com.BelvoLio.PhoneRemoteControl.R.string.main_user_feedback)).toString());
        // 8 is View.GONE. The reply area appears only when a reply exists.
        replyLayout.setVisibility(8);
        // The cached feedbackInfo is reloaded from settings only when null or empty.
        if (feedbackInfo == null || feedbackInfo.equals("")) {
            feedbackInfo = settings.getString("feedback_info");
        }
        if (feedbackInfo != null && !feedbackInfo.equals("")) {
            // Fields are separated by "||": 2 type index, 3 detail, 5 contact, 6 reply flag, 7 and
            // 8 reply text, 9 read flag. A flag counts as true only when it is exactly "1".
            String[] fields = feedbackInfo.split("\\|\\|");
            if (fields.length > 6) {
                hasReply = fields[6].equals("1");
                isFeedbackRead = fields[9].equals("1");
                // The draft is rebuilt as contact||type||detail, the layout read back just below.
                feedbackDraft = new StringBuilder(String.valueOf(fields[5])).append("||").append(fields[2]).append("||")
                        .append(fields[3]).toString();
                contactText.setText(fields[5]);
                detailText.setText(fields[3]);
                spinner.setSelection(Integer.valueOf(fields[2]).intValue());
                logMessage("Test", "is_get_reply:" + String.valueOf(hasReply));
                logMessage("Test", "is_feedback_read:" + String.valueOf(isFeedbackRead));
                if (hasReply) {
                    // 0 is View.VISIBLE.
                    replyLayout.setVisibility(0);
                    replyText.setText(new StringBuilder(String.valueOf(fields[7])).append("\n").append(fields[8]).toString());
                    if (!isFeedbackRead) {
                        // Unread reply: highlight it and start the reply blink thread
                        replyText.setTextColor(-65536);
                        replyBlinkStopped = false;
                        new Thread(replyBlinkRunnable).start();
                    }
                }
            }
        }
        if (feedbackDraft != null && !feedbackDraft.equals("")) {
            String[] fields = feedbackDraft.split("\\|\\|");
            // Needs all three draft parts. Field 1 must be an integer, or the parse throws here.
            if (fields.length > 2) {
                contactText.setText(fields[0]);
                detailText.setText(fields[2]);
                spinner.setSelection(Integer.valueOf(fields[1]).intValue());
            }
        }
        savedInfo = settings.getString("save_info");
        if (savedInfo != null) {
            String[] fields = savedInfo.split("\\|");
            // Field 2 of save_info is the phone number. It replaces any contact taken from
            // feedback or draft.
            if (fields != null && fields.length == 6 && fields[2] != null) {
                contactText.setText(fields[2]);
            }
        }
        builder.setPositiveButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_submit),
                new FeedbackSubmitListener(this, contactText, detailText, messageText));
        builder.setNegativeButton(getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), new FeedbackCancelListener(this));
        builder.show();
    }
}
