package com.project.hivstatusactivity;

import static org.junit.Assert.assertEquals;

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
        assertEquals("tok", again.GetCreatedBy());
        assertEquals("bearer tok", again.GetToken());
        assertEquals("amina", again.GetUserName());
        assertEquals("secret", again.GetPassword());
        assertEquals("http://server/", again.GetapiUrl());
    }
}
