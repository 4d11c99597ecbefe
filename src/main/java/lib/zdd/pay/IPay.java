/*
 * Single-method contract for starting a payment from an Activity with an order.
 */
package lib.zdd.pay;

import android.app.Activity;

import org.json.JSONException;

public interface IPay {

    void pay(Activity activity, AbsOrderInfo orderInfo) throws JSONException;

}
