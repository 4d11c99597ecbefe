/*
 * Holds one employee fund-flow entry and turns its raw reason code and cent amount into display
 * text.
 */
package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.util.StringUtil;

/**
 * 员工资金流水
 */

public class MoneyFlowBean extends BaseBean{
    private String reason;//	操作原因，salesman_bonus_withdraw：提现，sales_direct：奖励，sales_royalty：销售提成，sales_returns：提成退回，Promotion：激活奖励，subsidy：门店补贴
    private String salesmanid;//员工ID
    private int in_out;//收支类型，0收入，其他支出
    private String bonus;//金额(分)
    private String ymdhms;//操作时间
    private String remark;
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    /**
     * Matches six reason codes case-sensitively, so Promotion must keep its capital P, and returns
     * their labels. Any other value, including null, comes back unchanged.
     */
    public String getReasonF() {
        if ("salesman_bonus_withdraw".equals(reason)){

            return "提现";
        }
        if ("sales_direct".equals(reason)){

            return "奖励";
        }
        if ("sales_royalty".equals(reason)){

            return "销售提成";
        }
        if ("sales_returns".equals(reason)){

            return "提成退回";
        }
        if ("Promotion".equals(reason)){

            return "激活奖励";
        }
        if ("subsidy".equals(reason)){

            return "门店补贴";
        }
        return reason;
    }
    public String getSalesmanid() {
        return salesmanid;
    }

    public void setSalesmanid(String salesmanid) {
        this.salesmanid = salesmanid;
    }

    public int getIn_out() {
        return in_out;
    }

    public void setIn_out(int in_out) {
        this.in_out = in_out;
    }

    public String getBonus() {
        return bonus;
    }
    /**
     * Parses the cent string through StringUtil.toInt on each call; getBonusF relies on this
     * value.
     */
    public int getBonusI() {
        return StringUtil.toInt(bonus);
    }
    /**
     * The sign comes from in_out alone: 0 gives "+" and any other value gives "-". For example, a
     * bonus of "1250" with in_out 0 yields "+¥" followed by StringUtil.formatCents(1250).
     */
    public String getBonusF() {
        return (in_out==0?"+":"-")+"¥"+StringUtil.formatCents(getBonusI());
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getYmdhms() {
        return ymdhms;
    }

    public void setYmdhms(String ymdhms) {
        this.ymdhms = ymdhms;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
