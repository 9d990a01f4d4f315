/*
 * Builds and parses the app's scan codes by prefix. Each parser checks only its own prefix and
 * shape and returns null for anything else, so one scanned string can be tried against several
 * parsers in turn. Ids come back as raw text with no check of their content; only the person
 * code's payload is decoded, through Gson.
 */
package com.dorvorix.logistics.server.util.bizutil;

import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.util.JsonUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.OrderCheckV2CheckPersonCodeDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.REGoodsCollectPackageCodeDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * 业务码的生成与解析。自有二维码都是 "QPP" + 类别 + 两位类型 + "*" + 内容：
 * <ul>
 * <li>发货码 QPP1tt*包裹id，tt 为 ShipCodeDO.TYPE_*，例如 QPP102*1024</li>
 * <li>退换货检测码 QPP2tt*退换货明细id，tt 为单据类型 01 RG、02 E、-1 RE，例如 QPP201*22880</li>
 * <li>退换货集包码 QPP301*集包id</li>
 * <li>检验单V2责任人码 QPP401*责任人信息JSON</li>
 * <li>签收单上的包裹号码 QPP04*包裹号</li>
 * </ul>
 * 另有集包号（201 开头）与统一面单包裹码（TTX + 数字）。解析方法遇到不属于自己的码返回 null。
 */
public class BizUtils {

    private static final String SHIP_CODE_PREFIX = "QPP1";
    private static final String REGOODS_CHECK_CODE_PREFIX = "QPP2";
    private static final String REGOODS_COLLECT_PACKAGE_CODE_PREFIX = "QPP301*";
    private static final String ORDER_CHECK_V2_CHECK_PERSON_CODE_PREFIX = "QPP401*";
    private static final String PACKAGE_NO_CODE_PREFIX = "QPP04*";
    private static final String COLLECTION_CODE_PREFIX = "201";
    private static final String TTX_PACKAGE_CODE_PREFIX = "TTX";

    /**
     * 发货码 QPP1tt*包裹id：tt 为 ShipCodeDO 的码类型（00 旧自有、01 第三方、02 新自有）。
     *
     * @return 包裹id与码类型；不是发货码时为 null
     */
    public static ShipCodeDO parseShipCode(String code) {
        // Needs "QPP1", two type characters at positions 4-5, a '*' at 6 and at least one id
        // character after it; "QPP102*1024" passes, while "QPP102*" fails on length.
        if (code == null || !code.startsWith(SHIP_CODE_PREFIX) || code.length() <= 7 || code.charAt(6) != '*') {
            return null;
        }
        String type = code.substring(4, 6);
        // Both characters must be digits, which also rules out a signed type such as "-1" that
        // parseInt would accept.
        if (!Character.isDigit(type.charAt(0)) || !Character.isDigit(type.charAt(1))) {
            return null;
        }
        // "02" parses to 2, and the value must then equal one of the three ShipCodeDO type
        // constants.
        int codeType = Integer.parseInt(type);
        if (codeType != ShipCodeDO.TYPE_OLD_SELF && codeType != ShipCodeDO.TYPE_THIRD_PARTY
                && codeType != ShipCodeDO.TYPE_NEW_SELF) {
            return null;
        }
        return new ShipCodeDO(code.substring(7), codeType);
    }

