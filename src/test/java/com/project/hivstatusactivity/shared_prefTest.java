/*
 * Checks shared_pref's round trips: values saved through one instance are read back through a new
 * one, the login flag follows the last LoggedIn call, and saving the postnatal form leaves the
 * antenatal list's entries alone.
 */
package com.project.hivstatusactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class shared_prefTest {

    @Test
    public void savedValuesReadBackThroughTheirGetters() {
        shared_pref pref = new shared_pref(RuntimeEnvironment.getApplication());
        pref.saveUserData("tok", "amina", "secret");
        pref.apiUrl("http://server/");

        // a new instance reads what the device stored
        shared_pref again = new shared_pref(RuntimeEnvironment.getApplication());
        // GetCreatedBy returns the token as stored, while GetToken prefixes it with "bearer ".
        assertEquals("tok", again.GetCreatedBy());
        assertEquals("bearer tok", again.GetToken());
        assertEquals("amina", again.GetUserName());
        assertEquals("secret", again.GetPassword());
        // Both password getters return the password passed to saveUserData.
        assertEquals("secret", again.GetLoggedInPassword());
        assertEquals("http://server/", again.GetapiUrl());
    }

    @Test
    public void loggingOutEndsTheLogin() {
        shared_pref pref = new shared_pref(RuntimeEnvironment.getApplication());
        // The login flag is passed as the text "true" or "false".
        pref.LoggedIn("amina", "true");
        assertTrue(pref.CheckLoggedIn());
        pref.LoggedIn("amina", "false");
        assertFalse(pref.CheckLoggedIn());
    }

    @Test
    public void thePostnatalFormKeepsItsOwnDate() {
        shared_pref pref = new shared_pref(RuntimeEnvironment.getApplication());
        pref.saveAntinentalFormData("p", "", "", "r", "t", "", "2026-01-02", "c");
        pref.savePostnatelFormData("2026-03-04", "baby", "good", "Female", "1", "No", "alive", "B+");
        // Index 7 of the antenatal list holds the seventh argument, and index 0 of the postnatal
        // list holds its first.
        assertEquals("2026-01-02", pref.getAntinentalFormData().get(7));
        assertEquals("2026-03-04", pref.getPostnatelFormData().get(0));
    }
}
