/*
 * Lists the error types, each with a display name and a numeric code. The codes are not
 * consecutive: 6, 7 and 9 are skipped. getErrorTypeEnum maps a display name back to its constant.
 */
package com.dorvorix.logistics.server.ui_error_report;

/**
 * 差错类型
 */
public enum ErrorTypeEnum {
    /**
     * NOTHING, code 0, is the placeholder entry and the value getErrorTypeEnum falls back to.
     */
    NOTHING("选择差错类型", 0),
    PACK_UNQUALIFIED("打包不合格", 1),
    ONE_PACKAGE_MULTI_CODE("一包多码", 2),
    ONE_CODE_MULTI_PACKAGE("一码多包", 3),
    PASTE_WRONG_CODE_BY_SUPPLIER("供应商贴错码", 4),
    PASTE_WRONG_CODE_BY_PICKER("分拣贴错码", 5),
    LEAK_NAIL_BOX("漏钉箱", 8),
    THREE_UN_PACKAGE("三无包裹", 10);

    ErrorTypeEnum(String errorName, int errorCode) {
        this.errorName = errorName;
        this.errorCode = errorCode;
    }

    /**
     * 差错编码
     */
    private int errorCode;

    /**
     * 差错名称
     */
    private String errorName;

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Scans the constants in declaration order and returns the first whose current name equals the
     * argument. An unknown or null name leaves NOTHING, because equals returns false for null. For
     * example, the name given to code 8 returns LEAK_NAIL_BOX. A name changed through setErrorName
     * changes lookups for the whole process.
     */
    public static ErrorTypeEnum getErrorTypeEnum(String errorName) {
        ErrorTypeEnum errorTypeEnum = NOTHING;
        for (ErrorTypeEnum typeEnum : values()) {
            if (typeEnum.errorName.equals(errorName)) {
                errorTypeEnum = typeEnum;
                break;
            }
        }
        return errorTypeEnum;
    }

}
