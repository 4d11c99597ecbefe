/*
 * Drives the repair side of the after-sales centre end to end under Robolectric. Each test
 * registers backend answers with Data.answer, opens screens through AppRun as a user would and
 * taps views. It then checks toasts, started intents and the parameters the app sent. repairTab is
 * the shared entry point: it lists the given policies on the 维修 tab, and Photo.pick fills the
 * upload slots. The backend is obtained once per class and every test logs in afresh, so each test
 * only answers the requests its own screens make.
 */
package com.dalrivia.electronics.aftersale;

import static com.dalrivia.electronics.orders.Data.answer;
import static com.dalrivia.electronics.orders.Data.ok;
import static com.dalrivia.electronics.orders.Data.order;
import static com.dalrivia.electronics.orders.Data.sent;
import static com.dalrivia.electronics.orders.Data.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.orders.Data;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.order.LogisticsActivity;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesActivity;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceApplyActivity;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceStatusActivity;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceStatusListActivity;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceUpActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The 维修 tab of the after-sales centre: policies (InsurenceFragment + InsurenceAdapter), claims and repairs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InsuranceTest {

    /**
     * Builds one policy row as order JSON for order O6, with the policy's id, apply_status and
     * policy_status appended. The first test uses them as (0,1) open for a claim, (1,1) claim
     * under way and (0,0) expired.
     */
    static String policy(String id, int applyStatus, int policyStatus) {
        return order("O6", 4, ",'policyid':'" + id + "','apply_status':" + applyStatus + ",'policy_status':" + policyStatus);
    }

    /**
     * Claim details as /insurance/apply_info returns them, with status left as %s so each test
     * chooses it. Status "2" is an accepted claim with action buttons; "3" is refused and shows
     * nopass_reason and factory_tel. damage and fault_reson "2" are shown on the read-only form as
     * 碎屏 and 摔碰.
     */
    static final String APPLY = "{'policyid':'P2','status':'%s','damage':'2','fault_reson':'2','reply_name':'林晓','reply_phone':'13812345678',"
            + "'province':'广东省','city':'深圳市','county':'南山区','reply_address':'科技园1号','damage_desc':'摔碎了',"
            + "'nopass_reason':'人为损坏','factory_tel':'4008001234'}";

    @BeforeClass
    public static void backend() {
        // The backend is obtained before any test so it exists before the first screen sends a
        // request.
        AppRun.backend();
    }

    @Before
    public void login() {
        // Every test starts from the same state: clicks reset through clicksReady, then logged in
        // as account 0.
        AppRun.clicksReady();
        AppRun.login(0);
    }

    static RecyclerView rows(Activity a) {
        // Looks in the page Data.page returns for the activity; the result is null until that page
        // exists, which repairTab's wait allows for.
        return Data.page(a).findViewById(R.id.recyclerview);
    }

    /** The after-sales centre on its 维修 tab, tapped as a user does. */
    static Activity repairTab(String... policies) {
        // The returns tab is given an empty list so only the given policies appear as rows in the
        // centre.
        answer("/order/returns_apply_list", ok("[]"));
        answer("/insurance/policy_list", ok("[" + String.join(",", policies) + "]"));
        Activity centre = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AfterSalesActivity.class));
        tap(Data.textView(centre.findViewById(R.id.magic_indicator), "维修"));
        // Waits until the repair page exists and has bound exactly one row per policy, so a row
        // index in the tests matches the order of the arguments.
        assertTrue(AppRun.waitFor(() -> rows(centre) != null && rows(centre).getChildCount() == policies.length, 5000));
        return centre;
    }

    static TextView button(Activity a, int row, int id) {
        // Reads a view inside the row at that child index; the tall screen set on the class keeps
        // every row laid out as a child.
        return rows(a).getChildAt(row).findViewById(id);
    }

    static String text(Activity a) {
        // All texts of the whole window, used to assert what a screen shows.
        return AppRun.texts(a.getWindow().getDecorView());
    }

    @Test
    public void repairTabListsThePoliciesAndOpensApplyOrProgress() {
        // P1 is open for a claim, P2 already has one and P3 is expired; the assertion only checks
        // that each label appears somewhere on the page.
        Activity centre = repairTab(policy("P1", 0, 1), policy("P2", 1, 1), policy("P3", 0, 0));
        String shown = AppRun.texts(Data.page(centre));
        assertTrue(shown, shown.contains("保期中") && shown.contains("申请维修") && shown.contains("申请中") && shown.contains("查看进度") && shown.contains("已失效"));

        // tv_again on an open policy starts the claim form with the row's AfterSalesBean under
        // AfterSalesBean.KEY; on a policy with a claim it starts the status screen instead.
        tap(button(centre, 0, R.id.tv_again));
        Intent apply = shadowOf(centre).getNextStartedActivity();
        assertEquals(InsuranceApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("P1", ((AfterSalesBean) apply.getSerializableExtra(AfterSalesBean.KEY)).getPolicyid());
        tap(button(centre, 1, R.id.tv_again));
        assertEquals(InsuranceStatusActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        tap(button(centre, 2, R.id.tv_cancel));// an expired policy offers nothing
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void claimIsAppliedForWithItsDetailsAndPhotos() {
        // Answered up front so that the final, complete submit gets a success and the form closes.
        answer("/insurance/policy_apply", ok("{}"));
        Activity centre = repairTab(policy("P1", 0, 1));
        tap(button(centre, 0, R.id.tv_again));
        Activity apply = AppRun.openNext(centre);

        // Each submit shows only the first missing item, so the checks run in order: damage state,
        // phone, damage photos, purchase proof.
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请选择损坏状态", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.ll_damage));
        // Picking the dialog item at index 1 is later sent as damage "2"; the fault reason below
        // is picked and sent the same way.
        Data.pickInDialog(1);// 碎屏
        tap(apply.findViewById(R.id.ll_faultReson));
        Data.pickInDialog(1);// 摔碰
        ((EditText) apply.findViewById(R.id.ed_ex)).setText("摔碎了");
        ((EditText) apply.findViewById(R.id.ed_name)).setText("林晓");
        ((EditText) apply.findViewById(R.id.ed_phonenum)).setText("1381234");
        // A seven-digit number counts as no phone number, so this check fails even though the
        // field is not empty.
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_phonenum)).setText("13812345678");

        // PopSelectAddressActivity returns the address as codes plus names; the county code is
        // sent as countyid and the county name as county, as the final asserts show.
        tap(apply.findViewById(R.id.ll_pop_select));
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(PopSelectAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("province", "440000").putExtra("city", "440300")
                .putExtra("county", "440305").putExtra("province_name", "广东省").putExtra("city_name", "深圳市").putExtra("county_name", "南山区"));
        // The address field is filled only after the result arrives, so the test waits for it
        // before going on.
        assertTrue(AppRun.waitFor(() -> ((TextView) apply.findViewById(R.id.ed_address)).length() > 0, 5000));
        ((EditText) apply.findViewById(R.id.ed_place)).setText("科技园1号");
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请上传损毁区域照片", ShadowToast.getTextOfLatestToast());
        // the row around the photo slots opens the picker too; its photo fills no slot
        tap(apply.findViewById(R.id.ll_group));
        // Index 1 of the chooser is the gallery entry; this photo is not among the four images
        // sent at the end.
        Data.pickInDialog(1);
        ShadowActivity.IntentForResult group = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(group.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Photo.image())));

        // The latest request is this photo's upload to its own host, so each slot uploads as soon
        // as it is filled.
        Photo.pick(apply, R.id.iv_damage1);
        assertEquals("upload.shop.example", AppRun.backend().requests().get(AppRun.backend().requests().size() - 1).host);
        Photo.pick(apply, R.id.iv_front);
        Photo.pick(apply, R.id.iv_back);
        // The damage, front and back photos pass the photo check; the purchase proof is checked on
        // its own afterwards.
        tap(apply.findViewById(R.id.tv_post));
        assertEquals("请上传购买凭证", ShadowToast.getTextOfLatestToast());
        Photo.pick(apply, R.id.iv_buy);
        tap(apply.findViewById(R.id.tv_post));

        // With everything filled, the submit closes the form and confirms with a toast.
        assertTrue(AppRun.waitFor(apply::isFinishing, 5000));
        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        // sent returns the recorded request for that path. image_list is a JSON array of four
        // entries, one per filled slot (damage1, front, back, buy); the ll_group photo is not
        // counted.
        java.util.Map<String, String> p = sent("/insurance/policy_apply").params;
        assertEquals("P1", p.get("policyid"));
        assertEquals("O6", p.get("orderid"));
        assertEquals("2", p.get("order_type"));
        assertEquals("2", p.get("damage"));
        assertEquals("2", p.get("fault_reson"));
        assertEquals("13812345678", p.get("reply_phone"));
        assertEquals("440305", p.get("countyid"));
        assertEquals("南山区", p.get("county"));
        assertEquals(4, JSON.parseArray(p.get("image_list")).size());
    }

    @Test
    public void claimStatusLeadsToItsProgressItsFormAndTheRepairUpload() {
        // Status "2" is an accepted claim, which shows the action row ll_btn.
        answer("/insurance/apply_info", ok(Data.json(String.format(APPLY, "2"))));
        answer("/insurance/policy_end", ok("{}"));
        Activity centre = repairTab(policy("P2", 1, 1));
        // apply_status 1 makes tv_again open the status screen, which requests the claim by its
        // policyid.
        tap(button(centre, 0, R.id.tv_again));
        Activity status = AppRun.openNext(centre);
        assertTrue(status instanceof InsuranceStatusActivity);
        assertTrue(AppRun.waitFor(() -> Photo.shown(status.findViewById(R.id.ll_btn)), 5000));
        assertEquals("P2", sent("/insurance/apply_info").params.get("policyid"));

        // tv_get leads to the progress list and rl_info to the order's detail page.
        tap(status.findViewById(R.id.tv_get));
        assertEquals(InsuranceStatusListActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        tap(status.findViewById(R.id.rl_info));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        // the submitted form, read only
        tap(status.findViewById(R.id.ll_look));
        // The claim form opens here read-only: it has no submit button, shows the stored codes as
        // names and joins the area names into one address.
        Activity form = AppRun.openNext(status);
        assertTrue(form instanceof InsuranceApplyActivity);
        assertFalse(Photo.shown(form.findViewById(R.id.tv_post)));
        assertTrue(text(form), text(form).contains("碎屏") && text(form).contains("摔碰") && text(form).contains("广东省深圳市南山区"));
        tap(form.findViewById(R.id.ll_damage));
        // Tapping a picker row opens no dialog; the assert passes when no dialog exists or the
        // latest one is hidden.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // the repair is done: list and invoice are uploaded, then the status is finished
        tap(status.findViewById(R.id.tv_ok));
        // peek leaves the started intent queued for openNext to open, while keeping it to hand the
        // result back to the status screen later.
        ShadowActivity.IntentForResult up = shadowOf(status).peekNextStartedActivityForResult();
        Activity upload = AppRun.openNext(status);
        assertTrue(upload instanceof InsuranceUpActivity);
        // The repair upload checks the list photo first, then the invoice.
        tap(upload.findViewById(R.id.tv_post));
        assertEquals("请上传维修清单图片", ShadowToast.getTextOfLatestToast());
        Photo.pick(upload, R.id.iv_qingdan);
        // This screen uploads to a different host than the claim form, as the asserted host shows.
        assertEquals("upload.example", AppRun.backend().requests().get(AppRun.backend().requests().size() - 1).host);
        tap(upload.findViewById(R.id.tv_post));
        assertEquals("请上传维修发票图片", ShadowToast.getTextOfLatestToast());
        Photo.pick(upload, R.id.iv_fapiao);
        tap(upload.findViewById(R.id.tv_post));
        // A complete submit sends policy_end and finishes with RESULT_OK. image2 holds a name of
        // the form u, digits, .jpg rather than a local path.
        assertTrue(AppRun.waitFor(upload::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertEquals("P2", sent("/insurance/policy_end").params.get("policyid"));
        assertTrue(sent("/insurance/policy_end").params.get("image2").matches("u\\d+\\.jpg"));
        // Robolectric does not pass the upload screen's result back on its own, so it is delivered
        // here; on RESULT_OK the status screen hides tv_ok.
        shadowOf(status).receiveResult(up.intent, Activity.RESULT_OK, null);
        assertFalse(Photo.shown(status.findViewById(R.id.tv_ok)));
    }

    @Test
    public void refusedClaimShowsTheReasonAndTheFactory() {
        // Status "3" is a refused claim.
        answer("/insurance/apply_info", ok(Data.json(String.format(APPLY, "3"))));
        Activity centre = repairTab(policy("P2", 1, 1));
        tap(button(centre, 0, R.id.tv_again));
        Activity status = AppRun.openNext(centre);
        // The refusal reason and the factory phone are shown, and both action buttons stay hidden;
        // isShown also counts hidden parents.
        assertTrue(AppRun.waitFor(() -> text(status).contains("人为损坏"), 5000));
        assertTrue(text(status).contains("4008001234"));
        assertFalse(status.findViewById(R.id.tv_ok).isShown() || status.findViewById(R.id.tv_get).isShown());
    }

    @Test
    public void progressListShowsTheStepsAndTheParcel() {
        // apply_progress_info is itself a JSON string inside the answer, with the steps under
        // progress and the parcels under express, so the page has to parse it a second time.
        answer("/insurance/apply_progress", ok(Data.json("{'apply_progress_info':'{\\'progress\\':[{\\'state\\':\\'厂家已接单\\',\\'handleDate\\':\\'2024-05-06\\'},"
                + "{\\'state\\':\\'维修完成,已寄回\\',\\'handleDate\\':\\'2024-05-09\\'}],\\'express\\':[{\\'expressName\\':\\'顺丰速运\\',\\'expressId\\':\\'SF777\\'}]}'}")));
        // The bean is built from the same policy JSON the list uses, with expressid2 set by hand,
        // because the progress list is opened directly rather than from the centre.
        AfterSalesBean bean = JSON.parseObject(policy("P2", 2, 1), AfterSalesBean.class);
        bean.setExpressid2("SF777");// the repair parcel
        Activity progress = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InsuranceStatusListActivity.class).putExtra(AfterSalesBean.KEY, bean));
        assertTrue(AppRun.waitFor(() -> text(progress).contains("维修完成,已寄回"), 5000));
        // Only the month and day of the step date are asserted, so the page may drop the year.
        assertTrue(text(progress), text(progress).contains("厂家已接单") && text(progress).contains("05-09") && text(progress).contains("顺丰速运"));
        assertEquals("P2", sent("/insurance/apply_progress").params.get("policyid"));
        // tv_express opens the logistics page for expressid2, which shows it as the waybill number
        // and queries /order/express_info with it.
        tap(progress.findViewById(R.id.tv_express));
        Activity logistics = AppRun.openNext(progress);
        assertTrue(logistics instanceof LogisticsActivity);
        assertTrue(text(logistics), text(logistics).contains("运单号: SF777"));
        assertTrue(AppRun.waitFor(() -> sent("/order/express_info") != null, 5000));
        assertEquals("SF777", sent("/order/express_info").params.get("expressid"));

        // An answer without apply_progress_info makes parsing fail, and the page reports that with
        // a toast.
        answer("/insurance/apply_progress", ok("{'other':1}"));
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InsuranceStatusListActivity.class).putExtra(AfterSalesBean.KEY, bean));
        assertTrue(AppRun.waitFor(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
