package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioRecord;

/**
 * Reads the microphone on its own thread and hands every buffer read to the callback, from
 * start until stop. A recorder that cannot be opened delivers nothing.
 */
public final class AudioRecorder {

    /** Receives raw PCM: size bytes of data are valid. Called on the recording thread. */
    public interface Callback {
        void onAudioData(byte[] data, int size);
    }

    private final Callback callback;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public AudioRecorder(Callback callback) {
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start(int audioSource, int sampleRate, int channelMask, int encoding) {
        if (recording) {
            return;
        }
        stop();
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding);
        final int bufferSize = Math.max(minSize, 4096);
        try {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelMask, encoding, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            audioRecord = null;
            return;
        }
        recording = true;
        final AudioRecord record = audioRecord;
        thread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    callback.onAudioData(chunk, read);
                } else if (read < 0) {
                    recording = false;
                    break;
                }
            }
        }, "AudioRecorder");
        thread.start();
    }

    /** Stops reading and waits for the thread, so no buffer arrives after this returns. */
    public synchronized void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
