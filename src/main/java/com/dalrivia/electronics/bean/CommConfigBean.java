/*
 * Describes the configuration and prices of one product on an order, carried as strings of
 * dictionary codes and amounts. Helpers such as colorF and romF translate each code through
 * ConfigDictManage, using the product type. getFormatInfoF calls those helpers reflectively, in
 * the order given by ConfigInfoManage, and joins their results into one summary cached in
 * formatInfo. The bean also implements Parcelable, writing and reading every field in one fixed
 * sequence.
 */
package com.dalrivia.electronics.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.util.ReflectionUtil;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

/**
 * 订单 商品配置
 */
@SuppressWarnings("serial")
public class CommConfigBean extends BaseBean implements Parcelable {
	private String type;// 商品类别
	private String brand;// 品牌
	private String orderno;// 商品编号
	private String productid;// 商品id
	private String color;// 颜色编号
	private String total_cost;// 成本价
	private String channel;// 渠道
	// 商品销售价格列表
	private String buyout_cost;// 购机价
	private String month_cost;// 月租金
	private int day_rent;// 总租赁天数
	private String max_back_price;

	// 自定义配置信息
	private String version;// 版本
	private String fineness;
	private String rom;// 存储容量编号
	private String size;// 尺寸
	private String ymdhms;// 时间日期
	private String months2;// 租赁期限
	private String months;// 租赁期限
	private String priceid;// 渠道价格id
	private String net;// 网络
	private String ram;// 运行内存编号
	private String status;// 状态
	private String formatInfo;
	private String graphics;// 显卡
	private String disk_ssd;// 硬盘ssd硬盘
	private String disk;// 硬盘hdd硬盘
	private String cpu;// 处理器
	private String premium;// 升水
	private String market;// 市价
	private String discount;// 优惠额度
	/**
	 * Initialized eagerly to a new InsurancelistBean, so a bean built with the no-argument
	 * constructor parcels a real object here rather than null.
	 */
	private InsurancelistBean insurancelistBean = new InsurancelistBean();
	private List<InsurancelistBean> insurance_list; // 可购保险列表

	public CommConfigBean() {
	}

	public List<InsurancelistBean> getInsurance_list() {
		return insurance_list;
	}

	public void setInsurance_list(List<InsurancelistBean> insurance_list) {
		this.insurance_list = insurance_list;
	}

	public int getDay_rent() {
		return day_rent;
	}

	public void setDay_rent(int day_rent) {
		this.day_rent = day_rent;
	}

	public String getMax_back_price() {
		return max_back_price;
	}

	public void setMax_back_price(String max_back_price) {
		this.max_back_price = max_back_price;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTotal_costF() {
		return StringUtil.formatCentsString(this.total_cost);
	}

	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}

	public String getTotal_cost() {
		return total_cost;
	}

