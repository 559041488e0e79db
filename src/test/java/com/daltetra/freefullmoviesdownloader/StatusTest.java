package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class StatusTest extends AppTestBase {

    @Before
    public void emptyDatabase() {
        ReflectionHelpers.setStaticField(FirebaseFirestore.class, "instance", null);
    }

    private static void addStatus(String isProceed) {
        FirebaseFirestore.getInstance().collection("Status")
                .add(Collections.<String, Object>singletonMap("IsProceed", isProceed));
    }

    private static SharedPreferences kept() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE);
    }

    @Test
    public void anOkStatusIsKeptAndNotAskedForAgain() {
        addStatus("WAIT");
        addStatus("OK");
        ActivityController<Main_Menu> menu = Robolectric.buildActivity(Main_Menu.class).setup();
        idle();
        assertEquals("OK", kept().getString("IsProceed", null));

        addStatus("WAIT");
        menu.pause().resume();
        idle();
        assertEquals("OK", kept().getString("IsProceed", null));
    }

    @Test
    public void withNoStatusNothingIsKeptAndResumeAsksAgain() {
        ActivityController<Main_Menu> menu = Robolectric.buildActivity(Main_Menu.class).setup();
        idle();
        assertFalse(kept().contains("IsProceed"));

        addStatus("WAIT");
        menu.pause().resume();
        idle();
        assertEquals("WAIT", kept().getString("IsProceed", null));

        addStatus("OK");
        menu.pause().stop().destroy();
        idle();
        assertEquals("OK", kept().getString("IsProceed", null));
    }
}
