package com.cytedex.decibel.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns a raw 16-bit PCM file into a WAV file: a 44-byte header, then the PCM bytes unchanged.
 */
public class PcmToWavUtil {
    private static final int BITS = 16;
    private int sampleRate;
    private int channels;

    /**
     * channelConfig is an AudioFormat channel mask; each set bit is one channel (CHANNEL_IN_MONO
     * gives 1, CHANNEL_IN_STEREO 2). The encoding is taken as 16-bit PCM.
     */
    public PcmToWavUtil(int sampleRate, int channelConfig, int encoding) {
        this.sampleRate = sampleRate;
        this.channels = Integer.bitCount(channelConfig);
    }

    public void pcmToWav(String pcmPath, String wavPath) {
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            // The recorder may still be appending: exactly the bytes counted in the header are copied.
            int remaining = (int) in.getChannel().size();
            out.write(header(remaining));
            byte[] buffer = new byte[8192];
            int n;
            while (remaining > 0 && (n = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                out.write(buffer, 0, n);
                remaining -= n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] header(int dataLen) {
        int blockAlign = channels * BITS / 8;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLen).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign)
                .putShort((short) BITS);
        b.put("data".getBytes()).putInt(dataLen);
        return b.array();
    }
}
