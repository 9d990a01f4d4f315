package com.dorvorix.logistics.server.util.klog;

/**
 * klog相关常数
 */
public interface KlogConstant {
    /**
     * Verbose
     */
    int V = 0x1;
    /**
     * Debug
     */
    int D = 0x2;
    /**
     * Info
     */
    int I = 0x3;
    /**
     * Warn
     */
    int W = 0x4;
    /**
     * Error
     */
    int E = 0x5;
    /**
     * Assert
     */
    int A = 0x6;
    /**
     * Json
     */
    int JSON = 0x7;
    /**
     * Xml
     */
    int XML = 0x8;

    /**
     * 默认的日志内容
     */
    String DEFAULT_MESSAGE = "execute";
    /**
     * 日志体为空的tip
     */
    String NULL_TIPS = "Log with null object";

    /**
     * 系统默认换行
     */
    String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * json缩进个格
     */
    int JSON_INDENT = 4;
}
