/*
 * Lays out logistics labels and lists and sends them to a label printer through the printCommand
 * inherited from TagPrintor. Each print method that takes a data holder returns false when the
 * holder is null. Every method also returns false when printCommand is null or when initPrinter
 * rejects the page size. Otherwise it clears the buffer, draws text, images, barcodes, QR codes
 * and lines while stepping a Y position down the page, and finally calls startPrint. Every method
 * except printNewDeviceTag and printREGoodsCheckTag first repeats the same vertical steps to
 * compute the page height, because initPrinter needs that height before anything is drawn.
 */
package com.dorvorix.logistics.server.util.tagprint;

import android.app.Activity;

import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ImageDataHolderFactory;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckOrderPartsListTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckPartsListTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderDispatchV2OfflineOrderTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsBatchExpressBillTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCheckTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.TransferOrderTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ZDTransferOrderDataHolder;
import com.dorvorix.print.TagPrintor;
import com.dorvorix.print.common.PrintListener;
import com.dorvorix.print.common.TagPrintorUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ExternalOrderHandOverTagDataHolder;

/**
 * Adds label layouts on top of TagPrintor. Every method draws through the inherited printCommand,
 * which may be null, and each method checks for that itself before drawing.
 */
public class TagPrint extends TagPrintor {
    /**
     * Passes the activity to TagPrintor; the checked PrintorUnknownException from the parent
     * constructor propagates unchanged, so a TagPrint that was created has gone through the
     * parent's printer setup.
     */
    public TagPrint(Activity mActivity) throws PrintListener.PrintorUnknownException {
        super(mActivity);
    }

    /**
     * Same as the one-argument constructor, but also hands the PrintListener to TagPrintor, which
     * then owns the callbacks for the print jobs started here.
     */
    public TagPrint(Activity mActivity, PrintListener printListener) throws PrintListener.PrintorUnknownException {
        super(mActivity, printListener);
    }

    /**
     * Origin used for both X and Y only by printNewDeviceTag, so the text starts clear of the logo
     * drawn at (3, 2).
     */
    private static final float start = 13;

    /**
     * Prints a return/exchange label whose contents are all fixed literals rather than holder
     * data. The page size is fixed at 80 by 75 and no height is computed. Returns true as soon as
     * initPrinter accepts the page, before any content is drawn.
     */
    public boolean printNewDeviceTag() {
        boolean result = false;
        if (printCommand != null) {
            // The page size is fixed here because every line below has a constant height; contrast
            // the other methods, which compute the height first.
            if (printCommand.initPrinter(80, 75)) {
                result = true;
                printCommand.cleanBuffer();
                // The logo goes into the top-left corner; the text block then starts at (13, 13),
                // offset by the start constant.
                printCommand.printImage(3, 2, ImageDataHolderFactory.getBaturuBigLogoDataHolder());
                float startX = start;
                float startY = start;
                printCommand.printText(startX + 15, startY, 0, 1, "退换货标签");
                // The QR code sits to the right at the title's Y and startY is not moved for it,
                // so the following text lines run down its left side.
                printCommand.printQrCode(startX + 35, startY + 10, 5, "QPP201*22880");
                startY += 6;
                printCommand.printText(startX, startY, 0, 1, "退换号：E20207");
                startY += 5;
                printCommand.printText(startX, startY, 0, 2, "订单号：O5054803");
                startY += 4;
                printCommand.printText(startX, startY, 0, 0, "流水号：1/1");
                startY += 4;
                printCommand.printText(startX, startY, 0, 2, "供应商：");
                startY += 5;
                // Wraps the long code text at 15 characters per line with a 4-unit line step; the
                // returned Y is not used, and the fixed 8-unit step below assumes about two
                // wrapped lines.
                printCommand.printTextAutoWrap(startX, startY, 0, 2, "编码：hlx1都是港服的双方各得d,gf火防盗sdf，。,hlx1都是港服的双方各得d,gf火防盗sdfhlx1都是港服的双方各得d,gf火防盗sdf", 15, 4, 2);
                startY += 8;
                printCommand.printText(startX, startY, 0, 2, "配件名：后牌照灯板灯罩");
                startY += 4;
                printCommand.printText(startX, startY, 0, 2, "品牌：原厂原装");
                startY += 5;
                // A barcode of height 10 is followed by a 12-unit step, leaving 2 units above the
                // closing line.
                printCommand.printBarCode(startX, startY, 0, 10, false, "20122880");
                startY += 12;
                printCommand.printHorizontalLine(startX, startY, 3, 50);

                // Nothing reaches the printer until startPrint; every draw call above only fills
                // the buffer that cleanBuffer emptied.
                printCommand.startPrint();
            }
        }
        return result;
    }

    /**
     * Public entry for the parts list; it always asks for unit prices, amounts and freight, so the
     * private two-argument form is only ever reached with printPriceFlag true.
     */
    public boolean printExpressPartsListWrapHeight(OrderCheckPartsListTagDataHolder orderCheckPartsListTagDataHolder) {
        return printExpressPartsListWrapHeight(orderCheckPartsListTagDataHolder, true);
    }

