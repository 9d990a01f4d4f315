/*
 * Shows a paged, pull-to-refresh list of return and exchange goods check records fetched from the
 * server, optionally narrowed to one order whose id arrives as an Intent extra. initView reads
 * that id and wires the ZrcListView header, footer and adapter. onResume and pull-to-refresh
 * restart from page 0, and load-more asks for currentPage. Each successful response fills
 * dataList, which MyAdapter reads to draw rows. The loadMore flag stops further requests once a
 * page comes back empty or a single order's page has arrived.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.REGoodsCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsCheckListRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.ZrcListView.SimpleFooter;
import com.dorvorix.logistics.server.views.ZrcListView.SimpleHeader;
import com.dorvorix.logistics.server.views.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class ServerREGoodsCheckListActivity extends BaseActionBarActivity {

    /**
     * Reads dataList directly and is notified after every successful response.
     */
    private MyAdapter myAdapter;

    private REGoodsCheckAPIComponent mREGoodsCheckAPIComponent;
    /**
     * Shared by the request callbacks and the adapter; created in initView, cleared only when a
     * page-0 response arrives, and appended to otherwise.
     */
    private List<REGoodsCheckListResultDO.Models> dataList;

    /**
     * Index of the next page to request; it grows only when a non-empty page arrives, so after a
     * failed reply the next load-more asks for the same page again.
     */
    private int currentPage = 0;
    /**
     * Checked by refreshListViewData before any request; set false by an empty page or an
     * order-filtered load, and set true again only by refreshDataFromStart.
     */
    private boolean loadMore = true;
    /**
     * Values above 0 switch requests to a single 100-row page for that order; any other value
     * lists all records, 10 per page.
     */
    private long orderId = 0;

    @BindView(R.id.action_bar)
    TextView title;
    @BindView(R.id.listView)
    ZrcListView listView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_server_re_goods_check_list);
    }


    @Override
    public void initView() {
        setTheme(R.style.AppTheme);
        Intent intent = getIntent();
        title.setText("退换货验收");
        // The extra arrives as a String and is converted to a number here; every later check
        // treats a value not above 0 as no filter.
        orderId =DataValidator.convertStringToInteger(intent.getStringExtra("orderId"));
        mREGoodsCheckAPIComponent = new REGoodsCheckAPIComponent(this);
        dataList = new ArrayList<>();

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.light_green));
        header.setCircleColor(getResources().getColor(R.color.light_green));
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.light_green));

        listView.setHeadable(header);
        listView.setFootable(footer);

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Pull-to-refresh discards the paging state, while load-more continues from currentPage.
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refreshDataFromStart();
            }
        });
        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refreshListViewData(currentPage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, including the first one after initView, so the
        // first data load happens here rather than in initView.
        refreshDataFromStart();
    }

    /**
     * The flag and page must be reset before the request, or a list that had reached its end would
     * ignore the refresh.
     */
    private void refreshDataFromStart(){
        loadMore = true;
        currentPage = 0;
        refreshListViewData(currentPage);
    }


    //从后台服务器请求数据
    private void refreshListViewData(final int pageIdx) {

        // Copied into a final local so the callback can tell whether this reply was for page 0.
        final int page = pageIdx;
        // When the flag is false, the method returns without sending a request.
        if(loadMore) {
            progressShow("正在获取数据....");
            REGoodsCheckListRequestDO regclrdo = new REGoodsCheckListRequestDO();
            regclrdo.getIncrementPageParams().setPageIdx(page);
            // The row offset is page × 10 in both branches, e.g. page 2 gives index 20.
            regclrdo.getIncrementPageParams().setIndex(page * 10);

            if(orderId > 0){
                regclrdo.getIncrementPageParams().setPageSize(100);
                regclrdo.setOrderId(orderId);
            }else{
                regclrdo.getIncrementPageParams().setPageSize(10);
                regclrdo.setOrderId(null);
            }
            mREGoodsCheckAPIComponent.doRequestGetCheckListByOrderId(regclrdo, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO result) {
                    progressDismiss();
                    REGoodsCheckListResultDO regclrdo = (REGoodsCheckListResultDO) CommonHttpUtil.castResultDo(result);
                    // Clearing on the reply rather than before the request keeps the old rows
                    // visible until the first page arrives, and a failed refresh leaves them in
                    // place.
                    if (page == 0) {
                        dataList.clear();
                    }
                    // A null result, a null model list and an empty list are all treated as the
                    // end of the data.
                    if (regclrdo == null || regclrdo.getModels() == null || regclrdo.getModels().size() == 0) {
                        ToastUtils.show(mContext, "没有更多订单");
                        listView.setRefreshSuccess("刷新成功"); // 通知加载成功
                        listView.stopLoadMore();
                        loadMore = false;
                    } else {
                        // After the first page, currentPage becomes 1, so the next load-more
                        // requests page 1 at index 10.
                        currentPage++;
                        for (REGoodsCheckListResultDO.Models models : regclrdo.getModels()) {
                            // Null entries are skipped so they never take up a row.
                            if (models == null) {
                                continue;
                            }
                            dataList.add(models);
                        }
                        listView.setRefreshSuccess("刷新成功"); // 通知加载成功
                        listView.startLoadMore();
                    }
                    // An order filter needs only one page, so load-more is stopped even after a
                    // non-empty page, overriding startLoadMore above.
                    if(orderId > 0) {
                        listView.stopLoadMore();
                        loadMore = false;
                    }
                    myAdapter.notifyDataSetChanged();

                }



                @Override
                protected void onFail(int code, String message) {
                    // loadMore and currentPage stay unchanged, so a retry repeats the same page.
                    progressDismiss();
                    listView.setRefreshFail("刷新失败"); // 通知加载失败
                    listView.stopLoadMore();
                }
            });
        }
    }



    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Guards against the adapter being queried before initView creates the list.
            return null == dataList ? 0 : dataList.size();
        }

        @Override
        public REGoodsCheckListResultDO.Models getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A holder is built once per inflated row and stored in its tag, so recycled rows skip
            // the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_regoods_check_list, null);
                holder.indexTv = (TextView)convertView.findViewById(R.id.index_tv);
                holder.orderNoTv = (TextView)convertView.findViewById(R.id.order_no_tv);
                holder.factoryNameTv = (TextView)convertView.findViewById(R.id.factory_name_tv);
                holder.returnGoodNoTv = (TextView)convertView.findViewById(R.id.return_good_no_tv);
                holder.returnGoodStatusTv = (TextView)convertView.findViewById(R.id.return_good_status_tv);
                holder.checkGoodsNumTv = (TextView)convertView.findViewById(R.id.check_goods_num_tv);
                holder.verifyTimeTv = (TextView)convertView.findViewById(R.id.verify_time_tv);

                holder.ivQuicklyRefund = (ImageView)convertView.findViewById(R.id.iv_quickly_refund_icon);
                holder.ivAgent = (ImageView)convertView.findViewById(R.id.iv_agent_icon);
                holder.ivResponse = (ImageView)convertView.findViewById(R.id.iv_response_icon);

                holder.detailBtn = (Button) convertView.findViewById(R.id.detail_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            final REGoodsCheckListResultDO.Models data = getItem(position);
            if (data != null) {
                // Shows a one-based row number, e.g. position 0 displays 1.
                holder.indexTv.setText("" + DataValidator.nagetiveIntConverter(position+1));
                holder.orderNoTv.setText(DataValidator.emptyStringConverter(data.getOrderNo()));
                holder.factoryNameTv.setText(DataValidator.emptyStringConverter(data.getFactoryName()));
                holder.returnGoodNoTv.setText(DataValidator.emptyStringConverter(data.getReturnCode()));
                holder.returnGoodStatusTv.setText(REGoodsCheckListResultDO.Models.getCheckStatusDesc(data.getAgentCheckStatus()));
                // The layout's hint text serves as the label, and the value is appended to it.
                holder.checkGoodsNumTv.setText(holder.checkGoodsNumTv.getHint().toString() + data.getCustomAuditNum());
                holder.verifyTimeTv.setText(holder.verifyTimeTv.getHint().toString() + DateTimeUtil.ConvertLongToDateTime(data.getCustomAuditDate(), "yyyy年MM月dd日 HH:mm:ss"));
                // INVISIBLE rather than GONE keeps the icon's space in the layout when the flag is
                // not 1.
                holder.ivQuicklyRefund.setVisibility(data.isHasSpeedRefund() == 1 ? View.VISIBLE : View.INVISIBLE);

                // A new listener is set on every bind so that a recycled row opens the record it
                // currently shows.
                holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,ServerREGoodsCheckDetailActivity.class);
                        intent.putExtra("id",data.getTmsReturnGoodsId());
                        intent.putExtra("checkStatus",data.getAgentCheckStatus());
                        intent.putExtra("rEGoodsStatusDesc",REGoodsCheckListResultDO.Models.getCheckStatusDesc(data.getAgentCheckStatus()));
                        startActivity(intent);
                    }
                });
                // Both icons are hidden first, because a recycled row may still show icons from an
                // earlier record.
                holder.ivAgent.setVisibility(View.GONE);
                holder.ivResponse.setVisibility(View.GONE);
                // Which icon appears depends on both order type and source; any other combination
                // leaves both icons hidden.
                if("RG".equals(data.getOrderType())){
                    switch (data.getSource()) {
                        case 1:
                            holder.ivAgent.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.ivResponse.setVisibility(View.VISIBLE);
                            break;
                    }
                }else if("E".equals(data.getOrderType())){
                    switch (data.getSource()) {
                        case 0:
                            holder.ivAgent.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            holder.ivResponse.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            return convertView;
        }

        /**
         * Caches a row's child views so getView can refill them without another lookup.
         */
        public class ViewHolder {
            TextView indexTv;
            TextView orderNoTv;
            TextView factoryNameTv;
            TextView returnGoodNoTv;
            TextView returnGoodStatusTv;
            TextView addressTv;
            TextView checkGoodsNumTv;
            TextView verifyTimeTv;

            ImageView ivQuicklyRefund;
            ImageView ivAgent;
            ImageView ivResponse;

            Button detailBtn;
        }
    }

}
