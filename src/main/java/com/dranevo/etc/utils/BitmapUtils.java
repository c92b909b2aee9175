/*
 * Produces a smaller JPEG copy of a photo file in one call to compressImage, falling back to the
 * original path whenever a step fails.
 */
package com.dranevo.etc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are uploaded.
 */
public class BitmapUtils {

    /**
     * The longest side a compressed picture keeps, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The size a compressed picture aims for: JPEG quality is lowered in steps of 10 (from 90,
     * down to 10 at most) until the picture fits.
     */
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * Where compressed copies are written.
     */
    public static String COMPRESS_PATH = Environment.getExternalStorageDirectory().toString() + "/etc/compress/";

    /**
     * Compresses the picture at srcPath into a new JPEG file and returns that file's path. The
     * picture is first scaled down by a power of two until its longer side is at most
     * MAX_SIDE, then written at falling quality until it is under MAX_BYTES. When the file cannot
     * be read as a picture or the copy cannot be written, srcPath itself is returned.
     */
    public static String compressImage(String srcPath) {
        if (StringUtil.removeNull(srcPath).equals("")) {
            return srcPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the picture's size, without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return srcPath;
        }
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: for 4000 x 3000 the longer side goes
        // 4000, 2000, then 1000 at sample size 4, decoded to about 1000 x 750.
        while (Math.max(width, height) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls 90, 80, ... 10, nine tries at most; a picture still over MAX_BYTES at
        // quality 10 is kept at that size.
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            // reset empties the buffer, so each pass replaces the last pass's bytes instead of
            // appending to them.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The JPEG bytes are already in out, so the pixels are released before writing.
        bitmap.recycle();

        File dir = new File(COMPRESS_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current milliseconds, '_', and the source name without its last
        // extension: IMG_1.png becomes <millis>_IMG_1.jpg.
        File outFile = new File(dir, System.currentTimeMillis() + "_" + new File(srcPath).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            out.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            // If the folder could not be made, opening the file fails here too and the original
            // path is returned.
            return srcPath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return outFile.getPath();
    }
}
