/*
 * Builds ListDialogFragment instances and passes their content as Bundle arguments under the keys
 * title, texts, colors and imgs. Colour resources are read through the application context from
 * AppContext.
 */
package com.dalrivia.electronics.util;

import android.content.Context;
import android.os.Bundle;

import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.pop.ListDialogFragment;

import java.util.ArrayList;

public class BuildCodeUtil {

    private static Context context = AppContext.getInstance();

    public static ListDialogFragment createPayDialog(Object money) {
        Bundle args = new Bundle();
        // The amount is joined by string concatenation, so any object works and null shows as the
        // text null.
        args.putString("title", "支付" + money + "元");
        // The two options line up by index with the colours and icons added below, so all three
        // lists must keep the same order.
        args.putStringArray("texts", new String[]{"支付宝支付", "微信支付"});
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.colorMain2));
        colors.add(context.getResources().getColor(R.color.colorMain3));
        args.putIntegerArrayList("colors", colors);
        ArrayList<Integer> imgs = new ArrayList<>();
        imgs.add(R.mipmap.icon_zfb);
        imgs.add(R.mipmap.icon_weixin);
        args.putIntegerArrayList("imgs", imgs);
        ListDialogFragment listDialogFragment = new ListDialogFragment();
        listDialogFragment.setArguments(args);
        return listDialogFragment;
    }


    public static ListDialogFragment createChoiceDialog(String[] data) {
        Bundle args = new Bundle();
        args.putString("title", "选择操作");
        args.putStringArray("texts", data);
        ListDialogFragment listDialogFragment = new ListDialogFragment();
        listDialogFragment.setArguments(args);
        return listDialogFragment;
    }
}
