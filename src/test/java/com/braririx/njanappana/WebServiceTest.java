/*
 * Runs the local WebService for the whole class, serving JSON files written into a temporary
 * folder, and checks the screens that depend on it: the other-apps list, its error toasts, push
 * registration and messages, and the video list. Each test writes its file before building the
 * activity, because the fetch starts during setup. loaded waits for the asynchronous adapter,
 * title reads a row's text, and tap clicks a row by position.
 */
package com.braririx.njanappana;

import static com.braririx.njanappana.AppTest.await;
import static com.braririx.njanappana.AppTest.nextStarted;
import static com.braririx.njanappana.AppTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import hymns.WebService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	@ClassRule
	public static TemporaryFolder data = new TemporaryFolder();
	static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server answers every test in the class, and files written by one test stay for later
		// tests unless they are replaced or deleted.
		server = WebService.start(data.getRoot().toPath());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	static void serve(String name, String json) throws Exception {
		// Writes or replaces NAME.json. The server reads the file again on each request, so a
		// later serve changes the answer.
		Files.writeString(data.getRoot().toPath().resolve(name), json);
	}

	static ListView loaded(ListView list) throws Exception {
		// The adapter is set only from the asynchronous callback, so waiting for it is waiting for
		// the response.
		await(() -> list.getAdapter() != null);
		return list;
	}

	static String title(ListView list, int row) {
		// With a null convertView the adapter builds a fresh row, so this reads what it would show
		// without laying out the list.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txt_lvewadapter))
				.getText().toString();
	}

	static void tap(ListView list, int row) {
		// This calls the item click listener directly with the row's position, with no touch event
		// or layout needed.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
	}

	@Test
	public void otherAppsLaunchInstalledOnesAndLinkTheRest() throws Exception {
		// org.json accepts single-quoted strings. The rows are an app that will be installed, one
		// that is not installed, and one whose link is nolink.
		serve("listnganaads.json", "{'listads':[{'name':'Calendar','img':'','link':'market://details?id=com.example.calendar'},"
				+ "{'name':'Prayers','img':'','link':'market://details?id=com.example.prayers'},"
				+ "{'name':'Soon','img':'','link':'nolink'}]}");
		ComponentName calendar = new ComponentName("com.example.calendar", "com.example.calendar.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// A launcher activity for com.example.calendar makes that package look installed, so its
		// row launches the app instead of opening its market link.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(calendar);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calendar, launcher);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(((LinearLayout) home.findViewById(R.id.add)).getChildAt(0) instanceof AdView);
		ListView list = loaded(home.findViewById(R.id.listApp));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Calendar", title(list, 0));
		assertEquals("Soon", title(list, 2));
		tap(list, 0);
		assertEquals(calendar, nextStarted().getComponent());
		tap(list, 1);
		Intent link = nextStarted();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=com.example.prayers", link.getDataString());
		// A nolink row starts nothing, so the queue of recorded intents stays empty.
		tap(list, 2);
		assertNull(nextStarted());
		// With checkActivities on, startActivity throws ActivityNotFoundException when nothing
		// resolves the intent. The app turns that into the toast checked below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(list, 1);
		assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherAppsErrorsEndInToasts() throws Exception {
		// This is valid JSON but has no listads key, which gives the parsing toast. Deleting the
		// file next makes the server answer 404, which ends in the Resource not found toast.
		serve("listnganaads.json", "{\"apps\":[]}");
		Robolectric.buildActivity(HomeActivity.class).setup();
		await(() -> "Error in parsing JSON".equals(ShadowToast.getTextOfLatestToast()));
		Files.delete(data.getRoot().toPath().resolve("listnganaads.json"));
		Robolectric.buildActivity(HomeActivity.class).setup();
		await(() -> "Resource not found!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registrationReachesTheServerAndStoresSuccess() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Creating HomeActivity starts the registration service, which is the first started
		// service recorded.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());

		// An ACCOUNT_MISSING error in the registration result ends in the no-account toast.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("error", "ACCOUNT_MISSING"));
		await(() -> "No google account on your phone".equals(ShadowToast.getTextOfLatestToast()));

		// The id is sent to insertgcm.php, which appends "reg-42\n" to insertgcm.txt and answers
		// Success; the app stores that status in AppidPreference.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "reg-42"));
		AppidPreference pref = new AppidPreference(app);
		await(() -> pref.getStatus().equals("Success"));
		Path ids = data.getRoot().toPath().resolve("insertgcm.txt");
		assertTrue(Files.readString(ids).contains("reg-42\n"));
	}

	@Test
	public void messageIsNotifiedOnceRegistered() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Message", "New verse");
		// While the status is not Success, a received message posts no notification. Idling lets
		// the receiver run.
		app.sendBroadcast(message);
		shadowOf(app.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).size());

		// Marking the status Success directly lets the same broadcast through without registering
		// first.
		new AppidPreference(app).setStatus("Success");
		app.sendBroadcast(message);
		shadowOf(app.getMainLooper()).idle();
		assertEquals("New verse", ShadowToast.getTextOfLatestToast());
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Njanappana", posted.extras.getString(Notification.EXTRA_TITLE));
		// Tapping the notification opens MainActivity.
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void videosListAndOpenTheTappedOne() throws Exception {
		serve("listnganavideos.json", "{'listvideos':[{'name':'Part 1','img':'','link':'https://www.youtube.com/watch?v=one'},"
				+ "{'name':'Part 2','img':'','link':'https://www.youtube.com/watch?v=two'}]}");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// textView5 opens the video list, which fetches listnganavideos.php and so gets the file
		// written above.
		ListView list = loaded(open(home, R.id.textView5).findViewById(R.id.listVideos));
		assertEquals("Part 1", title(list, 0));
		assertEquals("Part 2", title(list, 1));
		// Tapping row 1 opens the second link, showing that titles and links stay paired by index.
		tap(list, 1);
		Intent video = nextStarted();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://www.youtube.com/watch?v=two", video.getDataString());
	}
}
