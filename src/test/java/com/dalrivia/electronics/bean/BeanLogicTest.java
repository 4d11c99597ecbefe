/*
 * Parses coupon and shop beans from JSON strings with fastjson and checks the display strings
 * their getters derive.
 */
package com.dalrivia.electronics.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the coupon and shop beans work out for display, from the server's JSON. */
@RunWith(RobolectricTestRunner.class)
public class BeanLogicTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void couponShowsValueAndWhatItAppliesTo() {
        CouponBean coupon = JSON.parseObject("{\"couponid\":\"c1\",\"target_type\":1,\"type\":\"1\",\"brand\":\"apple\","
                + "\"free_value\":1250,\"product_list\":[{\"name\":\"iPhone\"},{\"name\":\"iPad\"}]}", CouponBean.class);
        // free_value is in cents: 1250 becomes ¥12.50, and the second form adds a leading minus.
        assertEquals("¥12.50", coupon.getFree_valueF());
        assertEquals("-¥12.50", coupon.getFree_valueF2());
        // names from the app's dictionary
        assertEquals("手机通用", coupon.getCoupon_typeF());
        coupon.setTarget_type(2);
        assertEquals("苹果通用", coupon.getCoupon_typeF());
        coupon.setTarget_type(3);
        // For target_type 3 the text places the product_list names, joined by 、, between 仅限 and
        // 使用.
        assertEquals("仅限iPhone、iPad使用", coupon.getCoupon_typeF());
    }

    @Test
    public void shopAddressIsAreaNamesThenPlace() {
        ShopBean shop = JSON.parseObject("{\"shopid\":\"s1\",\"province\":\"440000\",\"city\":\"440300\","
                + "\"county\":\"440305\",\"place\":\" 科技园1号 \"}", ShopBean.class);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // getFormat fills the view later with the names for the province, city and county codes,
        // then the place with its surrounding spaces removed; that is why the test waits for text.
        shop.getFormat(view);
        assertTrue(AppRun.waitFor(() -> view.length() > 0, 5000));
        assertEquals("广东省深圳市南山区科技园1号", view.getText().toString());
    }
}
