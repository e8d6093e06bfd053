/*
 * Runs MainActivity under Robolectric against BackendServer, started once for the class and shared
 * by every test, so a transfer stays on its account until the server is restarted and reloads its
 * data file. Each test writes the token, mobile number and referral code into the file Preferences
 * reads, then builds the activity. Network answers come from a background thread and are posted to
 * the main looper, which waitFor keeps idling until the screen or a toast shows the expected
 * result.
 */
package com.torrevia.trading.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torrevia.trading.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the app does from its start, against the backend stand-in on its data file. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static HttpServer server;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Binds localhost:8080, the BASE_URL the app calls; the data file path is relative to the
        // directory the tests run in.
        server = BackendServer.start("stubs/backend/accounts.tsv");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private void start(String token, String mobile) {
        // Writes straight to the file Preferences opens; the referral is always REF42, which the
        // share tests expect.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("PRE_Token", token).putString("PRE_Mobile", mobile)
                .putString("PRE_Referral", "REF42").commit();
        // setup() drives the activity through create, start, resume and visible, so the first
        // screen is in place when it returns; a second call replaces activity with a new instance.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Clicks post fragment transactions and other work to the main looper; idling runs them so
        // the new views exist before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the server's answer meets the condition. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, each sleeping so the server thread can
        // answer and then idling so the posted listener runs; the final assertTrue fails the test
        // if time ran out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean toasted(String text) {
        // Only the latest toast counts, and with no toast at all the text is null and this is
        // false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnRequestAndEachTabShowsItsScreen() {
        start("token-asha", "9876500001");
        // cvTransfer, cvShare and card_task1 each belong to one screen, so finding them shows
        // which fragment is in the container.
        assertNotNull(activity.findViewById(R.id.cvTransfer));
        click(R.id.tabShare);
        assertNotNull(activity.findViewById(R.id.cvShare));
        click(R.id.tabTask);
        assertNotNull(activity.findViewById(R.id.card_task1));
    }

    @Test
    public void requestShowsEarnings() throws Exception {
        start("token-asha", "9876500001");
        assertEquals("9876500001", text(R.id.tvMobile));
        // The amounts come asynchronously, while tvMobile comes from preferences and is there at
        // once; with no transfers the backend sends expense as null and balance equal to income,
        // so withdrawals are expected to show ₹ 0.
        waitFor(() -> text(R.id.tvBalance).equals("₹ 750"));
        assertEquals("₹ 750", text(R.id.tvIncome));
        assertEquals("₹ 0", text(R.id.tvWithdraw));
    }

    @Test
    public void requestShowsZerosForEmptyAccountAndToastsRefusedToken() throws Exception {
        start("token-meera", "9876500003");
        // For an account with no credits the backend sends null for balance, income and expense,
        // and the screen is expected to show ₹ 0 for each.
        waitFor(() -> text(R.id.tvIncome).equals("₹ 0"));
        assertEquals("₹ 0", text(R.id.tvBalance));
        // An unknown token gets flag false, message Invalid token and no data, which the screen is
        // expected to toast while leaving the balance blank.
        start("unknown", "9876500003");
        waitFor(() -> toasted("Invalid token"));
        assertEquals("", text(R.id.tvBalance));
    }

    @Test
    public void transferLowersBalanceThenAmountAboveBalanceIsRefused() throws Exception {
        start("token-ravi", "9876500002");
        EditText edAmount = (EditText) activity.findViewById(R.id.edAmount);
        edAmount.setText("400");
        // Transfers live only in server memory: after 400 the balance reads ₹ 600, so this account
        // started at 1000 in this run, and 700 then exceeds 600 and is refused before it is
        // recorded.
        click(R.id.cvTransfer);
        waitFor(() -> toasted("Transfer request submitted"));
        // A submitted transfer clears the field, while the refused one below keeps the typed 700.
        assertEquals("", edAmount.getText().toString());
        // Reselecting the tab builds a new RequestFragment that fetches the report again; its
        // views are new, hence the fresh edAmount lookup.
        click(R.id.tabRequest);
        waitFor(() -> text(R.id.tvBalance).equals("₹ 600"));
        edAmount = (EditText) activity.findViewById(R.id.edAmount);
        edAmount.setText("700");
        click(R.id.cvTransfer);
        waitFor(() -> toasted("Insufficient balance"));
        assertEquals("700", edAmount.getText().toString());
    }

    @Test
    public void blankAmountIsRequiredAndSendsNothing() throws Exception {
        start("token-ravi", "9876500002");
        waitFor(() -> text(R.id.tvBalance).startsWith("₹"));
        EditText edAmount = (EditText) activity.findViewById(R.id.edAmount);
        // Whitespace only counts as blank, so the field gets an error and no request goes out.
        edAmount.setText("  ");
        click(R.id.cvTransfer);
        assertEquals("Required", edAmount.getError().toString());
        // Gives a request sent by mistake time to come back and toast, so the null check below
        // means something.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsStopLoaderAndToast() throws Exception {
        // With the server stopped every connection fails, the networking stub calls onError, and
        // both the report and the transfer are expected to close their loader and toast.
        server.stop(0);
        try {
            // The latest dialog is the loader the last request opened; it must be dismissed as
            // well as the toast shown.
            BooleanSupplier failed = () -> !ShadowDialog.getLatestDialog().isShowing() && toasted("Something went wrong");
            start("token-ravi", "9876500002");
            waitFor(failed);
            ((EditText) activity.findViewById(R.id.edAmount)).setText("1");
            click(R.id.cvTransfer);
            waitFor(failed);
        } finally {
            // Restarts the server for the other tests, which reloads the data file and drops
            // transfers made so far.
            startServer();
        }
    }

    @Test
    public void offlineToastsConnectionMessage() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start("token-asha", "9876500001");
        // Asserted right after start with no waitFor, so the offline toast is expected before any
        // request is made.
        assertTrue(toasted("Please check your internet connection"));
    }

    @Test
    public void shareCopiesReferralCode() {
        start("token-asha", "9876500001");
        click(R.id.tabShare);
        assertEquals("REF42", text(R.id.tvReferal));
        click(R.id.tvReferal);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip holds the copied text.
        assertEquals("REF42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasted("Referal Code Copied"));
    }

    @Test
    public void shareSendsInviteThroughChooser() {
        start("token-asha", "9876500001");
        click(R.id.tabShare);
        click(R.id.cvShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // (?s) lets the dot match newlines; matches needs the whole text, so it must name Trading
        // and the app id and end with the referral code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*Trading.*id=com.torrevia.trading.*REF42"));
    }

    @Test
    public void taskCardsOpenTaskDetails() {
        start("token-asha", "9876500001");
        click(R.id.tabTask);
        for (int n = 1; n <= 2; n++) {
            // Each card n is expected to start Task_details_activity with tab_id n; building that
            // activity from the captured intent runs its onCreate, which must title it Task n.
            click(n == 1 ? R.id.card_task1 : R.id.card_task2);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Task_details_activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(n), intent.getStringExtra("tab_id"));
            Task_details_activity details = Robolectric.buildActivity(Task_details_activity.class, intent).setup().get();
            assertEquals("Task " + n, details.getTitle().toString());
        }
    }
}
