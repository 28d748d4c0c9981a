/*
 * Compresses and decompresses whole byte arrays in memory with GZIP; the output of compress is a
 * complete GZIP stream that decompress accepts. Each method closes its streams in finally and
 * passes IOException to the caller.
 */
package com.prinono.cloud.core.channel.tcp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩工具
 */
public class CompressUtil {

    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = new byte[0];
        GZIPOutputStream compress;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        compress = new GZIPOutputStream(bos);
        try {
            compress.write(data);
            // finish() writes the rest of the deflated data and the GZIP trailer before the buffer
            // is read; without it, toByteArray would return an incomplete stream.
            compress.finish();
            output = bos.toByteArray();
        } finally {
            compress.close();
            bos.close();
        }
        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        byte[] output = new byte[0];
        GZIPInputStream unCompress;
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        // The constructor reads the GZIP header, so data that is not GZIP throws an IOException
        // here.
        unCompress = new GZIPInputStream(bis);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies up to 1024 bytes per read until read returns -1 at the end of the stream, so
            // output of any size is handled.
            while ((offset = unCompress.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, offset);
            }

            output = bos.toByteArray();
            bos.flush();
        } finally {
            unCompress.close();
            bis.close();
            bos.close();
        }
        return output;
    }
}
