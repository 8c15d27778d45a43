package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorUtil;

import java.io.IOException;

/**
 * An Ogg page header.
 */
public final class OggPageHeader {
    public int revision;
    public int headerType;
    public long granulePosition;
    public long serialNumber;
    public long pageSequenceNumber;
    public long checksum;
    public int segmentCount;
    public int headerSize;
    public int payloadSize;

    /**
     * The segment count is an unsigned byte, so 255 lace values always fit.
     */
    public final int[] laceValues = new int[255];
    public final ParsableByteArray scratchBuffer = new ParsableByteArray(255);

    /**
     * Reads a header from the next Ogg page.
     *
     * @param input The {@link ExtractorInput} to read from.
     * @param quiet Whether to return {@code false} instead of throwing on an unsupported stream
     *     revision.
     * @return Whether a header was read.
     */
    public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
        // Clears payloadSize, which the lacing loop adds to.
        reset();
        // Fixed header length: 4 capture + 1 revision + 1 type + 8 granule + 4 serial + 4 sequence
        // + 4 checksum + 1 segment count = 27.
        scratchBuffer.reset(27);
        // 1332176723 is the "OggS" capture pattern.
        if (!ExtractorUtil.peekFullyQuietly(input, scratchBuffer.getData(), 0, 27, quiet)
                || scratchBuffer.readUnsignedInt() != 1332176723L) {
            // Only peeks are used, so the read position does not move on success or failure.
            return false;
        }
        revision = scratchBuffer.readUnsignedByte();
        if (revision != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformedContainer("unsupported bit stream revision", null);
        }
        headerType = scratchBuffer.readUnsignedByte();
        granulePosition = scratchBuffer.readLittleEndianLong();
        serialNumber = scratchBuffer.readLittleEndianUnsignedInt();
        pageSequenceNumber = scratchBuffer.readLittleEndianUnsignedInt();
        checksum = scratchBuffer.readLittleEndianUnsignedInt();
        segmentCount = scratchBuffer.readUnsignedByte();
        // For example, 3 segments give a 30-byte header.
        headerSize = segmentCount + 27;

        scratchBuffer.reset(segmentCount);
        if (!ExtractorUtil.peekFullyQuietly(input, scratchBuffer.getData(), 0, segmentCount, quiet)) {
            return false;
        }

        // payloadSize is the sum of the lace values, at most 255 * 255 = 65025.
        for (int i = 0; i < segmentCount; i++) {
            laceValues[i] = scratchBuffer.readUnsignedByte();
            payloadSize += laceValues[i];
        }

        return true;
    }

    public void reset() {
        revision = 0;
        headerType = 0;
        granulePosition = 0;
        serialNumber = 0;
        pageSequenceNumber = 0;
        checksum = 0;
        segmentCount = 0;
        headerSize = 0;
        payloadSize = 0;
    }

    /**
     * Skips to the next page, reading from the peek position.
     */
    public boolean skipToNextPage(ExtractorInput input) throws IOException {
        return skipToNextPageLimited(input, -1L);
    }

    /**
     * Walks through potential page headers until an Ogg header follows. The search will stop at the
     * first Ogg header, EOF, or {@code untilPosition}.
     *
     * @param input to read from.
     * @param untilPosition offset, or -1 for no limit.
     */
    public boolean skipToNextPageLimited(ExtractorInput input, long untilPosition) throws IOException {
        // Requires no pending peek, since the search peeks from the read position and skips from
        // there.
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        scratchBuffer.reset(4);
        // The +4 keeps the whole 4-byte capture pattern before the limit.
        while ((untilPosition == -1L || input.getPosition() + 4 < untilPosition)
                && ExtractorUtil.peekFullyQuietly(input, scratchBuffer.getData(), 0, 4, true)) {
            scratchBuffer.setPosition(0);
            if (scratchBuffer.readUnsignedInt() == 1332176723L) {
                // The read position stays at the start of "OggS", ready for populate.
                input.resetPeekPosition();
                return true;
            }
            // Moves forward one byte and tries again.
            input.skipFully(1);
        }
        // Could not find capture_pattern until untilPosition
        while ((untilPosition == -1L || input.getPosition() < untilPosition)) {
            if (input.skip(1) == -1) {
                return false;
            }
        }
        return false;
    }
}
