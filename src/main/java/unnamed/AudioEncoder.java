package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * Encodes the recorder's 16-bit little-endian PCM to MP3 with jump3r (a pure-Java port of LAME)
 * and writes it to the file given to prepare. The LAME engine is driven directly, not through
 * jump3r's LameEncoder, because that one needs javax.sound, which Android lacks.
 * Usage: prepare, encode for every buffer, release (flushes the last frames and closes the file).
 */
public final class AudioEncoder {

    private Lame lame;
    private LameGlobalFlags flags;
    private OutputStream out;
    private int channels;
    /** Odd trailing byte of a buffer, joined with the first byte of the next one. */
    private int pendingByte = -1;

    public synchronized void prepare(File file, int sampleRate, int channelCount) {
        release();
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            out = null;
            return;
        }
        channels = Math.max(1, Math.min(2, channelCount));
        pendingByte = -1;

        // The modules of the LAME port, wired to each other as LAME itself expects
        Lame lame = new Lame();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets presets = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, presets, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        presets.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = channels;
        flags.in_samplerate = sampleRate;
        id3.id3tag_init(flags);
        flags.write_id3tag_automatic = false;
        if (lame.lame_init_params(flags) < 0) {
            closeStream();
            return;
        }
        this.lame = lame;
        this.flags = flags;
    }

    public synchronized void encode(byte[] data, int size) {
        if (lame == null || out == null || size <= 0) {
            return;
        }
        int total = size + (pendingByte >= 0 ? 1 : 0);
        int samples = total / 2 / channels;
        if (samples <= 0) {
            if (pendingByte < 0 && size == 1) {
                pendingByte = data[0] & 0xFF;
            }
            return;
        }
        int[] left = new int[samples];
        int[] right = channels == 2 ? new int[samples] : left;
        int index = 0;
        for (int i = 0; i < samples * channels; i++) {
            int lo;
            if (pendingByte >= 0) {
                lo = pendingByte;
                pendingByte = -1;
            } else {
                lo = data[index++] & 0xFF;
            }
            int hi = data[index++];
            // LAME's int input is full scale 32-bit: the 16-bit sample goes in the upper half
            int sample = ((hi << 8) | lo) << 16;
            if (channels == 2 && (i & 1) == 1) {
                right[i / 2] = sample;
            } else {
                left[i / channels] = sample;
            }
        }
        // Bytes that do not make a whole sample frame wait for the next buffer; only an odd byte
        // is kept, as the recorder delivers whole frames
        if (index < size) {
            pendingByte = data[index] & 0xFF;
        }
        byte[] mp3 = new byte[(int) (1.25 * samples) + 7200];
        int written = lame.lame_encode_buffer_int(flags, left, right, samples, mp3, 0, mp3.length);
        write(mp3, written);
    }

    /** Flushes the frames LAME still holds, closes the file and frees the encoder. */
    public synchronized void release() {
        if (lame != null && flags != null && out != null) {
            byte[] mp3 = new byte[7200];
            int written = lame.lame_encode_flush(flags, mp3, 0, mp3.length);
            write(mp3, written);
            lame.lame_close(flags);
        }
        lame = null;
        flags = null;
        pendingByte = -1;
        closeStream();
    }

    private void write(byte[] mp3, int length) {
        if (length <= 0) {
            return;
        }
        try {
            out.write(mp3, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeStream() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }
}
