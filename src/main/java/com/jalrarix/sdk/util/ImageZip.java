/*
 * Shrinks an image file so it fits limits on file size, long-side length and pixel count and the
 * heap still free, and writes the result as a JPEG into a cache directory. Build collects the
 * limits and creates an instance. zipImage then calls isNeedZip, which stores the path and has
 * init read the image's bounds and file size into shared fields before getBitmap decodes a
 * downsampled bitmap. The decode options come from three steps: computeInitialSampleSize turns the
 * limits into a lower and an upper linear shrink factor, computePowSize rounds both to powers of
 * two, and getAvailableLowerPowSize sets a floor from free memory. All three read the bounds init
 * stored, and each isNeedZip call overwrites that per-image state.
 */
package com.jalrarix.sdk.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageZip {
    private static final String  TAG          = "ImageZip";
    private static final boolean DEBUG        = false;
    /**
     * Size limits are in kilobytes and length limits are the long side in pixels; Build's defaults
     * use -1 for an unset minimum and Integer.MAX_VALUE for an unset maximum.
     */
    private int                  mMinSizeKb;
    private int                  mMaxSizeKb;
    private int                  mMinLengthPix;
    private int                  mMaxLengthPix;
    private int                  mMaxQuality;
    private int                  mMinQuality;

    /**
     * computeInitialSampleSize overwrites both pixel bounds with the tighter of the configured
     * value and the value derived from the size limits, so repeated calls on one instance can only
     * narrow them.
     */
    private long                 mMaxNumOfPixels;

    private long                 mMinNumOfPixels;
    /**
     * Heap bytes always held back: 4194304 = 4 MiB, or 10% of the max heap when that is larger.
     */
    private static final int     Reserve_Size = 4194304;

    private Priority             mPriority;

    /**
     * Per-image state written by isNeedZip and init and read by the sampling methods; mOptions
     * keeps the bounds-only decode result.
     */
    private String               mImagePath;
    private File                 mCacheDir;
    private double               mImageSizeKB;
    private int                  mImageWidth;
    private int                  mImageHeight;
    private boolean              mIsInit;
    private Options              mOptions;
    /**
     * Every memory and pixel estimate in this class assumes 4 bytes per pixel from this config.
     */
    private static final Config  config       = Config.ARGB_8888;

    public static enum Priority {
        QUALITY, SIZE
    }

    /**
     * Clamps the minimum quality up to 10 and the maximum down to 100, falls back to a temporary
     * directory when cacheDir is null, and falls back to QUALITY when priority is null.
     */
    public ImageZip(int minKb, int maxKb, int minLengthPix,
            int maxLengthPix, int minQuality, int maxQuality, long minNumOfPiexl, long maxNumOfPiexl, File cacheDir,
            Priority priority) {
        super();

        this.mMinSizeKb = minKb;
        this.mMinNumOfPixels = minNumOfPiexl;
        this.mMaxNumOfPixels = maxNumOfPiexl;
        this.mMaxSizeKb = maxKb;

        this.mMinLengthPix = minLengthPix;
        this.mMaxLengthPix = maxLengthPix;

        this.mMinQuality = minQuality;
        this.mMinQuality = mMinQuality < 10 ? 10 : mMinQuality;
        this.mMaxQuality = maxQuality;
        this.mMaxQuality = mMaxQuality > 100 ? 100 : mMaxQuality;

        this.mCacheDir = cacheDir;
        // createTempFile makes a plain file, so it is deleted and a directory with the same path
        // is made in its place; if creation throws, an entry named temp under external storage is
        // used, and it is replaced only if it already exists as a file.
        if (null == cacheDir) {
            File cacheDirFile = null;
            try {
                cacheDirFile = File.createTempFile("temp", "");
            } catch (IOException e) {
                cacheDirFile = new File(Environment.getExternalStorageDirectory(), "temp");
            }
            // 临时文件替换为同名目录
            if (cacheDirFile.exists() && !cacheDirFile.isDirectory()) {
                cacheDirFile.delete();
                cacheDirFile.mkdirs();
            }
            this.mCacheDir = cacheDirFile;
        }

        this.mPriority = null == priority ? Priority.QUALITY : priority;

    }

    /**
     * 打包args工具类，获取build实例
     * 
     * @return
     */
    public static Build getBuild() {
        return new Build();
    }

    /**
     * Decodes only the header (inJustDecodeBounds) for width and height and reads the file size in
     * KB; the mIsInit flag makes repeat calls for the same image do nothing, and isNeedZip clears
     * it for each new path.
     */
    private synchronized void init() throws FileNotFoundException {
        if (!mIsInit) {
            mOptions = new Options();
            mOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mImagePath, mOptions);
            mImageWidth = mOptions.outWidth;
            mImageHeight = mOptions.outHeight;
            File imagFile = new File(mImagePath);
            mImageSizeKB = FileSize.setFile(imagFile).getSizeKB();
            mIsInit = true;
            Log.i(TAG, "imagePath" + mImagePath + "\nwidth:" + mImageWidth + ", height:" + mImageHeight
                    + ", size=" + FileSize.setFile(imagFile).getSize());
        }
    }

    /**
     * @return 是否需要压缩像素
     * @throws FileNotFoundException
     */
    private boolean isNeedZipPixel() throws FileNotFoundException {
        init();
        boolean isNeedZip = false;

        // An explicit maximum wins, and Integer.MAX_VALUE means it is unset; only then does a
        // positive minimum act as the threshold. Example: 4000x3000 with a maximum of 1920 needs
        // zipping, since 4000 > 1920.
        int maxSideOutLength = Math.max(mImageWidth, mImageHeight);

        if (this.mMaxLengthPix != Integer.MAX_VALUE) {
            if (maxSideOutLength > this.mMaxLengthPix) {
                isNeedZip = true;
            }
        } else if (this.mMinLengthPix > 0) {
            if (maxSideOutLength > this.mMinLengthPix) {
                isNeedZip = true;
            }
        }
        // 如果放不下1：1的位图，也采用压缩像素
        if (!checkBitmapFitsInMemory(mImageWidth, mImageHeight, config)) {
            isNeedZip = true;
        }
        return isNeedZip;
    }

    /**
     * @return 是否需要压缩质量
     * @throws FileNotFoundException
     */
    private boolean isNeedZipQuality() throws FileNotFoundException {
        init();
        boolean isNeedZip = false;
        // Compares the size read in init against the maximum; with the default Integer.MAX_VALUE
        // this is effectively never true.
        if (this.mImageSizeKB > this.mMaxSizeKb) {
            isNeedZip = true;
        }

        return isNeedZip;
    }

    /**
     * Clears the cached header so the new path is read. The size check runs first, and || skips
     * the pixel check when size already requires zipping.
     */
    public boolean isNeedZip(String imagePath) throws FileNotFoundException {
        mIsInit = false;
        this.mImagePath = imagePath;
        init();
        return isNeedZipQuality() || isNeedZipPixel();
    }

    /**
     * Returns the original path when no zipping is needed or when any exception occurs while
     * writing, including a null bitmap from a failed decode. Otherwise it returns the absolute
     * path of a JPEG in mCacheDir with the source's file name, overwriting any file of that name.
     */
    public String zipImage(String imagePath) throws FileNotFoundException {
        String imagePath4Net = imagePath;
        if (isNeedZip(imagePath)) {
            Bitmap bitmap = getBitmap();
            File imgOld = new File(imagePath);
            FileOutputStream fos = null;
            try {
                File imgNew = new File(mCacheDir, imgOld.getName());
                fos = new FileOutputStream(imgNew);
                // 100 for QUALITY, 90 for SIZE.
                int quality = getQuality();
                bitmap.compress(CompressFormat.JPEG, quality, fos);
                fos.flush();
                imagePath4Net = imgNew.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }

                // Recycled in finally so the pixel memory is released whether or not writing
                // succeeded; only the written file outlives this call.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return imagePath4Net;
    }

    /**
     * Must run after isNeedZip, since the options depend on the bounds in mOptions. On failure it
     * prints the exception and returns null. The logged inSampleSize is the real ratio of source
     * width to decoded width, so it includes any density scaling.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        BitmapFactory.Options options = getBitmapOptions();

        try {
            bitmap = BitmapFactory.decodeFile(mImagePath, options);
            Log.i(TAG, "Bitmap size:" + FileSize.setSize(CompatUtils.getBitmapSize(bitmap)).getSize()
                    + ", width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight() + ",inSampleSize:"
                    + mImageWidth * 1.0f / bitmap.getWidth());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Options getBitmapOptions() {

        double[] initialSizes = computeInitialSampleSize();

        int[] powSizes = computePowSize(initialSizes);

        // Example: initial sizes 7.65 and 20 give powers 3 and 4, so l = 8 and g = 16.
        int lInSampleSize = (int) Math.pow(2, powSizes[0]);
        int gInSampleSize = (int) Math.pow(2, powSizes[1]);

        int availableLowerPowSize = getAvailableLowerPowSize();

        // 计算得到的太小不能放入内存，则取可放入内存最小的
        if (lInSampleSize < availableLowerPowSize) {
            while (lInSampleSize < availableLowerPowSize) {
                lInSampleSize *= 2;
            }
        }

        Options opt = new Options();

        // With no minimum bound, take the smallest power of two that meets the maximums and the
        // heap.
        if (initialSizes[1] == 2147483647d) {
            opt.inSampleSize = lInSampleSize;
        } else if (lInSampleSize == gInSampleSize) {
            opt.inSampleSize = lInSampleSize;
        } else if (lInSampleSize >= gInSampleSize) {
            int possibleSampleSize = lInSampleSize / 2;
            // Halving stops once the size is within gSize, or steps back one level when the next
            // value would fall below the memory floor; a gSize of 0 skips the loop.
            while (possibleSampleSize > initialSizes[1] && initialSizes[1] != 0) {
                possibleSampleSize = possibleSampleSize / 2;
                if (possibleSampleSize < availableLowerPowSize) {
                    possibleSampleSize *= 2;
                    break;
                }
            }

            // Raises the size back up to the memory floor; a size of 0 is left as it is.
            while (possibleSampleSize < availableLowerPowSize && possibleSampleSize != 0) {
                possibleSampleSize *= 2;
            }
            // Sampling only moves in powers of two, so density scaling by possibleSampleSize/lSize
            // makes up the remainder; when the sample size already reaches lSize, up is at least
            // 480 and no scaling is set.
            int upInSampleSize = (int) (480 * possibleSampleSize / initialSizes[0]);

            opt.inSampleSize = possibleSampleSize;

            if (upInSampleSize < 480) {
                opt.inScaled = true;
                opt.inDensity = 480;
                opt.inTargetDensity = upInSampleSize;
            }
        } else {
            // When l < g, several powers of two satisfy both bounds, and both priorities take g,
            // the largest, which gives the smallest output that still meets the minimums.
            // mPriority is never null, because the constructor replaces null with QUALITY.
            switch (mPriority) {
            case QUALITY:
                opt.inSampleSize = gInSampleSize;
                break;
            case SIZE:
                opt.inSampleSize = gInSampleSize;
                break;
            default:
                opt.inSampleSize = lInSampleSize;
                break;
            }
        }

        // Real pixels must be decoded here, unlike the bounds-only mOptions from init.
        opt.inJustDecodeBounds = false;

        opt.inInputShareable = true;
        opt.inPurgeable = true;
        return opt;
    }

    /**
     * Smallest linear shrink factor that lets the full image fit the free heap: ceil(sqrt(pixels /
     * available pixels)). Example: 12,000,000 pixels with 3,000,000 available gives ceil(2) = 2.
     * An availability of 0 or -1 keeps 1.
     */
    private int getAvailableLowerPowSize() {
        double srcWidth = mOptions.outWidth;
        double srcHeight = mOptions.outHeight;

        long maxAvailableNumOfPixels = getAvailableMaxNumOfPixels(config);
        int lSize = 1;

        if (maxAvailableNumOfPixels != 0 && maxAvailableNumOfPixels != -1) {
            double rate = Math.sqrt((srcWidth * srcHeight / maxAvailableNumOfPixels));
            lSize = (int) Math.ceil(rate);
        }

        return lSize;
    }

    /**
     * Returns two exponents. The first is the smallest p with 2^p >= lSize. The second is the
     * largest p with 2^p <= gSize when gSize is at least 2^first; otherwise, and also when gSize
     * is unbounded (2147483647), it is first - 1. Example: lSize 3 and gSize 10 give {2, 3}, while
     * lSize 3 and gSize 1.5 give {2, 1}.
     */
    private static int[] computePowSize(double[] initialSizes) {
        double lSize = initialSizes[0];
        double gSize = initialSizes[1];

        int lPowSize = 0;
        int gPowSize = 0;

        int temp = 1;
        while (temp < lSize) {
            temp *= 2;
            lPowSize++;
            gPowSize++;
        }
        if (gSize != 2147483647d) {
            while (temp <= gSize) {
                temp *= 2;
                gPowSize++;
            }
        }
        gPowSize--;
        int[] powSizes = { lPowSize, gPowSize };
        return powSizes;
    }

    /**
     * Returns {lSize, gSize}. lSize is the least linear shrink factor meeting the maximum pixel
     * count and maximum long side, floored at 1. gSize is the greatest factor that still keeps the
     * minimum pixel count and minimum long side, or 2147483647 when neither applies.
     */
    private double[] computeInitialSampleSize() {

        double srcWidth = mOptions.outWidth;
        double srcHeight = mOptions.outHeight;

        // 按压缩比由最大文件大小估算最大像素数目
        long availableNumOfPixiels = (long) getCompressionRatio() * mMaxSizeKb;
        availableNumOfPixiels = getNumOfPixelsFromSize(availableNumOfPixiels, config);

        if (mMaxNumOfPixels != 0 && mMaxNumOfPixels != -1) {
            mMaxNumOfPixels = Math.min(availableNumOfPixiels, mMaxNumOfPixels);
        } else {
            mMaxNumOfPixels = availableNumOfPixiels;
        }

        double lSize = 1;
        double gSize;

        if (mMaxNumOfPixels == 0 || mMaxNumOfPixels == -1) {
            lSize = 1;
        } else {
            lSize = Math.sqrt((srcWidth * srcHeight / mMaxNumOfPixels));
        }
        // This product is int; with the default minimum of -1 it gives -4 for QUALITY, which
        // becomes -1024 pixels after conversion.
        long upSize = getCompressionRatio() * mMinSizeKb;
        upSize = getNumOfPixelsFromSize(upSize, config);
        if (mMinNumOfPixels != 0 && mMinNumOfPixels != -1) {
            mMinNumOfPixels = Math.max(upSize, mMinNumOfPixels);
        } else {
            mMinNumOfPixels = upSize;
        }
        double gSize2 = 2147483647;
        if (mMinNumOfPixels == 0 || mMinNumOfPixels == -1) {
            gSize2 = 2147483647;
        } else {
            // A negative pixel floor makes this square root NaN; NaN compares false below, so
            // gSize then takes the length-based bound.
            gSize2 = Math.sqrt((srcWidth * srcHeight / mMinNumOfPixels));
        }
        double lSize2 = 1;
        double gSize3 = 1;

        // The default Integer.MAX_VALUE is neither 0 nor -1, so it yields a tiny ratio that the
        // comparison below and the floor of 1 override.
        if (mMaxLengthPix == 0 || mMaxLengthPix == -1) {
            lSize2 = 1;
        } else {
            lSize2 = Math.max((srcWidth / mMaxLengthPix), srcHeight / mMaxLengthPix);
        }
        if (mMinLengthPix != 0 && mMinLengthPix != -1) {
            gSize3 = Math.max(srcWidth / mMinLengthPix, srcHeight / mMinLengthPix);
        } else {
            gSize3 = 2147483647;
        }

        // The larger of the two maximum-driven factors is the stricter one and wins.
        if (lSize > lSize2) {
            lSize = lSize;
        } else {
            lSize = lSize2;
        }

        // The smaller of the two minimum-driven factors is the stricter one and wins.
        if (gSize2 < gSize3) {
            gSize = gSize2;
        } else {
            gSize = gSize3;
        }

        // A factor below 1 means the image already meets the maximums, so it is never enlarged.
        if (lSize < 1) {
            lSize = 1;
        }

        double[] initialSizes = { lSize, gSize };
        return initialSizes;
    }

    /**
     * Assumed ratio of decoded bytes to file bytes: 4 for QUALITY, 10 for SIZE; a larger ratio
     * allows more pixels per kilobyte.
     */
    private int getCompressionRatio() {
        int ratio = 10;
        switch (mPriority) {
        case QUALITY:
            ratio = 4;
            break;
        case SIZE:
            break;
        }
        return ratio;
    }

    private int getQuality() {
        int quality = 90;
        switch (mPriority) {
        case QUALITY:
            quality = 100;
            break;
        case SIZE:
            break;
        }
        return quality;
    }

    /**
     * Defaults mark every limit as unset: -1 for minimum size and length, Integer.MAX_VALUE for
     * the maximums, 0 and Long.MAX_VALUE for the pixel counts, and QUALITY as the priority.
     */
    public static class Build {
        private int  minSizeKb         = -1;
        private int  maxSizeKb         = Integer.MAX_VALUE;
        private int  minLengthPix      = -1;
        private int  maxLengthPix      = Integer.MAX_VALUE;
        private int  minQuality        = 30;
        private int  maxQuality        = 100;
        private long maxNumOfPixiels   = Long.MAX_VALUE;
        private long minNumOfPiexiels  = 0l;

        private File       cacheDir;
        private Priority        priority;

        public Build() {
            this.priority = Priority.QUALITY;
        }

        /**
         * 位图的最小文件大小
         * 
         * @param minKb
         * @return
         */
        public Build setMinSize(int minKb) {
            this.minSizeKb = minKb;
            return this;
        }

        /**
         * 位图的最大文件大小
         * 
         * @param maxKb
         * @return
         */
        public Build setMaxSize(int maxKb) {
            this.maxSizeKb = maxKb;
            return this;
        }

        /**
         * 位图的最小压缩质量：最小10
         * 
         * @param minQ
         * @return
         */
        public Build setMinQuality(int minQ) {
            this.minQuality = minQ;
            return this;
        }

        /**
         * 位图的最大压缩质量：最大100
         * 
         * @param maxQ
         * @return
         */
        public Build setMaxQuality(int maxQ) {
            this.maxQuality = maxQ;
            return this;
        }

        /**
         * 位图长边像素最小长度
         * 
         * @param minLengthPix
         * @return
         */
        public Build setMinLength(int minLengthPix) {
            this.minLengthPix = minLengthPix;
            return this;
        }

        /**
         * 位图集合最小像素
         * 
         * @param numOfPilexs
         * @return
         */
        public Build setMinNumOfPixels(int numOfPilexs) {
            this.minNumOfPiexiels = numOfPilexs;
            return this;
        }

        /**
         * 位图集合最大像素-与setMaxSiz()以及setMaxLength()存在一定逻辑关系
         * 
         * @param numOfPixels
         * @return
         */
        public Build setMaxNumOfPixels(int numOfPixels) {
            this.maxNumOfPixiels = numOfPixels;
            return this;
        }

        /**
         * 位图的最大长度像素
         * 
         * @param maxLengthPix
         * @return
         */
        public Build setMaxLength(int maxLengthPix) {
            this.maxLengthPix = maxLengthPix;
            return this;
        }

        /**
         * 临时缓存目录，bitmapCompress后生成的图片路径
         * 
         * @param cacheDir
         * @return
         */
        public Build setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /**
         * 位图压缩生成策略 质量优先或存储优先
         * 
         * @param priority
         * @return
         */
        public Build setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Passes the minimum pixel count before the maximum, matching the constructor, which
         * applies the quality clamping and the null fallbacks.
         */
        public ImageZip build() {
            return new ImageZip(minSizeKb,
                    maxSizeKb, minLengthPix,
                    maxLengthPix, minQuality, maxQuality, minNumOfPiexiels, maxNumOfPixiels, cacheDir, priority);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Build [minSizeKb=");
            builder.append(minSizeKb);
            builder.append(",\n maxSizeKb=");
            builder.append(maxSizeKb);
            builder.append(",\n minLengthPix=");
            builder.append(minLengthPix);
            builder.append(",\n maxLengthPix=");
            builder.append(maxLengthPix);
            builder.append(",\n minQuality=");
            builder.append(minQuality);
            builder.append(",\n maxQuality=");
            builder.append(maxQuality);
            builder.append(",\n maxNumOfPixels=");
            builder.append(maxNumOfPixiels);
            builder.append(",\n minNumOfPixels=");
            builder.append(minNumOfPiexiels);
            builder.append(",\n ");
            // cacheDir and priority are left out when null.
            if (cacheDir != null) {
                builder.append("cacheDir=");
                builder.append(cacheDir);
                builder.append(",\n ");
            }
            if (priority != null) {
                builder.append("priority=");
                builder.append(priority);
            }
            builder.append("]");
            return builder.toString();
        }

    }

    /**
     * 检查图片可以放在给定 {@link Bitmap.Config} 的 Bitmap 大小，<br>
     * 并留有10%的堆内存或 Reserve_Size 的空间来避免导致的OOM情况
     * 
     * @param bmpwidth
     * @param bmpheight
     * @param bmpConfig
     * @return
     */
    public static boolean checkBitmapFitsInMemory(long bmpwidth, long bmpheight, Config bmpConfig) {
        // Example: a 4000x3000 ARGB_8888 bitmap needs 48,000,000 bytes; with a 256 MB max heap the
        // reserve is 10% (about 25.6 MB, above 4 MiB), and that sum plus the native bytes already
        // allocated must stay below the max heap.
        long bmpSize = bmpwidth * bmpheight * getBytesPerPixel(bmpConfig);
        long allocNativeHeap = Debug.getNativeHeapAllocatedSize();
        // 留出10%的堆内存或者 Reserve_Size
        double excludeReserveSize = Runtime.getRuntime().maxMemory() * .10;
        long reserveBuffer = (long) Math.max(Reserve_Size, excludeReserveSize);

        long totalMem = bmpSize + allocNativeHeap + reserveBuffer;

        return totalMem < Runtime.getRuntime().maxMemory();
    }

    /**
     * 通过SIZE获取 Bitmap 对应的像素个数
     * 
     * @param size
     * @param bmpConfig
     * @return
     */
    public static long getNumOfPixelsFromSize(long size, Config bmpConfig) {
        // size is in kilobytes, so it is multiplied by 1024 and then divided by bytes per pixel;
        // 800 KB at 4 bytes gives 204800, and a negative size gives a negative count.
        return size * 1024 / getBytesPerPixel(bmpConfig);
    }

    /**
     * Pixels of the given config that fit in the max heap after the allocated native bytes and the
     * reserve are taken away; the result can be zero or negative when little is left.
     */
    public static long getAvailableMaxNumOfPixels(Config bmpConfig) {

        long maxHeapBuffer = Runtime.getRuntime().maxMemory();

        maxHeapBuffer = maxHeapBuffer - Debug.getNativeHeapAllocatedSize();

        // 留出10%的堆内存或者 Reserve_Size
        double excludeReserveSize = Runtime.getRuntime().maxMemory() * .10;
        long reserveBuffer = (long) Math.max(Reserve_Size, excludeReserveSize);

        maxHeapBuffer = maxHeapBuffer - reserveBuffer;

        long numofPixels = maxHeapBuffer / getBytesPerPixel(bmpConfig);

        return numofPixels;
    }

    /**
     * Same budget as getAvailableMaxNumOfPixels, but in bytes.
     */
    public static long getMaxAvailableSizes() {

        long maxHeapBuffer = Runtime.getRuntime().maxMemory();

        maxHeapBuffer = maxHeapBuffer - Debug.getNativeHeapAllocatedSize();

        // 留出10%的堆内存或者 Reserve_Size
        double excludeReserveSize = Runtime.getRuntime().maxMemory() * .10;
        long reserveBuffer = (long) Math.max(Reserve_Size, excludeReserveSize);

        maxHeapBuffer = maxHeapBuffer - reserveBuffer;

        return maxHeapBuffer;
    }

    /**
     * Determine whether the candidate bitmap function satisfies the conditions
     * that should be used for the 'inBitmap' functionality when using
     * BitmapFactory#Options. Note that this method returns true if the bitmap
     * could be used for inBitmap -- but this be dynamic for the specific size
     * of the bitmap (i.e., the size of a bitmap for use with inSampleSize)
     * 
     * @param candidate
     * @param targetOptions
     * @return
     */
    @SuppressLint("NewApi")
    static boolean canUseForInBitmap(Bitmap candidate, Options targetOptions) {

        // getAllocationByteCount exists only from API 19, which is why it sits behind this check;
        // on that path inSampleSize must be nonzero, since it divides the bounds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From Android 4.4 (KitKat) onward we can re-use if the byte size
            // of
            // the new bitmap is smaller than the reusable bitmap candidate
            // allocation byte count.
            int width = targetOptions.outWidth / targetOptions.inSampleSize;

            int height = targetOptions.outHeight / targetOptions.inSampleSize;

            int ipixels = width * height * getBytesPerPixel(candidate.getConfig());

            return ipixels <= candidate.getAllocationByteCount();
        } else {
            // On earlier versions, the dimensions must match exactly and the
            // inSampleSize must be 1
            return candidate.getWidth() == targetOptions.outWidth
                    && candidate.getHeight() == targetOptions.outHeight && targetOptions.inSampleSize == 1;
        }
    }

    /**
     * A helper function to return the byte usage per pixel of a bitmap based on
     * its configuration.
     */
    static int getBytesPerPixel(Config config) {
        // A null config or one not listed here counts as 1 byte per pixel.
        if (config == Config.ARGB_8888) {
            return 4;
        } else if (config == Config.RGB_565) {
            return 2;
        } else if (config == Config.ARGB_4444) {
            return 2;
        } else if (config == Config.ALPHA_8) {
            return 1;
        }
        return 1;
    }

}