    /**
     * Draws one order package's parts list with a logo, header, one row per named part, freight,
     * totals and a fixed footer. The height is computed in a first pass over the same rows and
     * steps. Rows whose part name is null are skipped in both passes, so they take neither space
     * nor a row. Every index used on the holder's parallel lists comes from the part name list.
     */
    private boolean printExpressPartsListWrapHeight(OrderCheckPartsListTagDataHolder orderCheckPartsListTagDataHolder, boolean printPriceFlag) {
        boolean result = false;
        if (orderCheckPartsListTagDataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 12;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        // With price columns present the name and car type columns are narrower, so they wrap
        // sooner: 6 and 5 characters per line instead of 9 and 6.
        int partNameWrapTextLength = printPriceFlag ? 6 : 9;
        int carTypeWrapTextLength = printPriceFlag ? 5 : 6;
        float horizonLineLength = 69;
        //预先计算标签高度
        float tagHeight = startY;
        List<List<String>> partNamesArrayList = new ArrayList<List<String>>();
        List<List<String>> carTypesArrayList = new ArrayList<List<String>>();
        List<Integer> partIndexList = new ArrayList<Integer>();

        tagHeight = tagHeight + gapPerLine;//订单号，日期等位置
        tagHeight = tagHeight + gapPerLine;//订单号，日期等位置
        tagHeight = tagHeight + gapPerLine;//第一个横线位置
        tagHeight = tagHeight + gapPerLine;//  商品名称，单价 等位置
        tagHeight = tagHeight + gapPerLine;//第二个横线位置
        // The wrapped name and car type lines are stored here so the print pass reuses them.
        // partIndexList keeps, for each stored row, its index in the holder's other lists.
        if (orderCheckPartsListTagDataHolder.getPartNameList() != null && orderCheckPartsListTagDataHolder.getPartNameList().size() > 0) {
            for (int i = 0; i < orderCheckPartsListTagDataHolder.getPartNameList().size(); i++) {
                String partName = orderCheckPartsListTagDataHolder.getPartNameList().get(i);
                // A null name skips the row here, and partIndexList then leaves out that index, so
                // the drawing pass never sees it.
                if (partName == null) {
                    continue;
                }
                // A non-empty part code prints on its own extra line under the row, so the row
                // gets one more full line step.
                if (!DataValidator.emptyStringValidate(orderCheckPartsListTagDataHolder.getPartCodeList().get(i))) {
                    tagHeight += gapPerLine;//配件名称附加配件编码打印
                }
                String carType = orderCheckPartsListTagDataHolder.getCarTypeList().get(i);
                List<String> singlePartNameList = TagPrintorUtil.wrapString(partName, partNameWrapTextLength);
                List<String> singleCarTypeList = TagPrintorUtil.wrapString(carType, carTypeWrapTextLength);
                // The row is as tall as its longer wrapped column. For example, a name wrapped
                // into 3 lines next to a car type of 1 line makes the row advance by the 3-line
                // list.
                tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, singleCarTypeList.size() > singlePartNameList.size() ? singleCarTypeList : singlePartNameList, smallGapPerLine, 0);
                partNamesArrayList.add(singlePartNameList);
                carTypesArrayList.add(singleCarTypeList);
                partIndexList.add(i);
                // After the wrapped lines, which step by the small gap, this adds the difference
                // gapPerLine minus smallGapPerLine (4 - 3 = 1) as spacing between rows, matching
                // the drawing pass.
                tagHeight = tagHeight + gapPerLine - smallGapPerLine;
            }
        }
        // These steps cover the space after the last row and the line below it; the extra freight
        // step is reserved only when prices are shown.
        tagHeight = tagHeight + gapPerLine;
        tagHeight = tagHeight + gapPerLine;//第三个横线位置
        if (printPriceFlag) {
            tagHeight += gapPerLine;//运费位置
        }
        tagHeight = tagHeight + gapPerLine;//第四个横线位置
        tagHeight = tagHeight + gapPerLine;///合计  日期 售后电量 网址 温馨提示 请小心拆包 如有人为损坏 位置
        tagHeight = tagHeight + gapPerLine;
        tagHeight = tagHeight + gapPerLine;
        tagHeight = tagHeight + gapPerLine;
        tagHeight = tagHeight + gapPerLine;
        // While the promotion window is open, five more line steps are reserved for the two
        // large-text lines that the drawing pass adds at the end.
        if (checkAdShowDeadlineTime()) {
            tagHeight = tagHeight + gapPerLine;
            tagHeight = tagHeight + gapPerLine;
            tagHeight = tagHeight + gapPerLine;
            tagHeight = tagHeight + gapPerLine;
            tagHeight = tagHeight + gapPerLine;
        }
        // Four extra units of blank margin at the bottom of the page.
        tagHeight += 4;
        if (printCommand != null) {
            // The result is set to true as soon as the printer accepts the page size; it does not
            // report whether the rows were drawn without error.
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                // Clears anything a previous job left in the buffer so that this label starts
                // empty.
                printCommand.cleanBuffer();
                printCommand.printImage(startX, 0, ImageDataHolderFactory.getBaturuBigLogoDataHolder());
                printCommand.printText(17, startY, 0, 2, "示例商城商家配件清单");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("订单号：%s", DataValidator.emptyStringConverter(orderCheckPartsListTagDataHolder.getOrderNo())));
                printCommand.printText(35, startY, 0, 2, String.format("包裹号：%s", DataValidator.emptyStringConverter(orderCheckPartsListTagDataHolder.getPackageNo())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("汽修厂：%s", DataValidator.emptyStringConverter(orderCheckPartsListTagDataHolder.getFactoryName())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                // The column X positions depend on the flag: with prices the car type starts at 21
                // and the quantity at 40, leaving room for unit price at 47 and amount at 59;
                // without prices they start at 32 and 59.
                float carTypeStartXPosition = printPriceFlag ? 21 : 32;
                float numStartXPosition = printPriceFlag ? 40 : 59;
                float unitPriceStartXPosition = 47;
                float priceStartXPosition = 59;
                printCommand.printText(startX, startY, 0, 2, "商品名称");
                printCommand.printText(carTypeStartXPosition, startY, 0, 2, "车型");
                // Headings are shifted 1.25 units to the left of the values in the same column.
                printCommand.printText(numStartXPosition - 1.25f, startY, 0, 2, "数量");
                if (printPriceFlag) {
                    printCommand.printText(unitPriceStartXPosition, startY, 0, 2, "单价");
                    printCommand.printText(priceStartXPosition, startY, 0, 2, "金额");
                }
                startY += gapPerLine;
                // The quantity and price sums are built while drawing, so they only include rows
                // that were actually reached.
                int totalNum = 0;
                float totalPrice = 0.00f;
                if (partNamesArrayList.size() > 0) {
                    // An exception thrown while drawing a row is printed and ends the row loop.
                    // This can happen, for example, when a holder list is shorter than the name
                    // list. The footer and startPrint still run, so the label comes out with the
                    // rows drawn so far.
                    try {
                        for (int i = 0; i < partNamesArrayList.size(); i++) {
                            // Maps the stored row back to its position in the holder's lists,
                            // since null names made the stored rows fewer than the holder's rows.
                            int partIndex = partIndexList.get(i);
                            // The quantity and prices are drawn at the row's starting Y, so they
                            // line up with the first wrapped line of the name.
                            printCommand.printText(numStartXPosition, startY, 0, 2, orderCheckPartsListTagDataHolder.getNumList().get(partIndex) + "");
                            totalNum += orderCheckPartsListTagDataHolder.getNumList().get(partIndex);
                            if (printPriceFlag) {
                                printCommand.printText(unitPriceStartXPosition, startY, 0, 2, orderCheckPartsListTagDataHolder.getUnitPriceList().get(partIndex) + "");
                                printCommand.printText(priceStartXPosition, startY, 0, 2, orderCheckPartsListTagDataHolder.getPriceList().get(partIndex) + "");
                                totalPrice += orderCheckPartsListTagDataHolder.getPriceList().get(partIndex);
                            }
                            // Reuses the wrapped lists from the first pass, so the lines drawn are
                            // exactly the ones that were measured. Each call returns the Y after
                            // its column.
                            float tempPartNameHeight = printCommand.printTextAutoWrap(startX, startY, 0, 2, partNamesArrayList.get(i), smallGapPerLine, 0);
                            float tempCarTypeHeight = printCommand.printTextAutoWrap(carTypeStartXPosition, startY, 0, 2, carTypesArrayList.get(i), smallGapPerLine, 0);
                            // The next content starts below whichever column ended lower.
                            startY = Math.max(tempPartNameHeight, tempCarTypeHeight);
                            if (!DataValidator.emptyStringValidate(orderCheckPartsListTagDataHolder.getPartCodeList().get(partIndex))) {
                                printCommand.printText(startX, startY, 0, 2, String.format("配件编码：%s", orderCheckPartsListTagDataHolder.getPartCodeList().get(partIndex)));
                                // The thin line is drawn 3.5 units below the part code text,
                                // closing off rows that have a code; rows without a code get no
                                // line.
                                printCommand.printHorizontalLine(startX, startY + 3.5f, 0, horizonLineLength);
                                startY += gapPerLine;
                            }
                            startY += gapPerLine - smallGapPerLine;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A small 1.25-unit gap separates the last row from the freight line or the rule
                // below it.
                startY += 1.25f;
                // Freight is drawn and added to the total only when it is positive; a zero or
                // negative amount leaves no line.
                if (orderCheckPartsListTagDataHolder.getFreightAmount() > 0) {
                    printCommand.printText(startX, startY, 0, 2, "运费");
                    printCommand.printText(45, startY, 0, 2, "￥" + orderCheckPartsListTagDataHolder.getFreightAmount() + "元");
                    startY += gapPerLine;
                    totalPrice += orderCheckPartsListTagDataHolder.getFreightAmount();
                }
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "合计：");
                printCommand.printText(numStartXPosition, startY, 0, 2, totalNum + "");
                if (printPriceFlag) {
                    // The total price is shifted 1.25 units left of the amount column so its
                    // longer text stays within the page.
                    printCommand.printText(priceStartXPosition - 1.25f, startY, 0, 2, totalPrice + "");
                }
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("日期：%s", orderCheckPartsListTagDataHolder.getDatetime()));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "客服电话：400-000-0000");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "网址：www.shop.example");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "【温馨提示】");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "请小心拆包并妥善保护配件包装、标签及实物，");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "如有人为损坏/丢失会导致无法进行退换货。");

