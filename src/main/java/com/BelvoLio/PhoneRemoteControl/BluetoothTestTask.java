/*
 * Runs once from a timer. It sets keyBuffer to a success or failure notice based on the
 * application's soundEnabled flag, posts message 9 to the control's handler, and then cancels
 * itself. keyBuffer is filled before posting so the handler reads the new text.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;

import java.util.TimerTask;

/**
 * 蓝牙灯测试定时任务
 */
final class BluetoothTestTask extends TimerTask {
    final MainControl control;

    /**
     * 蓝牙灯测试
     */
    BluetoothTestTask(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void run() {
        if (MyApplication.getInstance().soundEnabled) {
            control.keyBuffer = "与蓝牙灯通讯测试成功!";
        } else {
            control.keyBuffer = "与蓝牙灯通讯测试失败,请先运行探索果多媒体灯APP,并且连接上蓝牙设备!";
        }
        Message writeState = new Message();
        writeState.what = 9;
        control.handler.sendMessage(writeState);
        this.cancel();
    }
}
