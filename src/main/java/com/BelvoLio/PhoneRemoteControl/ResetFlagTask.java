/*
 * One-shot timer task that clears exitPending on the control and then cancels itself so it does
 * not run again.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class ResetFlagTask extends TimerTask {
    final MainControl control;

    ResetFlagTask(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void run() {
        control.exitPending = false;
        cancel();

    }
}
