/*
 * Shows the user's credit-certification steps as a sorted list and sends them to the next
 * unfinished step or to the credit screen. Every resume, and every "KEY_NOTICE_CREDIT_RESULT"
 * notice, refetches "/credit/info". applyCertInfo rebuilds certList from that reply, sorts it and
 * then runs applyCerName, first with the cached real-name data and then with a fresh
 * "/user/life_info" reply. certInfo, creditStatus, certType and canProceed are shared by the click
 * handler, onNext and initHook, which all read whatever the latest reply left there.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.bean.MyCertBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class CreditCertActivity extends BaseActivity implements NoticeManager.Notice {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Created in initData over the same certList object, so clearing and refilling certList in
     * applyCertInfo changes what the adapter shows.
     */
    Adapter certAdapter;
    //0未认证，1已认证，2认证中，3认证失败
    List<MyCertBean> certList = new ArrayList<>();
    /**
     * Starts as an empty object, so getIntValue reads 0 for every flag until the first reply
     * arrives.
     */
    JSONObject certInfo = new JSONObject();
    int creditStatus;
    /**
     * Only ever set to true, in applyCertInfo for creditStatus 1 or 2 or in applyCerName. Once
     * true, onNext skips the step list and opens DDCreditActivity.
     */
    boolean canProceed;
    /**
     * Defaults to 2 (工薪), so until applyCerName reads a type, the carrier status is what lets the
     * user proceed.
     */
    int certType = 2;

    @Override
    protected Object getContentView() {
        return R.layout.activity_me_cert;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Any notice on this key triggers onNotice, which refetches the certification info.
        NoticeManager.addListener("KEY_NOTICE_CREDIT_RESULT",this);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_xyrz));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(certAdapter = new Adapter(this,certList));
        //@formatter:off
        //0未认证，1已认证，2认证中，3认证失败
        certAdapter.setOnItemClickListener((p,v)-> {
            // Taps within 500 ms of the previous one are ignored, so a double tap cannot open two
            // step screens.
            if(isRepeatClick(500))
                return;
            MyCertBean bean = certAdapter.getItem(p);
            // A certified face step, or a certified data-grant step whose description does not
            // mention expiry, only shows a toast. Other certified steps fall through and reopen
            // their screen.
            if(bean.getStatus()==1){
                if(bean.get_class().equals(FaceActivity.class)){
                    ToastUtil.show("已通过验证");
                    return;
                }
                else if(bean.get_class().equals(MXGetDataActivity.class)&&
                        ( bean.getDesc()==null||!bean.getDesc().contains("过期"))){
                    ToastUtil.show("已通过验证");
                    return;
                }
            }
            if(bean.getStatus()==2){
                ToastUtil.show("正在认证中,请稍等");
                return;
            }
            // For an uncertified step the prerequisites are checked in a fixed order: real name,
            // basic info, face, Taobao. The first missing one gets a toast, and onNext then opens
            // the first step with status 0 or 3, or goes to the credit screen if canProceed is
            // set. Status 3 items skip these checks and open directly.
            if(bean.getStatus()==0){
                if(certInfo.getIntValue("life_status")==0){
                    ToastUtil.show("请完成实名认证");
                    onNext();
                    return;
                }
                if(certInfo.getIntValue("base_status")==0){
                    ToastUtil.show("请完善基本信息");
                    onNext();
                    return;
                }
                if(certInfo.getIntValue("face_status")==0){
                    ToastUtil.show("请完成人脸识别");
                    onNext();
                    return;
                }
                if(certInfo.getIntValue("taobao_status")==0){
                    ToastUtil.show("请完成淘宝授权");
                    onNext();
                    return;
                }
            }
            // Data-grant steps all share MXGetDataActivity, so the bean's ext value ("taobao",
            // "carrier" or "chsi") is passed as "type" to pick the source.
            if(bean.get_class().equals(MXGetDataActivity.class))
                openActivityForResult(MXGetDataActivity.class,1,createBundle("type",bean.getExt()));
            else
                openActivityForResult(bean.get_class(),1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates each step's status after the user returns from a step
        // screen opened for a result.
        requestData();
    }

    private void requestData(){
        ZddHttp.get("/credit/info").model(JSONNetM.class)
                .execute(new ZddHttpCallback(){
                    @Override
                    public void onSuccess(ResponseParams p) {
                        // Only onSuccess reassigns certInfo, and it starts non-null. So onFinish
                        // closes the screen only when a successful reply carried null data; a
                        // failed request keeps the previous info.
                        certInfo = (JSONObject) getData();
                        if(certInfo!=null)
                            applyCertInfo(certInfo);
                    }
                    @Override
                    public void onStart() {
                        showLoading();
                    }
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                        if(null==certInfo)
                            finish();
                    }
                });
    }
    /**
     * Rebuilds certList from the server flags: all six steps.
     */
    private void applyCertInfo(JSONObject jo){
        certInfo = jo;
        certList.clear();
        // The six beans are always added in this order (real name, basic info, face, Taobao,
        // carrier, chsi) before sorting.
        creditStatus = jo.getIntValue("credit_status");
        MyCertBean bean = new MyCertBean();
        bean.setStatus(jo.getIntValue("life_status"));
        bean.setName("实名认证");
        bean.setIcon(R.mipmap.icon_shimingrenzheng);
        bean.set_class(CreditCertNameActivity.class);
        certList.add(bean);
        bean = new MyCertBean();
        bean.setName("基本信息");
        bean.setStatus(jo.getIntValue("base_status"));
        bean.set_class(CreditCertInfoActivity.class);
        // getBooleanValue gives false for a missing key, so a reply without base_valid marks the
        // step as expired. The same holds for taobao_valid and carrier_valid.
        if(!jo.getBooleanValue("base_valid"))
            bean.setDesc("认证过期,请点击更新");
        bean.setIcon(R.mipmap.icon_jibenxinxi);
        certList.add(bean);
        bean = new MyCertBean();
        bean.setName("人脸识别");
        bean.setStatus(jo.getIntValue("face_status"));
        bean.set_class(FaceActivity.class);
        bean.setIcon(R.mipmap.icon_face);
        certList.add(bean);
        bean = new MyCertBean();
        bean.setName("淘宝授权");
        bean.setStatus(jo.getIntValue("taobao_status"));
        bean.setIcon(R.mipmap.icon_taobao);
        bean.set_class(MXGetDataActivity.class);
        if(!jo.getBooleanValue("taobao_valid"))
            bean.setDesc("认证过期,请点击更新");
        bean.setExt("taobao");
        certList.add(bean);
        bean = new MyCertBean();
        bean.setName("运营商授权(工薪)");
        bean.setStatus(jo.getIntValue("carrier_status"));
        bean.setIcon(R.mipmap.icon_yunyingshang);
        bean.set_class(MXGetDataActivity.class);
        bean.setExt("carrier");
        if(!jo.getBooleanValue("carrier_valid"))
            bean.setDesc("认证过期,请点击更新");
        certList.add(bean);
        bean = new MyCertBean();
        bean.setName("学信网授权(学生)");
        bean.setStatus(jo.getIntValue("chsi_status"));
        bean.setIcon(R.mipmap.icon_xuexinwang);
        bean.set_class(MXGetDataActivity.class);
        bean.setExt("chsi");
        // The chsi step, unlike the others, is flagged as expired only when the key is present and
        // false.
        if(jo.containsKey("chsi_valid")&&!jo.getBooleanValue("chsi_valid"))
            bean.setDesc("认证过期,请点击更新");
        certList.add(bean);
        // 已认证的排在前面
        Collections.sort(certList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByStatus((MyCertBean)o1,(MyCertBean)o2);
            }
            public int compareByStatus(MyCertBean m1, MyCertBean m2) {
                int s1 = m1.getStatus();
                int s2 = m2.getStatus();
                // Each status is reduced to 1 if certified and 0 otherwise, so statuses 0, 2 and 3
                // compare as equal.
                int v1 = s2!=1?0:s2;
                int v2 = s1!=1?0:s1;
                return v1 - v2;
            }
        });
        certAdapter.setData(certList);
        // creditStatus 2 and 1 both allow proceeding, with different button text. Status 0 gets
        // its text in applyCerName once a step-based rule allows it.
        if(creditStatus==2){
            canProceed = true;
            tvNext.setText("恭喜完成认证,点击查看额度");
        }else if(creditStatus==1){
            canProceed = true;
            tvNext.setText("额度评估中...");
        }
        try {
            // The cached real-name data is applied right away so certType and the button reflect
            // it before the network reply. A parse failure is only logged.
            applyCerName(JSON.parseObject((String) SPManager.get("SPKEY_CERNAME_CACHE", "{}"), CerNameBean.class));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Its reply runs applyCerName a second time with fresh data, which also overwrites the
        // cache.
        ZddHttp.get("/user/life_info").model(CerNameNetM.class).build().execute(new ZddHttpCallback(){
            @Override
            public void onSuccess(ResponseParams responseParams) {
                CerNameBean bean = ((CerNameNetM)responseParams.getModel()).getData();
                applyCerName(bean);
            }
        });
    }
    //0未查 1学生 2工薪
    private void applyCerName(CerNameBean bean){
        if(bean!=null&&bean.getRealname()!=null){
            SPManager.put("SPKEY_CERNAME_CACHE",JSON.toJSONString(bean));
            // Type 0 leaves certType unchanged, so it keeps the default or an earlier cached
            // value.
            if(bean.getType()!=0) {
                certType = bean.getType();
            }
            MyCertBean item = findCertByName("实名认证");
            // When real-name data exists but the step still reads 0, it is shown as status 3.
            // Status 3 still counts as unfinished in initHook.
            if(item.getStatus()==0){
                item.setStatus(3);
                certAdapter.notifyDataSetChanged();
            }
        }

        // Students (1) may proceed once chsi is certified and salaried users (2) once carrier is
        // certified.
        if(certType==1){
            // Example: certType 1 with chsi_status 1 sets canProceed. With creditStatus 0, the
            // button then reads "恭喜完成认证,点击申请额度".
            if(certInfo.getIntValue("chsi_status")==1)
                canProceed = true;
        }else if(certType==2){
            if(certInfo.getIntValue("carrier_status")==1)
                canProceed = true;
        }
        if(canProceed&creditStatus==0)
            tvNext.setText("恭喜完成认证,点击申请额度");
    }

    @OnClick(R.id.tv_next)
    public void onNext(){
        // Also reached from the click handler's prerequisite checks, not just from the button.
        if(canProceed){
            openActivity(DDCreditActivity.class,createBundle("info",certInfo.toJSONString()));
        }else
            initHook();
    }

    private void initHook(){
        // Walks the sorted list and opens the first step whose status is 0 or 3. Certified (1) and
        // in-progress (2) steps are skipped.
        for(MyCertBean bean : certList){
            if(bean.getStatus()!=0&&bean.getStatus()!=3)
                continue;
            if(bean.get_class().equals(MXGetDataActivity.class))
                openActivityForResult(MXGetDataActivity.class,1,createBundle("type",bean.getExt()));
            else
                openActivityForResult(bean.get_class(),1);
            return;
        }
        // Reached only when no step is uncertified or failed.
        openActivity(DDCreditActivity.class,createBundle("info",certInfo.toJSONString()));
    }
    /**
     * Returns null when no bean has this name. It is called only after applyCertInfo has filled
     * the list.
     */
    private MyCertBean findCertByName(String name){
        for(MyCertBean bean : certList){
            if(name.equals(bean.getName()))
                return bean;
        }
        return null;
    }

    @Override
    public void onNotice(Object data) {
        // The notice payload is ignored; any notice just triggers a full refetch.
        requestData();
    }

    class Adapter extends BaseRecyAdapter<MyCertBean> {
        public Adapter(Context context, List<MyCertBean> list) {
            super(context, list);
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
            return new Holder(inflater.inflate(R.layout.item_mycert,parent,false));
        }
        class Holder extends ViewHolder<MyCertBean>{
            @BindView(R.id.v_icon)
            View vIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.ll_title)
            View llTitle;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.v_status)
            View vStatus;

            public Holder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindData(int p, MyCertBean item) {
                tvName.setText(item.getName());
                vIcon.setBackgroundResource(item.getIcon());
                // Certified rows get one status icon; every other status shares the second icon.
                vStatus.setBackgroundResource(item.getStatus()==1?R.mipmap.icon_xuanzhong:R.mipmap.icon_xiangyou);
                if(item.getStatus()==0)
                    tvDesc.setText("未认证");
                else if(item.getStatus()==1)
                    tvDesc.setText(item.getDesc()==null?"":item.getDesc());
                else if(item.getStatus()==2)
                    tvDesc.setText("认证中");
                else if(item.getStatus()==3)
                    tvDesc.setText("认证失败");
                // The header is hidden first because rows are recycled and may still show a header
                // from their previous position.
                llTitle.setVisibility(View.GONE);
                tvTitle.setText(item.getStatus()==1?"已完成认证":"未完成");
                // A header shows on the first row and where a certified row is followed by an
                // uncertified one, which depends on the sort placing certified items first. For
                // statuses [1, 1, 0, 3], headers appear at positions 0 ("已完成认证") and 2 ("未完成").
                if(p==0)
                    llTitle.setVisibility(View.VISIBLE);
                else if(Adapter.this.getItem(p-1).getStatus()==1&item.getStatus()!=1)
                    llTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
