/*
 * Shows the agent list from /agent/agent_list in a RecyclerView and lets the user add, edit,
 * activate, stop or delete entries. requestData replaces the shared members list and passes it to
 * the adapter through initHook, which also shows or hides the empty placeholder. Tapping or
 * long-pressing a row opens a ListDialogFragment whose choices depend on that row's status. Adding
 * and editing open AddShopMemberActivity for a result, and a RESULT_OK return reloads the whole
 * list. A status change goes through changeStatus, which updates the row in place instead of
 * reloading.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.school_oa.adapter.ShopMemberAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class ShopMemberListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Shop read from the "ShopBean" extra, or a new ShopBean if the extra is absent; only its
     * schoolid is used, and it is passed on to the add and edit screens.
     */
    ShopBean shop;

    @Override
    protected Object getContentView() {
        return R.layout.activity_shop_member;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        shop = (ShopBean) getExtra("ShopBean", new ShopBean());
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("租东家管理");
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is shared with editing, and onActivityResult does not check it.
                openActivityForResult(AddShopMemberActivity.class, 1, createBundle("schoolid", shop.getSchoolid()));
            }
        }, "添加", 0);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The adapter starts on the empty members list; each successful request later swaps in a
        // new list through initHook.
        recyclerview.setAdapter(adapter = new ShopMemberAdapter(this, members));
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                showItemDialog(position);
            }
        });
        // A long press opens the same dialog as a tap and returns true, so the event is consumed.
        adapter.setOnItemLongClickListener(new BaseRecyAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, View view) {
                showItemDialog(position);
                return true;
            }
        });
    }

    ShopMemberAdapter adapter;
    /**
     * Replaced as a whole by each successful list request, so it can be null until initHook turns
     * it into an empty list.
     */
    List<ShopMemberBean> members = new ArrayList<>();

    private void requestData() {
        ZddHttp.get("/agent/agent_list")
                .execute(new ZddHttpCallback2<List<ShopMemberBean>>() {
                    @Override
                    public void onSuccess(List<ShopMemberBean> data) {
                        members = data;
                        initHook();
                    }

                    @Override
                    public void onError() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Applies a newly loaded list. A null response becomes an empty list, so size() is safe and
     * the placeholder shows. It relies on the adapter that initData creates.
     */
    private void initHook() {
        if (members == null) members = new ArrayList<>();
        adapter.setData(members);
        llEmpty.setVisibility(members.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showItemDialog(int position) {
        final ShopMemberBean member = adapter.getItem(position);
        // The status picks the menu: 0 gets edit, activate and delete; 1 gets edit and stop; any
        // other value gets edit and activate.
        final int status = StringUtil.toInt(member.getStatus());
        String[] items = status == 0 ? new String[]{"编辑", "激活", "删除"} :
                (status == 1 ? new String[]{"编辑", "停用"} : new String[]{"编辑", "激活"});

        ListDialogFragment dialogFragment;
        dialogFragment = ListDialogFragment.newInstance("管理店员",
                items);
        dialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");

        dialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int which) {
                // Index 0 is edit in all three menus; the member and schoolid are passed so the
                // editor can fill in the existing values.
                if (which == 0) {
                    openActivityForResult(AddShopMemberActivity.class, 1, createBundle(ShopMemberBean.KEY, member,
                            "schoolid", shop.getSchoolid()));
                    return;
                }

                //激活
                boolean activate = (status != 0 || which == 1) ? true : false;
                activate = (status == 1) ? false : activate;
                activate = (status == 2) ? true : activate;
                changeStatus(member, activate, status);
            }
        });
    }

    /**
     * Posts agentid to agent_activate when activate is true and to agent_delete otherwise, then
     * mirrors the outcome locally without fetching the list again.
     */
    private void changeStatus(final ShopMemberBean member, final boolean activate, final int status) {

        ZddHttp.post(activate ? "/agent/agent_activate" : "/agent/agent_delete")
                .addParam("agentid", member.getAgentid())
                .parseAs(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams data) {
                        // A status-0 member sent to agent_delete is removed from the list. In
                        // every other case the row stays and its status becomes "1" if it was
                        // activated or "2" otherwise, so stopping a status-1 member leaves it at
                        // "2".
                        if (status == 0 & activate == false) {
                            adapter.removeItem(member);
                        } else {
                            member.setStatus((activate == true) ? "1" : "2");
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so a successful add and a successful edit both reload the list.
        if (resultCode == RESULT_OK) {
            requestData();
        }
    }
}
