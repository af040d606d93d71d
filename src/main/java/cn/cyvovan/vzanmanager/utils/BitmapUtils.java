/*
 * Decodes, downsamples and saves Bitmaps as JPEG. compressBitmap and decodeSampledFile first read
 * only the image bounds, pick an inSampleSize from the size limits and then decode for real. The
 * two save methods write JPEG bytes to a file and report success as a boolean.
 */
package cn.cyvovan.vzanmanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * 按宽高限制对图片采样缩小
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int widthLimit,
			int heightLimit) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

		// 计算图片的大小（原始图片）
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(out.toByteArray(), 0,
				out.toByteArray().length, op);
		int outWidth = op.outWidth;
		int outHeight = op.outHeight;

		// Ratios round up, e.g. 1000x600 with limits 400x400 gives pWidth 3 and pHeight 2, so the
		// larger value, 3, becomes inSampleSize; an image within both limits keeps the default
		// sample size.
		int pWidth = (int) Math.ceil((float) outWidth / (float) widthLimit);
		int pHeight = (int) Math.ceil((float) outHeight / (float) heightLimit);

		// 原始图片超出限制，才构建缩略图
		if (pWidth > 1 || pHeight > 1) {
			if (pWidth > pHeight)
				op.inSampleSize = pWidth;
			else
				op.inSampleSize = pHeight;
		}
		op.inJustDecodeBounds = false;
		Bitmap pic = BitmapFactory.decodeByteArray(out.toByteArray(), 0,
				out.toByteArray().length, op);

		return pic;
	}

	/**
	 * 创建图片
	 * 
	 * @param maxWidth
	 *            // 最大显示宽度
	 * @param maxHeight
	 *            // 最大显示高度
	 * @param inputPath
	 *            // 输入文件名
	 * @return Bitmap
	 */
	public static Bitmap decodeSampledFile(String inputPath, int maxWidth,
			int maxHeight) {
		// 首先解析图片的尺寸
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(inputPath, opt);
		opt.inJustDecodeBounds = false;
		// 计算图片缩放比例
		int w = opt.outWidth;
		int h = opt.outHeight;
		// Only the longer side is checked, using integer division: 1000x800 with maxWidth 400
		// gives 2, 900x1200 with maxHeight 500 gives 2, and a longer side within its limit gives
		// 1.
		int beWidth = (w >= h && w > maxWidth) ? (opt.outWidth / maxWidth)
				: (w < h && h > maxHeight) ? opt.outHeight / maxHeight : 1;
		opt.inSampleSize = beWidth > 0 ? beWidth : 1;
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// 生成实际大小的图片
		return BitmapFactory.decodeFile(inputPath, opt);
	}

	public static boolean saveJpegToFile(Bitmap bitmap, File outFile) {
		boolean result = true;
		FileOutputStream fos = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 去掉这句压缩不会生效
		int quality = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		// Stops once the size in whole kilobytes is at most 100 (below 103424 bytes) or quality
		// reaches 0, stepping 80, 70 and so on down to 0; at quality 0 the bytes are written even
		// if they are still larger.
		while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
			// 重置baos即清空baos
			baos.reset();
			// 这里压缩quality%，把压缩后的数据存放到baos中
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try {
			fos = new FileOutputStream(outFile);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Writes at quality 100 with no size cap. Returns false when the file cannot be opened,
	 * otherwise the result of compress, even if closing the stream then fails.
	 */
	public static boolean saveJpegToPath(Bitmap bitmap, String outPath) {
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(outPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fos == null) {
			return false;
		}
		boolean b = bitmap.compress(format, 100, fos);
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}
}
