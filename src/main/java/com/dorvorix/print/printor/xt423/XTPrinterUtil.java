/*
 * Holds one Bluetooth RFCOMM connection to a label printer plus a list of command byte arrays. The
 * constructor connects; setup empties the list and queues the page header; the print helpers
 * append text, barcode, bitmap, bar and reverse commands through sendcommand; printlabel appends
 * PRINT and writes the whole list to the socket in one write. formfeed, nobackfeed, sendfile and
 * the download methods instead write straight to the output stream, outside the queue. The static
 * wrapString and calculateYPosition split text into lines and compute y positions without touching
 * the connection.
 */
package com.dorvorix.print.printor.xt423;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;
import android.widget.Button;

import com.dorvorix.print.utils.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * XT423打印指令实现类
 */

public class XTPrinterUtil {
	private static final String TAG = "THINBTCLIENT";
	private static final boolean D = true;
	/**
	 * Service record UUID used to open the RFCOMM socket in the constructor.
	 */
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothSocket btSocket = null;
	private OutputStream OutStream = null;
	private InputStream InStream = null;
	private Button b1, b2;
	private byte buffer[] = new byte[1024];//创建接收缓冲区
	private byte readBuf[] = new byte[1024];
	private String printerstatus = "";
	/**
	 * Stores the caller's arrays themselves, so an array must not be changed after it is queued;
	 * entries stay until setup clears them.
	 */
	private List<byte[]> totalCommandByteList=new ArrayList<byte[]>();//指令队列
	/**
	 * 打印构造方法(蓝牙连接)
	 * @param btMacAddress
	 * @throws Exception
     */
	public XTPrinterUtil(String btMacAddress) throws Exception {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		btSocket = mBluetoothAdapter.getRemoteDevice(btMacAddress).createRfcommSocketToServiceRecord(MY_UUID);
		mBluetoothAdapter.cancelDiscovery();
		// Any failure while connecting or opening the streams closes the socket and rethrows, so a
		// constructed instance always has both streams set.
		try {
			btSocket.connect();
			OutStream = btSocket.getOutputStream();
			InStream = btSocket.getInputStream();
		} catch (IOException e) {
			try {
				btSocket.close();
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}
			throw e;
		}
	}

	public void sendcommand(String cmd){
		// Uses the platform default charset; text that must be GBK is encoded by the caller and
		// sent through the byte overload, as printChinese does.
		sendcommand(cmd.getBytes());
	}
	public void sendcommand(byte[] cmd) {
		totalCommandByteList.add(cmd);//加入队列打印
	}

	/**
	 * 测试状态
	 * @return 返回状态
	 */
	public String status(){
		// Returns the normal-status string without contacting the printer.
		printerstatus = "打印机正常";
		return printerstatus;
	}

