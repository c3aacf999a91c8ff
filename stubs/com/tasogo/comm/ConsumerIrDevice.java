/*
 * Stand-in for the maker's SDK class com.tasogo.comm.ConsumerIrDevice (not available): the default
 * sender, which hands a key code on to android.hardware.ConsumerIrManager.
 *
 * A key code is an 11-byte header and its data (see CodeEncoder): byte 1 leader space, bytes 2-3
 * leader mark (low byte first), bytes 4-7 mark and space of a 0 bit and of a 1 bit, byte 8 the gap
 * after the stop mark, byte 9 the number of data bits, data from byte 11, low bit first. Times
 * count periods of the 38 kHz carrier. The pattern is: leader mark, leader space, a mark and a
 * space per bit, a stop mark (the 0-bit mark), the gap, in microseconds as the framework takes it
 * for every vendor, so the mode changes nothing here. A learned code ("FA", the frame's bytes AA55
 * and its length byte, then the key code) sends the key code it holds. Codes that do not fit this
 * form and phones without an emitter give false.
 */
package com.tasogo.comm;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public class ConsumerIrDevice extends RemoteDevice {
    static final int CARRIER_FREQUENCY = 38000;

    public ConsumerIrDevice() {
    }

    @Override
    public boolean sendCode(String hex, int mode) {
        if (context == null) {
            return false;
        }
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (manager == null || !manager.hasIrEmitter()) {
            return false;
        }
        int[] pattern = toPattern(hex);
        if (pattern == null) {
            return false;
        }
        manager.transmit(CARRIER_FREQUENCY, pattern);
        return true;
    }

    static int[] toPattern(String hex) {
        if (hex != null && hex.startsWith("FAAA55")) {
            hex = hex.substring(8);
        }
        if (hex == null || hex.length() < 22) {
            return null;
        }
        int[] b = new int[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        int bits = b[9];
        if (11 + (bits + 7) / 8 > b.length) {
            return null;
        }
        int[] pattern = new int[2 + bits * 2 + 2];
        int p = 0;
        pattern[p++] = toMicros(b[2] | (b[3] << 8));
        pattern[p++] = toMicros(b[1]);
        for (int i = 0; i < bits; i++) {
            int bit = (b[11 + i / 8] >> (i % 8)) & 1;
            pattern[p++] = toMicros(bit == 1 ? b[6] : b[4]);
            pattern[p++] = toMicros(bit == 1 ? b[7] : b[5]);
        }
        pattern[p++] = toMicros(b[4]);
        pattern[p++] = toMicros(b[8]);
        return pattern;
    }

    static int toMicros(int periods) {
        return (int) Math.round(periods * 1000000.0 / CARRIER_FREQUENCY);
    }
}
