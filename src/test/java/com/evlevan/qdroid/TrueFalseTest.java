/*
 * Runs the TrueFalse screen under Robolectric against a local QuizServer, opened through
 * QuizStart.open before each test and stopped after it. Expected fact texts come from server.fact,
 * so the tests follow whatever facts.tsv holds and rely only on id 1 being true and id 2 false.
 * load and tap are the helpers: load forces an id and waits for the screen to settle, and tap
 * clicks and checks the toast and sound before any looper runs.
 */
package com.evlevan.qdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import quiz.QuizServer;

/** What the screen does, as the start opens it, against the quiz server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrueFalseTest {
	QuizServer server;
	ActivityController<TrueFalse> screen;
	TrueFalse tf;

	@Before
	public void open() throws Exception {
		server = new QuizServer();
		screen = QuizStart.open(server.url());
		tf = screen.get();
	}

	/** Lets the screen's last load end, so that it posts nothing into the next test. */
	@After
	public void close() {
		// The settle comes before server.stop, so a load still pending reaches a live server.
		QuizStart.settle(tf);
		server.stop();
	}

	/** Loads the fact with this id, as a tap does after randomizeCounter. */
	void load(int id) {
		// This sets the id directly, bypassing the random pick, so that the id getNewTF asks for
		// is known.
		tf.tfCounter = id;
		tf.getNewTF();
		QuizStart.settle(tf);
	}

	/** Taps the button and returns the toast's text, after checking its icon and sound. */
	String tap(View button, int icon, int sound) {
		button.performClick();
		// Nothing idles between the click and these reads, so the toast and the sound's STARTED
		// state must be set during the click itself.
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals(icon, shadowOf(((ImageView) toast.findViewById(R.id.toastImageV)).getDrawable()).getCreatedFromResId());
		// The newest player created is taken to be the answer sound.
		ShadowMediaPlayer player = shadowOf(QuizStart.players.get(QuizStart.players.size() - 1));
		assertEquals(sound, player.getSourceResId());
		assertEquals(State.STARTED, player.getState());
		return ((TextView) toast.findViewById(R.id.toastTextV)).getText().toString();
	}

	@Test
	public void startShowsTheFactOfTheIdAskedForInEnglish() {
		assertEquals(server.fact(String.valueOf(tf.tfCounter), "english")[1], tf.trufalstextV.getText().toString());
		assertEquals("TRUE", tf.tru.getText().toString());
		assertEquals("FALSE", tf.fals.getText().toString());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tf.getRequestedOrientation());
		assertTrue((tf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void rightAnswerLocksTheButtonsAndLoadsTheNextFact() {
		String[] fact = server.fact(String.valueOf(tf.tfCounter), "english");
		// The button is picked from the held answer: "1" taps True, anything else taps False.
		assertEquals("Correct!", tap(fact[0].equals("1") ? tf.tru : tf.fals, R.drawable.correcticon, R.raw.correct));
		// idle runs only tasks already due without moving the clock, so the buttons stay locked
		// here until settle lets time pass.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tf.tru.isEnabled() || tf.fals.isEnabled());
		QuizStart.settle(tf);
		assertTrue(tf.tru.isEnabled() && tf.fals.isEnabled());
		assertEquals(State.END, shadowOf(QuizStart.players.get(QuizStart.players.size() - 1)).getState());
		assertEquals(server.fact(String.valueOf(tf.tfCounter), "english")[1], tf.trufalstextV.getText().toString());
	}

	@Test
	public void wrongAnswersTellWhichWayTheFactGoes() {
		load(1);	// true
		// For a true fact the wrong-answer text ends with the fact itself; for a false fact, as in
		// id 2, nothing follows the newline.
		assertEquals("Wrong! This is true\n" + server.fact("1", "english")[1], tap(tf.fals, R.drawable.wronganswer, R.raw.fail));
		QuizStart.settle(tf);
		load(2);	// false
		assertEquals("Wrong! This is not true\n", tap(tf.tru, R.drawable.wronganswer, R.raw.fail));
	}

	@Test
	public void storedLanguageSetsTheTextsAndIsSentLowercased() {
		// Each row holds the stored name, the expected False label and answerLang[2]; "Bahdini"
		// checks that the fact is fetched as "bahdini".
		String[][] languages = {{"Bahdini", "We nîne", "Nexêr! Eve ne raste\n"},
				{"kurmanji", "We nîne", "Nexêr! Ev ne raste\n"}, {"sorani", "We nîye", "Nexêr! Ewe we nîye\n"}};
		for (String[] l : languages) {
			QuizStart.language(screen, l[0]);
			assertEquals("Raste", tf.tru.getText().toString());
			assertEquals(l[1], tf.fals.getText().toString());
			assertEquals(l[2], tf.answerLang[2]);
			load(1);
			assertEquals(server.fact("1", l[0].toLowerCase())[1], tf.trufalstextV.getText().toString());
		}
		// The server holds no facts for this name, so status 0 comes back and the error toast
		// shows in the default language's text.
		QuizStart.language(screen, "klingon");
		assertEquals("We nîye", tf.fals.getText().toString());
		load(1);
		assertEquals("Xeletîyek bo. Be zehmet kontakt be birêvebirdin bike", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverErrorShowsTheErrorTextAndKeepsTheFact() {
		load(1);	// true
		// Id 99 has no fact, giving status 0.
		load(99);
		assertEquals("There was some error, please contact support", ShadowToast.getTextOfLatestToast());
		// With the server stopped, JSONParser returns an empty object, which shows the same error
		// as status 0.
		server.stop();
		ShadowToast.reset();
		load(2);
		assertEquals("There was some error, please contact support", ShadowToast.getTextOfLatestToast());
		assertEquals(server.fact("1", "english")[1], tf.trufalstextV.getText().toString());
		// The shown fact is still id 1, which is true, so True still scores.
		assertEquals("Correct!", tap(tf.tru, R.drawable.correcticon, R.raw.correct));
		QuizStart.settle(tf);
		// This opens a new screen at the stopped server's address, so its first load fails.
		tf = QuizStart.open(server.url()).get();	// no fact loads
		assertEquals("There was some error, please contact support", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		tf.tru.performClick();
		QuizStart.settle(tf);
		assertEquals("There was some error, please contact support", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicLoopsWhileTheScreenShows() {
		ShadowMediaPlayer music = shadowOf(tf.mp);
		assertEquals(R.raw.mindfulofcoffee, music.getSourceResId());
		assertTrue(tf.mp.isLooping());
		assertEquals(State.STARTED, music.getState());
		screen.pause();
		assertEquals(State.PAUSED, music.getState());
		screen.resume();
		assertEquals(State.STARTED, music.getState());
		// Destroying the screen releases the music player, which is why its state reaches END.
		screen.pause().stop().destroy();
		assertEquals(State.END, music.getState());
	}
}
