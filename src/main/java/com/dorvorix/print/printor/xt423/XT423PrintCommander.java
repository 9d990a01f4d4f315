/*
 * Turns the shared label-printing calls into text commands for one Bluetooth printer model and
 * passes them to an XTPrinterUtil connection held in static fields, so every instance shares one
 * link and one command queue. initPrinter opens or reuses that link, starts a new label and checks
 * the status string. The text, QR code, barcode, image and line methods then queue commands, with
 * positions run through convertDistance and rounded, and startPrint sends the whole queue. Each
 * printing method reports through invokeListener and queues nothing while no connection exists, so
 * initPrinter has to succeed first.
 */
package com.dorvorix.print.printor.xt423;

import com.dorvorix.print.common.AbstractPrintCommand;
import com.dorvorix.print.common.GeneralPrintCommand;
import com.dorvorix.print.common.PrintorBlueToothInfo;
import com.dorvorix.print.common.PrintListener;
import com.dorvorix.print.utils.DataValidator;

import java.io.UnsupportedEncodingException;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * 打印机指令组装
 **/
public class XT423PrintCommander extends AbstractPrintCommand {
    /** 核心打印类 */
    private static XTPrinterUtil TscDll;
    /** 当前连接的打印机地址 */
    private static String tscAddress;

    public XT423PrintCommander(PrintorBlueToothInfo blueToothInfo){
    	super(blueToothInfo);
    }

	@Override
	public float getDistanceRatio() {
		return 8.0F;
	}

	@Override
	public boolean initPrinter(float labelWidth,float labelHeight) {
		boolean result = true;
		//实例化打印对象
		String address = getBlueToothInfo().getBlueToothAddress();
		// A link to a different address is closed first, because the static connection is shared
		// and may have been opened by another instance for another printer.
		if(TscDll != null && (tscAddress == null || !tscAddress.equals(address))){
			TscDll.closeport();
			TscDll = null;
		}
		if(TscDll == null){
			try{
				TscDll=new XTPrinterUtil(address);//打印对象
				tscAddress = address;
				TscDll.setup(Math.round(convertDistance(labelWidth)), Math.round(convertDistance(labelHeight)));			
			}catch(Exception e){
				// Any failure while connecting or queuing the header lands here; the field is
				// reset so later calls see no connection.
				invokeListener(PrintListener.ERROR_CONNECT_TO_NON_PRINTTING_DEVICE, "连接到非打印设备");
				TscDll = null;
			}
		}
		if(TscDll != null){
			// Runs on every call, even right after a new connection, because setup empties the
			// queue and re-queues the page header, so reusing an open link still starts a fresh
			// label.
			TscDll.setup(Math.round(convertDistance(labelWidth)), Math.round(convertDistance(labelHeight)));			
			String status = TscDll.status();	//检查状态
			// A null status counts as a lost link and drops the connection; any other text than
			// the normal-status string keeps the link open but is passed to the listener as the
			// error message.
			if(status == null){
				result = false;
				TscDll.closeport();
				TscDll = null;
				invokeListener(PrintListener.ERROR_UNCONNECT_TO_PRINTER, "未连接打印机");
			}else if(!"打印机正常".equals(status)){
				result = false;
				invokeListener(PrintListener.ERROR_UNKNOW_REASON, status);
			}
		}else{
			result = false;
		}
		return result;
	}

