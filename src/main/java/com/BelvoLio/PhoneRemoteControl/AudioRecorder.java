package com.BelvoLio.PhoneRemoteControl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a RIFF/WAVE file: 44100 Hz, mono, 16-bit PCM. The header is
 * written by prepare and its sizes are filled in by stop. RecordPositionListener appends the
 * samples every 120 ms while recording.
 */
final class AudioRecorder {

	private static final int SAMPLE_RATE = 44100;
	private static final int TIMER_INTERVAL = 120;

	AudioRecord audioRecord;
	byte[] buffer;
	RandomAccessFile outputStream;
	int totalBytes;
	int bitsPerSample = 16;
	int maxAmplitude;

	private RecordState state = RecordState.INITIALIZING;
	private String filePath;
	private int channels = 1;
	private int framePeriod;

	static AudioRecorder create() {
		return new AudioRecorder();
	}

	/**
	 * Stops and releases what is open, and makes the recorder ready for a new output file.
	 */
	void reset() {
		release();
		filePath = null;
		totalBytes = 0;
		maxAmplitude = 0;
		state = RecordState.INITIALIZING;
	}

	/**
	 * Stops a running recording (finishing its file) and frees the AudioRecord.
	 */
	void release() {
		if (state == RecordState.RECORDING) {
			stop();
		} else if (state == RecordState.READY) {
			closeFile();
		}
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	void setOutputFile(String path) {
		if (state == RecordState.INITIALIZING)
			filePath = path;
	}

	/**
	 * Opens the microphone and the output file, and writes the WAV header with empty sizes.
	 */
	void prepare() {
		if (state != RecordState.INITIALIZING || filePath == null) {
			state = RecordState.ERROR;
			return;
		}
		try {
			framePeriod = SAMPLE_RATE * TIMER_INTERVAL / 1000;
			int bufferSize = framePeriod * 2 * bitsPerSample * channels / 8;
			int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize < minSize)
				bufferSize = minSize;
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				state = RecordState.ERROR;
				return;
			}
			audioRecord.setRecordPositionUpdateListener(new RecordPositionListener(this));
			audioRecord.setPositionNotificationPeriod(framePeriod);
			buffer = new byte[framePeriod * bitsPerSample / 8 * channels];

			outputStream = new RandomAccessFile(filePath, "rw");
			outputStream.setLength(0);
			outputStream.writeBytes("RIFF");
			outputStream.writeInt(0);
			outputStream.writeBytes("WAVE");
			outputStream.writeBytes("fmt ");
			outputStream.writeInt(Integer.reverseBytes(16));
			outputStream.writeShort(Short.reverseBytes((short) 1));
			outputStream.writeShort(Short.reverseBytes((short) channels));
			outputStream.writeInt(Integer.reverseBytes(SAMPLE_RATE));
			outputStream.writeInt(Integer.reverseBytes(SAMPLE_RATE * bitsPerSample * channels / 8));
			outputStream.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
			outputStream.writeShort(Short.reverseBytes((short) bitsPerSample));
			outputStream.writeBytes("data");
			outputStream.writeInt(0);
			totalBytes = 0;
			maxAmplitude = 0;
			state = RecordState.READY;
		} catch (IOException e) {
			Log.e(AudioRecorder.class.getName(), "prepare: " + e.getMessage());
			state = RecordState.ERROR;
		} catch (RuntimeException e) {
			Log.e(AudioRecorder.class.getName(), "prepare: " + e.getMessage());
			state = RecordState.ERROR;
		}
	}

	void start() {
		if (state != RecordState.READY) {
			state = RecordState.ERROR;
			return;
		}
		totalBytes = 0;
		audioRecord.startRecording();
		// The first read starts the periodic notifications.
		audioRecord.read(buffer, 0, buffer.length);
		state = RecordState.RECORDING;
	}

	/**
	 * Stops the microphone, fills the sizes into the header and closes the file.
	 */
	void stop() {
		if (state != RecordState.RECORDING)
			return;
		audioRecord.stop();
		try {
			outputStream.seek(4);
			outputStream.writeInt(Integer.reverseBytes(36 + totalBytes));
			outputStream.seek(40);
			outputStream.writeInt(Integer.reverseBytes(totalBytes));
		} catch (IOException e) {
			Log.e(AudioRecorder.class.getName(), "stop: " + e.getMessage());
			state = RecordState.ERROR;
		}
		closeFile();
		if (state != RecordState.ERROR)
			state = RecordState.STOPPED;
	}

	/**
	 * Ends recording in whatever state the recorder is: stops and frees everything.
	 */
	void stopRecording() {
		stop();
		release();
	}

	private void closeFile() {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				Log.e(AudioRecorder.class.getName(), "close: " + e.getMessage());
			}
			outputStream = null;
		}
	}

	/**
	 * One 16-bit little-endian sample from its two bytes.
	 */
	static short combineBytes(byte lo, byte hi) {
		return (short) ((lo & 0xFF) | (hi << 8));
	}
}
