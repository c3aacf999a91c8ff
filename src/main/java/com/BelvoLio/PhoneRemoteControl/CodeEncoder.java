package com.BelvoLio.PhoneRemoteControl;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds the codes the outputs send.
 *
 * Key codes are upper-case hex: an 11-byte header, then the data bytes.
 * byte 0: n, the code is n + 10 bytes long; byte 1: leader space; bytes 2-3: leader mark
 * (low byte first); bytes 4-7: mark and space of a 0 bit, mark and space of a 1 bit; byte 8:
 * the gap after the stop mark; byte 9: the number of data bits; byte 10: the code type; then
 * the data, sent low bit first. Times count periods of the 38 kHz carrier (26.3 us). The test
 * code 05AA55011515153FAD200000FF4500 is such a code: 9 ms / 4.5 ms leader, 0.55 ms marks,
 * 32 bits.
 *
 * writeEncodedFile turns a frame into the sound the headset-jack dongle takes. Air-conditioner
 * codes are built from the model number and the unit's state (buildAirCodes).
 */
public class CodeEncoder {

	static final int SAMPLE_RATE = 44100;
	// Samples per cycle: the reader (Show_Control.decodeRecordingNew) takes 19..27 as short and
	// 32..37 as long.
	static final int SHORT_CYCLE = 22;
	static final int LONG_CYCLE = 34;
	static final int AMPLITUDE = 30000;

	public CodeEncoder() {
	}

	/**
	 * Stored codes are kept in the form the senders use, so they are handed on as they are.
	 */
	public static String transformCode(String code) {
		return code;
	}

	/**
	 * The code for the phone's own emitter, handed on as it is.
	 */
	public String encode(String hex) {
		return hex;
	}

	/**
	 * The code that checks an output: an empty code means the test code.
	 */
	public String buildDefaultCode(String hex) {
		if ("".equals(hex))
			return MainControl.defaultCode;
		return hex;
	}