	@Override
	public void cleanBuffer() {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_CLEAN_BUFFER, "清空缓存失败");
			return;
		}
		TscDll.clearbuffer();	
	}

	@Override
	public void printText(float x, float y, int angle, int masterFontSize,
			String text) {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_TEXT, "打印文本失败");
			return;
		}
		TscDll.printChinese(
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(x))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
				convertTextSize(masterFontSize),
				text);		
	}

	/**
	 * 根据fontsize获取程序对应的字体大小
	 **/
	private int[] convertTextSize(int fontSize){
		// Maps a font size code to the two magnification values printChinese sends: codes 0 to 9
		// become {n, n}, 15 becomes {1, 2}, and any other code falls back to {0, 0}. Example: 3
		// gives {3, 3}.
		int[] fontName ={0,0};
		switch(fontSize){
		case 0:
			fontName = new int[]{0,0};
			break;
		case 1:
			fontName = new int[]{1,1};
			break;
		case 15://中--默认字体
			fontName = new int[]{1,2};
			break;
		case 2:
			fontName = new int[]{2,2};
			break;
		case 3:
			fontName = new int[]{3,3};
			break;
		case 4:
			fontName = new int[]{4,4};
			break;
		case 5:
			fontName = new int[]{5,5};
			break;
		case 6:
			fontName = new int[]{6,6};
			break;
		case 7:
			fontName = new int[]{7,7};
			break;
		case 8:
			fontName = new int[]{8,8};
			break;
		case 9:
			fontName = new int[]{9,9};
			break;
		}
		return fontName;
	}

	@Override
	public float printTextAutoWrap(float x, float y, int angle, int masterFontSize,
			List<String> splitTexts, float lineSpacing, int maxLine) {
		if(splitTexts == null){
			return y;
		}
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_TEXT, "打印文本失败");
			return y;
		}
		int count = splitTexts.size();
		// maxLine 0 means no limit. Example: y 10, lineSpacing 5, three lines and maxLine 2 print
		// at 10 and 15 and return 20, the y for whatever follows.
		if(maxLine == 0){
			maxLine = count;
		}
		for(int i= 0; i<count && i<maxLine;i++){
			printText(x, y, angle, masterFontSize, splitTexts.get(i));
			y += lineSpacing;
		}
		return y;//返回下一行Y坐标
	}

	@Override
	public void printQrCode(float x, float y, int cellwidth, String code) {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_QRCODE, "打印二维码失败");
			return;
		}
		// The QR block is queued as four pieces that must stay in this order: the header with x,
		// y, the fixed value 2 and the cell size, then the LA, prefix, then the data in GBK, then
		// the ENDQR terminator.
		String cmd = String.format("BARCODE QR %d %d M %d U %d\r\n", DataValidator.nagetiveIntConverter(Math.round(convertDistance(x))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
				2,convertQrCodeSize(cellwidth));

		TscDll.sendcommand(cmd);
		TscDll.sendcommand("LA,".getBytes());
		try {
			// If GBK is not supported only the data piece is skipped, so the header and terminator
			// are still queued.
			TscDll.sendcommand(code.getBytes("gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		TscDll.sendcommand("\r\nENDQR\r\n".getBytes());
	}

	@Override
	public void printBarCode(float x, float y, int type, float barHeight,
			boolean showText, String code) {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_BARCODE, "打印条形码失败");
			return;
		}
		String cmd = String.format("BARCODE %s %d %d %d %d %d %s\r\n",
				convertBarCodeType(type),1,1,DataValidator.nagetiveIntConverter(Math.round(convertDistance(barHeight))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(x))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),	code);

		TscDll.sendcommand(cmd);
	}

	@Override
	public void printImage(float x, float y, GeneralPrintCommand.BitmapDataHolder bitmapData) {
	  	if(TscDll == null || bitmapData == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_IMAGE, "打印图片失败");
    		return;
    	}
	  	// Each row is padded to whole bytes: width 10 gives (10 + 7) / 8 = 2 bytes per row, so a
	  	// 10 by 3 image needs 6 bytes.
	  	int size = (bitmapData.getBitmap().getWidth() + 7) / 8 * bitmapData.getBitmap().getHeight();

	  	byte[] imageData = new byte[size];
        // One short per pixel, so the bitmap's raw pixel data is read as 16-bit values;
        // copyPixelsToBuffer fills this array through the wrapping buffer.
        short[] mGrayData = new short[bitmapData.getBitmap().getWidth() * bitmapData.getBitmap().getHeight()];
        ShortBuffer mBuf = ShortBuffer.wrap(mGrayData);
        bitmapData.getBitmap().copyPixelsToBuffer(mBuf);

        // 转化成二进制
       	int wid = (bitmapData.getBitmap().getWidth() + 7) / 8;
        //length 8 means as a group，each 8 bits is a byte，and the last group is less then 8 bits, and will be filled with 0 on the right
        for (int k = 0; k < bitmapData.getBitmap().getWidth(); k++) {// 宽
            for (int j = 0; j < bitmapData.getBitmap().getHeight(); j++) {// 高
               // Pixels are stored row by row, so index j * width + k is column k of row j.
               int  hand=mGrayData[j * bitmapData.getBitmap().getWidth() + k];
                // A raw value of 0 sets that pixel's bit, most significant bit first. Example:
                // column 9 of row 1 in a 10-wide image sets 0x40 in byte 2 * 1 + 9 / 8 = 3.
                if (hand == 0) {
                    imageData[wid * j + k/ 8] |= 0x80>>(k % 8);
                }
            }
        }

        // CG takes bytes per row, row count, x and y, and is followed by exactly wid * height data
        // bytes and a line end.
        String cmd = String.format("CG %d %d %d %d \n",wid,bitmapData.getBitmap().getHeight(),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(x))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))));

		TscDll.sendcommand(cmd);
		TscDll.sendcommand(imageData);
		TscDll.sendcommand("\r\n".getBytes());
	}

	private float convertHorizontalLineThickness(float hll) {
		// A thickness of 0 becomes 2 without going through convertDistance.
		if (0 == hll) {
			return 2f;
		}
		return convertDistance(hll);
	}

	@Override
	public void printHorizontalLine(float x, float y, float thickness,
			float length) {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_PRINT_HORIZONTAL_LINE, "打印横线失败");
			return;
		}
		// The line runs from (x, y) to (x + length, y), with each part converted before rounding.
		String cmd = String.format("LINE %d %d %d %d %d\r\n",DataValidator.nagetiveIntConverter(Math.round(convertDistance(x))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(x) + convertDistance(length))),
				DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
				Math.round(convertHorizontalLineThickness(thickness))
		);
		TscDll.sendcommand(cmd);
	}

	@Override
	public void startPrint() {
		if(TscDll == null){
			invokeListener(PrintListener.ERROR_ON_START_PRINT, "开始打印失败");
			return;
		}

        // Nothing reaches the printer before this call, because every earlier command only queues.
        // A failed write drops the connection so that the next init reconnects.
        try {
            // printlabel does not empty the queue; only setup, reached through initPrinter, does,
            // so the next label has to start with initPrinter.
            TscDll.printlabel();//发送队列中的全部指令并打印
        } catch (RuntimeException e) {
            TscDll.closeport();
            TscDll = null;
            invokeListener(PrintListener.ERROR_ON_START_PRINT, "开始打印失败");
        }
	}


	/**
	 * 根据通用的条形码类型获取到具体的字符串
	 */
	private String convertBarCodeType(int code){
		return "128";
	}

	/**
	 * 根据通用的二维码大小转换成程序所使用的二维码大小
	 **/
	private int convertQrCodeSize(int size){
		// Sizes 1 to 10 pass through unchanged; anything else becomes 0.
		int qrSize = 0;
		switch(size){
		case 1:
			qrSize = 1;
			break;
		case 2:
			qrSize = 2;
			break;
		case 3:
			qrSize = 3;
			break;
		case 4:
			qrSize = 4;
			break;
		case 5:
			qrSize = 5;
			break;
		case 6:
			qrSize = 6;
			break;
		case 7:
			qrSize = 7;
			break;
		case 8:
			qrSize = 8;
			break;
		case 9:
			qrSize = 9;
			break;
		case 10:
			qrSize = 10;
			break;
		}
		return qrSize;
	}

}
