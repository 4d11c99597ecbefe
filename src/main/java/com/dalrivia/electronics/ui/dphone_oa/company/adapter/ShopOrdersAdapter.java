/*
 * Lists OrderBean records as rows showing order number, product cover and name, price details, a
 * time and a settlement price, and gives each row a date group title. orderType is fixed at
 * construction and picks which of the bean's timestamp strings counts as the order's time.
 * getOrderTime uses ymdhms1, ymdhms2 or ymdhms3 for types 1, 2 and 3, and ymdhms0 for any other
 * type. getGroupTitle formats that time as a day and caches the text on the bean.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.List;

public class ShopOrdersAdapter extends BaseRecyAdapter<OrderBean> {
  public ShopOrdersAdapter(Context context, List<OrderBean> orderlist,int orderType) {
    super(context, orderlist);
    this.orderType=orderType;
  }
  /**
   * Declared after the constructor but assigned inside it. Both getOrderTime and the holder's
   * click handler read it.
   */
  private int orderType;
  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater,
      int viewType) {
    return new Holder(inflater.inflate(R.layout.item_look_orders, parent, false));
  }

  class Holder extends ViewHolder<OrderBean> {
    @BindView(R.id.tv_order_num) TextView tvOrderNum;
    @BindView(R.id.tv_order_status) TextView tvOrderStatus;
    @BindView(R.id.iv_order_cover) ImageView ivOrderCover;
    @BindView(R.id.tv_order_title) TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail) TextView tvOrderDetail;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_again) TextView tvAgain;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_price_jiesuan) TextView tvPriceJiesuan;
    private final BaseActivity activity;
    {
      tvCancel.setVisibility(View.GONE);
      tvAgain.setVisibility(View.GONE);
      tvAgain.setText("查看订单");
    }
    private OrderBean order;

    public Holder(View view) {
      super(view);
      activity=(BaseActivity)context;
    }

    @Override public void bindData(int position, OrderBean data) {
      this.order=data;
      // Fills the text_ddbh string resource with the order id.
      tvOrderNum.setText(activity.formatString(R.string.text_ddbh,data.getOrderid()));
      // Product, price and cost info are read with no null checks, so each bound order must carry
      // all three.
      ZddImageLoad.getInstance().displayImage(data.getProduct_info().getCover(),ivOrderCover);
      tvOrderTitle.setText(data.getProduct_info().getName());
      tvOrderDetail.setText(data.getPrice_info().getFormatInfoF());
      // The status view shows only the time of day from the type-specific timestamp; the date part
      // goes into the group title.
      long orderTime = getOrderTime(position);
      tvOrderStatus.setText(TimeUtil.formatTime(orderTime,"HH:mm:ss"));
      Discount infoF = data.getCost_info().getDiscount_infoF();

      // A discount counts only when it exists and its cost price is above zero. Otherwise the
      // market price string is converted with toInt. Either integer goes through
      // StringUtil.formatCents into the text_rmb template.
      if (infoF!=null&&infoF.getCost_price()>0){
        tvPriceJiesuan.setText(formatString(R.string.text_rmb, StringUtil.formatCents(infoF.getCost_price())));
      }else{
        tvPriceJiesuan.setText(formatString(R.string.text_rmb, StringUtil.formatCents(StringUtil.toInt(data.getPrice_info().getMarket()))));
      }

    }

    /**
     * Only tv_again clicks with orderType 3 do anything, and they are passed to the empty onClick
     * below. tv_cancel clicks fall through the switch with no effect.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_again}) public void onViewClicked(View view) {
      BaseActivity activity=(BaseActivity)context;
      switch (view.getId()){
        case R.id.tv_again:
          if (orderType==3){
            onClick(view);
          }
          break;
      }
    }

    // Item clicks are ignored.
    @Override public void onClick(View view) {}
  }
  /**
   * Each step overrides the previous one only for its own type. For orderType 2, ymdhms1 stays
   * ymdhms0, ymdhms2 becomes getYmdhms2(), and ymdhms3 keeps that value, so ymdhms2 is parsed. For
   * type 0 or 4, ymdhms0 passes through unchanged.
   */
  private long getOrderTime(int position){
    OrderBean item = getItem(position);
    String ymdhms0 = item.getYmdhms0();
    String ymdhms1=ymdhms0;
    if (orderType==1){
      ymdhms1 = item.getYmdhms1();
    }
    String ymdhms2=ymdhms1;
    if (orderType==2){
      ymdhms2=item.getYmdhms2();
    }
    String ymdhms3=ymdhms2;
    if (orderType==3){
      ymdhms3=item.getYmdhms3();
    }
    // The chosen string must match this pattern for TimeUtil.parseTime to read it.
    return TimeUtil.parseTime(ymdhms3,"yyyy-MM-dd HH:mm:ss");
  }
  public String getGroupTitle(int position) {
    OrderBean item = getItem(position);
    // The title is computed once per bean; after that the cached groupTitle is returned without
    // parsing the time again.
    if (item.groupTitle==null){
      item.groupTitle = TimeUtil.formatTime(getOrderTime(position), "yyyy-MM-dd");
    }
    return item.groupTitle;
  }
}