	/**
	 * 打印前--检测打印状态
	 **/
	private String finalCheckStatus(){
		try{
			byte[] data = { 0x1d, (byte) 0x99, 0, 0};
			OutStream.write(data);
		} catch (IOException e) {
			Log.e(TAG, "ON RESUME: Exception during write.", e);
			return null;
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			while ((InStream.available()) > 0) {
				readBuf = new byte[4];
				InStream.read(readBuf);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		printerstatus = "打印机正常";
		boolean gotErrorCode =false;
		if (readBuf[0] != 0x1d) {
			printerstatus = "获取状态异常";
			gotErrorCode = true;
		}
		else if (readBuf[1] != (byte) 0x99) {
			printerstatus = "获取状态异常";
			gotErrorCode = true;
		}
		else if (readBuf[3] != (byte) 0xff) {
			printerstatus = "获取状态异常";
			gotErrorCode = true;
		}
		if(gotErrorCode){
			readBuf = new byte[4];
			return printerstatus;
		}
		if ((readBuf[2] & 1) != 0)
			printerstatus = "缺纸";
		if ((readBuf[2] & 2) != 0)
			printerstatus = "开盖";
		readBuf = new byte[4];
		return printerstatus;
	}

	public void closeport() {
		try {
			// Only the socket is closed; queued commands stay in memory.
			btSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setup(int width, int height) {
		// Clearing first makes setup the start of a new label: anything queued earlier, including
		// a previous PRINT, is dropped.
		totalCommandByteList.clear();
		// Height comes before width. Example: setup(384, 240) queues ! 0 200 200 240 1 and then
		// PAGE-WIDTH 384, each ended by CR LF.
		String cmd = String.format("! 0 200 200 %d 1\r\nPAGE-WIDTH %d \r\n", height,width);
		sendcommand(cmd);
	}

	public void barcode(int x1, int y1, String code_type, int width, int ratio, int height, int rotation, int human_readable, String data) {
		String a1 = (x1 + ",") + y1;
		String a2 = "\"" + code_type + "\"";
		String a3 = "" + width;
		String a4 = "" + ratio;
		String a5 = "" + height;
		String a6 = "" + rotation;
		String a7 = "" + human_readable;
		String a8 = "\"" + data + "\"";
		// Values are joined with a space and comma, the type and data are wrapped in double
		// quotes, and a single LF ends the command.
		String cmd = "BARCODE " + a1 + " ," + a2 + " ," + a3 + " ," + a4 + " ," + a5 + " ," + a6 + " ," + a7 + " ," + a8 + "\n";
		// Queued like the page header, so printlabel() sends it inside the label.
		sendcommand(cmd);
	}

	public void printerfont(int x, int y, String string, int rotation, int font_x_ratio, int font_y_ratio, String data) {
		String a1 = (x + ",") + y;
		String a2 = "\"" + string + "\"";
		String a3 = "" + rotation;
		String a4 = "" + font_x_ratio;
		String a5 = "" + font_y_ratio;
		String a6 = "\"" + data + "\"";
		// Same layout as barcode: position as x,y, font name and data quoted, fields separated by
		// a space and comma.
		String cmd = "TEXT " + a1 + " ," + a2 + " ," + a3 + " ," + a4 + " ," + a5 + " ," + a6 + "\n";
		sendcommand(cmd);
	}

	public void printlabel() {
        String cmd = String.format("PRINT\r\n");//打印指令
		// PRINT goes to the end of the queue, so it is sent after every command queued since
		// setup.
		sendcommand(cmd);

		int totalLength = 0;
		// Lengths are summed first so every command can be copied into one array and written in a
		// single call.
		for (byte[] commandBytes : totalCommandByteList) {
			totalLength += commandBytes.length;
		}
		if(totalLength > 0) {
			byte[] totalCommandByte = new byte[totalLength];
			int totalLenth = 0;
			for (byte[] commandBytes : totalCommandByteList) {
				System.arraycopy(commandBytes, 0, totalCommandByte, totalLenth, commandBytes.length);
				totalLenth += commandBytes.length;
			}
			try {
				OutStream.write(totalCommandByte);
			} catch (IOException e) {
				// Rethrown unchecked so startPrint can catch it and drop the connection.
				throw new RuntimeException(e);
			}
		}

	}

	public void formfeed() {
		// Written at once rather than queued, so it does not wait for printlabel; a write error is
		// only printed.
		String cmd = "FORMFEED\n";
	    try {
			OutStream.write(cmd.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void nobackfeed() {
		// Also written directly, outside the queue.
		String cmd = "SET TEAR OFF\n";
	    try {
			OutStream.write(cmd.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public void sendfile(String filename) {

		FileInputStream tscfile = null;
		try {
		    // The file is read from a fixed download directory into an array sized by available()
		    // and written as it is, with no header; any failure is rethrown unchecked.
		    tscfile = new FileInputStream("/sdcard/Download/" + filename);

	        byte tscdata[] = new byte[tscfile.available()];
            int tscchar[] = new int[tscdata.length];

            while ((tscfile.read(tscdata)) != -1) {}

            OutStream.write(tscdata);
		    tscfile.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Runs after the explicit close as well; closeQuietly also copes with the null left
			// when the file could not be opened.
			closeQuietly(tscfile);
		}
	}

	public void downloadpcx(String filename) {
		String header = null;
		byte tscdata[] = null;
		FileInputStream tscfile = null;
		try {
		    tscfile = new FileInputStream("/sdcard/Download/" + filename);
		    tscdata = new byte[tscfile.available()];
            int tscchar[] = new int[tscdata.length];
            // The header gives the file name and byte count of the data that follows: a 1200-byte
            // file named logo.pcx gives DOWNLOAD F,"logo.pcx",1200, followed by the raw bytes.
            header = "DOWNLOAD F,\""+filename+"\"," + tscdata.length + ",";

            byte[] headerbyte = header.getBytes();

            while ((tscfile.read(tscdata)) != -1) {}

            OutStream.write(headerbyte);
            OutStream.write(tscdata);
		    tscfile.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeQuietly(tscfile);
		}
	}

	public void downloadbmp(String filename) {
		String header = null;
		byte tscdata[] = null;
		FileInputStream tscfile = null;
		try {
		    tscfile = new FileInputStream("/sdcard/Download/" + filename);
		    tscdata = new byte[tscfile.available()];
		    // Same header and direct write as downloadpcx.
		    header = "DOWNLOAD F,\""+filename+"\"," + tscdata.length + ",";

            byte[] headerbyte = header.getBytes();

            while ((tscfile.read(tscdata)) != -1) {}

            OutStream.write(headerbyte);
            OutStream.write(tscdata);
		    tscfile.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeQuietly(tscfile);
		}
	}


	public void downloadttf(String filename) {
		String header = null;
		byte tscdata[] = null;
		FileInputStream tscfile = null;
		try {
		    tscfile = new FileInputStream("/sdcard/Download/" + filename);

            tscdata = new byte[tscfile.available()];
            int tscchar[] = new int[tscdata.length];
            // Same header and direct write as downloadpcx.
            header = "DOWNLOAD F,\""+filename+"\"," + tscdata.length + ",";
            byte[] headerbyte = header.getBytes();

            while ((tscfile.read(tscdata)) != -1) {}

            OutStream.write(headerbyte);
            OutStream.write(tscdata);
            tscfile.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeQuietly(tscfile);
		}
	}

	private static void closeQuietly(FileInputStream stream) {
		// Null means the stream was never opened, so there is nothing to close.
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 打印字符串
	 * @param x X坐标
	 * @param y Y坐标
	 * @param size 字体大小
	 * @param text 要打印文本
	 */
	public void printChinese(int x, int y, int[] size, String text) {
		// A null text queues nothing, and size needs at least two entries. Underline and bold are
		// switched off and the magnification set before each line, then reset to 0 0 after it, so
		// one call's size does not carry into later commands.
		if(text == null){
			return;
		}
		try {
			sendcommand("UNDERLINE OFF\r\n");
			sendcommand("SETBOLD 0\r\n");
			sendcommand(String.format("SETMAG %d %d\r\n", size[0], size[1]));
			// Only this line is encoded as GBK, so Chinese characters go out as GBK bytes; the
			// fixed 55 and 0 fill the two fields before x and y.
			sendcommand(String.format("T %s %s %d %d %s\r\n", 55, 0, x, y, text).getBytes("gbk"));
			sendcommand("SETMAG 0 0 \r\n".getBytes());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示某一行中文
	 * @param 	positionX 			x的坐标
	 * @param 	startYPosition 		Y的坐标,要在第几行显示
	 * 					 		每一行依次的Y坐标递增，所以传参数比较方便
	 * @param 	size				字体大小
	 * @param 	stringToBePrinted 	字符串
	 * @param 	wordsCountEveryline	一行显示多少个汉字
	 * @param  	eachLineHeight		每行的高度
	 * @param 	maxLine				显示的最大行数。0表示不限制行数
	 * @return 							此次调用结束的Y坐标，便于下次调用下一次汉字串的开始Y坐标
	 */
	public int printChineseAutoWrap(int positionX, int startYPosition,int[] size,
									String stringToBePrinted, int wordsCountEveryline,int eachLineHeight,int maxLine) {
		// Splitting and printing are separate, so the same lines can be passed to
		// calculateYPosition to find where the text ends.
		List<String> splitTexts = wrapString(stringToBePrinted,wordsCountEveryline);
		return printChineseAutoWrap(positionX,startYPosition,size,splitTexts,eachLineHeight,maxLine);
	}
	/**
	 * 指定多行汉字的打印
	 * @param 	positionX 			x的坐标
	 * @param 	startYPosition 		Y的坐标,要在第几行显示
	 * 					 		每一行依次的Y坐标递增，所以传参数比较方便
	 * @param 	size 				字体大小
	 * @param 	splitStrings 		要显示的多行字符串
	 * @param  	eachLineHeight		每行的高度
	 * @param 	maxLine				显示的最大行数。0表示不限制行数
	 * @return 							此次调用结束的Y坐标，便于下次调用下一次汉字串的开始Y坐标
	 */
	public int printChineseAutoWrap(int positionX, int startYPosition,int[] size,
									List<String> splitStrings, int eachLineHeight,int maxLine) {
		int count = 0,stringSize = 0;
		if(splitStrings == null){
			return startYPosition;
		}

		stringSize = splitStrings.size();
		// maxLine 0 prints every line, otherwise the smaller of maxLine and the line count.
		// Example: start 100, height 24, five lines and maxLine 3 print at 100, 124 and 148 and
		// return 172.
		if(maxLine == 0){
			count = stringSize;
		}else //指定了最大行数
		{
			//字符串行数大于设定行数，使用指定行数，否则用实际行数
			count = stringSize > maxLine ? maxLine :stringSize;
		}
		for(int i = 0; i < count;i++){
			String eachLineString = splitStrings.get(i);
			printChinese(positionX, startYPosition, size, eachLineString);
			startYPosition += eachLineHeight;
		}

		return startYPosition ;
	}

	/**
	 * 根据单行字符数，自动计算每行应打印的字符串及类型
	 * @param 	stringToBeWrapped		要自动计算行数的字符串
	 * @param 	wordsInEveryLine		每行能打印多少个汉字（不是字数）
	 * @return 								每行内容字符串的链表
	 */
	public static List<String> wrapString(String stringToBeWrapped, int wordsInEveryLine){
		List<String> splitTexts = new ArrayList<String>();
		int length = 0;

		if(stringToBeWrapped == null){
			return splitTexts;
		}

		length = stringToBeWrapped.length();
		// Null gives an empty list, and a string no longer than wordsInEveryLine comes back as one
		// line; longer strings need a positive wordsInEveryLine because the loop advances by
		// subLength.
		if(length <= wordsInEveryLine){
			splitTexts.add(stringToBeWrapped);
		}else{
			int subLength;
			for(int i =0 ; i < length; i+= subLength){
				// Each line starts as wordsInEveryLine characters, or as the rest of the string
				// for the last line.
				subLength = wordsInEveryLine;
				if(i + subLength > length){
					subLength = length -i;
				}

				String temp = stringToBeWrapped.substring(i, i+subLength);
				int halfWidthCount = StringUtil.getHalfWidthCount(temp);
				boolean isEnd = false;
				// Half-width characters in the slice free room: the loop appends following
				// characters while that count lasts, a half-width one using one unit and a
				// full-width one two. Example: width 4, if StringUtil counts 2 half-width
				// characters in ab中文 and treats 字 as full-width, 字 uses both units, giving ab中文字
				// and then 符.
				for(int j =0 ; !isEnd && j < halfWidthCount; j++){
					/*将超出部分自动折行放置*/
					int followingPosition = i+subLength;//在之前的基础上
					// Stops at the end of the string so appended characters never run past it.
					if(followingPosition >= length){
						isEnd = true;
						break;
					}
					Character encounter = stringToBeWrapped.charAt(followingPosition);//取下一个字符
					subLength++;
					temp += encounter;//内容补齐
					if(!StringUtil.isHalfWidth(encounter)){//全角字符占两个半角位置
						j++;
					}
				}
				splitTexts.add(temp);//一行加入内容
			}
		}

		return splitTexts;
	}
	/**
	 * 计算并打印自动换行的中文之后的Y坐标
	 * @param 	startYPosition 	起始打印的Y坐标
	 * @param 	lineHeight		每行的高度
	 * @param 	maxLine			最多打印的行数
	 * @return 							此次调用结束的Y坐标，便于下次调用下一次汉字串的开始Y坐标
	 */
	public static int calculateYPosition(int startYPosition,
										 List<String> splitStrings, int lineHeight, int maxLine){
		int count = 0,stringSize = 0, positionY;

		if(splitStrings == null){
			return startYPosition;
		}

		positionY = startYPosition;
		stringSize = splitStrings.size();
		// Uses the same line count as printChineseAutoWrap without printing, so the result is
		// startYPosition + count * lineHeight. Example: start 100, height 24, maxLine 0 and four
		// lines give 196.
		if(maxLine == 0){
			count = stringSize;
		}else //指定了最大行数
		{
			//字符串行数大于设定行数，使用指定行数，否则用实际行数
			count = stringSize > maxLine ? maxLine :stringSize;
		}
		for(int i = 0; i < count;i++){
			positionY += lineHeight;
		}

		return positionY;
	}
	public void printBitmap(int the_x, int the_y, int perline, int allline, int millimeter, byte[] bmp){
		String A1 ="";

		try {
			// The header ends with a comma and no line end, so the bitmap bytes queued next follow
			// it directly.
			A1 = String.format("BITMAP %d,%d,%d,%d,%d,",
					the_x, the_y, perline, allline,millimeter);

			sendcommand(A1.getBytes());
			sendcommand(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void printBar(int the_x, int the_y, int the_width, int the_height){
		String A1 = String.format("BAR %d,%d,%d,%d\r\n", the_x, the_y, the_width, the_height);
		sendcommand(A1);
	}

	public void reverse(int the_x, int the_y, int the_width, int the_height){
		// REVERSE and its LF are queued as two entries, but printlabel joins them into one stream.
		String A1 = String.format("REVERSE %d,%d,%d,%d", the_x, the_y, the_width, the_height);
		sendcommand(A1);
		sendcommand("\n");
	}

	public void clearbuffer() {
	}
}
