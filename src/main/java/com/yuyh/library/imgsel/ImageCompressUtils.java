/*
 * Loads an image scaled down to about screen size and re-encodes it as JPEG, lowering quality
 * until it fits a size limit. The result is written to a "_compress.jpg" file in the target
 * folder. decodeSampledBitmapFromPath reads the bounds first, then decodes using the sample size
 * from caculateInSampleSize. The caller gets the new file path, or "" when decoding or writing
 * fails.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩，缩放图片工具类
 */
public class ImageCompressUtils {

    /**
     * 压缩图片
     */
    public static String saveBitmap(Context context, String srcPath, String compressPath) {

        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sampling uses the screen size in pixels as the target width and height.
        bitmap = decodeSampledBitmapFromPath(srcPath, dm.widthPixels, dm.heightPixels);
        if (bitmap == null) {
            // Happens when the file cannot be decoded.
            return "";
        }

        // Takes the text from the last "/" up to the last ".", so the leading slash is kept in the
        // name.
        String name = srcPath.substring(srcPath.lastIndexOf("/"), srcPath.lastIndexOf("."));

        // 保存Bitmap
        File destFile = new File(compressPath, name + "_compress" + ".jpg");
        // Creates the folder and any missing ancestors before the file is written.
        mkDir(new File(compressPath));

        try {
            baos = new ByteArrayOutputStream();

            //质量压缩方法，
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Quality drops by 10 per pass, from 90 down to 20, while the output is over 700 KB.
            // If it is still too large, one last pass at quality 10 runs and the loop stops, so 10
            // is the lowest quality used.
            while ((baos.toByteArray().length / 1024) > 700) {  //循环判断如果压缩后图片是否大于700kb,大于继续压缩
                baos.reset();//重置baos即清空baos  
                options -= 10;
                if (options < 11) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    break;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }


            fos = new FileOutputStream(destFile);
            fos.write(baos.toByteArray());
            // The path is computed before the finally block runs, so the bitmap is recycled on
            // success too.
            return destFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Reached only after an IOException.
        return "";
    }

    /**
     * Recurses upward until it finds an existing parent, then creates each missing directory from
     * the top down.
     */
    private static void mkDir(File file) {
        if (file.getParentFile().exists()) {
            file.mkdir();
        } else {
            mkDir(file.getParentFile());
            file.mkdir();
        }
    }

    private static Bitmap decodeSampledBitmapFromPath(String filePath, int reqWidth, int reqHeight) {
        // 获得图片的宽高，并不把图片加载到内存
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight.
        BitmapFactory.decodeFile(filePath, options);
        // 计算采样率
        int inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
        if (inSampleSize > 1) {
            options.inSampleSize = inSampleSize;
        }
        // 真正的加入到内存中
        options.inJustDecodeBounds = false;
        // If the file is unreadable, this second decode returns null.
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * 根据原始图片的宽高以及实际压缩的图片大小，获得合适的采样率
     */
    private static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int w = options.outWidth;
        int h = options.outHeight;
        int inSampleSize = 1;
        // Example: a 4000x3000 image with a 1080x1920 target gives round(3.70)=4 and
        // round(1.56)=2, so the sample size is 4. If both sides are smaller than the target, it
        // stays 1.
        if (w >= reqWidth || h >= reqHeight) {
            int widthRadio = Math.round(w * 1.0f / reqWidth);
            int heightRadio = Math.round(h * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }

}
