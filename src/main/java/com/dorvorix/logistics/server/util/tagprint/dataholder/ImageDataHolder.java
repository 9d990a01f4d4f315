/*
 * Plain holder for a decoded tag image, its byte form, a fixed source name, and its pixel size.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

import android.graphics.Bitmap;

public class ImageDataHolder {
    public Bitmap bitmap;
    public byte[] binaryData;
    public String srcName;
    public int width;
    public int height;
}