    /**
     * 统一面单包裹码：TTX 后跟数字，例如 TTX20190001。
     */
    public static boolean validateTTXPackageCode(String code) {
        // Rejects a bare "TTX"; the loop below then requires every remaining character to be an
        // ASCII digit.
        if (code == null || !code.startsWith(TTX_PACKAGE_CODE_PREFIX)
                || code.length() == TTX_PACKAGE_CODE_PREFIX.length()) {
            return false;
        }
        for (int i = TTX_PACKAGE_CODE_PREFIX.length(); i < code.length(); i++) {
            if (code.charAt(i) < '0' || code.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 集包号以 201 开头，整个号码就是集包号。
     */
    public static boolean isCollectionCode(String code) {
        // Only the prefix is checked, so any string starting with 201, of any length or content,
        // counts.
        return code != null && code.startsWith(COLLECTION_CODE_PREFIX);
    }

    /**
     * 签收单上的包裹号码 QPP04*包裹号。
     *
     * @return 包裹号；不是包裹号码时为 null
     */
    public static String getPackageNoByCode(String code) {
        // At least one character must follow "QPP04*"; the rest is returned unchanged.
        if (code == null || !code.startsWith(PACKAGE_NO_CODE_PREFIX) || code.length() <= PACKAGE_NO_CODE_PREFIX.length()) {
            return null;
        }
        return code.substring(PACKAGE_NO_CODE_PREFIX.length());
    }

    /**
     * 检验单V2责任人码：QPP401* 加车牌号、责任人、责任人id、责任人手机的 JSON。
     */
    public static String createOrderCheckV2CheckPersonCode(OrderCheckV2CheckPersonCodeDO personCode) {
        // The payload is whatever Gson emits for OrderCheckV2CheckPersonCodeDO, and the parser
        // below reads it back into the same class.
        return ORDER_CHECK_V2_CHECK_PERSON_CODE_PREFIX + new Gson().toJson(personCode);
    }

    /**
     * @return 责任人信息；不是责任人码或内容不是 JSON 时为 null
     */
    public static OrderCheckV2CheckPersonCodeDO parseOrderCheckV2CheckPersonCode(String code) {
        if (code == null || !code.startsWith(ORDER_CHECK_V2_CHECK_PERSON_CODE_PREFIX)) {
            return null;
        }
        // A payload Gson cannot parse comes back as null through JsonUtils.
        return JsonUtils.fromJson(code.substring(ORDER_CHECK_V2_CHECK_PERSON_CODE_PREFIX.length()),
                OrderCheckV2CheckPersonCodeDO.class);
    }

    /**
     * 退换货集包码：QPP301*集包id。
     */
    public static String createREGoodsCollectPackageNo(String collectionId) {
        // collectionId is not checked, so a null id yields "QPP301*null".
        return REGOODS_COLLECT_PACKAGE_CODE_PREFIX + collectionId;
    }

    /**
     * @return 集包id；不是退换货集包码时为 null
     */
    public static REGoodsCollectPackageCodeDO parseREGoodsCollectPackageCode(String code) {
        // The id must be non-empty; for any non-empty id, parsing the code made by
        // createREGoodsCollectPackageNo gives that id back.
        if (code == null || !code.startsWith(REGOODS_COLLECT_PACKAGE_CODE_PREFIX)
                || code.length() == REGOODS_COLLECT_PACKAGE_CODE_PREFIX.length()) {
            return null;
        }
        return new REGoodsCollectPackageCodeDO(code.substring(REGOODS_COLLECT_PACKAGE_CODE_PREFIX.length()));
    }

    /**
     * 退换货检测码：QPP2 + 两位单据类型 + * + 退换货明细id，例如 ("22880", 1) 得 QPP201*22880，
     * ("7", -1) 得 QPP2-1*7。
     */
    public static String createServerREGoodsCheckCode(String detailId, int codeType) {
        // Types 0-9 are padded to two digits (1 gives "01"); types above 99 or below -9 take more
        // characters, which the parser below still reads because it splits at the first '*'.
        return REGOODS_CHECK_CODE_PREFIX + String.format(Locale.US, "%02d", codeType) + "*" + detailId;
    }

    /**
     * @return 退换货明细id与单据类型；不是退换货检测码时为 null
     */
    public static ServerREGoodsCheckCodeDO parseServerREGoodsCheckCode(String code) {
        if (code == null || !code.startsWith(REGOODS_CHECK_CODE_PREFIX)) {
            return null;
        }
        // Splits at the first '*', so an id may itself contain '*' and everything after the first
        // one is kept as the id.
        int star = code.indexOf('*');
        // A missing '*' or one at the very end (an empty id) rejects the code.
        if (star < 0 || star == code.length() - 1) {
            return null;
        }
        int codeType;
        try {
            // The text between "QPP2" and the star must parse as an int: "QPP201*22880" gives 1,
            // "QPP2-1*7" gives -1, and "QPP2*5" has an empty type that throws and returns null.
            codeType = Integer.parseInt(code.substring(REGOODS_CHECK_CODE_PREFIX.length(), star));
        } catch (NumberFormatException e) {
            return null;
        }
        return new ServerREGoodsCheckCodeDO(code.substring(star + 1), codeType);
    }
}