	public int getTotal_costI() {
		return StringUtil.toInt(this.total_cost);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getBuyout_cost() {
		return buyout_cost;
	}

	public int getBuyout_costI() {
		return StringUtil.toInt(buyout_cost);
	}

	public String getBuyout_costF() {
		return StringUtil.formatCentsString(this.buyout_cost);
	}

	public void setBuyout_cost(String buyout_cost) {
		this.buyout_cost = buyout_cost;
	}

	public String getMonth_cost() {
		return month_cost;
	}

	public String getMonth_costF() {
		return StringUtil.formatCentsString(this.month_cost);
	}

	public void setMonth_cost(String month_cost) {
		this.month_cost = month_cost;
	}

	public String getMonths2() {
		return months2;
	}

	public void setMonths2(String months2) {
		this.months2 = months2;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFineness() {
		return fineness;
	}

	public void setFineness(String fineness) {
		this.fineness = fineness;
	}

	public String getRom() {
		return rom;
	}

	public void setRom(String rom) {
		this.rom = rom;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getYmdhms() {
		return ymdhms;
	}

	public void setYmdhms(String ymdhms) {
		this.ymdhms = ymdhms;
	}

	public String getMonths() {
		return months;
	}

	public void setMonths(String months) {
		this.months = months;
	}

	public String getPriceid() {
		return priceid;
	}

	public String getPremium() {
		return premium;
	}

	/**
	 * Premium is parsed to an int before formatting and prefixed with the yuan sign, whereas
	 * getPremiumD parses the raw text as a double with no scaling.
	 */
	public String getPremiumF() {
		return "¥" + StringUtil.formatCents(StringUtil.toInt(premium));
	}

	public double getPremiumD() {
		return StringUtil.toDouble(premium);
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public void setPriceid(String priceid) {
		this.priceid = priceid;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getRam() {
		return ram;
	}

	public void setRam(String ram) {
		this.ram = ram;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getGraphics() {
		return graphics;
	}

	public void setGraphics(String graphics) {
		this.graphics = graphics;
	}

	public String getDisk_ssd() {
		return disk_ssd;
	}

	public void setDisk_ssd(String disk_ssd) {
		this.disk_ssd = disk_ssd;
	}

	public String getDisk() {
		return disk;
	}

	public void setDisk(String disk) {
		this.disk = disk;
	}

	public String getCpu() {
		return cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	public String getMarket() {
		return market;
	}

	/**
	 * Divides the parsed market price by 100 using integer division, so any remainder is dropped;
	 * for example 12399 becomes 123.
	 */
	public String getMarketF() {
		return String.valueOf(StringUtil.toInt(market) / 100);
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getDiscount() {
		return discount;
	}

	/**
	 * Zero or negative discounts, including text that StringUtil.toInt turns into 0 or less,
	 * display as 未限制; positive amounts are formatted and suffixed with 元.
	 */
	public String getDiscountF() {
		int amount = StringUtil.toInt(discount);
		return amount <= 0 ? "未限制" : (StringUtil.formatCents(amount) + "元");
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * Colour codes are looked up under a brand-specific key, color_ plus brand, inside the
	 * dictionary for this product type, so the same code can map to different colours per brand.
	 */
	public String colorF() {
		return ConfigDictManage.lookupDictSub(type, "color_" + brand, color);
	}

	/**
	 * The 存储 suffix is appended to whatever the lookup returns, so an empty lookup still yields
	 * the bare suffix, and getFormatInfoF keeps it.
	 */
	public String romF() {
		return ConfigDictManage.lookupDictSub(type, "rom", rom) + "存储";
	}

	/**
	 * Same pattern as romF, with the 内存 suffix.
	 */
	public String ramF() {
		return ConfigDictManage.lookupDictSub(type, "ram", ram) + "内存";
	}

	/**
	 * These helpers are called by name from getFormatInfoF as item id plus F, so renaming one
	 * means its item id no longer finds it.
	 */
	public String netF() {
		return ConfigDictManage.lookupDictSub(type, "net", net);
	}

	public String finenessF() {
		return ConfigDictManage.lookupDictSub(type, "fineness", fineness);
	}

	public String sizeF() {
		return ConfigDictManage.lookupDictSub(type, "size", size);
	}

	public String versionF() {
		return ConfigDictManage.lookupDictSub(type, "version", version);
	}

	public String channelF() {
		return ConfigDictManage.lookupDictSub(type, "channel", channel);
	}

	public String graphicsF() {
		return ConfigDictManage.lookupDictSub(type, "graphics", graphics);
	}

	public String disk_ssdF() {
		return ConfigDictManage.lookupDictSub(type, "disk_ssd", disk_ssd);
	}

	public String diskF() {
		return ConfigDictManage.lookupDictSub(type, "disk", disk);
	}

	public String cpuF() {
		return ConfigDictManage.lookupDictSub(type, "cpu", cpu);
	}

	public String getFormatInfo() {
		return formatInfo;
	}

	public void setFormatInfo(String formatInfo) {
		this.formatInfo = formatInfo;
	}

	/**
	 * Returns the cached summary whenever formatInfo is non-empty, so later changes to the code
	 * fields are not reflected until setFormatInfo clears it.
	 */
	public String getFormatInfoF() {
		if (!TextUtils.isEmpty(formatInfo)) {
			return formatInfo;
		}
		// Items come from ConfigInfoManage filtered for this product type, and their order sets
		// the order of the parts in the summary.
		List<ItemData> items = ConfigInfoManage.getFilteredItems(type);
		StringBuilder str = new StringBuilder("");
		String string;
		for (ItemData itemData : items) {
			// For a hidden item, the field named by itemid is read reflectively and its value
			// converted to an int, and a value of 1 drops the item. Otherwise the method named
			// itemid plus F supplies the text; for example itemid rom calls romF.
			String itemid = itemData.getItemid();
			// 隐藏项在字段值为1时不显示
			if (itemData.isHide()
					&& StringUtil.toInt(String.valueOf((Object) ReflectionUtil.getOrSetField(this,
					new Object[]{itemid}))) == 1) {
				string = "";
			} else {
				string = (String) ReflectionUtil.invokeMethod(this, itemid
						+ "F", new Object[0]);// 解析后值
			}
			if (!TextUtils.isEmpty(string)) {// 避免空串
				str.append(string).append("/");
			}
		}
		// Removes the trailing slash left by the last appended part, so parts A and B give A/B.
		// With no parts the builder stays empty, formatInfo becomes an empty string, and the next
		// call rebuilds it.
		if (str.length() > 0) {
			str.deleteCharAt(str.length() - 1);
		}
		formatInfo = str.toString();
		return formatInfo;
	}

	/**
	 * Divides the parsed month_cost by 100 as a float and keeps two decimals, so 2999 becomes
	 * 29.99, then inserts that text into the text_money_month string resource.
	 */
	public String getMouth_costF() {
		String formatCentsString = String.format("%.2f", (StringUtil
				.toInt(this.month_cost) / 100f));
		return StringUtil.getFormattedString(R.string.text_money_month,
				formatCentsString);
	}

	// 下面是parcel序列化方法
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor field for field;
	 * months is written before months2 in both methods. A new field has to be added at the same
	 * position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(brand);
		dest.writeString(orderno);
		dest.writeString(productid);
		dest.writeString(color);
		dest.writeString(total_cost);
		dest.writeString(channel);
		dest.writeString(buyout_cost);
		dest.writeString(month_cost);
		dest.writeInt(day_rent);
		dest.writeString(max_back_price);
		dest.writeString(version);
		dest.writeString(fineness);
		dest.writeString(rom);
		dest.writeString(size);
		dest.writeString(ymdhms);
		dest.writeString(months);
		dest.writeString(months2);
		dest.writeString(priceid);
		dest.writeString(net);
		dest.writeString(ram);
		dest.writeString(status);
		dest.writeString(formatInfo);
		dest.writeString(graphics);
		dest.writeString(disk_ssd);
		dest.writeString(disk);
		dest.writeString(cpu);
		dest.writeString(market);
		dest.writeString(premium);
		dest.writeString(discount);
		// The list is written with writeTypedList and read back with createTypedArrayList and
		// InsurancelistBean.CREATOR, so its elements carry no class names.
		dest.writeTypedList(insurance_list);
		dest.writeParcelable(insurancelistBean, flags);
	}

	/**
	 * Rebuilds the bean from a parcel by reading fields in the sequence writeToParcel wrote them;
	 * any mismatch shifts every later value.
	 */
	protected CommConfigBean(Parcel in) {
		type = in.readString();
		brand = in.readString();
		orderno = in.readString();
		productid = in.readString();
		color = in.readString();
		total_cost = in.readString();
		channel = in.readString();
		buyout_cost = in.readString();
		month_cost = in.readString();
		day_rent = in.readInt();
		max_back_price = in.readString();
		version = in.readString();
		fineness = in.readString();
		rom = in.readString();
		size = in.readString();
		ymdhms = in.readString();
		months = in.readString();
		months2 = in.readString();
		priceid = in.readString();
		net = in.readString();
		ram = in.readString();
		status = in.readString();
		formatInfo = in.readString();
		graphics = in.readString();
		disk_ssd = in.readString();
		disk = in.readString();
		cpu = in.readString();
		market = in.readString();
		premium = in.readString();
		discount = in.readString();
		insurance_list = in.createTypedArrayList(InsurancelistBean.CREATOR);
		// The class loader of InsurancelistBean is passed so readParcelable can resolve the class
		// name that writeParcelable stored.
		insurancelistBean = in.readParcelable(InsurancelistBean.class
				.getClassLoader());
	}

	/**
	 * Creator that Android's parcel machinery uses to rebuild single beans and to allocate arrays
	 * of them.
	 */
	public static final Creator<CommConfigBean> CREATOR = new Creator<CommConfigBean>() {
		@Override
		public CommConfigBean createFromParcel(Parcel in) {
			return new CommConfigBean(in);
		}

		@Override
		public CommConfigBean[] newArray(int size) {
			return new CommConfigBean[size];
		}
	};
}
