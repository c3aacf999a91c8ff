/*
 * Builds one DIY download code from the key chosen for each slot of the current layout and passes
 * it to downloadAndPlay. With layoutKeyCount 15 it reads listSpinners9 and fills defaultMapA; any
 * other value uses listSpinners33 and defaultMapB. Slot 0's button code supplies the header and
 * full body. Each later slot adds only the part of its code after the 22-character header, or
 * zeros when its length differs from slot 0's. statusView and a toast report either the error or
 * completion.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * DIY下载确认
 */
final class DiyDownloadListener implements DialogInterface.OnClickListener {
    /**
     * Text view that receives the same error or completion text as the toast.
     */
    private final TextView statusView;
    final MainControl control;

    DiyDownloadListener(MainControl control, TextView statusView) {
        this.control = control;
        this.statusView = statusView;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int keyCodeIndex;
        Field field;
        String powerCode;
        int index;
        int key_code_len;
        String padding = "";

        // Clearing the private mShowing flag makes the click's automatic dismiss a no-op, so the
        // dialog stays open; reflection failures only print a stack trace.
        try {
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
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

        // The spinner array and the default-map row must each hold at least layoutKeyCount entries.
        // Each spinner position maps through keyOrderIds to an index into buttonCodes.
        for (int i = 0; i < control.layoutKeyCount; i++) {
            if (control.layoutKeyCount == 15) {
                control.selectedIndex = control.listSpinners9[i].getSelectedItemPosition();
                control.currentKeyCode = Integer.valueOf(control.keyOrderIds.get(control.selectedIndex));
                control.defaultMapA[control.controlType][i] = control.currentKeyCode;
            } else {
                control.selectedIndex = control.listSpinners33[i].getSelectedItemPosition();
                control.currentKeyCode = Integer.valueOf(control.keyOrderIds.get(control.selectedIndex));
                control.defaultMapB[control.controlType][i] = control.currentKeyCode;
            }
            MainControl.logMessage(
                    "Test",
                    String.valueOf(String.valueOf(i)) + ":" + String.valueOf(control.selectedIndex) + "," + String.valueOf(control.currentKeyCode));
        }

        if (control.layoutKeyCount == 15) {
            powerCode = control.buttonCodes[control.defaultMapA[control.controlType][0]];
        } else {
            powerCode = control.buttonCodes[control.defaultMapB[control.controlType][0]];
        }

        // Slot 0 is the reference key. With no code, or a code under 22 characters (its 11-byte
        // header), nothing is sent.
        if (powerCode == null || powerCode.length() < 22) {
            statusView.setText(control.getString(R.string.diy_layout_select_error));
            Toast.makeText(MainControl.appContext, control.getString(R.string.diy_layout_select_error), Toast.LENGTH_SHORT).show();
        } else {
            // Each slot after the first adds key_code_len - 11 bytes. Example: 15 slots with a
            // 30-byte code give 30 + 5 + 19*14 = 301, which is above 255, so the FD header with 46
            // is used. A 20-byte code gives 151 and the FE header.
            key_code_len = powerCode.length() / 2;
            int download_len = key_code_len + 5 + (key_code_len - 11) * (control.layoutKeyCount - 1);
            String download_code;
            if (download_len > 255) {
                download_len -= 255;
                download_code = "FD" + Show_Control.toHex(download_len) + Show_Control.toHex(1) + "00"
                        + Show_Control.toHex(control.controlType) + powerCode;
            } else {
                download_code = "FE" + Show_Control.toHex(download_len) + Show_Control.toHex(1) + "00"
                        + Show_Control.toHex(control.controlType) + powerCode;
            }

            MainControl.logMessage("Test", "power_code:" + powerCode);
            MainControl.logMessage("Test", "key_code_len:" + String.valueOf(key_code_len));
            MainControl.logMessage("Test", "download_len:" + String.valueOf(download_len));
            // 用于长度不符的按键的全零填充
            String keyTail = powerCode.substring(22);
            // Builds a zero string as long as slot 0's tail, so a mismatched key still fills its
            // full width and later keys keep their offsets.
            for (index = 0; index < keyTail.length(); index++) {
                padding = String.valueOf(padding) + "0";
            }

            // Slot 0 is already in the code, so appending starts at slot 1 and follows slot order.
            for (index = 1; index < control.layoutKeyCount; index++) {
                if (control.layoutKeyCount == 15) {
                    keyCodeIndex = control.defaultMapA[control.controlType][index];
                } else {
                    keyCodeIndex = control.defaultMapB[control.controlType][index];
                }
                String keyCode = control.buttonCodes[keyCodeIndex];

                // Only codes exactly as long as slot 0's are used; their first 22 characters are
                // dropped and the rest appended.
                if (keyCode != null && keyCode.length() == powerCode.length()) {
                    String keyCodeTail = keyCode.substring(22);
                    download_code = new StringBuilder(String.valueOf(download_code)).append(keyCodeTail).toString();
                } else {
                    download_code = new StringBuilder(String.valueOf(download_code)).append(padding).toString();
                    MainControl.logMessage("Test", "len errror:" + String.valueOf(keyCodeIndex));
                }

            }

            MainControl.logMessage("Test", "download_code len:" + String.valueOf(download_code.length() / 2));
            MainControl.logMessage("Test", "download_code:" + download_code);
            // The whole code is sent in one call with 0 as the second argument, and then
            // completion is reported.
            control.downloadAndPlay(download_code, 0);
            statusView.setText(control.getString((R.string.diy_layout_download_completed)));
            Toast.makeText(MainControl.appContext, control.getString(R.string.diy_layout_download_completed), Toast.LENGTH_SHORT).show();
        }

    }
}
