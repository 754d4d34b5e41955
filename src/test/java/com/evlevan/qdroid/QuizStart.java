package com.evlevan.qdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import quiz.QuizServer;

/**
 * The start: plays the host's part that a device would, under Robolectric. It starts the quiz
 * server's stand-in, points TrueFalse at it, opens the screen and reads typed lines: t taps True,
 * f taps False, lang NAME stores the language and pauses and resumes the screen, q or the end of
 * input closes the screen. It prints the fact and labels after each load, each toast and each
 * sound started.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizStart {
	/**
	 * Static so that TrueFalseTest can read the players the create listener records; each open
	 * clears it.
	 */
	static final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/**
	 * Indices of the first toast and player not yet printed, so that report prints each one once.
	 */
	int toastsSeen, playersSeen;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(QuizStart.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Registers the raw sounds, as a device would play them, and opens TrueFalse at url. */
	static ActivityController<TrueFalse> open(String url) {
		TrueFalse.URL_GET_TF = url;
		// Registers each raw sound under its android.resource URI, so that setting it as a source
		// finds a 1000 ms length and no preparation delay.
		for (int raw : new int[] {R.raw.mindfulofcoffee, R.raw.correct, R.raw.fail}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.evlevan.qdroid/" + raw),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		players.clear();
		// The listener is global, so each open replaces the last one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<TrueFalse> screen = Robolectric.buildActivity(TrueFalse.class).setup();
		settle(screen.get());
		return screen;
	}

	/** Runs the main looper, its clock going with the wall clock, until no dialog shows and the buttons take taps. */
	static void settle(TrueFalse screen) {
		boolean busy;
		do {
			try {
				// The real sleep lets the load's other threads make progress, and the looper's
				// clock then advances by the same 20 ms, keeping pace with them.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// A disabled True button means a load or an answer is still under way. If it never
			// comes back on, this loop never returns.
			busy = !screen.tru.isEnabled();
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				busy |= d.isShowing();
			}
		} while (busy);
	}

	/** Stores NAME as the language while the screen is paused, as the settings would, and resumes it. */
	static void language(ActivityController<TrueFalse> screen, String name) {
		screen.pause();
		// commit writes before returning, so the value is stored before resume runs.
		PreferenceManager.getDefaultSharedPreferences(screen.get()).edit().putString("lang", name).commit();
		screen.resume();
		settle(screen.get());
	}

	@Test
	public void run() throws Exception {
		QuizServer server = new QuizServer();
		ActivityController<TrueFalse> screen = open(server.url());
		report(screen.get());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Both the end of input and "q" end the loop; surrounding spaces are ignored.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("q"); ) {
			line = line.trim();
			if (line.equals("t") || line.equals("f")) {
				(line.equals("t") ? screen.get().tru : screen.get().fals).performClick();
				settle(screen.get());
			} else if (line.startsWith("lang ")) {
				language(screen, line.substring(5).trim());
			} else {
				System.out.println("type t, f, lang NAME or q");
				// Skips report, so an unknown line prints only the hint.
				continue;
			}
			report(screen.get());
		}
		screen.pause().stop().destroy();
		server.stop();
	}

	void report(TrueFalse screen) {
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			Toast toast = toasts.get(toastsSeen);
			// A toast with no custom view, or none holding toastTextV, is printed through
			// ShadowToast's text.
			TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toastTextV);
			if (text == null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			} else {
				ImageView icon = toast.getView().findViewById(R.id.toastImageV);
				// The icon is named by the resource entry its drawable was created from.
				System.out.println("toast: " + text.getText() + " ["
						+ screen.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()) + "]");
			}
		}
		for (; playersSeen < players.size(); playersSeen++) {
			ShadowMediaPlayer player = shadowOf(players.get(playersSeen));
			// A player still only PREPARED was never started, so it is not printed as a sound.
			if (player.getState() != ShadowMediaPlayer.State.PREPARED) {
				System.out.println("sound: " + screen.getResources().getResourceEntryName(player.getSourceResId()));
			}
		}
		System.out.println("fact: " + screen.trufalstextV.getText());
		System.out.println("buttons: " + screen.tru.getText() + " / " + screen.fals.getText());
	}
}