                // The same time check as in the height pass decides the extra lines, so the
                // reserved space and the drawn lines agree unless the call falls right on the
                // window's boundary.
                if (checkAdShowDeadlineTime()) {
                    startY = startY + gapPerLine;
                    startY = startY + gapPerLine;
                    printCommand.printText(startX + 23, startY, 0, 5, "汽配618");
                    // The second large line sits 4 + gapPerLine below the first, which leaves room
                    // for the larger text size 5.
                    startY = startY + 4 + gapPerLine;
                    printCommand.printText(startX + 14, startY, 0, 5, "iPhone 发发发");
                }
                printCommand.startPrint();
            }
        }

        return result;
    }

    /**
     * 面单-配件组合标签：一个汽修厂一张，列出其每个包裹（订单号、包裹号）的配件行与运费，末尾为合计。
     * 验货人改过名的配件印改后的名称。与 printExpressPartsListWrapHeight 一样先算高度再打印；printPriceFlag
     * 为 false 时不印单价、金额与运费。
     */
    public boolean printExpressOrderAndPartsListWrapHeight(OrderCheckOrderPartsListTagDataHolder dataHolder, boolean printPriceFlag) {
        // Returns false on a null holder before anything else is done; an empty or null order list
        // still prints the header and footer with zero totals.
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 12;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        int partNameWrapTextLength = printPriceFlag ? 6 : 9;
        int carTypeWrapTextLength = printPriceFlag ? 5 : 6;
        float horizonLineLength = 69;
        // Null package entries are removed once here, so both the height pass and the drawing pass
        // loop over the same list.
        List<OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList> packages = new ArrayList<>();
        if (dataHolder.getOrderData() != null) {
            for (OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList orderPartsList : dataHolder.getOrderData()) {
                if (orderPartsList != null) {
                    packages.add(orderPartsList);
                }
            }
        }
        //预先计算标签高度
        float tagHeight = startY;
        tagHeight = tagHeight + gapPerLine;//汽修厂
        tagHeight = tagHeight + gapPerLine;//包裹数，配件数
        tagHeight = tagHeight + gapPerLine;//第一个横线位置
        tagHeight = tagHeight + gapPerLine;//第一个包裹
        // Each package block takes a heading line, a column header, its rows, an optional freight
        // line and a closing line; the steps here must stay in step with the drawing loop below.
        for (OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList orderPartsList : packages) {
            tagHeight = tagHeight + gapPerLine;//订单号，包裹号
            tagHeight = tagHeight + gapPerLine;//商品名称，单价 等位置
            if (orderPartsList.getPartNameList() != null) {
                for (int i = 0; i < orderPartsList.getPartNameList().size(); i++) {
                    // Uses the possibly modified name, so the wrapped line count matches what is
                    // printed, and a null original name skips the row in both passes.
                    String partName = orderPartsName(orderPartsList, i);
                    if (partName == null) {
                        continue;
                    }
                    // A non-null part code list with at least as many entries as the name list is
                    // required here; a non-empty code reserves one extra line.
                    if (!DataValidator.emptyStringValidate(orderPartsList.getPartCodeList().get(i))) {
                        tagHeight += gapPerLine;//配件名称附加配件编码打印
                    }
                    List<String> singlePartNameList = TagPrintorUtil.wrapString(partName, partNameWrapTextLength);
                    List<String> singleCarTypeList = TagPrintorUtil.wrapString(orderPartsList.getCarTypeList().get(i), carTypeWrapTextLength);
                    tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, singleCarTypeList.size() > singlePartNameList.size() ? singleCarTypeList : singlePartNameList, smallGapPerLine, 0);
                    tagHeight = tagHeight + gapPerLine - smallGapPerLine;
                }
            }
            // This is the same condition the drawing pass uses for the freight line, so the page
            // height includes it only when that line is drawn.
            if (printPriceFlag && orderPartsList.getFreightAmount() > 0) {
                tagHeight += gapPerLine;//运费位置
            }
            tagHeight = tagHeight + gapPerLine;//包裹结束的横线
        }
        // 合计 日期 客服电话 网址 温馨提示 请小心拆包 如有人为损坏，最后一行自身的高度
        tagHeight = tagHeight + 6 * gapPerLine;
        // The extra step covers the height of the last footer line itself, since the six steps
        // above only separate the seven lines.
        tagHeight = tagHeight + gapPerLine;
        tagHeight += 4;
        if (printCommand != null) {
            // The result becomes true once the computed page is accepted; the rows below are not
            // wrapped in a try block, so an exception from a holder list propagates to the caller.
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printImage(startX, 0, ImageDataHolderFactory.getBaturuBigLogoDataHolder());
                printCommand.printText(17, startY, 0, 2, "示例商城商家配件清单");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("汽修厂：%s", DataValidator.emptyStringConverter(dataHolder.getFactoryName())));
                startY += gapPerLine;
                // The package and part counts come straight from the holder; they are not
                // recomputed from the rows printed below.
                printCommand.printText(startX, startY, 0, 2, String.format("包裹数：%s", DataValidator.emptyStringConverter(dataHolder.getTotalPackageNum())));
                printCommand.printText(35, startY, 0, 2, String.format("配件数：%s", DataValidator.emptyStringConverter(dataHolder.getTotalNum())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                float carTypeStartXPosition = printPriceFlag ? 21 : 32;
                float numStartXPosition = printPriceFlag ? 40 : 59;
                float unitPriceStartXPosition = 47;
                float priceStartXPosition = 59;
                // Totals run across all packages, so the final line sums quantities, amounts and
                // freight for the whole workshop.
                int totalNum = 0;
                float totalPrice = 0.00f;
                for (OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList orderPartsList : packages) {
                    printCommand.printText(startX, startY, 0, 2, String.format("订单号：%s", DataValidator.emptyStringConverter(orderPartsList.getOrderNo())));
                    printCommand.printText(35, startY, 0, 2, String.format("包裹号：%s", DataValidator.emptyStringConverter(orderPartsList.getPackageNo())));
                    startY += gapPerLine;
                    printCommand.printText(startX, startY, 0, 2, "商品名称");
                    printCommand.printText(carTypeStartXPosition, startY, 0, 2, "车型");
                    printCommand.printText(numStartXPosition - 1.25f, startY, 0, 2, "数量");
                    if (printPriceFlag) {
                        printCommand.printText(unitPriceStartXPosition, startY, 0, 2, "单价");
                        printCommand.printText(priceStartXPosition, startY, 0, 2, "金额");
                    }
                    startY += gapPerLine;
                    if (orderPartsList.getPartNameList() != null) {
                        for (int i = 0; i < orderPartsList.getPartNameList().size(); i++) {
                            String partName = orderPartsName(orderPartsList, i);
                            if (partName == null) {
                                continue;
                            }
                            // Quantity and prices go at the row's first line; unit price and
                            // amount only when printPriceFlag is set, matching the narrower
                            // columns chosen above.
                            printCommand.printText(numStartXPosition, startY, 0, 2, orderPartsList.getNumList().get(i) + "");
                            totalNum += orderPartsList.getNumList().get(i);
                            if (printPriceFlag) {
                                printCommand.printText(unitPriceStartXPosition, startY, 0, 2, orderPartsList.getUnitPriceList().get(i) + "");
                                printCommand.printText(priceStartXPosition, startY, 0, 2, orderPartsList.getPriceList().get(i) + "");
                                totalPrice += orderPartsList.getPriceList().get(i);
                            }
                            // This overload wraps the text itself, using the same per-line lengths
                            // as the height pass, and returns the Y below the last wrapped line.
                            float tempPartNameHeight = printCommand.printTextAutoWrap(startX, startY, 0, 2, partName, partNameWrapTextLength, smallGapPerLine, 0);
                            float tempCarTypeHeight = printCommand.printTextAutoWrap(carTypeStartXPosition, startY, 0, 2, orderPartsList.getCarTypeList().get(i), carTypeWrapTextLength, smallGapPerLine, 0);
                            startY = Math.max(tempPartNameHeight, tempCarTypeHeight);
                            // When a part code is present it takes a full line under the row.
                            // Unlike the single-package list, no thin line is drawn beneath it.
                            if (!DataValidator.emptyStringValidate(orderPartsList.getPartCodeList().get(i))) {
                                printCommand.printText(startX, startY, 0, 2, String.format("配件编码：%s", orderPartsList.getPartCodeList().get(i)));
                                startY += gapPerLine;
                            }
                            startY += gapPerLine - smallGapPerLine;
                        }
                    }
                    // 同一订单的运费只在它的第一个包裹上有值
                    if (printPriceFlag && orderPartsList.getFreightAmount() > 0) {
                        printCommand.printText(startX, startY, 0, 2, "运费");
                        printCommand.printText(45, startY, 0, 2, "￥" + orderPartsList.getFreightAmount() + "元");
                        startY += gapPerLine;
                        totalPrice += orderPartsList.getFreightAmount();
                    }
                    // Each package ends with its own rule, so the totals and footer start one line
                    // step below the last package.
                    printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                    startY += gapPerLine;
                }
                printCommand.printText(startX, startY, 0, 2, "合计：");
                printCommand.printText(numStartXPosition, startY, 0, 2, totalNum + "");
                if (printPriceFlag) {
                    printCommand.printText(priceStartXPosition - 1.25f, startY, 0, 2, totalPrice + "");
                }
                startY += gapPerLine;
                // The date is passed through emptyStringConverter before formatting, like the
                // other holder strings.
                printCommand.printText(startX, startY, 0, 2, String.format("日期：%s", DataValidator.emptyStringConverter(dataHolder.getDatetime())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "客服电话：400-000-0000");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "网址：www.shop.example");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "【温馨提示】");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "请小心拆包并妥善保护配件包装、标签及实物，");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "如有人为损坏/丢失会导致无法进行退换货。");
                printCommand.startPrint();
            }
        }
        return result;
    }

    /**
     * 第 i 个配件印在标签上的名称：验货人改过名时用改后的名称；配件名称为 null 时为 null（该行不印）。
     */
    private String orderPartsName(OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList orderPartsList, int i) {
        // The caller loops over the part name list, so i is always within that list; the
        // modified-name list is checked separately because it may be shorter or null.
        String partName = orderPartsList.getPartNameList().get(i);
        if (partName == null) {
            return null;
        }
        List<String> modifiedPartsNameList = orderPartsList.getModifiedPartsNameList();
        // A modified name replaces the original only when it exists at this index and is not
        // empty; otherwise the original name is returned. For example, a modified list of size 2
        // leaves the original names in place from index 2 on.
        if (modifiedPartsNameList != null && i < modifiedPartsNameList.size()
                && !DataValidator.emptyStringValidate(modifiedPartsNameList.get(i))) {
            return modifiedPartsNameList.get(i);
        }
        return partName;
    }

    /**
     * Returns true only when the current time lies between two fixed instants on the default
     * calendar. Both printExpressPartsListWrapHeight passes call it, to size and to draw the
     * promotion lines.
     */
    private boolean checkAdShowDeadlineTime() {
        boolean canShow = true;
        Calendar nowDate = Calendar.getInstance();
        Calendar beforeDate = Calendar.getInstance();
        beforeDate.set(2018, 5, 18, 00, 00, 00);//设置时间为2018年6月18日 00:00
        // Calendar.set with year through second leaves the millisecond field at the current time's
        // value, so both bounds carry the same millisecond as getInstance returned.
        Calendar afterDate = Calendar.getInstance();
        afterDate.set(2018, 5, 25, 00, 00, 00);
        // The bounds themselves count as inside: a time equal to either bound is neither before
        // the first nor after the second, so the check returns true.
        if (nowDate.before(beforeDate) || nowDate.after(afterDate)) {
            canShow = false;
        }
        return canShow;
    }

    /**
     * Prints a return-goods inspection label on a fixed 60 by 55 page: serial and return numbers,
     * a QR code, the order number, the pass or fail result, optional badges and wrapped supplier
     * and part texts. No height is computed, so long wrapped texts use up the fixed page.
     */
    public boolean printREGoodsCheckTag(REGoodsCheckTagDataHolder reGoodsCheckTagDataHolder) {
        boolean result = false;
        if (reGoodsCheckTagDataHolder == null) {
            return result;
        }
        float startX = 2;
        float startY = 3;
        float smallGapLine = 4;
        if (printCommand != null) {
            if (printCommand.initPrinter(60, 55)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printText(startX, startY, 0, 3, "退换货标签");
                // The serial number sits on the title row, 33 units to the right and 1 unit lower
                // because the title uses the larger text size 3.
                printCommand.printText(startX + 33, startY + 1, 0, 2, String.format("流水号:%s", DataValidator.emptyStringConverter(reGoodsCheckTagDataHolder.getSerialNo())));
                startY += 5.25;
                printCommand.printText(startX, startY, 0, 2, String.format("退换号:%s", DataValidator.emptyStringConverter(reGoodsCheckTagDataHolder.getReturnNo())));
                // The agent and response images are both placed at the same coordinates, so a
                // holder with both flags set draws two images there.
                if (reGoodsCheckTagDataHolder.isAgent()) {
                    printCommand.printImage(startX + 33, startY, ImageDataHolderFactory.getAgentTagDataHolder());
                }
                if (reGoodsCheckTagDataHolder.isResponse()) {
                    printCommand.printImage(startX + 33, startY, ImageDataHolderFactory.getResponseTagDataHolder());
                }
                // The QR code, size 7, starts on the return-number row at X 40 and spans the rows
                // below it; startY is not moved for it.
                printCommand.printQrCode(startX + 38, startY, 7, reGoodsCheckTagDataHolder.getQrcode());
                startY += smallGapLine;
                printCommand.printText(startX, startY, 0, 2, String.format("订单号:%s", DataValidator.emptyStringConverter(reGoodsCheckTagDataHolder.getOrderNo())));
                startY += smallGapLine;
                // The text for the inspection result depends only on isCheckPass, so a failed
                // check is always stated, never left blank.
                printCommand.printText(startX, startY, 0, 2, reGoodsCheckTagDataHolder.isCheckPass() ? "√ 验收通过" : "× 验收不通过");
                if (reGoodsCheckTagDataHolder.isQuicklyRefund()) {
                    printCommand.printImage(startX + 30, startY, ImageDataHolderFactory.getQuicklyRefundTagDataHolder());
                }
                startY += smallGapLine;
                // The worry-free return line is optional; when absent, the supplier code moves up
                // one line.
                if (reGoodsCheckTagDataHolder.isWorryFreeRefund()) {
                    printCommand.printText(startX, startY, 0, 2, "【无忧退货】");
                    startY += smallGapLine;
                }
                // The supplier code wraps at 12 characters per line with a 4-unit step, and the
                // returned Y places the code line directly below its last line.
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, reGoodsCheckTagDataHolder.getSupplierCode(), 12, smallGapLine, 2);
                printCommand.printText(startX, startY, 0, 2, String.format("编码:%s", DataValidator.emptyStringConverter(reGoodsCheckTagDataHolder.getPartCode())));
                startY += smallGapLine;
                // The part name wraps the same way, and the brand name is drawn on the line right
                // after it.
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, reGoodsCheckTagDataHolder.getPartName(), 12, smallGapLine, 2);
                printCommand.printText(startX, startY, 0, 2, reGoodsCheckTagDataHolder.getBrandName());

                printCommand.startPrint();
            }
        }
        return result;
    }

    /**
     * Prints the waybill of a transport order (货运单). The two addresses wrap, so the height is
     * measured first with the same steps the print pass takes.
     */
    public boolean printZDTransferOrder(ZDTransferOrderDataHolder dataHolder) {
        // A null holder returns false before any wrapping or measuring is done.
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 2;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        float barCodeHeight = 10;
        int addressWrapTextLength = 22;
        float horizonLineLength = 69;
        // The label prefix is part of the wrapped string, so it counts toward the 22 characters of
        // the first line.
        List<String> fromAddressList = TagPrintorUtil.wrapString("地址：" + DataValidator.emptyStringConverter(dataHolder.getFromAddress()), addressWrapTextLength);
        List<String> toAddressList = TagPrintorUtil.wrapString("地址：" + DataValidator.emptyStringConverter(dataHolder.getToAddress()), addressWrapTextLength);

        //预先计算标签高度
        float tagHeight = startY;
        tagHeight += 6;//标题
        tagHeight += barCodeHeight + gapPerLine;//运单号条码及可读字符
        tagHeight += gapPerLine;//第一个横线位置
        tagHeight += gapPerLine;//寄件人
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, fromAddressList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//收件人
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, toAddressList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//第二个横线位置
        tagHeight += 5 * gapPerLine;//货物、件数重量体积、钉箱保价、代收款、代收账户
        tagHeight += gapPerLine;//付款、送货条款
        tagHeight += gapPerLine;//第三个横线位置
        tagHeight += gapPerLine;//运费现付到付
        tagHeight += gapPerLine;//第四个横线位置
        tagHeight += gapPerLine;//配送员、时间
        tagHeight += 2 * gapPerLine;//签名
        tagHeight += 4;//留白

        // Apart from the two address blocks, the fixed steps above add up to 92 (2 + 6 + 14 + 4 +
        // 4 + 1 + 4 + 1 + 4 + 20 + 4 + 4 + 4 + 4 + 4 + 8 + 4); each address block adds what
        // calculateYPosition returns for its wrapped lines.
        if (printCommand != null) {
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                // The title is drawn at X 27 in the larger size 3, and the 6-unit step below
                // matches the title step in the height pass.
                printCommand.printText(27, startY, 0, 3, "货运单");
                startY += 6;
                // The barcode is indented 6 units and is 10 units tall; the step below adds
                // barCodeHeight plus one line, as reserved in the height pass.
                printCommand.printBarCode(startX + 6, startY, 0, barCodeHeight, true, DataValidator.emptyStringConverter(dataHolder.getBillNo()));
                startY += barCodeHeight + gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("寄件人：%s  %s",
                        DataValidator.emptyStringConverter(dataHolder.getFromUserName()), DataValidator.emptyStringConverter(dataHolder.getFromMobile())));
                startY += gapPerLine;
                // Draws the same wrapped address list that was measured, then adds 1 unit, the
                // difference between the normal and small line gaps, as in the height pass.
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, fromAddressList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收件人：%s  %s",
                        DataValidator.emptyStringConverter(dataHolder.getToUserName()), DataValidator.emptyStringConverter(dataHolder.getToMobile())));
                startY += gapPerLine;
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, toAddressList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("物品名称：%s", DataValidator.emptyStringConverter(dataHolder.getGoodsName())));
                startY += gapPerLine;
                // The quantity is formatted with %d, so getNum must give an integer type; weight
                // and volume are strings passed through emptyStringConverter.
                printCommand.printText(startX, startY, 0, 2, String.format("件数：%d  重量：%s  体积：%s", dataHolder.getNum(),
                        DataValidator.emptyStringConverter(dataHolder.getWeight()), DataValidator.emptyStringConverter(dataHolder.getVolume())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("%s  货物价值：%s", DataValidator.emptyStringConverter(dataHolder.getNailBoxStatus()),
                        DataValidator.emptyStringConverter(dataHolder.getValuation())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("代收货款：%s", DataValidator.emptyStringConverter(dataHolder.getCodAmount())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("代收账户：%s/%s", DataValidator.emptyStringConverter(dataHolder.getCodAccountName()),
                        DataValidator.emptyStringConverter(dataHolder.getCodAccountCode())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("付款条款：%s  送货条款：%s", DataValidator.emptyStringConverter(dataHolder.getPaymentTerms()),
                        DataValidator.emptyStringConverter(dataHolder.getDispatchTerms())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("运费：%s  现付：%s  到付：%s", DataValidator.emptyStringConverter(dataHolder.getFreight()),
                        DataValidator.emptyStringConverter(dataHolder.getFromPay()), DataValidator.emptyStringConverter(dataHolder.getToPay())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送员：%s  %s", DataValidator.emptyStringConverter(dataHolder.getDispatcherName()),
                        DataValidator.emptyStringConverter(dataHolder.getDispatchTime())));
                startY += gapPerLine;
                // The two signature labels share one line, with the receiver's at X 35; the two
                // line steps reserved for signatures are left blank below it.
                printCommand.printText(startX, startY, 0, 2, "寄件人签名：");
                printCommand.printText(35, startY, 0, 2, "收件人签名：");

                printCommand.startPrint();
            }
        }
        return result;
    }

    /**
     * Prints the tag of one package of a transport order: the receiving point, the code to scan,
     * the warehouse route and the receiver. Unused warehouse slots are left out of the route, and
     * the receiver address wraps, so the height is measured first.
     */
    public boolean printTransferOrderTag(TransferOrderTagDataHolder dataHolder) {
        // A null holder returns false before the route and address are built.
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 2;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        int addressWrapTextLength = 22;
        int routeWrapTextLength = 26;
        float horizonLineLength = 69;
        // 中转路线：一至四级仓库（库位），未使用的级别不打印
        String[][] slots = {
                {dataHolder.getFirstWareHouseName(), dataHolder.getFirstLocationName()},
                {dataHolder.getSecondWareHouseName(), dataHolder.getSecondLocationName()},
                {dataHolder.getThirdWareHouseName(), dataHolder.getThirdLocationName()},
                {dataHolder.getFourthWareHouseName(), dataHolder.getFourthLocationName()}};
        StringBuilder route = new StringBuilder();
        // Builds the route from the four warehouse slots in order. A slot with an empty warehouse
        // name is skipped even when it has a location. Kept slots are joined by arrows, each
        // followed by its location in brackets when that is not empty. For example, first A with
        // location L1, second empty, third C with no location gives A(L1)→C.
        for (String[] slot : slots) {
            if (DataValidator.emptyStringValidate(slot[0])) {
                continue;
            }
            if (route.length() > 0) {
                route.append("→");
            }
            route.append(slot[0]);
            if (!DataValidator.emptyStringValidate(slot[1])) {
                route.append("(").append(slot[1]).append(")");
            }
        }
        // The route and address are wrapped once and reused by both passes, at 26 and 22
        // characters per line respectively.
        List<String> routeList = TagPrintorUtil.wrapString("路线：" + route, routeWrapTextLength);
        List<String> addressList = TagPrintorUtil.wrapString("地址：" + DataValidator.emptyStringConverter(dataHolder.getReceiverAddress()), addressWrapTextLength);

        //预先计算标签高度
        float tagHeight = startY;
        tagHeight += 7;//收货点
        tagHeight += 18;//二维码
        tagHeight += gapPerLine;//第一个横线位置
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, routeList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//第二个横线位置
        tagHeight += 3 * gapPerLine;//收件人、单位、货物
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, addressList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//第三个横线位置
        tagHeight += 2 * gapPerLine;//配送员、打印人
        tagHeight += 4;//留白

        // The fixed steps above add up to 65 (2 + 7 + 18 + 4 + 1 + 4 + 12 + 1 + 4 + 8 + 4); the
        // wrapped route and address add the rest of the page height.
        if (printCommand != null) {
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printText(startX, startY, 0, 3, DataValidator.emptyStringConverter(dataHolder.getReceivePointName()));
                startY += 7;
                // The QR code, size 5, fills the left part of an 18-unit block; the transfer
                // order, package and count lines are placed beside it at X 24 without moving
                // startY.
                printCommand.printQrCode(startX, startY, 5, DataValidator.emptyStringConverter(dataHolder.getCodeContent()));
                printCommand.printText(24, startY, 0, 2, String.format("运单号：%s", DataValidator.emptyStringConverter(dataHolder.getTransferOrderNo())));
                printCommand.printText(24, startY + gapPerLine, 0, 2, String.format("包裹号：%s", DataValidator.emptyStringConverter(dataHolder.getPackageNo())));
                // The package count uses %d, so getPackaheNum must give an integer type.
                printCommand.printText(24, startY + 2 * gapPerLine, 0, 2, String.format("共%d件  %s  %s", dataHolder.getPackaheNum(),
                        DataValidator.emptyStringConverter(dataHolder.getPaymentType()), DataValidator.emptyStringConverter(dataHolder.getDispatchType())));
                if (dataHolder.isNailBox()) {
                    // The nail-box mark takes the fourth slot in the block beside the QR code, at
                    // three line steps, so it needs no extra height.
                    printCommand.printText(24, startY + 3 * gapPerLine, 0, 3, "【钉箱】");
                }
                // Steps past the whole QR block; this 18-unit step matches the QR code step in the
                // height pass.
                startY += 18;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                // The Y returned for the wrapped route is where the next step starts; the extra 1
                // unit after it matches the height pass.
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, routeList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收件人：%s  %s", DataValidator.emptyStringConverter(dataHolder.getReceiverName()),
                        DataValidator.emptyStringConverter(dataHolder.getReceiverMobile())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("单位：%s", DataValidator.emptyStringConverter(dataHolder.getReceiverOrgName())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("货物：%s", DataValidator.emptyStringConverter(dataHolder.getGoodsName())));
                startY += gapPerLine;
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, addressList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送员：%s", DataValidator.emptyStringConverter(dataHolder.getDispatcherName())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("打印人：%s  %s", DataValidator.emptyStringConverter(dataHolder.getPrintorName()),
                        DataValidator.emptyStringConverter(dataHolder.getPrintTime())));

                printCommand.startPrint();
            }
        }
        return result;
    }

    /**
     * Prints a batch courier bill for return goods: a barcode for the batch number, carrier
     * details, then one row per non-null detail with its order number, return order number and
     * part count, and a total when any details exist. Arithmetic here is in int, unlike the float
     * layouts above.
     */
    public boolean printBatchExpressBillTagWrapHeight(REGoodsBatchExpressBillTagDataHolder batchExpressBillTag) {
        boolean result = false;
        if (batchExpressBillTag == null) {
            return result;
        }
        int startY = 7;
        int gapPerLine = 6;
        int smallGapPerLine = 4;
        int twoMillimeter = 2;
        int horizonLineLength = 69;
        int tagHeight = startY;
        // The rowY values exist only to build the base height: 7 + 4 + 30 = 41, then 43, 49, 53,
        // 57, 59 and 63, so the height starts at 65 before any rows.
        int rowY1 = tagHeight + smallGapPerLine + 30;//以Y坐标为顺序，顺序向下。
        int rowY2 = rowY1 + twoMillimeter;
        int rowY3 = rowY2 + gapPerLine;
        int rowY4 = rowY3 + smallGapPerLine;
        int rowY5 = rowY4 + smallGapPerLine;
        int rowY6 = rowY5 + twoMillimeter;
        int rowY7 = rowY6 + smallGapPerLine;
        int tagHeightRedundancy = rowY7 + twoMillimeter;
        // Each non-null detail reserves 2 + 4 = 6 units, and a non-empty list reserves 4 more for
        // the total row. For example, three details with one null entry give 65 + 12 + 4 + 14 =
        // 95.
        if (batchExpressBillTag.getExpressDetailList() != null && batchExpressBillTag.getExpressDetailList().size() > 0) {
            for (REGoodsBatchExpressBillTagDataHolder.ExpressDetail expressDetail : batchExpressBillTag.getExpressDetailList()
                    ) {
                if (expressDetail == null) {
                    continue;
                }
                tagHeightRedundancy += twoMillimeter + smallGapPerLine;
            }
            tagHeightRedundancy += smallGapPerLine;
        }
        // This final 14 covers the partner line and bottom margin and is added whether or not the
        // list is empty.
        tagHeightRedundancy += twoMillimeter + smallGapPerLine + 8;

        if (printCommand != null) {
            // This page is 85 units wide, while the lines drawn inside it are still 69 long.
            if (printCommand.initPrinter(85, tagHeightRedundancy)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printImage(0, 0, ImageDataHolderFactory.getBaturuSmallLogoDataHolder());
                // The phone text shares the top band with the small logo, at X 35 and Y 4, above
                // the first rule at Y 7.
                printCommand.printText(35, 4, 0, 2, "（电话：400-000-0000）");
                printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                startY += smallGapPerLine;
                // The batch number barcode is 12 units tall; the step below it is 4 + 14 = 18
                // units, which leaves room for the barcode and its text.
                printCommand.printBarCode(0, startY, 0, 12, true, DataValidator.emptyStringConverter(batchExpressBillTag.getBatchNo()));
                startY += smallGapPerLine + 14;
                printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                startY += twoMillimeter;
                printCommand.printText(0, startY, 0, 3, "承运商：" + DataValidator.emptyStringConverter(batchExpressBillTag.getExpressCompany()));
                startY += gapPerLine;
                printCommand.printText(0, startY, 0, 2, "联系电话：" + DataValidator.emptyStringConverter(batchExpressBillTag.getPhone()));
                startY += smallGapPerLine;
                printCommand.printText(0, startY, 0, 2, "物流单号：" + DataValidator.emptyStringConverter(batchExpressBillTag.getExpressNo()));
                startY += smallGapPerLine;
                printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                startY += twoMillimeter;


                printCommand.printText(0, startY, 0, 2, "订单号");
                printCommand.printText(25, startY, 0, 2, "退换货单号");
                printCommand.printText(53, startY, 0, 2, "配件数");
                startY += smallGapPerLine;
                printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                startY += twoMillimeter;
                // The total is summed only over detail rows that are drawn, so null entries count
                // neither in the rows nor in the sum.
                int totalNum = 0;
                if (batchExpressBillTag.getExpressDetailList() != null && batchExpressBillTag.getExpressDetailList().size() > 0) {
                    for (REGoodsBatchExpressBillTagDataHolder.ExpressDetail expressDetail : batchExpressBillTag.getExpressDetailList()
                            ) {
                        if (expressDetail == null) {
                            continue;
                        }
                        printCommand.printText(0, startY, 0, 2, DataValidator.emptyStringConverter(expressDetail.getOrderNo()));
                        printCommand.printText(25, startY, 0, 2, DataValidator.emptyStringConverter(expressDetail.getRegoodsOrderNo()));
                        // The same DataValidator.nagetiveIntConverter result is printed and added,
                        // so the total always equals the sum of the printed row values.
                        printCommand.printText(55, startY, 0, 2, DataValidator.nagetiveIntConverter(expressDetail.getPartsNum()) + "");
                        totalNum += DataValidator.nagetiveIntConverter(expressDetail.getPartsNum());
                        startY += smallGapPerLine;
                        printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                        startY += twoMillimeter;
                    }
                    // The total row is drawn only inside the non-empty branch, matching the 4
                    // units the height pass reserves only for a non-empty list.
                    printCommand.printText(3.5f, startY, 0, 2, "合计");
                    printCommand.printText(45.5f, startY, 0, 2, totalNum + "");
                    startY += smallGapPerLine;
                    printCommand.printHorizontalLine(0, startY, 0.5f, horizonLineLength);
                    startY += twoMillimeter;
                }
                // The partner name is the last line and sits directly after the final rule's
                // 2-unit gap.
                printCommand.printText(0, startY, 0, 2, "合伙人：" + DataValidator.emptyStringConverter(batchExpressBillTag.getServerName()));

                printCommand.startPrint();
            }
        }

        return result;
    }

    /**
     * Prints a collection-package code for return goods: a title, a QR code for the code content,
     * the collection number, then one row per non-null part detail with its order number, return
     * number and quantity.
     */
    public boolean printREGoodsCollectPackageTag(REGoodsCollectPackageDataHolder dataHolder) {
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        int startY = 7;
        int gapPerLine = 6;
        int smallGapPerLine = 4;
        int twoMillimeter = 2;
        int horizonLineLength = 69;

        // The row values give the base height: 7, 29, 31, 37, 39 and 43, so the height starts at
        // 45. These are the same Y positions the drawing pass reaches before the first detail row.
        int rowY1 = startY;
        int rowY2 = rowY1 + twoMillimeter + 20;//以Y坐标为顺序，顺序向下。
        int rowY3 = rowY2 + twoMillimeter;
        int rowY4 = rowY3 + gapPerLine;
        int rowY5 = rowY4 + twoMillimeter;
        int rowY6 = rowY5 + smallGapPerLine;
        int tagHeightRedundancy = rowY6 + twoMillimeter;
        // Each non-null detail adds one 4-unit row, and 10 more units are added after the loop.
        // For example, two details give 45 + 8 + 10 = 63.
        if (dataHolder.getPartDetailList() != null && dataHolder.getPartDetailList().size() > 0) {
            for (REGoodsCollectPackageDataHolder.PartDetail partDetail : dataHolder.getPartDetailList()
                    ) {
                if (partDetail == null) {
                    continue;
                }
                tagHeightRedundancy += smallGapPerLine;
            }
        }
        tagHeightRedundancy += twoMillimeter + 8;
        if (printCommand != null) {
            if (printCommand.initPrinter(85, tagHeightRedundancy)) {
                result = true;
                printCommand.cleanBuffer();
                // The title is drawn at the very top (Y 0) in size 3; the first rule at Y 7 sits
                // below it.
                printCommand.printText(24, 0, 0, 3, "退换货集包码");
                printCommand.printHorizontalLine(0, startY, 0.3f, horizonLineLength);
                startY += twoMillimeter;
                // The QR code, size 7, is centred-ish at X 30, and the 20-unit step below covers
                // its height before the next rule.
                printCommand.printQrCode(30, startY, 7, DataValidator.emptyStringConverter(dataHolder.getCodeContent()));
                startY += 20;
                printCommand.printHorizontalLine(0, startY, 0.3f, horizonLineLength);
                startY += twoMillimeter;
                printCommand.printText(0, startY, 0, 3, DataValidator.emptyStringConverter(dataHolder.getCollectNo()));
                startY += gapPerLine;
                printCommand.printHorizontalLine(0, startY, 0, horizonLineLength);
                startY += twoMillimeter;
                printCommand.printText(0, startY, 0, 2, "订单号");
                printCommand.printText(27, startY, 0, 2, "退换货单号");
                printCommand.printText(60, startY, 0, 2, "数量");
                startY += smallGapPerLine;
                // These rules use width 0, thinner than the 0.3 rules around the QR code.
                printCommand.printHorizontalLine(0, startY, 0, horizonLineLength);
                startY += twoMillimeter;
                if (dataHolder.getPartDetailList() != null && dataHolder.getPartDetailList().size() > 0) {
                    for (REGoodsCollectPackageDataHolder.PartDetail partDetail : dataHolder.getPartDetailList()
                            ) {
                        if (partDetail == null) {
                            continue;
                        }
                        printCommand.printText(0, startY, 0, 2, DataValidator.emptyStringConverter(partDetail.getOrderNo()));
                        printCommand.printText(30, startY, 0, 2, DataValidator.emptyStringConverter(partDetail.getReturnNo()));
                        printCommand.printText(62, startY, 0, 2, DataValidator.nagetiveIntConverter(partDetail.getNum()) + "");
                        startY += smallGapPerLine;
                    }
                    // The closing rule is drawn only when the list has entries; for an empty list
                    // the reserved height still includes the rows' base, but no row area is drawn.
                    printCommand.printHorizontalLine(0, startY, 0, horizonLineLength);
                    startY += twoMillimeter;
                }

                printCommand.startPrint();
            }
        }

        return result;
    }

    /**
     * Prints an offline order handover list: a logo, header fields, then a table of package
     * numbers, part names and quantities, and two signature lines. A package number that repeats
     * is printed only on its first row, so later rows of that package show only the part name and
     * quantity.
     */
    public boolean printOfflineOrder(OrderDispatchV2OfflineOrderTagDataHolder orderDispatchV2OfflineOrderTagDataHolder) {
        boolean result = false;
        if (orderDispatchV2OfflineOrderTagDataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 12;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        int partNameWrapTextLength = 10;
        int packageNoWrapTextLength = 8;
        float horizonLineLength = 69;

        float tagHeight = startY;

        tagHeight += 2 * gapPerLine;//标题日期收货人等
        tagHeight += 2 * gapPerLine;
        tagHeight += gapPerLine;//第一个横线位置
        tagHeight += gapPerLine;//包裹号 商品名称，数量 位置
        tagHeight += gapPerLine;//第二个横线位置

        // Tracks which package numbers were already counted, so the height pass reserves space for
        // each package number only once, just as the drawing pass prints it only once.
        List<String> existedPackageNo = new ArrayList<String>();
        if (orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails() != null && orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails().size() > 0) {
            for (OrderDispatchV2OfflineOrderTagDataHolder.PackageDetail packageDetail : orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails()) {
                if (packageDetail == null) {
                    continue;
                }
                List<String> singlePartNameList = TagPrintorUtil.wrapString(packageDetail.getPartsName(), partNameWrapTextLength);
                List<String> singlePackageNoList = TagPrintorUtil.wrapString(packageDetail.getPackageNo(), packageNoWrapTextLength);
                int singlePackageNoListSize = 0;
                // 同一包裹号只打印一次
                if (!existedPackageNo.contains(packageDetail.getPackageNo())){
                    singlePackageNoListSize = singlePackageNoList.size();
                    existedPackageNo.add(packageDetail.getPackageNo());
                }
                tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, singlePackageNoListSize > singlePartNameList.size() ? singlePackageNoList : singlePartNameList, smallGapPerLine, 0);
                tagHeight = tagHeight + gapPerLine - smallGapPerLine;
            }
        }
        // The list is cleared so the drawing pass starts again from an empty set and makes the
        // same first-occurrence decisions as the height pass.
        existedPackageNo.clear();

        tagHeight += 5.25;//配送人位置
        tagHeight += 2 * gapPerLine;//客户签名位置
        tagHeight += 2 * gapPerLine;

        tagHeight += 4;//留白

        if (printCommand != null) {
            // The page width is 80 and the height comes from the pass above; the result is true
            // once the printer accepts that page.
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printImage(startX, 0, ImageDataHolderFactory.getBaturuBigLogoDataHolder());
                printCommand.printText(30, startY, 0, 2, "交接清单");
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收货人：%s", DataValidator.emptyStringConverter(orderDispatchV2OfflineOrderTagDataHolder.getGoodsReceiverName())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送日期：%s", DataValidator.emptyStringConverter(orderDispatchV2OfflineOrderTagDataHolder.getDispatchTime())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("批次号：%s", DataValidator.emptyStringConverter(orderDispatchV2OfflineOrderTagDataHolder.getBatchNo())));
                startY += gapPerLine;
                // The package count is formatted with %s, so the converted number is printed as
                // text.
                printCommand.printText(startX, startY, 0, 2, String.format("包裹数：%s", DataValidator.nagetiveIntConverter(orderDispatchV2OfflineOrderTagDataHolder.getPackageNum())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送人：%s", DataValidator.emptyStringConverter(orderDispatchV2OfflineOrderTagDataHolder.getDispatcherName())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                // The package number column is at X 0, names at 28 and quantities at 66, with the
                // quantity heading shifted 1.25 to the left.
                float partNameStartXPosition = 28;
                float numStartXPosition = 66;
                printCommand.printText(startX, startY, 0, 2, "包裹号");
                printCommand.printText(partNameStartXPosition, startY, 0, 2, "配件名称");
                printCommand.printText(numStartXPosition - 1.25f, startY, 0, 2, "数量");
                startY += gapPerLine;
                if (orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails() != null && orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails().size() > 0) {
                    for (OrderDispatchV2OfflineOrderTagDataHolder.PackageDetail packageDetail : orderDispatchV2OfflineOrderTagDataHolder.getPackageDetails()) {
                        if (packageDetail == null) {
                            continue;
                        }
                        // Stays 0 for a repeated package number, so Math.max below picks the part
                        // name's end position.
                        float tempPackageNoHeight = 0;
                        if (!existedPackageNo.contains(packageDetail.getPackageNo())){
                            tempPackageNoHeight = printCommand.printTextAutoWrap(startX, startY, 0, 2, packageDetail.getPackageNo(), packageNoWrapTextLength, smallGapPerLine, 0);
                            existedPackageNo.add(packageDetail.getPackageNo());
                        }

                        // Part names wrap at 10 characters per line and package numbers at 8, both
                        // with the small 3-unit line step.
                        float tempPartNameHeight = printCommand.printTextAutoWrap(partNameStartXPosition, startY, 0, 2, packageDetail.getPartsName(), partNameWrapTextLength, smallGapPerLine, 0);
                        printCommand.printText(numStartXPosition, startY, 0, 2, DataValidator.nagetiveIntConverter(packageDetail.getNum()) + "");
                        startY = Math.max(tempPartNameHeight, tempPackageNoHeight);
                        startY += gapPerLine - smallGapPerLine;
                    }
                }
                // The 5.25 gap before the signatures matches the 5.25 reserved in the height pass.
                startY += 5.25;
                printCommand.printText(startX, startY, 0, 2, "配送人签名：");
                startY += 2 * gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "客户签名：");
                startY += 2 * gapPerLine;

                printCommand.startPrint();
            }
        }

        return result;
    }

    /**
     * 装车单：copyName为联次（如"存根联"、"客户联"），印在标题旁。先计算高度再打印，
     * 配件行的步进与打印时相同。
     */
    public boolean printPackingCarOrder(PackCarOrderDataHolder dataHolder, String copyName) {
        // Returns false for a null holder; a null copyName still prints, because
        // emptyStringConverter is applied to it.
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 2;
        float gapPerLine = 5;
        float smallGapPerLine = 4;
        int partNameWrapTextLength = 14;
        float numStartXPosition = 60;
        float horizonLineLength = 69;

        // Title row plus 1, then four header lines of 5 units, then the rule, column headings and
        // rule at 4 units each, so the rows start at Y 40 in both passes.
        float tagHeight = startY;
        tagHeight += gapPerLine + 1;//标题 联次
        tagHeight += 4 * gapPerLine;//装车单号 车牌号 承运商 司机
        tagHeight += smallGapPerLine;//第一个横线位置
        tagHeight += smallGapPerLine;//配件名称 数量
        tagHeight += smallGapPerLine;//第二个横线位置
        // The wrapped names are kept for the print pass; null parts add neither height nor a row.
        List<List<String>> partNamesArrayList = new ArrayList<List<String>>();
        List<Integer> partCountList = new ArrayList<Integer>();
        // A null part list gives no rows, and the label still prints with a total of 0.
        if (dataHolder.getParts() != null) {
            for (PackCarOrderDataHolder.Part part : dataHolder.getParts()) {
                if (part == null) {
                    continue;
                }
                // Names wrap at 14 characters per line, leaving the quantity column at X 60 clear.
                List<String> singlePartNameList = TagPrintorUtil.wrapString(part.getName(), partNameWrapTextLength);
                tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, singlePartNameList, smallGapPerLine, 0);
                // Each row ends with 1 extra unit, the difference between gapPerLine (5) and
                // smallGapPerLine (4), as in the drawing loop.
                tagHeight += gapPerLine - smallGapPerLine;
                partNamesArrayList.add(singlePartNameList);
                partCountList.add(part.getCount());
            }
        }
        tagHeight += smallGapPerLine;//第三个横线位置
        tagHeight += gapPerLine;//合计
        tagHeight += 4;//留白

        if (printCommand != null) {
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printText(24, startY, 0, 3, "装车单");
                // The copy name sits on the title row at X 50, one unit lower, since the title
                // uses the larger size 3.
                printCommand.printText(50, startY + 1, 0, 2, DataValidator.emptyStringConverter(copyName));
                startY += gapPerLine + 1;
                printCommand.printText(startX, startY, 0, 2, String.format("装车单号：%s", DataValidator.emptyStringConverter(dataHolder.getOrderId())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("车牌号：%s", DataValidator.emptyStringConverter(dataHolder.getCarNo())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("承运商：%s", DataValidator.emptyStringConverter(dataHolder.getCarrier())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("司机：%s", DataValidator.emptyStringConverter(dataHolder.getDriver())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += smallGapPerLine;
                printCommand.printText(startX, startY, 0, 2, "配件名称");
                printCommand.printText(numStartXPosition - 1.25f, startY, 0, 2, "数量");
                startY += smallGapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += smallGapPerLine;
                int totalNum = 0;
                for (int i = 0; i < partNamesArrayList.size(); i++) {
                    // The count goes on the row's first line, whatever the number of wrapped lines.
                    printCommand.printText(numStartXPosition, startY, 0, 2, partCountList.get(i) + "");
                    // The total adds the stored counts, which come from the same non-null parts
                    // that are drawn, so it always matches the printed quantities.
                    totalNum += partCountList.get(i);
                    // Draws the wrapped name stored in the height pass; the returned Y is the end
                    // of the row before the 1-unit spacing.
                    startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, partNamesArrayList.get(i), smallGapPerLine, 0);
                    startY += gapPerLine - smallGapPerLine;
                }
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += smallGapPerLine;
                // The total sits under the quantity column at X 60, and its line step is the
                // gapPerLine reserved after the third rule.
                printCommand.printText(startX, startY, 0, 2, "合计：");
                printCommand.printText(numStartXPosition, startY, 0, 2, totalNum + "");

                printCommand.startPrint();
            }
        }

        return result;
    }

    /**
     * 外单交接单。Measures the height first, then prints: the two addresses wrap, every other
     * item takes one line, two items side by side where they are short.
     */
    public boolean printExternalOrderHandOverTag(ExternalOrderHandOverTagDataHolder dataHolder) {
        // A null holder returns false before the addresses are wrapped.
        boolean result = false;
        if (dataHolder == null) {
            return result;
        }
        float startX = 0;
        float startY = 12;
        float gapPerLine = 4;
        float smallGapPerLine = 3;
        float barCodeHeight = 10;
        float secondColumnX = 45;
        // Addresses wrap at 16 characters per line, including their label prefix.
        int addressWrapTextLength = 16;
        float horizonLineLength = 69;

        // The wrapped addresses are kept so the print pass draws the lines that were measured.
        List<String> fromAddressList = TagPrintorUtil.wrapString(String.format("发货地址：%s", DataValidator.emptyStringConverter(dataHolder.getFromAddress())), addressWrapTextLength);
        List<String> toAddressList = TagPrintorUtil.wrapString(String.format("收货地址：%s", DataValidator.emptyStringConverter(dataHolder.getToAddress())), addressWrapTextLength);

        // Apart from the two address blocks, the fixed steps below add up to 129.25 (12 + 4 + 14 +
        // 4 + 4 + 4 + 1 + 4 + 1 + 4 + 12 + 4 + 24 + 4 + 8 + 5.25 + 8 + 8 + 4).
        float tagHeight = startY;
        tagHeight += gapPerLine;//标题
        tagHeight += barCodeHeight + gapPerLine;//运单号条码及其可读字符
        tagHeight += gapPerLine;//运单号 状态
        tagHeight += gapPerLine;//第一个横线位置
        tagHeight += gapPerLine;//发货人
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, fromAddressList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//收货人
        tagHeight = TagPrintorUtil.calculateYPosition(tagHeight, toAddressList, smallGapPerLine, 0);
        tagHeight += gapPerLine - smallGapPerLine;
        tagHeight += gapPerLine;//第二个横线位置
        tagHeight += 3 * gapPerLine;//货物 件数，重量 体积，钉箱 保价
        tagHeight += gapPerLine;//第三个横线位置
        tagHeight += 6 * gapPerLine;//付款方式 运费，寄付 到付，配送费 合计，代收货款，户名，账号
        tagHeight += gapPerLine;//第四个横线位置
        tagHeight += 2 * gapPerLine;//配送方式 配送人，配送日期
        tagHeight += 5.25;//配送人签名位置
        tagHeight += 2 * gapPerLine;//客户签名位置
        tagHeight += 2 * gapPerLine;

        tagHeight += 4;//留白

        if (printCommand != null) {
            // Width 80 and the height from the pass above; the result is true once the printer
            // accepts the page.
            if (printCommand.initPrinter(80, tagHeight)) {
                result = true;
                printCommand.cleanBuffer();
                printCommand.printImage(startX, 0, ImageDataHolderFactory.getBaturuBigLogoDataHolder());
                printCommand.printText(28, startY, 0, 2, "外单交接单");
                startY += gapPerLine;
                // The bill number is drawn twice, as a barcode here and as text on the line below,
                // next to the status.
                printCommand.printBarCode(startX, startY, 0, barCodeHeight, true, DataValidator.emptyStringConverter(dataHolder.getBillNo()));
                startY += barCodeHeight + gapPerLine;
                // Short items share a line, with the second item at X 45 on the same Y; each
                // shared line needs only one line step.
                printCommand.printText(startX, startY, 0, 2, String.format("运单号：%s", DataValidator.emptyStringConverter(dataHolder.getBillNo())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("状态：%s", DataValidator.emptyStringConverter(dataHolder.getStatus())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("发货人：%s %s", DataValidator.emptyStringConverter(dataHolder.getFromUserName()), DataValidator.emptyStringConverter(dataHolder.getFromMobile())));
                startY += gapPerLine;
                // The Y returned for the wrapped sender address is where the receiver line starts,
                // after 1 extra unit, matching the height pass.
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, fromAddressList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收货人：%s %s", DataValidator.emptyStringConverter(dataHolder.getToUserName()), DataValidator.emptyStringConverter(dataHolder.getToMobile())));
                startY += gapPerLine;
                startY = printCommand.printTextAutoWrap(startX, startY, 0, 2, toAddressList, smallGapPerLine, 0);
                startY += gapPerLine - smallGapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("货物：%s", DataValidator.emptyStringConverter(dataHolder.getGoodsName())));
                // The piece count goes through DataValidator.nagetiveIntConverter and is formatted
                // with %s, so it prints as text.
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("件数：%s", DataValidator.nagetiveIntConverter(dataHolder.getNum())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("重量：%s", DataValidator.emptyStringConverter(dataHolder.getWeight())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("体积：%s", DataValidator.emptyStringConverter(dataHolder.getVolume())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("钉箱：%s", DataValidator.emptyStringConverter(dataHolder.getNailBoxStatus())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("保价：%s", DataValidator.emptyStringConverter(dataHolder.getValuation())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("付款方式：%s", DataValidator.emptyStringConverter(dataHolder.getPaymentTerms())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("运费：%s", DataValidator.emptyStringConverter(dataHolder.getFreight())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("寄付：%s", DataValidator.emptyStringConverter(dataHolder.getFromPay())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("到付：%s", DataValidator.emptyStringConverter(dataHolder.getToPay())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送费：%s", DataValidator.emptyStringConverter(dataHolder.getDispatchFreight())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("合计：%s", DataValidator.emptyStringConverter(dataHolder.getTotalFee())));
                startY += gapPerLine;
                // The collect-on-delivery amount, account name and account number each take a full
                // line, which makes six steps in this block with the three shared lines above.
                printCommand.printText(startX, startY, 0, 2, String.format("代收货款：%s", DataValidator.emptyStringConverter(dataHolder.getCodAmount())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收款户名：%s", DataValidator.emptyStringConverter(dataHolder.getCodAccountName())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("收款账号：%s", DataValidator.emptyStringConverter(dataHolder.getCodAccountCode())));
                startY += gapPerLine;
                printCommand.printHorizontalLine(startX, startY, 0.5f, horizonLineLength);
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送方式：%s", DataValidator.emptyStringConverter(dataHolder.getDispatchTerms())));
                printCommand.printText(secondColumnX, startY, 0, 2, String.format("配送人：%s", DataValidator.emptyStringConverter(dataHolder.getDispatcherName())));
                startY += gapPerLine;
                printCommand.printText(startX, startY, 0, 2, String.format("配送日期：%s", DataValidator.emptyStringConverter(dataHolder.getDispatchTime())));
                startY += gapPerLine;
                // The 5.25 gap before the dispatcher signature matches the 5.25 reserved in the
                // height pass; the two signature labels each get two line steps below them.
                startY += 5.25;
                printCommand.printText(startX, startY, 0, 2, "配送人签名：");
                startY += 2 * gapPerLine;
                printCommand.printText(startX, startY, 0, 2, "客户签名：");
                startY += 2 * gapPerLine;

                printCommand.startPrint();
            }
        }

        return result;
    }
}
