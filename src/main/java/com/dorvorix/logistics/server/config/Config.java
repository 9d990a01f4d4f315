/*
 * Holds the constants for compressing uploaded images, the size and cache limits for loading them,
 * the photo file suffix and folder, and two activity request codes. The photo folder is looked up
 * once, when the class is initialised, from the public DCIM directory.
 */
package com.dorvorix.logistics.server.config;

import android.os.Environment;

import java.io.File;

public class Config {

	public static final int UPLOAD_IMAGE_MAX_WIDTH 				= 800;								// 本地文件转图片bitmap上传时压缩的最大宽度
	public static final int UPLOAD_IMAGE_MAX_HEIGHT 			= 480;								// 本地文件转图片bitmap上传时压缩的最大高度
	public static final int UPLOAD_IMAGE_MAX_NUM 				= 10;			                    // 上传图片最大数量

	public static final int LOAD_IMAGE_MAX_HEIGHT 				= 480;								// 加载图片的bitmap最大高度
	public static final int LOAD_IMAGE_MAX_WIDTH 				= 800;								// 加载图片的bitmap最大宽度
	public static final int LOAD_IMAGE_MAX_CACHE_COUNT			= 50;								// 加载图片缓存的个数

	public static final String STRING_TAKE_PHOTO_FILE_SUFFIX 	= ".JPEG";							// 拍照的照片后缀
	/**
	 * Computed once at class load and never refreshed. It is null if the directory is missing or
	 * the lookup throws, so callers must check for null. A trailing "/" is included, so a file
	 * name can be appended directly.
	 */
	public static final String PATH_TAKE_PHOTO 					= getDirectoryPicturesPath();		// 拍照图片的保存路径


	/**
	 * 获取DCIM 目录
	 * @return 可能为null
	 */
	private static String getDirectoryPicturesPath() {
		// Stays null unless the directory exists. The catch block swallows any exception, so a
		// failed lookup also returns null.
		String ret = null;
		try {
			File file = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM);
			if (file != null && file.exists())
				ret = file.getAbsolutePath() + "/";
		} catch (Exception e) {

		}
		return ret;
	}

	public static final int ACTIVITY_CODE_SCAN_QR_CODE = 1;                                    // 打开扫描二维码界面
	public static final int ACTIVITY_CODE_TAKE_PICTURE = 2;                                    // 拍照
}
