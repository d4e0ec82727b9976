/*
 * Robolectric tests walk the app's screens: sign-in from the launcher, the redirect of a
 * signed-out user, place display and pricing, the pay screen and the parked-time countdown. Each
 * helper builds an activity, clicks a view and then reads the next started intent from the
 * activity's shadow. This checks which screen would open without opening it. Static state outlives
 * a test in the same run, so it is reset before each one.
 */
package com.example.cityparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CityParkingTest {

    // The signed-in user, the price and the parked time are static: each test starts from none.
    @Before
    public void reset() throws Exception {
        // Reflection clears the private currentUser field of the FirebaseAuth singleton, so this
        // depends on that field's name.
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);
        SearchActivity.price = 0;
        // The parked test expects this value to show as "1h0m" before any time has passed.
        ParkedActivity.totalTime = 60;
    }

    private static String nextStarted(Activity activity) {
        // Taking the intent removes it from the shadow's queue, so a second call sees the next
        // one, or null when none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static MainActivity signIn(String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This checks that the manifest's launcher entry is the sign-in screen.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.email.setText(email);
        activity.password.setText(password);
        activity.findViewById(R.id.signInButton).performClick();
        // The sign-in task's completion listener is posted to the main looper, so idling it is
        // what runs the success or failure branch before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SearchActivity search() {
        // The task is ignored because this sign-in only needs to leave a current user, so
        // SearchActivity does not redirect to sign-in.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secret");
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static String touch(ParkedActivity activity) {
        // A single ACTION_DOWN at (0,0) makes the activity refresh its time text, which is then
        // read back.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return ((TextView) activity.findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void launcherSignsInAndOpensSearch() {
        MainActivity activity = signIn("ana@example.com", "secret");
        assertEquals(SearchActivity.class.getName(), nextStarted(activity));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void emptyPasswordStaysSignedOut() {
        MainActivity activity = signIn("ana@example.com", "");
        assertNull(nextStarted(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchSendsSignedOutUserToSignIn() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // A signed-out user is both sent to MainActivity and has the search screen finishing
        // itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsThePlaces() {
        SearchActivity activity = search();
        Button first = activity.findViewById(R.id.lugar1);
        assertEquals("Rua ----\n2€/H", first.getText().toString());
        // The places already have their text before search but stay hidden until the search button
        // is clicked.
        assertEquals(View.INVISIBLE, first.getVisibility());
        activity.findViewById(R.id.searchButton).performClick();
        for (int id : new int[] {R.id.lugar1, R.id.lugar2, R.id.lugar3}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void reservingChargesTheTappedPlaceAndOpensPay() {
        SearchActivity activity = search();
        ((TextView) activity.findViewById(R.id.min1)).setText("45 min");
        ((TextView) activity.findViewById(R.id.min2)).setText("30 min");
        // Each tap overwrites price with the tapped place's charge for the minutes typed in its
        // own field. At 2€/H, 45 min gives 1.5, and the second tap's 30 min gives 0.75.
        activity.findViewById(R.id.lugar1).performClick();
        assertEquals(1.5, SearchActivity.price, 0.001);
        activity.findViewById(R.id.lugar2).performClick();
        assertEquals(0.75, SearchActivity.price, 0.001);
        assertEquals(PayActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void payShowsThePriceAndOpensParked() {
        SearchActivity.price = 30;
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("30.0€", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        activity.findViewById(R.id.payButton).performClick();
        assertEquals(ParkedActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void parkedTimeDropsByTheMinutesThatHavePassed() {
        ParkedActivity activity = Robolectric.buildActivity(ParkedActivity.class).setup().get();
        assertEquals("1h0m", touch(activity));
        // startTime is moved back to fake elapsed time. 60000 ms is one minute, so 60 becomes 59.
        // A further 150000 ms makes 3.5 minutes, which shows 57, so part minutes are dropped.
        // Another 30000 ms makes 4 minutes, which shows 56.
        activity.startTime -= 60000;
        assertEquals("0h59m", touch(activity));
        activity.startTime -= 150000;
        assertEquals("0h57m", touch(activity));
        activity.startTime -= 30000;
        assertEquals("0h56m", touch(activity));
    }

    @Test
    public void extendAddsAnHourAndOpensPay() {
        ParkedActivity activity = Robolectric.buildActivity(ParkedActivity.class).setup().get();
        // Extending adds an hour to the reset 60 minutes and opens pay, so with no time elapsed
        // the display reads "2h0m".
        activity.findViewById(R.id.extendButton).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(activity));
        assertEquals("2h0m", touch(activity));
    }
}
