/*
 * Loads six fixed tag images from the app's mipmap resources and caches each one as an
 * ImageDataHolder in its own static field, so each resource is decoded and converted only on its
 * first request in the process. Each image has a pair of methods. get...BinaryData does the lazy
 * decode into the cache. get...DataHolder calls it and copies the cached bitmap, byte array, size
 * and name into a new GeneralPrintCommand.BitmapDataHolder for print commands. Resources come from
 * MyApplication's application context, so callers pass no Context. Nothing here clears the cached
 * fields, so loaded bitmaps stay referenced.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvorix.logistics.server.MyApplication;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.print.common.GeneralPrintCommand;

public class ImageDataHolderFactory {
    /**
     * Each static field is null until its getter's first call, and then it holds that image for
     * the rest of the process. The wrapper methods read the fields only through those getters.
     */
    private static ImageDataHolder baturuLogoDataHolder;
    private static ImageDataHolder baturuSmallLogoDataHolder;
    private static ImageDataHolder quicklyRefundTagDataHolder;

    private static ImageDataHolder agentTagDataHolder;
    private static ImageDataHolder frontWarehouseTagDataHolder;
    private static ImageDataHolder responseTagDataHolder;

    public static ImageDataHolder getBaturuBigLogoBinaryData(){
        // Lazy load: the first call decodes the image and fills the holder, and later calls return
        // the same instance unchanged.
        if(baturuLogoDataHolder ==null){
            baturuLogoDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel with no alpha, half of the default ARGB_8888. At
            // 600x80 pixels that is 96,000 bytes instead of 192,000.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // decodeResource scales by the resource's density folder against the screen density,
            // so the decoded size can differ from the one in the resource name. That is why width
            // and height are read from the decoded bitmap below.
            Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(), R.mipmap.tag_logo_600x80,options);
            baturuLogoDataHolder.bitmap = bitmap;
            baturuLogoDataHolder.width = bitmap.getWidth();
            baturuLogoDataHolder.height = bitmap.getHeight();
            // The byte array for printing comes from BitmapUtil.getBinary on the same decoded
            // bitmap whose size is stored above.
            baturuLogoDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            // A fixed label that is not read from the resource. It is passed on unchanged as the
            // drawable source name.
            baturuLogoDataHolder.srcName = "tag_baturu_logo_600x80.bmp";
        }
        return baturuLogoDataHolder;

    }
    public static ImageDataHolder getBaturuSmallLogoBinaryData(){
        // Same lazy pattern as the big logo, using the 272x80 resource and its own cache field.
        if(baturuSmallLogoDataHolder ==null){
            baturuSmallLogoDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(), R.mipmap.tag_logo_272x80,options);
            baturuSmallLogoDataHolder.bitmap = bitmap;
            baturuSmallLogoDataHolder.width = bitmap.getWidth();
            baturuSmallLogoDataHolder.height = bitmap.getHeight();
            baturuSmallLogoDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            baturuSmallLogoDataHolder.srcName = "tag_baturu_logo_272x80.bmp";
        }
        return baturuSmallLogoDataHolder;
    }
    public static ImageDataHolder getQuicklyRefundTagBinaryData(){
        // Decoded and cached on the first call like the logos, with the same RGB_565 option and
        // density scaling.
        if(quicklyRefundTagDataHolder ==null){
            quicklyRefundTagDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(
                    MyApplication.getAppContext().getResources(),
                    R.mipmap.tag_quickly_refund_64x64,
                    options);
            quicklyRefundTagDataHolder.bitmap = bitmap;
            quicklyRefundTagDataHolder.width = bitmap.getWidth();
            quicklyRefundTagDataHolder.height = bitmap.getHeight();
            quicklyRefundTagDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            quicklyRefundTagDataHolder.srcName = "tag_quickly_refund_64x64.bmp";
        }
        return quicklyRefundTagDataHolder;
    }
    /**
     * Builds a new BitmapDataHolder on every call but fills it from the one cached
     * ImageDataHolder. It passes the cached bitmap and byte array references to its setters.
     */
    public static GeneralPrintCommand.BitmapDataHolder getBaturuBigLogoDataHolder(){
        // Triggers the decode on first use. The first call therefore costs a resource decode, and
        // later calls only allocate the wrapper.
        ImageDataHolder imageDataHolder = getBaturuBigLogoBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }

    /**
     * Same wrapping as the big logo, over the small-logo cache.
     */
    public static GeneralPrintCommand.BitmapDataHolder getBaturuSmallLogoDataHolder(){
        ImageDataHolder imageDataHolder = getBaturuSmallLogoBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }
    /**
     * Wraps the cached quickly-refund image in a new BitmapDataHolder on each call.
     */
    public static GeneralPrintCommand.BitmapDataHolder getQuicklyRefundTagDataHolder(){
        ImageDataHolder imageDataHolder = getQuicklyRefundTagBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }

    public static ImageDataHolder getAgentTagBinaryData(){
        // A 32x32 icon, loaded on the first call and cached like the images above.
        if(agentTagDataHolder ==null){
            agentTagDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(
                    MyApplication.getAppContext().getResources(),
                    R.mipmap.tag_icon_agent_32x32,
                    options);
            agentTagDataHolder.bitmap = bitmap;
            agentTagDataHolder.width = bitmap.getWidth();
            agentTagDataHolder.height = bitmap.getHeight();
            agentTagDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            agentTagDataHolder.srcName = "tag_icon_agent_32x32.bmp";
        }
        return agentTagDataHolder;
    }
    public static ImageDataHolder getFrontWarehouseTagBinaryData(){
        // Loaded and cached on the first call the same way, with its own static field and fixed
        // source name.
        if(frontWarehouseTagDataHolder ==null){
            frontWarehouseTagDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(
                    MyApplication.getAppContext().getResources(),
                    R.mipmap.tag_icon_qian_32x32,
                    options);
            frontWarehouseTagDataHolder.bitmap = bitmap;
            frontWarehouseTagDataHolder.width = bitmap.getWidth();
            frontWarehouseTagDataHolder.height = bitmap.getHeight();
            frontWarehouseTagDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            frontWarehouseTagDataHolder.srcName = "tag_icon_qian_32x32.bmp";
        }
        return frontWarehouseTagDataHolder;
    }
    /**
     * Per-call wrapper around the cached agent icon. The first call triggers the decode.
     */
    public static GeneralPrintCommand.BitmapDataHolder getAgentTagDataHolder(){
        ImageDataHolder imageDataHolder = getAgentTagBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }
    /**
     * Per-call wrapper around the cached front-warehouse icon, filled with the same five values as
     * the other wrappers.
     */
    public static GeneralPrintCommand.BitmapDataHolder getFrontWarehouseTagDataHolder(){
        ImageDataHolder imageDataHolder = getFrontWarehouseTagBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }

    public static ImageDataHolder getResponseTagBinaryData(){
        // The last of the six cached images, decoded as RGB_565 on the first call and reused
        // afterwards.
        if(responseTagDataHolder ==null){
            responseTagDataHolder = new ImageDataHolder();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(
                    MyApplication.getAppContext().getResources(),
                    R.mipmap.tag_icon_response_32x32,
                    options);
            responseTagDataHolder.bitmap = bitmap;
            responseTagDataHolder.width = bitmap.getWidth();
            responseTagDataHolder.height = bitmap.getHeight();
            responseTagDataHolder.binaryData = BitmapUtil.getBinary(bitmap);
            responseTagDataHolder.srcName = "tag_icon_response_32x32.bmp";
        }
        return responseTagDataHolder;
    }
    /**
     * A fresh wrapper over the cached response icon. The bitmap and byte array it receives are the
     * cached ones.
     */
    public static GeneralPrintCommand.BitmapDataHolder getResponseTagDataHolder(){
        ImageDataHolder imageDataHolder = getResponseTagBinaryData();
        GeneralPrintCommand.BitmapDataHolder bitmapDataHolder = new GeneralPrintCommand.BitmapDataHolder();
        bitmapDataHolder.setBinaryData(imageDataHolder.binaryData);
        bitmapDataHolder.setBitmap(imageDataHolder.bitmap);
        bitmapDataHolder.setWidth(imageDataHolder.width);
        bitmapDataHolder.setHeight(imageDataHolder.height);
        bitmapDataHolder.setDrawableSrcName(imageDataHolder.srcName);
        return bitmapDataHolder;
    }
}
