/*
 * Runs PatientListActivity under Robolectric against an in-process JDK HTTP server, so each test
 * goes through server_calls, Retrofit and real sockets. The static fields hold the answers each
 * test sets and record what the app sent, and answers resets them before every test. start builds
 * the activity and waits for its load; waitFor pumps the main looper until the answer, which comes
 * from another thread, has been delivered.
 */
package com.project.hivstatusactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The activity as Android starts it, with server_calls speaking HTTP to a server the test owns.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientListActivityTest {

    /**
     * The first patient has every field and a status, the second lacks CellNo and the status
     * fields, the third lacks Name; so one of three counts as checked.
     */
    static final String PATIENTS = "[{\"Id\":1,\"Name\":\"Amina Bibi\",\"Gender\":\"Female\",\"Age\":\"34\",\"Weight\":\"58\","
            + "\"CellNo\":\"03001234567\",\"Cnic\":\"35202\",\"Address\":\"Street 4\",\"DistrictName\":\"Lahore\","
            + "\"IsConsentGiven\":\"Yes\",\"HivStatus\":\"Negative\"},"
            + "{\"Id\":2,\"Name\":\"Bilal Ahmed\",\"CellNo\":null},"
            + "{\"Id\":3,\"Name\":null,\"CellNo\":\"03119876543\"}]";

    // the server's answers for this test, and what it was sent
    static volatile int listStatus, saveStatus;
    /**
     * volatile because the server's handler thread writes these and the test thread reads them.
     */
    static volatile String listBody, saveAnswer, sentAuthorization, sentQuery, sentSave;

    static final HttpServer server = startServer();

    static HttpServer startServer() {
        try {
            // Port 0 lets the system pick a free port.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/Patients", exchange -> {
                sentAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
                sentQuery = exchange.getRequestURI().getQuery();
                reply(exchange, listStatus, listBody);
            });
            // HttpServer picks the context with the longest matching path prefix, so a save
            // reaches this handler although /api/Patients also prefixes its path.
            server.createContext("/api/Patients/Save", exchange -> {
                sentSave = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply(exchange, saveStatus, saveAnswer);
            });
            server.start();
            // BASE_URL in server_calls is a static final read from this property, so the property
            // must be set before server_calls is initialised.
            System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is given up front; a length of 0 would mean a chunked reply to HttpServer,
        // which no body here needs since each has at least two bytes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    PatientListActivity activity;

    @Before
    public void answers() {
        listStatus = 200;
        listBody = PATIENTS;
        saveStatus = 200;
        saveAnswer = "{\"Message\":\"\"}";
        // sentSave is static and would otherwise carry a save from an earlier test into a later
        // test's null checks.
        sentSave = null;
    }

    /** The server answers on another thread and the answer is posted to the main looper. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each advancing the looper clock 20 ms and sleeping 10 ms so the
        // server thread can reply; a timeout is not an error here and is left to the assertions
        // that follow.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void start() throws InterruptedException {
        // setup takes the activity to a resumed, visible state; the loading dialog must be the
        // latest dialog by then.
        activity = Robolectric.buildActivity(PatientListActivity.class).setup().get();
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fetching patients, Please Wait...", shadowOf(progress).getMessage());
        // A failed load must close the dialog too, or this wait runs out and the next assertion
        // fails.
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
    }

    RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet laid out, so this is
        // used only after layout.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    int icon(int position) {
        return shadowOf(((ImageView) row(position).findViewById(R.id.status)).getDrawable()).getCreatedFromResId();
    }

    String stat() {
        return activity.stat.getText().toString();
    }

    @Test
    public void listShowsThePatientsWithTheirIconsAndCounts() throws Exception {
        new shared_pref(RuntimeEnvironment.getApplication()).saveUserData("tok", "user", "pass");
        start();
        assertEquals("bearer tok", sentAuthorization);
        assertEquals("healthfacilityvisitid=", sentQuery);
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Amina Bibi", ((TextView) row(0).findViewById(R.id.medicine_name)).getText().toString());
        // The patient with a status shows the success icon; the one without shows the error icon.
        assertEquals(R.drawable.success, icon(0));
        assertEquals(R.drawable.error, icon(1));
        assertEquals("Total Patients : 3 / Checked : 1", stat());
        assertEquals(View.GONE, activity.no_event.getVisibility());

        // a tap after a change and before the next layout has no row and opens nothing
        list().getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged the holders have no adapter position until the next layout,
        // and a click then must open no dialog.
        list().getChildAt(0).performClick();
        assertNull(activity.alertDialog);
    }

    @Test
    public void anEmptyListShowsNoEventAndAFailureClosesTheDialog() throws Exception {
        listBody = "[]";
        start();
        assertEquals(View.VISIBLE, activity.no_event.getVisibility());

        listStatus = 500;
        listBody = "{}";
        // A second start builds a fresh activity; a 500 must still close the dialog while leaving
        // the count line and the list empty.
        start();
        assertEquals("", stat());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void searchMatchesNameOrCellNumberEvenWhenTheOtherIsNull() throws Exception {
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        final SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // performFiltering runs on a worker thread; the rows change only when the UI thread
        // publishes its results
        Filter filter = ((PatientAdapter) list().getAdapter()).getFilter();
        // performFiltering is protected, so reflection calls it directly; it computes matches
        // without publishing them, and the count stays 3.
        Method performFiltering = filter.getClass().getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, "BIL");
        assertEquals(3, list().getAdapter().getItemCount());

        search.setQuery("BIL", false);
        // The match ignores case: the capitalised query finds the second patient, whose CellNo is
        // null.
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Bilal Ahmed", ((TextView) row(0).findViewById(R.id.medicine_name)).getText().toString());

        // Two cell numbers contain this text; the second patient's null CellNo and the third's
        // null Name must not stop the search.
        search.setQuery("03", false);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals(2, list().getAdapter().getItemCount());
        // Row 1 is the third patient, whose null Name shows as empty text.
        assertEquals("", ((TextView) row(1).findViewById(R.id.medicine_name)).getText().toString());

        search.setQuery("", false);
        waitFor(() -> list().getAdapter().getItemCount() == 3);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void infoShowsThePatientAndLayoutDefaultsForMissingValues() throws Exception {
        start();
        row(0).findViewById(R.id.info).performClick();
        assertTrue(activity.alertDialog.isShowing());
        assertEquals("Lahore", activity.DistrictName.getText().toString());
        assertEquals("Yes", activity.IsConsentGiven.getText().toString());
        assertEquals("Negative", activity.HivStatus.getText().toString());
        activity.info_close.performClick();
        assertFalse(activity.alertDialog.isShowing());

        // For the second patient, whose consent and status are absent, the fields show the
        // layout's default text.
        row(1).findViewById(R.id.info).performClick();
        assertEquals("Bilal Ahmed", activity.name.getText().toString());
        assertEquals("Not recorded", activity.IsConsentGiven.getText().toString());
        assertEquals("Not recorded", activity.HivStatus.getText().toString());
    }

    @Test
    public void saveSendsConsentAndStatusAndUpdatesTheRowAndCount() throws Exception {
        start();
        row(1).performClick();
        assertEquals("Hiv Status of Bilal Ahmed", activity.title.getText().toString());
        activity.consent_yes.performClick();
        assertEquals(View.VISIBLE, activity.hiv_radio.getVisibility());
        activity.hiv_yes.performClick();
        activity.data_Save.performClick();
        waitFor(() -> ShadowToast.showedToast("Record Saved Successfully!"));

        // Id goes as the string "2" because the request's Id is a String; the Yes choices map to
        // Yes and Positive.
        assertEquals("{\"Id\":\"2\",\"IsConsentGiven\":\"Yes\",\"HivStatus\":\"Positive\"}", sentSave);
        assertFalse(activity.alertDialog.isShowing());
        // The saved status moves the count from 1 to 2 and turns the row's icon to success without
        // a reload.
        assertEquals("Total Patients : 3 / Checked : 2", stat());
        assertEquals(R.drawable.success, icon(1));

        // the next patient's form starts unanswered
        sentSave = null;
        // A fresh form has no choice, so Save shows the consent prompt and sends nothing.
        row(2).performClick();
        activity.data_Save.performClick();
        assertEquals("Please select consent given value", ShadowToast.getTextOfLatestToast());
        assertNull(sentSave);
    }

    @Test
    public void validateAsksForConsentThenStatusAndNoSendsNoStatus() throws Exception {
        start();
        row(1).performClick();
        activity.data_Save.performClick();
        assertEquals("Please select consent given value", ShadowToast.getTextOfLatestToast());

        activity.consent_yes.performClick();
        activity.data_Save.performClick();
        assertEquals("Please select Hiv Status value", ShadowToast.getTextOfLatestToast());
        assertNull(sentSave);

        activity.hiv_yes.performClick();
        // Switching consent to No hides and clears the status choice.
        activity.consent_no.performClick();
        assertEquals(View.GONE, activity.hiv_radio.getVisibility());
        assertFalse(activity.hiv_yes.isChecked());
        activity.data_Save.performClick();
        waitFor(() -> sentSave != null && !activity.alertDialog.isShowing());
        // With consent No the status stays null and Gson omits it from the body.
        assertEquals("{\"Id\":\"2\",\"IsConsentGiven\":\"No\"}", sentSave);
    }

    @Test
    public void aRefusedOrFailedSaveShowsWhyAndKeepsTheForm() throws Exception {
        start();
        row(1).performClick();
        activity.consent_no.performClick();

        // A 200 answer whose Message is non-empty counts as refused: the message is shown, and the
        // dialog, icon and count stay as they were.
        saveAnswer = "{\"Message\":\"No patient with Id 2\"}";
        activity.data_Save.performClick();
        waitFor(() -> ShadowToast.showedToast("No patient with Id 2"));
        assertTrue(ShadowToast.showedToast("No patient with Id 2"));
        assertTrue(activity.alertDialog.isShowing());
        assertEquals(R.drawable.error, icon(1));
        assertEquals("Total Patients : 3 / Checked : 1", stat());

        // A 500 reaches onFailed, whose "Server error 500" text is shown while the form stays
        // open.
        saveStatus = 500;
        saveAnswer = "{}";
        activity.data_Save.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Server error 500"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server error 500"));
        assertTrue(activity.alertDialog.isShowing());
    }
}
