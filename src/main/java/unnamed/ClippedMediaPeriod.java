/*
 * Wraps another MediaPeriod so playback stays inside a window from startUs to endUs in
 * microseconds, where an endUs of Long.MIN_VALUE means the window has no end. Preparation, loading
 * and track calls go to the wrapped period, which reports back through this object as its
 * callback; this object then relays those reports to the callback given in prepare. selectTracks
 * wraps each child stream in a ClippedSampleStream, which turns samples at or past endUs into an
 * end of stream. An initial discontinuity can be set at construction and is consumed by
 * readDiscontinuity. Until it is read, the wrapped streams report not ready and refuse reads and
 * skips.
 */
package unnamed;

import androidx.media3.common.Format;
import java.io.IOException;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class ClippedMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

    /**
     * Set by prepare. onPrepared and notifyContinueLoadingRequested fail their checkNotNull if
     * they run before prepare.
     */
    public MediaPeriod.Callback callback;
    public long endUs;
    public final MediaPeriod mediaPeriod;
    /**
     * Holds the position that the next readDiscontinuity reports, or -9223372036854775807L when
     * none is pending. While it is set, every ClippedSampleStream reports nothing read.
     */
    public long pendingInitialDiscontinuityUs;
    /**
     * Indexed like the streams array of the last selectTracks call. It starts empty, so a seekToUs
     * before any selection loops over nothing.
     */
    public ClippedSampleStream[] sampleStreams;
    public long startUs;

    public ClippedMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.sampleStreams = new ClippedSampleStream[0];
        // Without an initial discontinuity the sentinel is stored, so hasPendingDiscontinuity is
        // false from the start.
        this.pendingInitialDiscontinuityUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public final SeekParameters clipSeekParameters(long positionUs, SeekParameters seekParameters) {
        // The lower tolerance may reach back only as far as startUs. With startUs 1000, a position
        // of 1500 and a toleranceBeforeUs of 800, it becomes 500.
        long clippedBeforeUs = Util.constrainValue(seekParameters.toleranceBeforeUs, 0L, positionUs - this.startUs);
        long endUs = this.endUs;
        long toleranceAfterUs = seekParameters.toleranceAfterUs;
        // Without an end, the upper tolerance is bounded only by Long.MAX_VALUE. With endUs 2000
        // and a position of 1500, it is capped at 500.
        long clippedAfterUs = Util.constrainValue(toleranceAfterUs, 0L, endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs);
        // The original object is returned when neither tolerance was narrowed; otherwise a new
        // SeekParameters holds both clipped values.
        return (clippedBeforeUs == seekParameters.toleranceBeforeUs && clippedAfterUs == seekParameters.toleranceAfterUs) ? seekParameters : new SeekParameters(clippedBeforeUs, clippedAfterUs);
    }

    /**
     * Returns true only when the position is nonzero and at least one selected format has samples
     * that MimeTypes reports as not all sync samples. Null selections are skipped, and an empty
     * array gives false.
     */
    public static boolean hasFormatChange(long positionUs, ExoTrackSelection[] selections) {
        if (positionUs != 0) {
            for (ExoTrackSelection selection : selections) {
                if (selection != null ) {
                    Format format = selection.getSelectedFormat();
                    if ( ! MimeTypes.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean continueLoading(androidx.media3.exoplayer.LoadingInfo loadingInfo) {
        return this.mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        this.mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        long startUs = this.startUs;
        // A seek exactly to the clip start returns at once without asking the wrapped period, so
        // seek tolerance never moves the start.
        if (positionUs == startUs) {
            return startUs;
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, clipSeekParameters(positionUs, seekParameters));
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        // Once a set endUs is reached, any buffered position at or beyond it is reported as
        // Long.MIN_VALUE, the same value the wrapped period returns on its own.
        if ((this.endUs == Long.MIN_VALUE || bufferedPositionUs < this.endUs) == false) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        // Uses the same end mapping as getBufferedPositionUs. ClippedSampleStream.readData relies
        // on this Long.MIN_VALUE to end a stream that has no sample ready.
        if ((this.endUs == Long.MIN_VALUE || nextLoadPositionUs < this.endUs) == false) {
            return Long.MIN_VALUE;
        }
        return nextLoadPositionUs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    public boolean hasPendingDiscontinuity() {
        return this.pendingInitialDiscontinuityUs != -9223372036854775807L;
    }

    @Override
    public boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    /**
     * Relays with this wrapper as the period, so the outer callback never sees the wrapped period.
     */
    public void notifyContinueLoadingRequested(MediaPeriod source) {
        ((MediaPeriod.Callback) Assertions.checkNotNull(this.callback)).onContinueLoadingRequested(this);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        this.mediaPeriod.maybeThrowPrepareError();
    }

    /**
     * Reports preparation with this wrapper as the prepared period. It needs prepare to have
     * stored the callback first.
     */
    @Override
    public void onPrepared(MediaPeriod source) {
        ((MediaPeriod.Callback) Assertions.checkNotNull(this.callback)).onPrepared(this);
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;
        // Registers this object as the wrapped period's callback, so the wrapped period's
        // notifications arrive at onPrepared and onContinueLoadingRequested here.
        this.mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        notifyContinueLoadingRequested((MediaPeriod) source);
    }

    @Override
    public long readDiscontinuity() {
        if (hasPendingDiscontinuity()) {
            long initialDiscontinuityUs = this.pendingInitialDiscontinuityUs;
            // The pending value is cleared before the recursive call, so the recursion takes the
            // second path and asks the wrapped period. A real discontinuity from it wins. For
            // example, with 5000 pending and the sentinel returned by the wrapped period, the
            // result is 5000.
            this.pendingInitialDiscontinuityUs = -9223372036854775807L;
            long discontinuityUs = readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : initialDiscontinuityUs;
        }
        long discontinuityUs = this.mediaPeriod.readDiscontinuity();
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // A discontinuity from the wrapped period must lie at or after startUs and, when an end is
        // set, at or before endUs; otherwise checkState throws.
        Assertions.checkState(discontinuityUs >= this.startUs);
        Assertions.checkState(this.endUs == Long.MIN_VALUE || discontinuityUs <= this.endUs);
        return discontinuityUs;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public long seekToUs(long positionUs) {
        // A seek cancels the initial discontinuity and reopens streams that already sent their
        // end, so reading resumes after seeking back before endUs.
        this.pendingInitialDiscontinuityUs = -9223372036854775807L;
        for (ClippedSampleStream clippedSampleStream : this.sampleStreams) {
            if (clippedSampleStream != null) {
                clippedSampleStream.clearSentEos();
            }
        }
        long seekPositionUs = this.mediaPeriod.seekToUs(positionUs);
        // Accepts the exact requested position or any position inside the clip window; anything
        // else fails checkState.
        Assertions.checkState(seekPositionUs == positionUs || (seekPositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || seekPositionUs <= this.endUs)));
        return seekPositionUs;
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Each incoming stream must be a ClippedSampleStream or null, since the cast fails on any
        // other type. Each one is unwrapped, so the wrapped period only ever sees its own streams.
        this.sampleStreams = new ClippedSampleStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            this.sampleStreams[i] = (ClippedSampleStream) streams[i];
            childStreams[i] = this.sampleStreams[i] != null ? this.sampleStreams[i].stream : null;
        }
        long selectedPositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        // The initial discontinuity survives only when it is still pending, the selection is at
        // the clip start, and hasFormatChange finds a selected format that needs it. It is then
        // moved to the position the wrapped period chose; otherwise it is cleared.
        this.pendingInitialDiscontinuityUs = (hasPendingDiscontinuity() && positionUs == this.startUs && hasFormatChange(this.startUs, selections)) ? selectedPositionUs : -9223372036854775807L;
        Assertions.checkState(selectedPositionUs == positionUs || (selectedPositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || selectedPositionUs <= this.endUs)));
        // Streams the wrapped period dropped become null. New or replaced child streams get a
        // fresh wrapper, while unchanged ones keep their wrapper and its sentEos. The caller's
        // array is then rewritten with the wrappers.
        for (int i = 0; i < streams.length; i++) {
            if (childStreams[i] == null) {
                this.sampleStreams[i] = null;
            } else if (this.sampleStreams[i] == null || this.sampleStreams[i].stream != childStreams[i]) {
                this.sampleStreams[i] = new ClippedSampleStream(childStreams[i]);
            }
            streams[i] = this.sampleStreams[i];
        }
        return selectedPositionUs;
    }

    /**
     * Affects only later checks. A stream that already sent its end keeps sentEos until the next
     * seekToUs.
     */
    public void updateClipping(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    /** Wraps a sample stream and ends it once the clipping end position is reached. */
    public final class ClippedSampleStream implements SampleStream {
        /**
         * Once true, every read returns the end again without touching the wrapped stream, until
         * clearSentEos runs.
         */
        public boolean sentEos;
        public final SampleStream stream;

        public ClippedSampleStream(SampleStream stream) {
            this.stream = stream;
        }

        public void clearSentEos() {
            this.sentEos = false;
        }

        @Override
        public boolean isReady() {
            // Reports not ready while the initial discontinuity is pending, even if the wrapped
            // stream has data.
            return !ClippedMediaPeriod.this.hasPendingDiscontinuity() && this.stream.isReady();
        }

        @Override
        public void maybeThrowError() throws IOException {
            this.stream.maybeThrowError();
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
            if (ClippedMediaPeriod.this.hasPendingDiscontinuity()) {
                return -3;
            }
            if (this.sentEos) {
                decoderInputBuffer.setFlags(4);
                return -4;
            }
            // Read before the wrapped read, so the end check below uses the load position from
            // before this sample was taken.
            long nextLoadPositionUs = ClippedMediaPeriod.this.getNextLoadPositionUs();
            int data = this.stream.readData(formatHolder, decoderInputBuffer, readFlags);
            if (data == -5) {
                Format format = (Format) Assertions.checkNotNull(formatHolder.format);
                if (format.encoderDelay != 0 || format.encoderPadding != 0) {
                    // Encoder delay is kept only when startUs is 0, and padding only when endUs is
                    // unset. The format is rebuilt only when either value was nonzero.
                    int encoderDelay = ClippedMediaPeriod.this.startUs != 0 ? 0 : format.encoderDelay;
                    int encoderPadding = ClippedMediaPeriod.this.endUs == Long.MIN_VALUE ? format.encoderPadding : 0;
                    formatHolder.format = format.buildUpon().setEncoderDelay(encoderDelay).setEncoderPadding(encoderPadding).build();
                }
                return -5;
            }
            long endUs = ClippedMediaPeriod.this.endUs;
            // Ends the stream in two cases. The first is when a read sample's timeUs is at or past
            // endUs. The second is when nothing was read, loading had reached Long.MIN_VALUE, and
            // the buffer is not waiting for keys. For example, with endUs 2000, a sample at 2000
            // is cleared and replaced by flag 4.
            if (endUs != Long.MIN_VALUE && (data == -4 && decoderInputBuffer.timeUs >= endUs
                    || data == -3 && nextLoadPositionUs == Long.MIN_VALUE && !decoderInputBuffer.waitingForKeys)) {
                decoderInputBuffer.clear();
                decoderInputBuffer.setFlags(4);
                this.sentEos = true;
                return -4;
            }
            return data;
        }

        @Override
        public int skipData(long positionUs) {
            // Refuses to skip while the initial discontinuity is pending. Otherwise it passes
            // straight to the wrapped stream, without checking endUs.
            return ClippedMediaPeriod.this.hasPendingDiscontinuity() ? -3 : this.stream.skipData(positionUs);
        }
    }
}
