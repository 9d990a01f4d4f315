package com.dorvorix.logistics.server.util.bizutil;

import com.dorvorix.logistics.server.views.ForceFocusEditText;

/**
 * 扫码结果回调的基类，调用方只需实现 scanSuccess。
 */
public abstract class SimpleScanCodeResultListener implements ForceFocusEditText.ScanCodeResultListener {
}
