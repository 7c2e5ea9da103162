/*
 * Robolectric tests that drive the app's activities: splash to home, PDF links online and offline,
 * the readers, the interstitial count and the other start screen. The helpers chain together. open
 * clicks a view, takes the intent that the click recorded through nextStarted, and builds that
 * activity fully. await idles the main looper for asynchronous work. The static fields and the
 * queue of recorded intents outlive a single test, so tests reset or drain them.
 */
package com.braririx.njanappana;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braririx.youtube.Constants;
import com.google.android.gms.ads.AdView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Idling runs work posted to the main thread, and the sleep gives background threads real
		// time. If the condition is still false after 200 rounds, the assert fails the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static Intent nextStarted() {
		// Robolectric records startActivity calls instead of launching anything. This takes and
		// removes the oldest recorded intent, or returns null when none is queued, which tests use
		// to show that a click started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Clicks the view and starts the activity that the click asked for. */
	static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Intent intent = nextStarted();
		// The class comes from the intent's component, so this only works for explicit intents; an
		// implicit ACTION_VIEW intent has a null component.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, and passing the
		// intent lets getIntent see what the click sent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launchStoresItsSizeAndOpensHomeAfterTheSplash() throws Exception {
		// Reset first because these static fields keep values from earlier tests, which would
		// otherwise pass the check below.
		Constants.LAYOUT_width = Constants.LAYOUT_Hight = 0;
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// One idle is enough to store the size, while the splash is still not finishing; it closes
		// itself only later, which await waits for before the queued intent must name
		// HomeActivity.
		ShadowLooper.idleMainLooper();
		assertTrue(Constants.LAYOUT_width > 0 && Constants.LAYOUT_Hight > 0);
		assertFalse(splash.isFinishing());
		await(splash::isFinishing);
		Intent home = nextStarted();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Building home from that exact intent checks that it starts without error.
		Robolectric.buildActivity(HomeActivity.class, home).setup();
	}

	@Test
	public void pdfsOpenWhenOnlineAndToastWhenOffline() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.textView3).performClick();
		Intent pdf = nextStarted();
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("http://hymns.example/nganapana/Njanappana%20Malayalam.pdf", pdf.getDataString());
		home.findViewById(R.id.textView4).performClick();
		assertEquals("http://hymns.example/nganapana/Njanappaana%20English.pdf", nextStarted().getDataString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.otherApp).getVisibility());

		// With no active network, a freshly built HomeActivity hides otherApp, and the PDF click
		// only shows the toast, leaving no started intent.
		shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
		offline.findViewById(R.id.textView4).performClick();
		assertNull(nextStarted());
		assertEquals(" Check your Internet Connection... !", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, offline.findViewById(R.id.otherApp).getVisibility());
	}

	@Test
	public void readersShowTheirTextAndABanner() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Activity malayalam = open(home, R.id.textView2);
		TextView mal = malayalam.findViewById(R.id.textV2);
		assertTrue(mal.getText().toString().startsWith("കൃഷ്ണ! കൃഷ്ണ! മുകുന്ദാ!"));
		Activity english = open(home, R.id.textView1);
		TextView eng = english.findViewById(R.id.textV1);
		assertTrue(eng.getText().toString().startsWith("Krishna! Krishna! Mukunda!"));
		assertNotEquals(eng.getTypeface(), mal.getTypeface());
		for (Activity reader : new Activity[] { malayalam, english })
			assertTrue(((LinearLayout) reader.findViewById(R.id.add)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void interstitialShowsOnceAfterTwoReadings() throws Exception {
		// mcounter is static and each reader adds one to it, so it starts again from zero here.
		// After the first reading, going back home (pause then resume) logs no interstitial. After
		// the second it logs one, and a further resume with no new reading adds none.
		HomeActivity.mcounter = 0;
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		open(home.get(), R.id.textView1);
		home.pause().resume();
		// The InterstitialAd tag is what show() logs, so counting those logs counts the
		// interstitials shown.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		open(home.get(), R.id.textView2);
		home.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		home.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void oldMainScreenOpensBothReaders() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Activity old = open(home, R.id.txtold);
		assertTrue(old instanceof OldMainActivity);
		assertTrue(open(old, R.id.textView1) instanceof EnglishActivity);
		assertTrue(open(old, R.id.textView2) instanceof MalayalamActivity);
	}
}
