/*
 * Pulls each period's audio from AudioRecorder's AudioRecord into its buffer, appends the buffer
 * to the output stream and adds its length to totalBytes. It also raises recorder.maxAmplitude to
 * the largest sample seen, reading 16-bit audio as byte pairs and other formats byte by byte.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.media.AudioRecord;
import android.util.Log;

import java.io.IOException;

final class RecordPositionListener implements
        AudioRecord.OnRecordPositionUpdateListener {
    final AudioRecorder recorder;

    RecordPositionListener(AudioRecorder audioRecorder) {
        recorder = audioRecorder;
    }

    @Override
    public final void onMarkerReached(AudioRecord audioRecord) {
    }

    @Override
    public final void onPeriodicNotification(AudioRecord rec) {
        try {
            recorder.audioRecord.read(recorder.buffer, 0,
                    recorder.buffer.length);
            recorder.outputStream.write(recorder.buffer);
            recorder.totalBytes += recorder.buffer.length;

            int i;
            // For 16-bit audio each sample is built from two bytes, so a 4-byte buffer gives 2
            // samples; only positive peaks can raise the maximum.
            if (recorder.bitsPerSample == 16) {
                for (i = 0; i < (recorder.buffer.length / 2); i++) {
                    short value = AudioRecorder.combineBytes(recorder.buffer[i * 2],
                            recorder.buffer[(i * 2) + 1]);
                    if (value > recorder.maxAmplitude)
                        recorder.maxAmplitude = value;
                }
            } else {
                for (i = 0; i < recorder.buffer.length; i++) {
                    if (recorder.buffer[i] > recorder.maxAmplitude)
                        recorder.maxAmplitude = recorder.buffer[i];
                }
            }
        } catch (IOException e) {
            Log.e(AudioRecorder.class.getName(),
                    "Error occured in updateListener, recording is aborted");
            Log.e(AudioRecorder.class.getName(), e.getMessage());
        } catch (NullPointerException e) {
            Log.e("Test", "读取bufffer 错误");
        }
    }
}
