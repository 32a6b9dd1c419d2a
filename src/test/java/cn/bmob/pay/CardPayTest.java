/*
 * Tests the phone-card payment activity against a local BmobServer. setUp launches the activity
 * for a result from a plain caller activity and keeps the form container, whose children are
 * addressed by fixed index. The tests cover how the card-type spinner sets the carrier, amount
 * list and field lengths, which inputs are refused before a request is sent, and that only a paid
 * answer finishes the screen with RESULT_OK and an order id.
 */
package cn.bmob.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import bmobserver.BmobServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone-card payment screen, opened for a result as the README's example does. */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {
    private BmobServer bmob;
    private CardPayActivity pay;
    private LinearLayout body;

    @Before
    public void setUp() throws Exception {
        bmob = BmobServer.start();
        // startActivityForResult is called on a real caller so that the recorded intent carries a
        // request, and the result code can then be read from the payment activity's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, CardPayActivity.class), 1);
        pay = Robolectric.buildActivity(CardPayActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // Idling runs the work posted during setup, such as the spinner selection callbacks,
        // before any default is checked.
        ShadowLooper.idleMainLooper();
        // The form is reached by position: the content's first child is the screen and its second
        // child is the body. In the body, index 0 is the card-type spinner, 1 the amount spinner,
        // 2 the card field, 3 the password field and 8 the pay button.
        LinearLayout screen = (LinearLayout) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        body = (LinearLayout) screen.getChildAt(1);
    }

    @After
    public void tearDown() {
        bmob.stop();
    }

    private Spinner spinner(int row) {
        return (Spinner) body.getChildAt(row);
    }

    private void fill(String card, String password) {
        ((EditText) body.getChildAt(2)).setText(card);
        ((EditText) body.getChildAt(3)).setText(password);
        // The tap validates the form at once, showing a toast on bad input; for valid input it
        // only starts the request.
        body.getChildAt(8).performClick();
    }

    /** The tap only starts the payment: runs the main looper until the answer is in, at most 10 seconds. */
    private void waitForAnswer(boolean paid) throws InterruptedException {
        // The loop allows at most 500 passes of 20 ms, which is 10 s. With paid set it waits for
        // the screen to finish; otherwise it waits for the server to record a card. A timeout just
        // ends the loop, and the following assertions then fail.
        for (int i = 0; i < 500 && (paid ? !pay.isFinishing() : bmob.lastCard() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void cardTypeSetsTheAmountsAndLengths() {
        // On open, the first card type SZX is selected, with seven amounts and the first amount
        // "10元".
        assertEquals("SZX", pay.carrier);
        assertEquals(7, spinner(1).getCount());
        assertEquals("10元", pay.amount);
        // Selecting card type 2 switches to TELECOM with four amounts and "20元", and sets the card
        // length to 19 and the password length to 18; amount index 3 then gives "100元".
        spinner(0).setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("TELECOM", pay.carrier);
        assertEquals(4, spinner(1).getCount());
        assertEquals("20元", pay.amount);
        assertEquals(19, pay.cardLength);
        assertEquals(18, pay.passwordLength);
        spinner(1).setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("100元", pay.amount);
    }

    @Test
    public void emptyOrShortFieldsAreRefusedBeforeSending() {
        // Each fill breaks one rule in turn: an empty card number, then a 16-digit card, then a
        // 4-digit password. The accepted fill later uses 17 and 18 digits.
        fill("", "123456789012345678");
        assertEquals("卡号或密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("1234567890123456", "123456789012345678");
        assertEquals("请输入足够的卡号位数（17位）", ShadowToast.getTextOfLatestToast());
        fill("12345678901234567", "1234");
        assertEquals("请输入足够的密码位数（18位）", ShadowToast.getTextOfLatestToast());
        // None of the refused fills sent anything to the server.
        assertNull(bmob.lastCard());
    }

    @Test
    public void filledFormIsSentAndOnlyAPaidAnswerReturnsTheOrder() throws Exception {
        fill("12345678901234567", "123456789012345678");
        waitForAnswer(false);
        // The server receives the carrier as "c", the card number as "n", the password as "p", and
        // the amount as the int "y", which is 10 for "10元".
        assertEquals("SZX", bmob.lastCard().getString("c"));
        assertEquals("12345678901234567", bmob.lastCard().getString("n"));
        assertEquals("123456789012345678", bmob.lastCard().getString("p"));
        assertEquals(10, bmob.lastCard().getInt("y"));
        // unpaid: the screen stays, with no result
        assertFalse(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());

        // From here on, the server answers that the card is paid.
        bmob.answerPaid();
        fill("12345678901234567", "123456789012345678");
        assertFalse(pay.isFinishing()); // the tap returns before the answer: no wait on the main thread
        waitForAnswer(true);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The paid answer returns the order id as an extra, "SZX-1" for this first SZX payment.
        assertEquals("SZX-1", shadowOf(pay).getResultIntent().getStringExtra("orderId"));
    }
}
