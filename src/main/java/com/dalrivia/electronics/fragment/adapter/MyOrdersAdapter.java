/*
 * Shows a user's orders in a recycler list and turns each order's numeric status into the row's
 * text and two action buttons. bindData copies the status fields from the OrderBean into the
 * holder, fills the row, then calls updateButtons. onViewClicked later reads those same fields, so
 * both buttons act on whatever the last bind stored. A button action opens another screen with the
 * order bundled under OrderBean.KEY, shows a confirmation dialog, or calls the order endpoints
 * through ZddHttp. Deletion removes the row locally, while confirming receipt and a finished
 * payment broadcast a refresh notice instead.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.CheckAppUpdate;
import com.dalrivia.electronics.manage.ExecutorManager;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.pop.PopQrCode;
import com.dalrivia.electronics.ui.AutoLeaseActivity;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.MeCustomerServiceActivity;
import com.dalrivia.electronics.ui.order.CashDeskActivity;
import com.dalrivia.electronics.ui.order.EndBuyoutActivity;
import com.dalrivia.electronics.ui.order.EndReturnActivity;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.ui.order.OrderCancerActivity;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesApplyActivity;
import com.dalrivia.electronics.util.BuildCodeUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;
import java.util.Map;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.ResponseParams;

/**
 * 我的订单
 */

public class MyOrdersAdapter extends BaseRecyAdapter<OrderBean> {
    public int orderTab;

    public MyOrdersAdapter(Context mContext, List<OrderBean> datas,int orderTab) {
        super(mContext, datas);
        this.orderTab = orderTab;
    }

