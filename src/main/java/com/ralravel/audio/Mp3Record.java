/*
 * Records audio from an AudioRecord on a background thread, encodes each fixed-size PCM frame
 * through LameUtil into MP3 bytes, and stores the chunks with their duration and loudness in a
 * shared list. start launches RecordThread, which reads until stop clears the flag, appends each
 * chunk via addSample and posts it through the Handler so that Callback methods run on the thread
 * that created the recorder. After the loop a zero-duration flush chunk is appended, and start and
 * both clip methods treat a trailing zero-duration sample as that tail. The list is guarded by
 * synchronizing on itself.
 */
package com.ralravel.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Mp3Record {
	private static final int MSG_RECORD_START = 0;
	private static final int MSG_RECORD_STOP = 1;
	private static final int MSG_DATA_ARRIVATED = 2;
	/**
	 * Running total of chunk durations in seconds, added in addSample; only clearDuration resets
	 * it, so clip and start(true) leave it unchanged.
	 */
	public float allDuration = 0;

	public static class AudioSample {
		public final float duration;
		public final int decibel;

		public AudioSample(final float duration, final int decibel) {
			super();
			this.duration = duration;
			this.decibel = decibel;
		}

	}

	public static class Mp3AudioSample extends AudioSample {
		private static final byte[] EMPTY_MP3DATA = new byte[0];
		public final byte[] mp3Data;

		/**
		 * The source buffer is reused for every frame, so only its first length bytes are copied;
		 * a flush that returns 0 or less gets the shared empty array.
		 */
		public Mp3AudioSample(final byte[] mp3Data, final int length, final float duration, final int decibel) {
			super(duration, decibel);
			if (length > 0) {
				this.mp3Data = Arrays.copyOf(mp3Data, length);
			} else {
				this.mp3Data = EMPTY_MP3DATA;
			}
		}

	}

	public static interface Callback {
		void onStartRecord(final Mp3Record recorder);

		void onDataArrived(final Mp3Record recorder, Mp3AudioSample audioSample);

		void onStopRecord(final Mp3Record recorder, Mp3AudioSample audioSample);
	}

	/**
	 * Loop flag polled by RecordThread; the public isRecording() checks whether the thread is
	 * alive instead of reading this flag.
	 */
	private boolean isRecording = false;
	private Thread recordThread;
	public final int channelConfig;
	public final int inputChannels;
	public final int inputAudioFormat;
	public final int inputAudioSource;
	public final int inputSampleRate;
	public final int outputSampleRate;
	public final int outputBitrate;
	public final int outputQuality;

	public final Callback callback;
	public final int audioRecordBufferSizeInBytes;
	/**
	 * With the defaults, 1152 frames at 44100 Hz give chunks of about 0.0261 s each.
	 */
	public final int pcmFramesPerMp3Frame;

	private List<Mp3AudioSample> mp3AudioSamples;

	public void clearDuration() {
		allDuration = 0;
	}

	private Mp3Record(final Builder builder) {
		this.channelConfig = builder.channelConfig;
		this.inputChannels = builder.inputChannels;
		this.inputAudioFormat = builder.inputAudioFormat;
		this.inputAudioSource = builder.inputAudioSource;
		this.inputSampleRate = builder.inputSampleRate;
		this.outputSampleRate = builder.outputSampleRate;
		this.outputBitrate = builder.outputBitrate;
		this.outputQuality = builder.outputQuality;
		this.callback = builder.callback;
		this.audioRecordBufferSizeInBytes = builder.audioRecordBufferSizeInBytes;
		this.pcmFramesPerMp3Frame = builder.pcmFramesPerMp3Frame;
		this.mp3AudioSamples = new ArrayList<Mp3AudioSample>(2400);
	}

	public boolean isRecording() {
		return recordThread != null && recordThread.isAlive();
	}

	/**
	 * A second call while the thread is alive is ignored.
	 */
	public void start(boolean clear) {
		if (this.isRecording()) {
			return;
		}
		this.isRecording = true;
		// When appending, the zero-duration flush chunk of the previous run is removed so that new
		// frames follow real audio.
		if (clear) {
			this.mp3AudioSamples.clear();
		} else if (mp3AudioSamples.size() > 0) {
			if (mp3AudioSamples.get(mp3AudioSamples.size() - 1).duration == 0f) {
				mp3AudioSamples.remove(mp3AudioSamples.size() - 1);
			}
		}
		this.recordThread = new RecordThread();
		this.recordThread.start();
	}

	public void stop() {
		if (this.isRecording()) {
			this.isRecording = false;
			try {
				// Waits at most 500 ms, then drops the reference even if the thread is still
				// finishing.
				this.recordThread.join(500);
			} catch (final InterruptedException e) {
				Log.e(this.getClass().getName(), e.getMessage());
			}
			this.recordThread = null;
		}
	}

	/**
	 * Keeps each sample whose start time, the sum of the durations before it, falls within [start,
	 * end]. With 0.026 s chunks, start 0.05 and end 0.1, the samples starting at 0.052 and 0.078
	 * are kept. The loop stops before the final stored sample, which is kept only when it is a
	 * zero-duration flush tail, and the stored list is then replaced by the result.
	 */
	public List<Mp3AudioSample> clip(float start, float end) {
		final List<Mp3AudioSample> list = new ArrayList<Mp3AudioSample>();
		float all = 0f;
		synchronized (this.mp3AudioSamples) {
			for (int i = 0; i < this.mp3AudioSamples.size() - 1; i++) {
				if (all >= start && all <= end) {
					list.add(this.mp3AudioSamples.get(i));
				}
				all += this.mp3AudioSamples.get(i).duration;
				if (all > end) {
					break;
				}
			}
			if (this.mp3AudioSamples.size() > 0 && this.mp3AudioSamples.get(this.mp3AudioSamples.size() - 1).duration == 0f) {
				list.add(this.mp3AudioSamples.get(this.mp3AudioSamples.size() - 1));
			}
			this.mp3AudioSamples.clear();
			this.mp3AudioSamples.addAll(list);
		}
		return list;
	}

	/**
	 * Index form of the trim: copies [fromIndex, toIndex) up to the second-to-last sample, keeps a
	 * zero-duration tail and replaces the stored list.
	 */
	public List<Mp3AudioSample> clip(int fromIndex, int toIndex) {
		final List<Mp3AudioSample> list = new ArrayList<Mp3AudioSample>();
		synchronized (this.mp3AudioSamples) {
			for (int i = fromIndex; i < toIndex && i < this.mp3AudioSamples.size() - 1; i++) {
				list.add(this.mp3AudioSamples.get(i));
			}
			if (this.mp3AudioSamples.size() > 0 && this.mp3AudioSamples.get(this.mp3AudioSamples.size() - 1).duration == 0f) {
				list.add(this.mp3AudioSamples.get(this.mp3AudioSamples.size() - 1));
			}
			this.mp3AudioSamples.clear();
			this.mp3AudioSamples.addAll(list);
		}
		return list;
	}

	public List<Mp3AudioSample> getSamples() {
		synchronized (this.mp3AudioSamples) {
			// A copy is returned, so callers can iterate while recording continues to append.
			return new ArrayList<Mp3AudioSample>(this.mp3AudioSamples);
		}
	}

	private void addSample(final Mp3AudioSample mp3AudioSample) {
		synchronized (this.mp3AudioSamples) {
			allDuration += mp3AudioSample.duration;

			this.mp3AudioSamples.add(mp3AudioSample);
		}
	}

	/**
	 * Handler() binds to the Looper of the constructing thread, so every callback runs there and
	 * not on RecordThread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case MSG_RECORD_START:
				if (callback != null) {
					callback.onStartRecord(Mp3Record.this);
				}
				break;

			case MSG_RECORD_STOP:
				if (callback != null) {
					callback.onStopRecord(Mp3Record.this, (Mp3AudioSample) msg.obj);
				}
				break;

			case MSG_DATA_ARRIVATED:
				if (callback != null) {
					callback.onDataArrived(Mp3Record.this, (Mp3AudioSample) msg.obj);
				}
				break;
			}
		}
	};

	private class RecordThread extends Thread {
		@Override
		public void run() {
			// With 1152 frames the MP3 buffer is 7200 + 1152*2*2*1.25 = 12960 bytes, and each
			// chunk lasts pcmFramesPerMp3Frame / inputSampleRate seconds.
			final short[] pcmSamples = new short[pcmFramesPerMp3Frame];
			// worst-case LAME output size: 1.25 * samples + 7200
			final byte[] mp3Bytes = new byte[(int) (7200 + pcmSamples.length * 2 * 2 * 1.25)];
			final float duration = (float) pcmFramesPerMp3Frame / (float) inputSampleRate;

			AudioRecord audioRecord = null;
			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

				audioRecord = new AudioRecord(inputAudioSource, inputSampleRate, channelConfig, inputAudioFormat, audioRecordBufferSizeInBytes);

				LameUtil.init(inputSampleRate, inputChannels, outputSampleRate, outputBitrate, outputQuality);

				audioRecord.startRecording();

				// Posted only after recording has actually started, so onStartRecord is never sent
				// when construction or init throws.
				handler.obtainMessage(MSG_RECORD_START).sendToTarget();

				int readRet = 0;
				while (isRecording) {
					// Reads can return fewer frames than asked, so they accumulate at offset
					// readRet until one full frame is buffered.
					readRet += audioRecord.read(pcmSamples, readRet, pcmFramesPerMp3Frame - readRet);
					if (readRet == pcmFramesPerMp3Frame) {
						final int decibel = caclDecibel(pcmSamples, pcmFramesPerMp3Frame);
						// The mono buffer is passed for both the left and the right channel.
						final int encodedRet = LameUtil.encode(pcmSamples, pcmSamples, pcmFramesPerMp3Frame, mp3Bytes);
						if (encodedRet > 0) {
							final Mp3AudioSample chunk = new Mp3AudioSample(mp3Bytes, encodedRet, duration, decibel);
							addSample(chunk);
							handler.obtainMessage(MSG_DATA_ARRIVATED, chunk).sendToTarget();
						}
						readRet = 0;
					}
				}

				audioRecord.stop();
				audioRecord.release();
				// Nulled so that the finally block does not stop and release it a second time.
				audioRecord = null;

				final int flushRet = LameUtil.flush(mp3Bytes);
				LameUtil.close();
				// Duration 0 and decibel 0 mark this flush output as the tail chunk.
				final Mp3AudioSample lastChunk = new Mp3AudioSample(mp3Bytes, flushRet, 0f, 0);
				addSample(lastChunk);
				handler.obtainMessage(MSG_RECORD_STOP, lastChunk).sendToTarget();
			} catch (final Exception e) {
				Log.e(this.getClass().getName(), e.getMessage());
			} finally {
				if (audioRecord != null) {
					audioRecord.stop();
					audioRecord.release();
					audioRecord = null;
				}
				LameUtil.close();
				isRecording = false;
			}
		}

		/**
		 * Mean square of the samples, as 10*log10 scaled by 1000; if every sample is 100, the mean
		 * is 10000, log10 is 4 and the result is 40000. Silence returns 0.
		 */
		private int caclDecibel(final short[] samples, final int numSamplesRead) {
			if (numSamplesRead == 0) {
				return 0;
			}
			double sum = 0f;
			for (int i = 0; i < numSamplesRead; i++) {
				sum = sum + samples[i] * samples[i];
			}
			final double amplitude = sum / numSamplesRead;
			if (amplitude == 0) {
				return 0;
			}
			return (int) (10 * Math.log10(amplitude) * 1000);
		}

	}

	/**
	 * Defaults are mono 16-bit PCM at 44100 Hz, 32 bitrate, quality 5 and 1152 frames per chunk;
	 * only source, bitrate, quality and callback have setters.
	 */
	public static class Builder {
		private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
		private int inputChannels = 1;
		private int inputAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
		private int inputSampleRate = 44100;
		private int outputSampleRate = 44100;
		private int inputAudioSource = AudioSource.DEFAULT;
		private int outputBitrate = 32;
		private int outputQuality = 5;
		private int audioRecordBufferSizeInBytes = 16384;
		private int pcmFramesPerMp3Frame = 1152;
		private Callback callback = null;

		public Builder inputAudioSource(final int inputAudioSource) {
			this.inputAudioSource = inputAudioSource;
			return this;
		}

		public Builder outputBitrate(final int outputBitrate) {
			this.outputBitrate = outputBitrate;
			return this;
		}

		public Builder outputQuality(final int outputQuality) {
			this.outputQuality = outputQuality;
			return this;
		}

		public Builder callback(final Callback callback) {
			this.callback = callback;
			return this;
		}

		public Mp3Record build() {
			final Mp3Record mp3Record = new Mp3Record(this);
			return mp3Record;
		}
	}
}