	/**
	 * Writes the frame for hexCode as a RIFF/WAVE 16-bit PCM file at path, 44100 Hz with the given
	 * number of channels (the same signal on each). The frame is frameHeader (two bytes), a length
	 * byte n, the n code bytes and a sum byte (all bytes before it, modulo 256), n + 4 bytes in all;
	 * the length byte holds n modulo 256. An empty code means MainControl.defaultCode.
	 *
	 * The sound is a run of cycles, each a negative then a positive half-sine: symbols[0] is the
	 * lead-in, then every bit, low bit first, is symbols[1] or [2], and symbols[3] ends it. 'S' is a short cycle (22 samples, about 2 kHz) and 'L' a long
	 * one (34 samples, about 1.3 kHz). Show_Control.decodeRecordingNew reads this back as "FA"
	 * followed by the frame without its sum byte.
	 */
	public static void writeEncodedFile(String hexCode, String path, int channels, String frameHeader,
			String[] symbols) {
		if (hexCode.equals(""))
			hexCode = MainControl.defaultCode;
		int n = hexCode.length() / 2;
		String frameHex = frameHeader + Show_Control.toHex(n & 0xFF) + hexCode;
		byte[] frame = new byte[frameHex.length() / 2 + 1];
		int sum = 0;
		for (int i = 0; i < frame.length - 1; i++) {
			frame[i] = (byte) Integer.parseInt(frameHex.substring(i * 2, i * 2 + 2), 16);
			sum += frame[i] & 0xFF;
		}
		frame[frame.length - 1] = (byte) sum;

		StringBuilder cycles = new StringBuilder(symbols[0]);
		for (int i = 0; i < frame.length; i++) {
			for (int bit = 0; bit < 8; bit++) {
				cycles.append(symbols[((frame[i] >> bit) & 1) + 1]);
			}
		}
		cycles.append(symbols[3]);

		// 20 ms of silence on each side.
		int silence = SAMPLE_RATE / 50;
		int samples = silence * 2;
		for (int i = 0; i < cycles.length(); i++) {
			samples += cycles.charAt(i) == 'L' ? LONG_CYCLE : SHORT_CYCLE;
		}

		int dataSize = samples * channels * 2;
		byte[] wav = new byte[44 + dataSize];
		writeHeader(wav, channels, dataSize);
		int pos = 44 + silence * channels * 2;
		for (int i = 0; i < cycles.length(); i++) {
			int length = cycles.charAt(i) == 'L' ? LONG_CYCLE : SHORT_CYCLE;
			int half = length / 2;
			for (int k = 0; k < length; k++) {
				// Sampled at the middle of each sample step, so no sample is zero.
				int value = (int) (AMPLITUDE * Math.sin(Math.PI * ((k % half) + 0.5) / half));
				if (k < half)
					value = -value;
				for (int c = 0; c < channels; c++) {
					wav[pos++] = (byte) value;
					wav[pos++] = (byte) (value >> 8);
				}
			}
		}

		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(wav);
			out.close();
		} catch (IOException e) {
			MainControl.logMessage("Test", "write wave err:" + e.getMessage());
		}
	}

	private static void writeHeader(byte[] wav, int channels, int dataSize) {
		putText(wav, 0, "RIFF");
		putInt(wav, 4, 36 + dataSize);
		putText(wav, 8, "WAVE");
		putText(wav, 12, "fmt ");
		putInt(wav, 16, 16);
		putShort(wav, 20, 1);
		putShort(wav, 22, channels);
		putInt(wav, 24, SAMPLE_RATE);
		putInt(wav, 28, SAMPLE_RATE * channels * 2);
		putShort(wav, 32, channels * 2);
		putShort(wav, 34, 16);
		putText(wav, 36, "data");
		putInt(wav, 40, dataSize);
	}

	private static void putText(byte[] b, int at, String text) {
		for (int i = 0; i < text.length(); i++) {
			b[at + i] = (byte) text.charAt(i);
		}
	}

	private static void putShort(byte[] b, int at, int value) {
		b[at] = (byte) value;
		b[at + 1] = (byte) (value >> 8);
	}

	private static void putInt(byte[] b, int at, int value) {
		putShort(b, at, value);
		putShort(b, at + 2, value >> 16);
	}

	// Air-conditioner protocols, chosen by model number modulo 3. Each has an id, bytes 1 to 8 of
	// its code header (see above) and its data length.
	// 32: key codes (address, ~address, key, ~key); the unit keeps its own state, so every key
	// sends. 33: 6-byte state codes, downloaded in one frame. 34: 6-byte state codes followed by
	// their complements, downloaded in four frames.
	static final int[] AIR_PROTOCOLS = { 32, 33, 34 };
	static final String[] AIR_TIMINGS = { "AA55011515153FAD", "40810010101030AD", "AEAE001414143CC0" };
	static final int[] AIR_DATA_LENGTHS = { 4, 6, 12 };

	/**
	 * Air-conditioner codes for model, key and state {power, mode 0-4, temperature level 0-14
	 * (16-30 degrees), fan speed 0-3, swing 0-1}.
	 *
	 * Key 10 gives {model as 2 bytes, header + data of the code for the state, protocol id}, as
	 * the download frames use them. Any other key gives 7 parts: [0] the code to send, [1]-[5]
	 * the state after the key, [6] the protocol id. Key 1 switches power, 2 steps the mode, 3 and
	 * 4 raise and lower the temperature, 5 steps the fan speed, 6 switches swing; key 20 and the
	 * others send the state unchanged.
	 */
	public static String[] buildAirCodes(int model, int key, int[] state) {
		int[] next = new int[5];
		System.arraycopy(state, 0, next, 0, 5);
		switch (key) {
		case 1:
			next[0] = next[0] == 0 ? 1 : 0;
			break;
		case 2:
			next[1] = (next[1] + 1) % 5;
			break;
		case 3:
			if (next[2] < 14)
				next[2]++;
			break;
		case 4:
			if (next[2] > 0)
				next[2]--;
			break;
		case 5:
			next[3] = (next[3] + 1) % 4;
			break;
		case 6:
			next[4] = next[4] == 0 ? 1 : 0;
			break;
		default:
		}

		int kind = model % 3;
		int address = model & 0xFF;
		int length = AIR_DATA_LENGTHS[kind];
		int[] data = new int[length];
		if (AIR_PROTOCOLS[kind] == 32) {
			int command = (key == 10 || key == 20) ? 0 : key;
			data[0] = address;
			data[1] = ~address & 0xFF;
			data[2] = command & 0xFF;
			data[3] = ~command & 0xFF;
		} else {
			// address, power | mode | fan speed | swing bits, degrees, key, 0, sum of these
			data[0] = address;
			data[1] = (next[0] & 1) | ((next[1] & 7) << 1) | ((next[3] & 3) << 4) | ((next[4] & 1) << 6);
			data[2] = next[2] + 16;
			data[3] = key == 10 || key == 20 ? 0 : key & 0xFF;
			data[4] = 0;
			data[5] = (data[0] + data[1] + data[2] + data[3] + data[4]) & 0xFF;
			for (int i = 6; i < length; i++) {
				data[i] = ~data[i - 6] & 0xFF;
			}
		}

		String code = Show_Control.toHex(length + 1) + AIR_TIMINGS[kind] + Show_Control.toHex(length * 8) + "00";
		for (int i = 0; i < length; i++) {
			code += Show_Control.toHex(data[i]);
		}
		String protocol = String.valueOf(AIR_PROTOCOLS[kind]);

		if (key == 10) {
			return new String[] { Show_Control.toHex(model >> 8 & 0xFF) + Show_Control.toHex(model & 0xFF), code, protocol };
		}
		return new String[] { code, String.valueOf(next[0]), String.valueOf(next[1]),
				String.valueOf(next[2]), String.valueOf(next[3]), String.valueOf(next[4]), protocol };
	}

	/**
	 * The key press on an air-conditioner remote of the given model: see buildAirCodes.
	 */
	public String[] buildHexCodes(int model, int key, int[] state) {
		return buildAirCodes(model, key, state);
	}
}