    @Override
    public ViewHolder<OrderBean> onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // Inflates with attachToRoot false so that the recycler view, not the inflater, attaches
        // the row.
        return new Holder(inflater.inflate(R.layout.item_my_orders, parent, false));
    }


    /**
     * One holder is reused for different orders as the list scrolls, so bindData overwrites every
     * status field below before the buttons are set.
     */
    class Holder extends ViewHolder<OrderBean> {

        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_order_cover)
        ImageView ivOrderCover;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_detail)
        TextView tvOrderDetail;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_again)
        TextView tvAgain;
        @BindView(R.id.ll_xz)
        LinearLayout llXz;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;


        /**
         * The order last bound; click handlers and network calls read it, so they always act on
         * the row's current order.
         */
        private OrderBean orderBean;
        BaseActivity activity;
        PayAPI payApi ;
        private int orderStatus;//当前订单状态,用于列表按钮显示
        /**
         * Only read to choose the tv_again label for status 1: the value 5 gives one label and any
         * other value gives the other.
         */
        private int guarantee;
        private int returnsType;//退货类型
        private int returnsStatus;//退货状态
        private int refundStatus;//退款状态
        private int riskStatus;//风控状态 1通过2不通过
        private int pickType;//取货方式




        public Holder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException unless the adapter was built with a BaseActivity
            // context. The activity is needed for string formatting, dialogs and navigation.
            activity =   (BaseActivity)context;



        }

        @Override
        public void bindData(int position, final OrderBean bean) {
            orderBean = bean;
            // The string fields are turned into ints here, so the status tests below compare plain
            // numbers.
            orderStatus = StringUtil.toInt(bean.getStatus());//订单状态
            guarantee    = StringUtil.toInt(bean.getGuarantee());
            pickType = StringUtil.toInt(bean.getPicktype());//取货方式
            returnsType = bean.getReturns_type();
            returnsStatus = bean.getReturns_status();
            refundStatus = bean.getRefund_status();
            riskStatus = bean.getRisk_status();
            tvOrderNum.setText(activity.formatString(R.string.text_ddbh,bean.getOrderid()));
            ZddImageLoad.getInstance().displayImage(bean.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
            tvOrderTitle.setText(bean.getProduct_info().getName());
            tvOrderDetail.setText(bean.getPrice_info().getFormatInfoF());
            tvOrderStatus.setText(bean.getStatusF());
            // Starts with ymdhms4, then switches by status: 1 uses ymdhms0, 2 ymdhms1, 3 ymdhms2,
            // 4 ymdhms3 and 5 ymdhms4. Status 0 and any other value keep ymdhms4.
            String ymdhms = bean.getYmdhms4();
            if (orderStatus == 1){
                ymdhms = bean.getYmdhms0();
            }
            if (orderStatus == 2){
                ymdhms = bean.getYmdhms1();
            }
            if (orderStatus == 3){
                ymdhms = bean.getYmdhms2();
            }
            if (orderStatus == 4){
                ymdhms = bean.getYmdhms3();
            }
            if (orderStatus == 5){
                ymdhms = bean.getYmdhms4();
            }

            // An empty timestamp clears the text instead of being parsed, so no time from the
            // previously bound order survives recycling.
            if (TextUtils.isEmpty(ymdhms)){
                tvOrderTime.setText("");
            }else {
                long time = TimeUtil.parseToMillis(ymdhms,"yyyy-MM-dd HH:mm:ss");
                tvOrderTime.setText(TimeUtil.formatTime( time));
            }
            // Suffixes are appended after setText, so each one follows the formatted time, or
            // stands alone when the time was empty. For status 5 the suffix depends on riskStatus,
            // and the value 2 picks the failed-risk text.
            if (orderStatus==1) tvOrderTime.append(" 下单");
            if (orderStatus==2) tvOrderTime.append(" 授权");
            if (orderStatus==3) tvOrderTime.append(" 发货");
            if (orderStatus==4) tvOrderTime.append(" 收货");
            if (orderStatus==5) tvOrderTime.append(riskStatus==2?" 风控未通过":" 结束");
            if (orderStatus==0) tvOrderTime.append("未授权关闭");
            updateButtons(orderStatus);

        }

        /**
         * Hides all three actions first, because a recycled row may still show the buttons of its
         * previous order. Each status block then shows only the buttons it needs.
         */
        private void updateButtons(int orderStatus) {
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
            llXz.setVisibility(View.GONE);

            if (orderStatus ==0){
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(context.getResources().getText(R.string.text_scdd));
            }
            if (orderStatus ==1){
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(context.getResources().getText(R.string.text_qxdd));
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(guarantee==5?"去支付":"去授权");

            }
            if (orderStatus ==2){
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(context.getResources().getText(R.string.text_qxdd));
                tvAgain.setVisibility(View.VISIBLE);
                // For status 2, riskStatus 1 gives a pay label to an unpaid order, text_ckdd to
                // pickType 1 and text_ddewm to other pick types. Any other riskStatus shows a
                // pending label.
                if (riskStatus==1){
                    if (orderBean.isWiatPay()){
                        tvAgain.setText(context.getResources().getText(R.string.text_zfbk));
                    }else
                    if (pickType==1){
                        tvAgain.setText(context.getResources().getText(R.string.text_ckdd));
                    }else {
                        tvAgain.setText(context.getResources().getText(R.string.text_ddewm));
                    }
                }else {
                    tvAgain.setText("审核中");
                }
            }
            if (orderStatus ==3){
                // Only pickType 1 shows tv_cancel here, which matches the LogisticsActivity branch
                // in onViewClicked.
                if (pickType==1){
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(context.getResources().getText(R.string.text_ckwl));
                }
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(context.getResources().getText(R.string.text_qrsh));
            }
            if (orderStatus ==4){
                // For status 4, tv_cancel appears only within eight days of ymd3. If the order is
                // not returnable, returnsType 1 selects text_thz and any other value selects
                // text_hhz.
                if (isRecentOrder()){
                    tvCancel.setVisibility(View.VISIBLE);
                    if (isReturnable()){
                        tvCancel.setText(context.getResources().getText(isRecentOrder()?R.string.text_sqth2:R.string.text_sqhh));
                        tvCancel.setVisibility(View.VISIBLE);
                    }else {
                        tvCancel.setText(context.getResources().getText(returnsType==1?R.string.text_thz:R.string.text_hhz));
                    }
                }

                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(context.getResources().getText(R.string.text_gdzc));
            }
            if (orderStatus ==5){
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(context.getResources().getText(R.string.text_scdd));
                // refundStatus 1 and 3 replace the label set just above; any other value keeps
                // text_scdd.
                if (refundStatus==1){
                    tvCancel.setText(R.string.text_tkz);
                }else if (refundStatus == 3){
                    tvCancel.setText(R.string.text_tksb);
                }else {tvCancel.setText(R.string.text_scdd);}
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(context.getResources().getText(R.string.text_zcxd2));
            }



        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen with the bound order. onViewClicked also calls this for a
            // status 2 order whose pickup type is "1".
            activity.openActivity(OrderDetailActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
        }



        @OnClick({R.id.tv_cancel, R.id.tv_again, R.id.ll_xz})
        public void onViewClicked(View view) {
            // One handler serves all three views. Status is tested with separate ifs, but only one
            // status can match, so at most one branch acts per click.
            switch (view.getId()){
                case R.id.tv_cancel:
                    if (orderStatus ==0){
                        PopCommon.newInstance("确定删除订单吗",
                                "取消",
                                "确定",new PopCommon.DialogListener() {
                                    @Override
                                    public void onResult(boolean isCancel) {
                                        // For status 0, deleteOrder runs when the listener reports
                                        // isCancel as true.
                                        if (isCancel){
                                            deleteOrder();
                                        }
                                    }
                                }).show(activity.getFragmentManager(),"deleteOrder");
                    }
                    // Opens only while refundStatus is 0 or 3. This dialog calls deleteOrder when
                    // isCancel is false, the opposite sense of the status 0 and status 5 dialogs.
                    if (orderStatus==1 && (refundStatus==0 || refundStatus==3)){
                        PopCommon.newInstance("确定取消订单吗",
                                "去意已决",
                                "我再想想",new PopCommon.DialogListener() {
                                    @Override
                                    public void onResult(boolean isCancel) {
                                        if (!isCancel){
                                            deleteOrder();
                                        }
                                    }
                                }).show(activity.getFragmentManager(),"deleteOrder");
                    }
                    if (orderStatus ==2){
                        openCancelPage();
                    }
                    if (orderStatus ==3){
                        activity.openActivity(LogisticsActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                    }
                    // Repeats the isRecentOrder check from updateButtons, so the button acts only
                    // while it is shown. A returnable order goes to the apply screen with the
                    // order; otherwise the after-sales list opens with no bundle.
                    if (orderStatus ==4 && isRecentOrder()){
                        if (isReturnable()){
                            activity.openActivity(AfterSalesApplyActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                        }else {
                            activity.openActivity(AfterSalesActivity.class);
                        }
                    }
                    // refundStatus 1 shows only a toast; 3 shows a toast and then opens customer
                    // service; 0 or 2 asks before deleting. Any other value does nothing.
                    if (orderStatus ==5){
                        if (refundStatus== 1){
                            ToastUtil.show("退款金额将在3个工作日内退回");
                        }else if (refundStatus == 3){
                            ToastUtil.show("退款失败,请联系客服");
                            activity.openActivity(MeCustomerServiceActivity.class);
                        }else if (refundStatus ==0 || refundStatus ==2){
                            PopCommon.newInstance("确定删除订单吗",
                                    "取消",
                                    "确定",new PopCommon.DialogListener() {
                                        @Override
                                        public void onResult(boolean isCancel) {
                                            if (isCancel){
                                                deleteOrder();
                                            }
                                        }
                                    }).show(activity.getFragmentManager(),"deleteOrder");
                        }
                    }
                    break;
                case R.id.tv_again:
                    if (orderStatus ==1){
                        activity.openActivity(CashDeskActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                    }
                    if (orderStatus ==2){
                        // Any riskStatus other than 1 shows a toast and returns before the payment
                        // or pickup branches run.
                        if (riskStatus!=1){
                            ToastUtil.show("系统正在评估风险中");
                            return;
                        }
                        if (orderBean.isWiatPay()){
                            showCashPayDialog();
                        }else {
                            String s = orderBean.getPicktype();
                            // Compares the raw string, so pickup type "1" opens the detail screen.
                            // Any other value, including null, shows the order's QR code.
                            if ("1".equals(s)){
                                onClick(view);
                            }else {
                                PopQrCode.newOrderInstance(orderBean.getOrderid()).show(activity.getFragmentManager(),"PopQrCode");
                            }

                        }
                    }
                    if (orderStatus ==3){
                        showConfirmReceiptDialog();
                    }
                    if (orderStatus ==4){
                        showEndLeaseDialog();
                    }
                    if (orderStatus ==5){
                        activity.openActivity(CommodityActivity.class,activity.createBundle("KEY_COMMODITY",orderBean.getProduct_info()));
                    }
                    break;
                case R.id.ll_xz:
                    // Unlike the two buttons, this click does not check the order status.
                    activity.openActivity(AutoLeaseActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                    break;
            }
        }

        private void showConfirmReceiptDialog() {
            PopCommon.newInstance("确认收货吗?",
                    "取消",
                    "我已收到货",new PopCommon.DialogListener() {
                        @Override
                        public void onResult(boolean isCancel) {
                            // A true isCancel from the listener is what triggers the receipt
                            // request here.
                            if (isCancel){
                                requestShouhuo();
                            }
                        }
                    }).show(activity.getFragmentManager(),"");
        }

        /**
         * Sends only the order id. On success it broadcasts KEY_NOTICE_REFRESH_MY_ORDER so
         * listeners reload the list, because this row's status is not changed locally. No failure
         * handling is supplied.
         */
        private void requestShouhuo() {
            ZddHttp.post("/order/delivery_received")
                    .param("orderid", orderBean.getOrderid())
                    .jsonModel(CommonNetM.class).buildAndExecute(new ZddHttpCallback() {
                @Override
                public void onSuccess(ResponseParams params) {
                    NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER","");
                }
            });
        }

        private void openCancelPage() {
            activity.openActivity(OrderCancerActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
        }

        /**
         * Shared by all three delete and cancel dialogs. On success the bound order is removed
         * from the adapter's data through removeItem.
         */
        private void deleteOrder() {
            ZddHttp.post("/order/delete")
                    .param("orderid", orderBean.getOrderid())
                    .jsonModel(CommonNetM.class).buildAndExecute(new ZddHttpCallback() {
                @Override
                public void onSuccess(ResponseParams params) {
                    MyOrdersAdapter.this.removeItem(orderBean);
                }
            });
        }


        private void showCashPayDialog() {
            int cash_value = orderBean.getCash_value();
            // Integer division drops the remainder: a cash_value of 12345 becomes 123 before the
            // dialog is built.
            cash_value = cash_value/100 ;
            ListDialogFragment dialog = BuildCodeUtil.createPayDialog(cash_value);
            dialog.show( activity.getSupportFragmentManager(),"ListDialogFragment");
            dialog.setListener(new ListDialogFragment.MyListDialogListener() {
                @Override
                public void onItemSelected(final int position) {
                    // The chosen row index plus one is sent as cash_type, so index 0 sends 1 and
                    // index 1 sends 2.
                    ZddHttp.get("/order/cash_pay")
                            .param("orderid", orderBean.getOrderid())
                            .param("cash_type",(position+1))
                            .jsonModel(MapNetM.class).buildAndExecute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams params) {
                            Map<String,String> data = (Map) ((MapNetM)params.getModel()).getData();
                            // Index 0 passes the "sign" entry to Alipay. Index 1 passes the whole
                            // response map, serialized with fastjson, to WeChat. Any other index
                            // gets a response but starts no payment.
                            if (position ==0){
                                startPay(data.get("sign"),PAY_TYPE.ALIPAY);
                            }
                            if (position ==1){
                                String s = JSON.toJSONString(data);
                                startPay(s,PAY_TYPE.WEIXIN);
                            }

                        }
                    });

                }
            });
        }

        /**
         * Both payment types carry their parameter in an AliOrderInfo's payParam. The object
         * returned by pay is kept in the holder's payApi field.
         */
        private void startPay(String sign, PAY_TYPE payType) {
            AliOrderInfo info = new AliOrderInfo();
            info.payParam = sign;
            payApi = PayAPI.create(activity, payType) .pay(info, new PayCallback() {
                @Override
                public void onSuccess(PAY_TYPE payType, String msg) {
                    // Waits 1000 ms before posting the refresh notice instead of posting it at
                    // once.
                    ExecutorManager.schedule(new Runnable() {
                        @Override
                        public void run() {
                            NoticeManager.postNotice("KEY_NOTICE_REFRESH_MY_ORDER","");
                        }
                    },1000L);

                }

                @Override
                public void onFailure(PAY_TYPE payType, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onCancel(PAY_TYPE payType) {
                    ToastUtil.show("用户取消");
                }
            });

        }

        private void showEndLeaseDialog() {
            // The handler matches the chosen label's text, not its index, so the case labels must
            // equal the strings in choices exactly. With the one entry here, picking it opens
            // EndBuyoutActivity.
            final String[] choices = {"买断"};
            ListDialogFragment dialog = BuildCodeUtil.createChoiceDialog(choices);
            dialog.show( activity.getSupportFragmentManager(),"ListDialogFragment");
            dialog.setListener(new ListDialogFragment.MyListDialogListener() {
                @Override
                public void onItemSelected(final int position) {
                    String s = choices[position];
                    switch (s){
                        case "归还":
                            activity.openActivity(EndReturnActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                            break;
                        case "提前买断":
                        case "买断":
                            activity.openActivity(EndBuyoutActivity.class,activity.createBundle(OrderBean.KEY,orderBean));
                            break;
                        case "续租":
                            // Passing true makes checkDeadline show the expiry tip itself when it
                            // returns false. Only a true result leads to the update prompt.
                            if (checkDeadline(true)){
                                ToastUtil.show("请下载最新版本");
                                new CheckAppUpdate(activity).checkUpdate(false);
                            }
                            break;
                    }

                }
            });
        }

        // 到期前30天内才返回true
        private boolean checkDeadline(boolean isTost) {
            // Returns false, showing the tip if asked, when the end date is empty or at least 30
            // days away (1000L*60*60*24*30 = 2,592,000,000 ms). An end date 10 days ahead returns
            // true.
            String dateStr = orderBean.getEnddate();
            long date = TimeUtil.parseToMillis(dateStr,"yyyy-MM-dd");
            if (TextUtils.isEmpty(dateStr) || date-System.currentTimeMillis() >= 1000L*60*60*24*30){
                if (isTost){
                    showExpiredTip();
                }
                return false;
            }
            return true;
        }

        // 距ymd3不足8天
        private boolean isRecentOrder(){
            // Measures from ymd3 to now. Eight days is 691,200,000 ms, which fits in an int before
            // being compared with the long difference. A ymd3 of 3 days ago gives true; 9 days ago
            // gives false.
            long date = TimeUtil.parseToMillis(orderBean.getYmd3(),"yyyy-MM-dd");
            return System.currentTimeMillis()-date < 1000*60*60*24*8;
        }

        private boolean isReturnable() {
            // The non-short-circuit | evaluates every comparison but gives the same result as ||.
            // returnsStatus 1, 2, 4 or 5 means not returnable; 0, 3 or any other value means
            // returnable.
            return !(returnsStatus==1|returnsStatus==2|returnsStatus==4|returnsStatus==5);
        }

        private void showExpiredTip() {
            // Passes an empty first button label and a null listener, so the dialog has no result
            // callback.
            PopCommon.newInstance("在到期前30天内才可以进行操作",
                    "",
                    "我知道了",null).show(activity.getFragmentManager(),"");

        }



    }

}
