// Stand-in for the Ping++ payment SDK activity com.pingplusplus.android.PaymentActivity (billing; not served by any
// registry), reached through the manifest alias me.melrania.app.wxapi.WXPayEntryActivity with the charge in the extra
// "com.pingplusplus.android.PaymentActivity.CHARGE". No money moves here: it finishes at once with RESULT_OK and
// "pay_result" = "cancel", "error_msg" = "user_cancelled". Only a test's own call to answerPaidForTest(true) makes it
// answer "success" instead (until answerPaidForTest(false)).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    private static volatile boolean sAnswerPaid;

    /** For tests only: whether later payments answer "success". */
    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (sAnswerPaid) {
            result.putExtra("pay_result", "success");
        } else {
            result.putExtra("pay_result", "cancel");
            result.putExtra("error_msg", "user_cancelled");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
