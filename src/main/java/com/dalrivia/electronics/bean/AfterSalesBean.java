/*
 * Extends an order with after-sales data: return or repair details, express numbers, a store
 * address kept as JSON text, and warranty-policy status codes. Two methods turn numeric codes into
 * Chinese display labels. One reads apply_status together with policy_status, the other reads the
 * inherited getStatusI() combined with type.
 */
package com.dalrivia.electronics.bean;

import com.alibaba.fastjson.JSON;

public class AfterSalesBean extends OrderBean {
	private String reason;//提交理由
	private String seqid;
	private String applyid;
	private String returnid;
	private String nopass_reason;
	private String old_expressid;
	private String expressid2;// 返修单号和退货快递单号
	private String store_address;//门店地址

	private int type;
	private int returns_status;
	private int return_type;
	
	//协议状态 0未生效/已失效/未申请 1申请中 2出保中 3被拒绝 9结束
	private int apply_status;
	private String policyid;
	private int policy_status;


	public String getStore_address() {
		return store_address;
	}
	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}
	/**
	 * Parses store_address as JSON into an AddressBean; any exception thrown while parsing is
	 * swallowed and a fresh empty AddressBean is returned instead.
	 */
	public AddressBean getStore_addressF() {
		try {
			return JSON.parseObject(store_address, AddressBean.class);
		} catch (Exception e) {
		}
		return new AddressBean();
	}

	public String getOld_expressid() {
		return old_expressid;
	}
	public void setOld_expressid(String old_expressid) {
		this.old_expressid = old_expressid;
	}
	public String getReturnid() {
		return returnid;
	}

	public void setReturnid(String returnid) {
		this.returnid = returnid;
	}

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

	/**
	 * Overridden so the return status is read from and written to this class's own returns_status
	 * field.
	 */
	@Override
	public int getReturns_status() {
		return returns_status;
	}

	@Override
	public void setReturns_status(int returns_status) {
		this.returns_status = returns_status;
	}

	public int getReturn_type() {
		return return_type;
	}

	public void setReturn_type(int return_type) {
		this.return_type = return_type;
	}

	public String getSeqid() {
		return seqid;
	}

	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getExpressid2() {
		return expressid2;
	}

	public void setExpressid2(String expressid2) {
		this.expressid2 = expressid2;
	}

	public String getReason() {
		return reason;
	}

	public String getNopass_reason() {
		return nopass_reason;
	}

	public void setNopass_reason(String nopass_reason) {
		this.nopass_reason = nopass_reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getApply_status() {
		return apply_status;
	}

	public void setApply_status(int apply_status) {
		this.apply_status = apply_status;
	}

	public String getPolicyid() {
		return policyid;
	}

	public void setPolicyid(String policyid) {
		this.policyid = policyid;
	}

	public int getPolicy_status() {
		return policy_status;
	}

	public void setPolicy_status(int policy_status) {
		this.policy_status = policy_status;
	}

	/**
	 * Only apply_status 0 consults policy_status: 1 yields 保期中 and any other value 已失效. Codes
	 * outside 0, 1, 2, 3 and 9 leave the empty string.
	 */
	public String getStatusPolicy(){
		String status = "";
		switch (apply_status) {
		case 0:// 0未生效/已失效/未申请
			status = policy_status==1?"保期中":"已失效";
			break;
		case 1:// 1申请中
			status = "申请中";
			break;
		case 2:// 2出保中
			status = "出保中";
			break;
		case 3:// 3被拒绝
			status = "被拒绝";
			break;
		case 9:// 9结束
			status = "已结束";
			break;
		}
		return status;
	}

	/**
	 * Codes 0, 1, 2 and 4 share one label chosen by type: 1 gives 退货中, 2 gives 换货中, any other type
	 * 申请中; for example code 4 with type 2 gives 换货中. Codes not listed return an empty string.
	 */
	public String getStatusAfter(){
		String status = "";
		switch (getStatusI()) {
		case 0:
		case 1:
		case 2:
		case 4:
				status = type==1?"退货中":(type==2?"换货中":"申请中");
			break;
		case 5:
			status = "已发货";
			break;
		case 9:
			status = "已完成";
			break;
		case 3:
		case 6:
			status = "已拒绝";
			break;
		}
		return status;
	}

}
