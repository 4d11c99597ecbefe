/*
 * Shows EmployeeBean records as rows with name, phone, ID number and a colored status label, and
 * lets the user open an edit screen from a row. Each Holder keeps the bean it last bound, so an
 * edit-icon click acts on the current row. Rows with status 1 are refused with a toast. Other rows
 * start ShopManagerChangeAct for a result with request code 1, passing the employee in a bundle
 * under EmployeeBean.KEY.
 */
package com.dalrivia.electronics.ui.dphone_oa.company.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.ui.dphone_oa.company.ShopManagerChangeAct;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;

public class ShopManagerAdapter extends BaseRecyAdapter<EmployeeBean> {

  public ShopManagerAdapter(Context context, List<EmployeeBean> dataArr) {
    super(context, dataArr);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater,
      int viewType) {
    return new Holder(inflater.inflate(R.layout.item_employee_manager, parent, false));
  }

  class Holder extends ViewHolder<EmployeeBean> {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_ordernum) TextView tvOrdernum;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_phonenum) TextView tvPhonenum;
    /**
     * The adapter's context is cast when a holder is created, so the adapter must be built with a
     * BaseActivity context or holder creation throws ClassCastException.
     */
    BaseActivity activity=(BaseActivity)context;
    EmployeeBean employee;

    public Holder(View view) {
      super(view);
    }

    @Override public void bindData(int position, EmployeeBean data) {
      // Stored because onViewClicked gets no position and must know which row's employee to edit.
      employee=data;
      tvName.setText(data.getRealname());
      tvPhonenum.setText(data.getTel());
      // Status arrives as a string and is turned into an int with StringUtil.toInt before a label
      // is chosen.
      setStatus(StringUtil.toInt(data.getStatus()));
      tvOrdernum.setText("身份证号:" + data.getIdcard());
    }

    @OnClick(R.id.iv_edit) public void onViewClicked() {
      // Status 1 is the only value that blocks editing; statuses 0, 2 and any other value open the
      // edit screen.
      if(StringUtil.toInt(employee.getStatus())==1){
        ToastUtil.showToast("激活状态不能编辑");
        return;
      }
      activity.openActivityForResult(ShopManagerChangeAct.class,1,activity.createBundle(EmployeeBean.KEY,employee));

    }

    /**
     * Statuses 0 and 2 share color text96 but get different labels, and 1 uses a fixed literal
     * color. Any other value changes nothing, so a reused row keeps the label and color from the
     * row it showed before.
     */
    private void setStatus(int status) {
      if (status == 0) {
        tvStatus.setTextColor(getColorValue(R.color.text96));
        tvStatus.setText("未激活");
      }
      if (status == 1) {
        tvStatus.setTextColor(Color.parseColor("#67ae36"));
        tvStatus.setText("已激活");
      }
      if(status == 2){
        tvStatus.setTextColor(getColorValue(R.color.text96));
        tvStatus.setText("已停用");
      }
    }

  }
}
