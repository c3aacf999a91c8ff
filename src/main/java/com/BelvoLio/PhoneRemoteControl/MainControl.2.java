package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class MainControl extends Activity {

    static Context appContext;

    public static boolean debugMode = false;
    public int dbVersionCode = 67;
    boolean isChinese = true;
    /**
     * Set from control_list on each download; it picks the row of keyMaps.
     */
    int controlType = 0;
    /**
     * The chosen entry among the six air-conditioner modes, from 0 to 5.
     */
    int mapIndex = 0;

    ResultPopup resultPopup;

    SQLiteDatabase remoteDb;
    SQLiteDatabase controlDb;


    /**
     * The number of packets in downloadCodes; downloadControlCodes fixes it at 4.
     */
    int downloadCount;
    int keyCount;
    String[] downloadCodes;
    Handler handler;
    int currentKeyCode;

    // Builds the download packets for the remote with the given ID and hands them to the handler.
    static void downloadControlCodes(MainControl control, int controlId) {
        // Per control type: which stored key (order_ID) goes into each of the 28 download slots.
        int[][] keyMaps = new int[12][];
        keyMaps[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28};
        int[] map1 = new int[28];
        map1[0] = 1;
        map1[1] = 8;
        map1[2] = 6;
        map1[3] = 9;
        map1[4] = 5;
        map1[5] = 12;
        map1[6] = 2;
        map1[7] = 7;
        map1[8] = 10;
        map1[9] = 11;
        map1[10] = 3;
        map1[11] = 4;
        map1[12] = 13;
        map1[13] = 14;
        map1[14] = 29;
        map1[15] = 18;
        map1[16] = 19;
        map1[17] = 20;
        map1[18] = 21;
        map1[19] = 22;
        map1[20] = 23;
        map1[21] = 24;
        map1[22] = 25;
        map1[23] = 26;
        map1[24] = 28;
        map1[25] = 27;
        map1[26] = 29;
        keyMaps[1] = map1;
        int[] map2 = new int[28];
        map2[0] = 1;
        map2[1] = 6;
        map2[2] = 4;
        map2[3] = 7;
        map2[4] = 3;
        map2[5] = 5;
        map2[6] = 9;
        map2[7] = 10;
        map2[8] = 11;
        map2[9] = 12;
        map2[10] = 13;
        map2[11] = 14;
        map2[12] = 2;
        map2[13] = 8;
        map2[14] = 26;
        map2[15] = 15;
        map2[16] = 16;
        map2[17] = 17;
        map2[18] = 18;
        map2[19] = 19;
        map2[20] = 20;
        map2[21] = 21;
        map2[22] = 22;
        map2[23] = 23;
        map2[24] = 25;
        map2[25] = 24;
        map2[26] = 26;
        keyMaps[2] = map2;
        int[] map3 = new int[28];
        map3[0] = 1;
        map3[1] = 8;
        map3[2] = 6;
        map3[3] = 9;
        map3[4] = 5;
        map3[5] = 7;
        map3[7] = 13;
        map3[8] = 10;
        map3[9] = 11;
        map3[10] = 3;
        map3[11] = 4;
        map3[12] = 2;
        map3[13] = 14;
        map3[14] = 12;
        map3[15] = 18;
        map3[16] = 19;
        map3[17] = 20;
        map3[18] = 21;
        map3[19] = 22;
        map3[20] = 23;
        map3[21] = 24;
        map3[22] = 25;
        map3[23] = 26;
        map3[24] = 28;
        map3[25] = 27;
        map3[26] = 29;
        keyMaps[3] = map3;
        int[] map4 = new int[28];
        map4[0] = 1;
        map4[1] = 6;
        map4[2] = 4;
        map4[3] = 7;
        map4[4] = 3;
        map4[5] = 5;
        map4[7] = 10;
        map4[8] = 11;
        map4[9] = 12;
        map4[12] = 2;
        map4[13] = 8;
        map4[14] = 9;
        map4[15] = 18;
        map4[16] = 19;
        map4[17] = 20;
        map4[18] = 21;
        map4[19] = 22;
        map4[20] = 23;
        map4[21] = 24;
        map4[22] = 25;
        map4[23] = 26;
        map4[24] = 28;
        map4[25] = 27;
        map4[26] = 29;
        keyMaps[4] = map4;
        int[] map5 = new int[28];
        map5[0] = 1;
        map5[1] = 2;
        map5[2] = 3;
        map5[3] = 4;
        map5[4] = 5;
        map5[5] = 6;
        map5[6] = 7;
        map5[7] = 8;
        map5[8] = 9;
        map5[9] = 10;
        map5[10] = 11;
        map5[11] = 12;
        map5[12] = 13;
        map5[13] = 14;
        map5[14] = 15;
        map5[15] = 16;
        map5[16] = 17;
        map5[17] = 18;
        map5[18] = 19;
        map5[19] = 20;
        map5[20] = 21;
        map5[21] = 22;
        map5[22] = 23;
        map5[23] = 24;
        map5[24] = 25;
        map5[25] = 26;
        map5[26] = 27;
        keyMaps[5] = map5;
        int[] map6 = new int[28];
        map6[0] = 1;
        map6[1] = 6;
        map6[2] = 4;
        map6[3] = 7;
        map6[4] = 3;
        map6[5] = 12;
        map6[6] = 2;
        map6[7] = 10;
        map6[8] = 11;
        map6[9] = 15;
        map6[10] = 17;
        map6[11] = 16;
        map6[12] = 8;
        map6[13] = 12;
        map6[14] = 13;
        keyMaps[6] = map6;
        int[] map7 = new int[28];
        map7[0] = 1;
        map7[3] = 3;
        map7[4] = 2;
        map7[5] = 4;
        map7[7] = 5;
        keyMaps[7] = map7;
        int[] map8 = new int[28];
        map8[0] = 1;
        keyMaps[8] = map8;
        int[] map9 = new int[28];
        map9[0] = 2;
        map9[1] = 7;
        map9[2] = 8;
        map9[3] = 5;
        map9[4] = 6;
        map9[5] = 3;
        map9[6] = 10;
        map9[7] = 9;
        map9[8] = 7;
        map9[9] = 8;
        map9[10] = 6;
        map9[11] = 5;
        map9[12] = 1;
        map9[13] = 12;
        map9[14] = 11;
        map9[15] = 15;
        map9[16] = 16;
        map9[17] = 17;
        map9[18] = 18;
        map9[19] = 19;
        map9[20] = 20;
        map9[21] = 21;
        map9[22] = 22;
        map9[23] = 23;
        map9[24] = 24;
        map9[25] = 13;
        map9[26] = 14;
        keyMaps[9] = map9;
        int[] map10 = new int[28];
        map10[0] = 1;
        map10[1] = 6;
        map10[2] = 4;
        map10[3] = 7;
        map10[4] = 3;
        map10[5] = 5;
        map10[6] = 2;
        map10[7] = 8;
        map10[8] = 10;
        map10[9] = 11;
        map10[13] = 9;
        keyMaps[10] = map10;
        int[] map11 = new int[28];
        map11[0] = 1;
        map11[1] = 2;
        map11[2] = 3;
        map11[3] = 4;
        map11[4] = 5;
        map11[5] = 6;
        keyMaps[11] = map11;
        String[] keyCodes = new String[50];
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int comeFrom = cursor.getInt(cursor.getColumnIndex("come_from"));
            control.controlType = type;
            log("Test", "device_ID:" + cursor.getString(cursor.getColumnIndex("device_ID")));
            if (type == 5) {
                // Air conditioner: the code is generated from the model number instead of stored keys.
                String airType = cursor.getString(cursor.getColumnIndex("control_model"));
                log("Test", "temp_air_type:" + airType);
                if (airType == null) {
                    airType = "";
                }
                // A missing or empty model falls back to model 1. A non-numeric value throws
                // NumberFormatException.
                int model = Integer.valueOf(airType.equals("") ? "1" : airType);
                int[] airState = new int[5];
                airState[2] = 8;
                airState[4] = 1;
                String[] airCodes = RemoteCodeUtil.buildAirConditionerCode(model, 10, airState);
                // This is the byte count of the second generated part plus 5. For example, a
                // 20-character part gives 15.
                int length = airCodes[1].length() / 2 + 5;
                log("Test", "download_len0:" + String.valueOf(length));
                String code = "FE" + toHex((long) length) + toHex((long) type) + airCodes[0] + airCodes[1];
                log("Test", "download_len1:" + String.valueOf(length));
                log("Test", "download_code len:" + String.valueOf(code.length() / 2));
                log("Test", "download_code:" + code);
                // Air-conditioner codes go out at once as a single frame, not through the handler
                // and downloadCodes. The success toast follows without any check.
                control.sendCode(code, 0);
                Toast.makeText(appContext,
                        control.getString(com.BelvoLio.PhoneRemoteControl.R.string.main_control_download_success), 0)
                        .show();
                return;
            }
            Cursor buttonCursor;
            // come_from 1 reads keys from remoteDb, and any other value reads them from controlDb.
            if (comeFrom == 1) {
                buttonCursor = control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.controlDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            log("Test", "my_define_ID:" + defineId);
            // If define_ID has no key rows, a data error is shown and nothing is sent.
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    int orderId = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    // order_ID is used as an index into keyCodes, so stored values must lie
                    // between 0 and 49. A repeated order_ID keeps only the last row's code.
                    keyCodes[orderId] = RemoteCodeUtil.normalizeCode(
                            decodeStoredCode(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    log("Test", new StringBuilder(String.valueOf(keyName(orderId))).append(":").append(keyCodes[orderId]).toString());
                }
                // 28 slots at seven keys each make exactly four packets. If the slot count or the
                // keys per packet change, this count must change with them, or downloadCodes is
                // overrun or left with null entries.
                control.downloadCount = 4;
                control.downloadCodes = new String[control.downloadCount];
                log("Test", "sum_key_count:" + String.valueOf(control.keyCount));
                log("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
                log("Test", "per_download_count:7");
                log("Test", "last_download_count:7");
                int packetIndex = 1;
                String packetBody = "";
                // Key 1 supplies the shared header when its code is longer than 22 characters.
                String firstCode = keyCodes[1];
                String paraCode;
                int codeLength;
                // The first 22 hex characters of a key code are the shared parameter header.
                if (firstCode != null && firstCode.length() > 22) {
                    paraCode = firstCode.substring(0, 22);
                    codeLength = (firstCode.length() - 22) / 2;
                } else {
                    paraCode = "";
                    codeLength = 0;
                }
                log("Test", "para_code:" + paraCode);
                int keysInPacket = 0;
                for (int slot = 0; slot < 28; slot++) {
                    // The control type from control_list indexes keyMaps directly, so a type
                    // outside 0 to 11 throws here. An entry of 0, including every slot a map
                    // leaves unset, gives an empty slot. An order_ID listed twice, like 29 in
                    // map1, is sent in both slots.
                    control.currentKeyCode = keyMaps[control.controlType][slot];
                    String keyCode = keyCodes[control.currentKeyCode];
                    // Codes of 22 characters or fewer hold only a header and no key data, so they
                    // are sent as empty slots.
                    if (control.currentKeyCode > 0 && keyCode != null && keyCode.length() > 22) {
                        String formatCode;
                        // A stored code starting with FA is downloaded like an empty slot: the
                        // slot number followed by zeros, with no header taken from it.
                        if (keyCode.startsWith("FA")) {
                            formatCode = new StringBuilder(String.valueOf(toHex((long) slot))).append("0000000000000000000000000000")
                                    .toString();
                        } else {
                            // When key 1 has no usable code, the header comes from the first
                            // non-FA key that lands in a slot.
                            if (paraCode.equals("")) {
                                paraCode = keyCode.substring(0, 22);
                            }
                            if (codeLength == 0) {
                                codeLength = (keyCode.length() - 22) / 2;
                            }
                            formatCode = new StringBuilder(String.valueOf(toHex((long) slot))).append(keyCode.substring(22)).toString();
                        }
                        // Each slot is exactly 30 hex characters.
                        if (formatCode.length() > 30) {
                            formatCode = formatCode.substring(0, 30);
                        }
                        // Short codes are padded with zeros to the full 30 characters.
                        for (; formatCode.length() < 30; formatCode = new StringBuilder(String.valueOf(formatCode)).append("0").toString()) {}
                        log("Test", "format_code:" + formatCode);
                        packetBody = new StringBuilder(String.valueOf(packetBody)).append(formatCode).toString();
                    } else {
                        String emptyCode = new StringBuilder(String.valueOf(toHex((long) slot)))
                                .append("0000000000000000000000000000").toString();
                        packetBody = new StringBuilder(String.valueOf(packetBody)).append(emptyCode).toString();
                    }
                    keysInPacket++;
                    // Seven keys make one packet.
                    if (packetIndex == control.downloadCount && keysInPacket == 7 || packetIndex < control.downloadCount && keysInPacket == 7) {
                        // The header falls back to 22 zeros only if no usable key has been seen
                        // yet. Once set here, later packets keep the zero header even if later
                        // keys carry one.
                        if (paraCode.equals("")) {
                            paraCode = "0000000000000000000000";
                        }
                        // Seven 15-byte slots, the 11-byte header and 5 more bytes give 7 * 15 +
                        // 11 + 5 = 121 for every packet.
                        int packetLength = keysInPacket * 15 + 11 + 5;
                        String lengthHex;
                        // The length is left-padded to at least four hex digits.
                        for (lengthHex = toHex((long) packetLength); lengthHex.length() < 4; lengthHex = "0" + lengthHex) {}
                        // The second byte packs the total and the index as count * 16 + index.
                        // Packet 1 of 4 gives 65 and packet 4 gives 68. This only holds while both
                        // stay below 16.
                        String packet = "F9" + toHex((long) (control.downloadCount * 16 + packetIndex)) + lengthHex + "3000" + toHex((long) type) + paraCode + packetBody;
                        log("Test", "download_len:" + String.valueOf(packetLength));
                        log("Test", "download_code:" + packet);
                        control.downloadCodes[packetIndex - 1] = packet;
                        packetIndex++;
                        keysInPacket = 0;
                        packetBody = "";
                    }
                }
                // The message carries no data. The finished packets are left in downloadCodes.
                Message message = new Message();
                message.what = 26;
                control.handler.sendMessage(message);
            } else {
                log("Test", "\u672a\u627e\u5230\u6309\u952e\u8868");
                Toast.makeText(control,
                        control.getString(com.BelvoLio.PhoneRemoteControl.R.string.diy_layout_remote_data_error), 0)
                        .show();
            }
            buttonCursor.close();
        } else {
            // An unknown control ID also shows the data error.
            Toast.makeText(control,
                    control.getString(com.BelvoLio.PhoneRemoteControl.R.string.diy_layout_remote_data_error), 0).show();
        }
        cursor.close();
    }

    // Air conditioners first ask for mode and fan speed; other remotes go straight to the handler.
    static void chooseAcModeOrDownload(MainControl control, int controlId) {
        Cursor cursor = control.controlDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,device_ID,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        // A missing control row counts as not an air conditioner.
        int isAirConditioner = cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex("control_type")) == 5 ? 1 : 0;
        cursor.close();
        if (isAirConditioner != 0) {
            String[] modes = {"\u5236\u51b7\u6a21\u5f0f \u9ad8\u901f\u98ce", "\u5236\u51b7\u6a21\u5f0f \u4f4e\u901f\u98ce",
                    "\u5236\u51b7\u6a21\u5f0f \u81ea\u52a8\u98ce", "\u5236\u70ed\u6a21\u5f0f \u9ad8\u901f\u98ce",
                    "\u5236\u70ed\u6a21\u5f0f \u4f4e\u901f\u98ce", "\u5236\u70ed\u6a21\u5f0f \u81ea\u52a8\u98ce"};
            String title = "\u8bf7\u9009\u62e9\u5de5\u4f5c\u6a21\u5f0f\u53ca\u98ce\u901f:";
            // The English texts replace the defaults in the same order, so each index keeps naming
            // the same mode.
            if (!control.isChinese) {
                title = "Select AC mode and wind speed:";
                modes[0] = "Cooling High wind";
                modes[1] = "Cooling Low wind";
                modes[2] = "Cooling Auto wind";
                modes[3] = "Heating High wind";
                modes[4] = "Heating Low wind";
                modes[5] = "Heating Auto wind";
            }
            // Only six modes exist, so a saved index above 5 resets to the first one.
            if (control.mapIndex > 5) {
                control.mapIndex = 0;
            }
            // The dialog is built on the static appContext, so that context must be an activity
            // for show() to succeed.
            new AlertDialog.Builder(appContext).setTitle(title).setIcon(android.R.drawable.ic_dialog_info)
                    .setSingleChoiceItems(modes, control.mapIndex, new AcModeClickListener(control))
                    .setNegativeButton(control.getString(com.BelvoLio.PhoneRemoteControl.R.string.dialog_concel), null)
                    .show();
        } else {
            // Other remotes, and IDs with no row, send message 29.
            Message message = new Message();
            message.what = 29;
            control.handler.sendMessage(message);
        }
    }

}
