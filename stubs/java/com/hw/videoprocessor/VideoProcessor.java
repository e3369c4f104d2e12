// Stand-in for VideoProcessor (not served): a plain stand-in for the encoder that copies the input
// video to the output path unchanged.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {
    public static Processor processor(Context context) {
        return new Processor(context);
    }

    /** Collects the encode settings; process() writes the output file. */
    public static class Processor {
        private final Context context;
        private String input, output;
        private int outWidth, outHeight, bitrate, frameRate;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(String input) { this.input = input; return this; }
        public Processor output(String output) { this.output = output; return this; }
        public Processor outWidth(int outWidth) { this.outWidth = outWidth; return this; }
        public Processor outHeight(int outHeight) { this.outHeight = outHeight; return this; }
        public Processor bitrate(int bitrate) { this.bitrate = bitrate; return this; }
        public Processor frameRate(int frameRate) { this.frameRate = frameRate; return this; }

        /** Copies input to output (no re-encoding). */
        public void process() throws IOException {
            if (input == null || output == null) throw new IOException("input and output are required");
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
        }
    }
}
