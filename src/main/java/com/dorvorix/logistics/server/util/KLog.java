/*
 * Funnels every public logging call into printLog or printFile with a numeric type code. A shared
 * global switch then decides whether anything happens, and wrapperContent builds the tag, the
 * message and a header naming the calling file, line and method. Codes 1 to 6 are passed to
 * BaseLog with the level, code 7 goes to JsonLog with the header kept apart, code 8 is accepted
 * but prints nothing, and file calls are handed to FileLog. Logging stays on until init(false) is
 * called.
 */
package com.dorvorix.logistics.server.util;

import com.dorvorix.logistics.server.util.klog.BaseLog;
import com.dorvorix.logistics.server.util.klog.FileLog;
import com.dorvorix.logistics.server.util.klog.JsonLog;
import com.dorvorix.logistics.server.util.klog.KlogConstant;

import java.io.File;

/**
 * 日志处理器，方法名（v、d、i、w、e、a）
 * ①显示日志
 * ②设置Tag
 * ③打印json
 * ④日志保存文件
 *
 */
public class KLog implements KlogConstant {

    //总开关
    private static boolean IS_SHOW_LOG = true;


    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    /**
     * 指定日志级别的日志打印
     ===============================================================
     * @param priority 日志级别
     * @param content 日志内容
     */
    public static void p(int priority, String content) {
        // priority is used directly as the type code, so 1 to 6 print at that level, 7 prints as
        // JSON, and 8 or any other value prints nothing because the switch has no default.
        printLog(priority, null, content);
    }


    /**
     * verbose 到 assert 可以传日志的tag，传null或不传时取默认tag
     */
    public static void v() {
        // The no-argument forms log the fixed text "execute", just marking that the caller ran.
        printLog(1, null, "execute");
    }

    public static void v(Object content) {
        printLog(1, null, content);
    }

    public static void v(String tag, String content) {
        printLog(1, tag, content);
    }

    public static void d() {
        printLog(2, null, "execute");
    }

    public static void d(Object content) {
        printLog(2, null, content);
    }

    public static void d(String tag, Object content) {
        printLog(2, tag, content);
    }

    public static void i() {
        printLog(3, null, "execute");
    }

    public static void i(Object content) {
        printLog(3, null, content);
    }

    public static void i(String tag, Object content) {
        printLog(3, tag, content);
    }

    public static void w() {
        printLog(4, null, "execute");
    }

    public static void w(Object content) {
        printLog(4, null, content);
    }

    public static void w(String tag, Object content) {
        printLog(4, tag, content);
    }

    public static void e() {
        printLog(5, null, "execute");
    }

    public static void e(Object content) {
        printLog(5, null, content);
    }

    public static void e(String tag, Object content) {
        printLog(5, tag, content);
    }

    public static void a() {
        printLog(6, null, "execute");
    }

    public static void a(Object content) {
        printLog(6, null, content);
    }

    public static void a(String tag, Object content) {
        printLog(6, tag, content);
    }

    /**
     * 打印json
     ===============================================================
     * @param jsonFormat json
     */
    public static void json(String jsonFormat) {
        printLog(7, null, jsonFormat);
    }

    public static void json(String tag, String jsonFormat) {
        printLog(7, tag, jsonFormat);
    }

    /**
     * xml（当前不输出）
     ===============================================================
     * @param xmlFormat xml
     */
    public static void xml(String xmlFormat) {
        // Type 8 reaches an empty case, yet the stack walk in wrapperContent still runs before
        // that.
        printLog(8, null, xmlFormat);
    }

    public static void xml(String tag, String xmlFormat) {
        printLog(8, tag, xmlFormat);
    }

    /**
     * 保存文件
     ===============================================================
     */
    public static void file(File targetDirectory, Object data) {
        // A null fileName is passed on unchanged to FileLog.
        printFile(null, targetDirectory, null, data);
    }

    public static void file(String tag, File targetDirectory, Object data) {
        printFile(tag, targetDirectory, null, data);
    }

    public static void file(String tag, File targetDirectory, String fileName, Object data) {
        printFile(tag, targetDirectory, fileName, data);
    }

    private static void printLog(int type, String tagStr, Object objectMsg) {

        // The switch is checked first so a disabled logger skips the stack walk and string
        // building entirely.
        if (!IS_SHOW_LOG) {
            return;
        }

        String[] contents = wrapperContent(tagStr, objectMsg);
        String tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];

        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                BaseLog.printDefault(type, tag, headString + msg);
                break;
            case 7:
                JsonLog.printJson(tag, msg, headString);
                break;
            case 8:
                break;
        }
    }

    private static void printFile(String tagStr, File targetDirectory, String fileName, Object objectMsg) {

        if (!IS_SHOW_LOG) {
            return;
        }

        String[] contents = wrapperContent(tagStr, objectMsg);
        String tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];

        FileLog.printFile(tag, targetDirectory, fileName, headString, msg);
    }

    /**
     * 根据调用位置生成tag、msg和头部信息
     ===============================================================
     * @param tagStr 自定义tag
     * @param objectMsg 内容
     * @return 处理了tag和msg的结果
     */
    private static String[] wrapperContent(String tagStr, Object objectMsg) {

        String[] contents;

        // The fixed index 5 below works only at the exact call depth used here: a public KLog
        // method calls printLog or printFile directly, which call this method directly. Putting
        // any extra method between them shifts the frame, so the header and default tag would name
        // a KLog method instead of the real caller.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // 调用KLog公共方法的位置
        StackTraceElement targetElement = stackTraceElements[5];
        String fileName = targetElement.getFileName();
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();

        // Only the first letter is upper-cased, e.g. onCreate becomes OnCreate.
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        StringBuilder builder = new StringBuilder();
        // The header looks like " [ Klog (MainActivity.java:42)#OnCreate ] " and is placed in
        // front of the message text.
        builder.append(" [ Klog ")
                .append("(")
                .append(fileName)
                .append(":")
                .append(lineNumber)
                .append(")")
                .append("#")
                .append(methodName)
                .append(" ] ");
        String headString = builder.toString();

        // With no tag given, the caller's file name, such as "MainActivity.java", becomes the tag.
        String tag = (tagStr == null ? fileName : tagStr);
        // A null content object is logged as a fixed notice instead of throwing on toString.
        String msg = (objectMsg == null ? "Log with null object" : objectMsg.toString());

        contents = new String[]{tag, msg, headString};

        return contents;
    }
}
