/*
 * Builds batch DIY download packets from the spinner choices. A first pass stores each slot's
 * chosen button index in defaultMapC for the current controlType and counts slots whose index is
 * above 0. Those keys are split across one to three packets. A second pass turns each chosen
 * button code into a fixed 82-character hex record, appends it to the current packet, and wraps
 * the packet in an FB header once it is full. Finished packets go into downloadCodes, and message
 * 26 is then posted so the handler can send them.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * DIY批量下载
 */
final class DiyBatchDownloadListener implements DialogInterface.OnClickListener {
    final MainControl control;

    DiyBatchDownloadListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clearing the private mShowing flag makes the dialog look already hidden, so the dismiss
        // that follows a button click does nothing and the dialog stays open. Reflection failures
        // are only printed.
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // keyCount is reset here because it counts only slots chosen in this pass.
        control.keyCount = 0;
        // Every slot reads listSpinners33, so that array must hold at least layoutKeyCount
        // spinners. Each spinner position maps through keyOrderIds to a buttonCodes index, and 0
        // marks an empty slot.
        for (int i = 0; i < control.layoutKeyCount; i++) {
            control.selectedIndex = control.listSpinners33[i].getSelectedItemPosition();
            control.currentKeyCode = Integer.valueOf(control.keyOrderIds.get(control.selectedIndex));
            control.defaultMapC[control.controlType][i] = control.currentKeyCode;
            if (control.currentKeyCode > 0) {
                control.keyCount++;
            }
            MainControl.logMessage("Test", String.valueOf(String.valueOf(i)) + ":" + String.valueOf(control.selectedIndex) + ","
                    + String.valueOf(control.currentKeyCode));
        }
        MainControl.logMessage("Test", "sum_key_count:" + String.valueOf(control.keyCount));
        if (control.keyCount == 0) {
            Toast.makeText(MainControl.appContext, control.getString(R.string.diy_layout_select_no_one), Toast.LENGTH_SHORT).show();
        } else {
            // Up to 9 keys fit one packet, 10 to 18 need two, and more than 18 need three.
            control.downloadCount = 1;
            if (control.keyCount > 9) {
                control.downloadCount = 2;
            }
            if (control.keyCount > 18) {
                control.downloadCount = 3;
            }
            control.downloadCodes = new String[control.downloadCount];
            // Adding 0.5 before truncating rounds the per-packet count, and the last packet takes
            // the remainder. Example: 20 keys in 3 packets gives 6.67 + 0.5, so 7 per packet and
            // 20 - 2*7 = 6 last. 10 keys in 2 packets gives 5.5, so 5 and 5.
            float per_count_f = ((float) control.keyCount) / ((float) control.downloadCount) + 0.5f;
            MainControl.logMessage("Test", "per_count_f:" + String.valueOf(per_count_f));
            int per_download_count = (int) per_count_f;
            int last_download_count = control.keyCount - ((-1 + control.downloadCount) * per_download_count);
            MainControl.logMessage("Test", "sum_key_count:" + String.valueOf(control.keyCount));
            MainControl.logMessage("Test", "sum_download_count:" + String.valueOf(control.downloadCount));
            MainControl.logMessage("Test", "per_download_count:" + String.valueOf(per_download_count));
            MainControl.logMessage("Test", "last_download_count:" + String.valueOf(last_download_count));
            int downloadIndex = 1;
            String packetBody = "";
            int currentKeyIndex = 0;
            // Slots are walked in order, and each record carries its slot index keyCounter, not
            // its position within the packet.
            for (int keyCounter = 0; keyCounter < control.layoutKeyCount; keyCounter++) {
                control.currentKeyCode = control.defaultMapC[control.controlType][keyCounter];
                if (control.currentKeyCode > 0) {
                    String keyCodeStr = control.buttonCodes[control.currentKeyCode];
                    String part_download_str;
                    // A code of 20 or more hex characters becomes a record. A missing or shorter
                    // code adds a zero-filled record instead and still counts toward the packet.
                    if (keyCodeStr != null && keyCodeStr.length() >= 20) {
                        // For an FA code the record is the byte after FA, then toHex of the slot
                        // index in place of the third byte, then the code from its fourth byte on.
                        if (keyCodeStr.startsWith("FA")) {
                            part_download_str = new StringBuilder(String.valueOf(keyCodeStr.substring(2, 4)))
                                    .append(Show_Control.toHex(keyCounter)).append(keyCodeStr.substring(6)).toString();
                        } else {
                            // Other codes get the prefix 04, the slot index and the code's byte
                            // count (length / 2), followed by the whole code.
                            part_download_str = "04" + Show_Control.toHex(keyCounter) + Show_Control.toHex(keyCodeStr.length() / 2)
                                    + keyCodeStr;
                        }
                        MainControl.logMessage("Test", "format_code:" + part_download_str);
                        // Each record is right-padded with zeros to 82 hex characters, the 41
                        // bytes per key that downloadLen counts; a longer record is left as is.
                        while (part_download_str.length() < 82) {
                            part_download_str = new StringBuilder(String.valueOf(part_download_str)).append("0").toString();
                        }
                        packetBody = new StringBuilder(String.valueOf(packetBody)).append(part_download_str).toString();
                    } else {
                        packetBody = new StringBuilder(String.valueOf(packetBody))
                                .append("0000000000000000000000000000000000000000000000000000000000000000000000000000000000").toString();
                        MainControl.logMessage("Test", "len errror:0");
                    }
                    currentKeyIndex++;
                    // 当前分包已满时生成该包的下载码
                    if (downloadIndex == control.downloadCount && currentKeyIndex == last_download_count
                            || downloadIndex < control.downloadCount && currentKeyIndex == per_download_count) {
                        // Packet length is 41 bytes per key plus 5. Example: 7 keys give 7*41 + 5
                        // = 292, whose hex form is left-padded with zeros to 4 characters.
                        int downloadLen = currentKeyIndex * 41 + 5;
                        String lengthHex = Show_Control.toHex(downloadLen);
                        while (lengthHex.length() < 4) {
                            lengthHex = "0" + lengthHex;
                        }
                        // The byte after FB packs the packet total and this packet's number as
                        // total*16 + index; for example, the second of 3 packets gives 50. It is
                        // followed by the length, 3000 and the controlType.
                        String packetCode = "FB" + Show_Control.toHex(control.downloadCount * 16 + downloadIndex) + lengthHex + "3000"
                                + Show_Control.toHex(control.controlType) + packetBody;
                        MainControl.logMessage("Test", "download_len:" + String.valueOf(downloadLen));
                        MainControl.logMessage("Test", "download_code:" + packetCode);
                        control.downloadCodes[downloadIndex - 1] = packetCode;
                        downloadIndex++;
                        // Resetting the counter and body starts the next packet; downloadIndex - 1
                        // is that packet's slot in downloadCodes.
                        currentKeyIndex = 0;
                        packetBody = "";
                    }
                }
            }
            // Posted only after every packet is built, so the handler finds downloadCodes filled.
            Message downloadHandle = new Message();
            downloadHandle.what = 26;
            control.handler.sendMessage(downloadHandle);
        }
    }
}
