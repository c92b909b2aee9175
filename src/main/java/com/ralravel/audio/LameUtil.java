/*
 * Holds a single static MP3 encoder. Calls must run init, then any number of encode calls, then
 * flush and close. encode packs the caller's shorts into little-endian 16-bit PCM bytes before
 * handing them to the encoder.
 */
package com.ralravel.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * The MP3 encoder behind Mp3Record: one encoder at a time, set up by init, fed 16-bit PCM by
 * encode, drained by flush and released by close. The encoding is done by jump3r (a Java port of
 * LAME), fed little-endian bytes.
 */
public class LameUtil {
	private static LameEncoder encoder;
	private static int channels;

	public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
		// A second init releases the previous encoder first, so only one encoder is ever open.
		close();
		channels = inChannel;
		// The input is described as 16-bit signed little-endian PCM, which matches the byte order
		// encode writes.
		final AudioFormat source = new AudioFormat(inSamplerate, 16, inChannel, true, false);
		final LameEncoder lame = new LameEncoder(source, outBitrate,
				inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
		// the output rate is given, so LAME does not pick a lower one for a low bitrate
		lame.setFormat(source, new AudioFormat(outSamplerate, 16, inChannel, true, false));
		encoder = lame;
	}

	/**
	 * Encodes samples frames of PCM (left only for mono, left and right interleaved otherwise) and
	 * returns the number of MP3 bytes written to mp3buf, 0 while the encoder is still buffering.
	 */
	public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
		// Two bytes per sample per channel. For example, 1024 stereo frames need 4096 bytes.
		final ByteBuffer pcm = ByteBuffer.allocate(samples * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < samples; i++) {
			pcm.putShort(bufferLeft[i]);
			// For mono, bufferRight is never read and may be null.
			if (channels > 1) {
				pcm.putShort(bufferRight[i]);
			}
		}
		return encoder.encodeBuffer(pcm.array(), 0, pcm.capacity(), mp3buf);
	}

	public static int flush(byte[] mp3buf) {
		// Returns the bytes still held by the encoder. Call it once after the last encode and
		// before close.
		return encoder.encodeFinish(mp3buf);
	}

	public static void close() {
		if (encoder != null) {
			encoder.close();
			encoder = null;
		}
	}
}
