/*
 * Checks Alipay sign-in results. One test runs authorize through AuthShareAPI with the Alipay type
 * and a sign string, waits for onSuccess and reads the auth code, open id and user id from the
 * result. The other builds an AuthResult straight from a raw result map and checks that quoted
 * values come out unquoted.
 */
package lib.zdd.authshare.sdk.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

/** Alipay's sign-in answer: its result pairs become the auth code and ids the login sends on. */
@RunWith(RobolectricTestRunner.class)
public class AliAuthResultTest {
    /**
     * Set by the success callback and polled by the test thread until it is no longer null.
     */
    private AuthResultInfo info;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void authorizeHandsOnCodeAndIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthShareAPI.create(activity, AUTH_SHARE_TYPE.ALIPAY).authorize(new AuthShareListener() {
            @Override
            public void onStart(AUTH_SHARE_TYPE type) {
            }

            @Override
            public void onSuccess(AUTH_SHARE_TYPE type, AuthResultInfo result) {
                info = result;
            }

            @Override
            public void onError(AUTH_SHARE_TYPE type, String error) {
            }

            @Override
            public void onCancel(AUTH_SHARE_TYPE type) {
            }
        }, "app_id=1&sign=x");
        // The result arrives asynchronously, so it is polled for up to 5 s.
        assertTrue(AppRun.waitFor(() -> info != null, 5000));
        assertEquals("stand-in-auth-code", info.getAuthcode());
        assertEquals("stand-in-open-id", info.getOpenid());
        assertEquals("2088000000000001", info.getUserid());
    }

    @Test
    public void quotedValuesAreUnquoted() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        // The result is &-separated key="value" pairs; auth_code holds its own '=', so the value
        // must be split at the first '=' only to come back whole as A=1.
        raw.put("result", "success=\"true\"&result_code=\"1005\"&auth_code=\"A=1\"&user_id=\"2088\"");
        // as AliAuth reads it
        AuthResult result = new AuthResult(raw, true);
        assertEquals("1005", result.getResultCode());
        assertEquals("A=1", result.getAuthcode());
        assertEquals("2088", result.getUserid());
    }
}
