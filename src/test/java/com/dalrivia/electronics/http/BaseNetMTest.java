/*
 * Sends GET requests through ZddHttp with a ZddHttpCallback, the way the orders pages do.
 * request() stores either the parsed OrderPageNetM or the error prompt in instance fields and
 * waits until one is set. The tests check three cases: success parses into a page of OrderBean, an
 * errcode becomes its error text while the user stays logged in, and errcode 4101 logs the user
 * out. Error prompts come from error texts the app caches at start, so @Before waits until that
 * cache is filled.
 */
package com.dalrivia.electronics.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.model.BasePageM;
import com.dalrivia.electronics.http.model.OrderPageNetM;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.UserManage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

import java.util.List;

/** A server answer through ZddHttp and ZddHttpCallback, as the orders pages request theirs. */
@RunWith(RobolectricTestRunner.class)
public class BaseNetMTest {
    // paths of this test alone: answers outlive a test class
    private static final String PAGE = "app.rental.example/order/h5_page";
    /**
     * Each case has its own path so its answer cannot leak into another test or class.
     */
    private static final String FAIL = "app.rental.example/order/h5_fail";
    private static final String SESSION = "app.rental.example/order/h5_session";

    /**
     * Set only by onSuccess; the error tests assert it stays null.
     */
    private OrderPageNetM result;
    /**
     * Holds e.getPrompt(), the display text rather than the raw errinfo.
     */
    private String error;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void errorTexts() {
        // the error texts the app fetches at start
        assertTrue(AppRun.waitFor(() -> !"".equals(SPManager.get("SPKEY_CONFIG_ERRMSG_HTTP_CACHE", "")), 5000));
    }

    private void request(String hostAndPath) {
        // pagenum 2 is sent as a parameter; the success answer echoes it, and the test asserts 2.
        ZddHttp.get("https://" + hostAndPath).param("pagenum", 2).responseType(OrderPageNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams params) {
                result = params.getModel();
            }

            @Override
            public void onError(HttpException e) {
                error = e.getPrompt();
            }
        });
        // Callbacks arrive off the test thread, so this polls until either field is set and fails
        // after 5 s.
        assertTrue(AppRun.waitFor(() -> result != null || error != null, 5000));
    }

    @Test
    public void successGivesThePage() {
        AppRun.backend().answer(PAGE, "{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"pagenum\":2,"
                + "\"data\":[{\"orderid\":\"A1\",\"status\":\"3\"},{\"orderid\":\"A2\"}]}}");
        request(PAGE);
        assertNull(error);
        BasePageM<List<OrderBean>> page = result.getData();
        assertEquals(2, page.getPagenum());
        assertEquals(2, page.getData().size());
        assertEquals("A1", page.getData().get(0).getOrderid());
        assertEquals("3", page.getData().get(0).getStatus());
    }

    @Test
    public void errcodeGivesTheErrorTextAndNoSuccess() {
        AppRun.login(0);
        AppRun.backend().answer(FAIL, "{\"errcode\":1002,\"errinfo\":\"ORDER_NULL\",\"data\":{}}");
        request(FAIL);
        assertNull(result);
        // errinfo ORDER_NULL with errcode 1002 reaches onError as the cached text, and the user
        // stays logged in.
        assertEquals("订单不存在", error);
        assertTrue(UserManage.isLoggedIn());
    }

    @Test
    public void errcode4101LogsOut() {
        AppRun.login(0);
        // The answer has no data field at all; errcode 4101 alone causes the logout checked below.
        AppRun.backend().answer(SESSION, "{\"errcode\":4101,\"errinfo\":\"SESSION_INVALID\"}");
        request(SESSION);
        assertNull(result);
        assertEquals("登录已失效,请重新登录", error);
        assertFalse(UserManage.isLoggedIn());
    }
}
