/*
 * Holds an image both as bytes and as a Bitmap, with its width and height; nothing here keeps
 * these in step.
 */
package com.dorvorix.logistics.server.model;

import android.graphics.Bitmap;

public class TagLogoBinaryData {
    public byte[]                       tagLogoBinaryData;           // 图片转换后的二进制数据
    public int                          width;
    public int                          height;
    public Bitmap                       bitmap;
}
