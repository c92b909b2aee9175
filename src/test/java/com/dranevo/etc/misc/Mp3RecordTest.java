/*
 * Feeds Mp3Record a synthetic microphone through ShadowAudioRecord and checks the MP3 chunks it
 * makes. It checks their count, their equal frame durations, the frame header and the running
 * total. It also checks the closing chunk handed to onStopRecord and clipping by time. The tone
 * source counts the samples it hands out, so the test can wait until all two seconds have been
 * read before stopping the recorder.
 */
package com.dranevo.etc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralravel.audio.Mp3Record;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

/** The recorder turns microphone PCM into MP3 frames and counts their durations. */
@RunWith(RobolectricTestRunner.class)
public class Mp3RecordTest {

    /** A microphone hearing a 440 Hz tone for two seconds, then nothing more. */
    private static final class ToneSource implements ShadowAudioRecord.AudioRecordSource {
        /**
         * 88200 samples: two seconds at 44100 Hz.
         */
        static final int TOTAL = 2 * 44100;
        /**
         * Samples handed out so far; volatile because the recorder's thread writes it while the
         * test thread polls it.
         */
        volatile long n;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            // Hands out at most what is left: a 4096-sample read with 1000 left returns 1000.
            int k = (int) Math.min(size, TOTAL - n);
            // Once the tone is spent, each read sleeps briefly and returns 0, so the reading loop
            // does not spin while it waits for stop.
            if (k == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // the recorder is stopping
                }
                return 0;
            }
            for (int i = 0; i < k; i++, n++) {
                // Amplitude 8000 keeps the sine well inside the short range.
                data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 44100.0));
            }
            return k;
        }
    }

    @After
    public void tearDown() {
        // Removes the source so a later test does not read from it.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingTwoSecondsGivesMp3FramesAndTheirDurations() throws Exception {
        ToneSource mic = new ToneSource();
        ShadowAudioRecord.setSource(mic);
        final Mp3Record.Mp3AudioSample[] stopped = new Mp3Record.Mp3AudioSample[1];
        final int[] arrived = new int[1];
        Mp3Record recorder = new Mp3Record.Builder().callback(new Mp3Record.Callback() {
            public void onStartRecord(Mp3Record r) { }
            public void onDataArrived(Mp3Record r, Mp3Record.Mp3AudioSample s) { arrived[0]++; }
            public void onStopRecord(Mp3Record r, Mp3Record.Mp3AudioSample s) { stopped[0] = s; }
        }).build();

        recorder.start(true);
        // Waits at most a minute for every sample to be read.
        long end = System.currentTimeMillis() + 60000;
        while (mic.n < ToneSource.TOTAL && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Gives the encoder time to turn the last reads into frames before stopping.
        Thread.sleep(500);
        recorder.stop();
        // Runs callbacks posted to the main thread, onStopRecord among them.
        shadowOf(Looper.getMainLooper()).idle();

        List<Mp3Record.Mp3AudioSample> samples = recorder.getSamples();
        // The last sample is the closing chunk, so it is left out of the count.
        int chunks = samples.size() - 1;
        // 2 s hold 76 whole 1152-sample frames; the encoder holds back the first one's bytes
        assertTrue("chunks " + chunks, chunks >= 74 && chunks <= 76);
        // One frame lasts 1152 / 44100 ≈ 0.026122 s.
        float frame = 1152f / 44100f;
        float sum = 0;
        for (int i = 0; i < chunks; i++) {
            Mp3Record.Mp3AudioSample s = samples.get(i);
            assertEquals(frame, s.duration, 1e-6);
            assertTrue(s.decibel > 0);
            sum += s.duration;
        }
        // MPEG-1 Layer III frames at 44.1 kHz: the data starts with the FFFB sync word
        byte[] first = samples.get(0).mp3Data;
        assertEquals(0xFF, first[0] & 0xFF);
        assertEquals(0xFB, first[1] & 0xFF);
        assertEquals(sum, recorder.allDuration, 1e-3);
        // 74 to 76 frames give about 1.933 to 1.985 s, which is inside this range.
        assertTrue("allDuration " + recorder.allDuration, recorder.allDuration > 1.9 && recorder.allDuration < 2.0);
        // the encoder's last bytes close the list as a chunk of duration 0, handed to onStopRecord
        assertNotNull(stopped[0]);
        assertEquals(0f, stopped[0].duration, 0f);
        assertTrue(stopped[0].mp3Data.length > 0);
        // onDataArrived fired once per frame chunk; the closing chunk went only to onStopRecord.
        assertEquals(chunks, arrived[0]);

        // clipping the first second keeps whole frames from 0 to 1 s plus the closing chunk
        List<Mp3Record.Mp3AudioSample> clip = recorder.clip(0f, 1f);
        // floor(1 / 0.026122) = 38, plus one more chunk and the closing chunk, gives 40.
        assertEquals((int) Math.floor(1f / frame) + 1 + 1, clip.size());
        assertEquals(0f, clip.get(clip.size() - 1).duration, 0f);
    }
}
