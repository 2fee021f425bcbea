/*
 * Drives VandanaActivity, opened the way a user reaches it: a click on StartActivity's mantra
 * button. Setup registers 500 ms media for the mantra asset and the conch and bell sounds. It also
 * records every MediaPlayer the app creates, in order, so tests pick players by index, with index
 * 0 the mantra. Tests click image buttons and read back the icon resource and the shared prefs.
 * They draw views onto canvases that count or record bitmap draws, and they read RamView's private
 * fields by reflection.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

// Instrumented so that RamView's System.currentTimeMillis follows the host's clock.
@Config(instrumentedPackages = "com.dordador.shiva")
@RunWith(RobolectricTestRunner.class)
public class VandanaActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the create listener registered in setup, so it also holds players that later
	 * clicks or a recreate create.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * Kept so a test can recreate the activity, as a rotation would.
	 */
	private ActivityController<VandanaActivity> controller;
	private VandanaActivity activity;

	@Before
	public void openFromTheMantraButton() throws Exception {
		// Host codecs: the asset and the two raw sounds are playable media of 500 ms.
		DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
		// The transform above keys descriptor sources by offset alone, so the descriptor the
		// activity opens for the same asset matches the media info registered here.
		AssetFileDescriptor afd = app.getAssets().openFd("vandana.mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(),
				afd.getStartOffset(), afd.getLength()), new MediaInfo(500, 0));
		// Raw sounds are matched by their android.resource URI, so each is given a 500 ms length
		// here.
		for (int raw : new int[] { R.raw.shankh, R.raw.ghanti }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
					new MediaInfo(500, 0));
		}
		// Registered before the activity starts, so the mantra's player is the first one recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.mantra).performClick();
		// Building from the intent StartActivity actually started carries whatever extras the
		// mantra button puts in it.
		controller = Robolectric.buildActivity(VandanaActivity.class, shadowOf(start).getNextStartedActivity()).setup();
		activity = controller.get();
		// Runs work posted while the screen came up, so the mantra is already playing when a test
		// begins.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource the button's drawable was created from after the click, that is, the
	 * icon the click switched to.
	 */
	private int click(int button) {
		ImageView view = (ImageView) activity.findViewById(button);
		view.performClick();
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads the app's named prefs file; a key never written reads as false.
	 */
	private boolean pref(String key) {
		return app.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	@Test
	public void theMantraPlaysAtOnceAndPlayPausesAndResumes() {
		MediaPlayer mantra = players.get(0);
		assertTrue(mantra.isPlaying());
		// While the mantra is playing, the button shows pause; one click pauses it and shows play,
		// and the next click reverses both.
		assertEquals(R.drawable.btn_play, click(R.id.btn_play));
		assertFalse(mantra.isPlaying());
		assertEquals(R.drawable.btn_pause, click(R.id.btn_play));
		assertTrue(mantra.isPlaying());
	}

	@Test
	public void aRotationLeavesOnlyTheNewScreensMantraPlaying() {
		MediaPlayer mantra = players.get(0);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// END is the state a released player reaches, so the old screen's player was released and
		// not just paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mantra).getState());
		// The newest recorded player belongs to the recreated screen.
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	@Test
	public void repeatTogglesItsPrefAndIconAndDecidesTheRestart() {
		MediaPlayer mantra = players.get(0);
		// Repeat is on from the start, although no test wrote this key.
		assertTrue(pref("repeat_mantra"));
		// 700 ms runs past the 500 ms length, so the mantra has finished once; with repeat on it
		// is playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertTrue(mantra.isPlaying());
		assertEquals(R.drawable.ic_repeatnormal, click(R.id.btn_repeat));
		assertFalse(pref("repeat_mantra"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		// With repeat off, the finished mantra stays stopped.
		assertFalse(mantra.isPlaying());
		assertEquals(R.drawable.ic_repeatpressed, click(R.id.btn_repeat));
		assertTrue(pref("repeat_mantra"));
	}

	@Test
	public void flowersToggleItsPrefAndIconAndFlowerViewDrawsOnlyWhileOn() {
		// The flower view is the first child of its container.
		FlowerView flowers = (FlowerView) ((ViewGroup) activity.findViewById(R.id.container_flowers)).getChildAt(0);
		// A one-element array lets the anonymous canvas add to the count.
		int[] drawn = { 0 };
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn[0]++;
			}
		};
		flowers.onDraw(canvas);
		// Flowers are off by default, so nothing is drawn.
		assertEquals(0, drawn[0]);
		assertEquals(R.drawable.ic_flopressed, click(R.id.btn_flowers));
		assertTrue(pref("falling_flower"));
		flowers.onDraw(canvas);
		assertTrue(drawn[0] > 0);
		assertEquals(R.drawable.ic_flonormal, click(R.id.btn_flowers));
		assertFalse(pref("falling_flower"));
		// Reset so the last check counts only the draw after switching off.
		drawn[0] = 0;
		flowers.onDraw(canvas);
		assertEquals(0, drawn[0]);
	}

	@Test
	public void conchAndBellPlayTheirSounds() {
		click(R.id.btn_shankh);
		click(R.id.btn_bell);
		// One new player for each button, after the mantra's player at index 0.
		assertEquals(3, players.size());
		assertEquals(R.raw.shankh, shadowOf(players.get(1)).getSourceResId());
		assertEquals(R.raw.ghanti, shadowOf(players.get(2)).getSourceResId());
		assertTrue(players.get(1).isPlaying() && players.get(2).isPlaying());
	}

	@Test
	public void eachMenuPickSetsTheEffectRamViewDrawsAndBackgroundsRunThroughAllEight() throws Exception {
		RamView ram = (RamView) activity.findViewById(R.id.kView);
		// The canvas matches the view's size, so effects draw onto a full-sized bitmap.
		Canvas canvas = new Canvas(Bitmap.createBitmap(ram.getWidth(), ram.getHeight(), Bitmap.Config.ARGB_8888));
		List<Integer> backgrounds = new ArrayList<>();
		for (int pick = 0; pick < 8; pick++) {
			// The menu has seven rows, so the eighth pick chooses row 0 again and the background
			// rotation gets one more step.
			int anim = pick % 7;
			click(R.id.btn_settings);
			// The settings button opens a popup, and the latest popup window is that menu.
			PopupWindow menu = shadowOf(app).getLatestPopupWindow();
			assertTrue(menu.isShowing());
			ViewGroup items = (ViewGroup) menu.getContentView().findViewById(R.id.tracks);
			assertEquals(7, items.getChildCount());
			items.getChildAt(anim).performClick();
			assertFalse(menu.isShowing());
			// mAnimPos is the row index, 0 to 6, while the effect fields are numbered from 1,
			// hence anim + 1 below.
			assertEquals(anim, ram.mAnimPos);
			// Seven seconds of clock time pass before each draw, so each draw in this loop moves
			// mImgPos one background forward.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
			ram.onDraw(canvas);
			assertNotNull(field(ram, "mAEffect" + (anim + 1)));
			backgrounds.add((Integer) field(ram, "mImgPos"));
		}
		// k1 .. k8: the rotation reaches k7 and k8 before it wraps
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 0), backgrounds);
	}

	@Test
	public void theFirstEffectCutsThePictureShownAndRevealsAnother() throws Exception {
		RamView ram = (RamView) activity.findViewById(R.id.kView);
		// The picture waiting to come in next, before any draw.
		Bitmap shown = (Bitmap) field(ram, "bmpNew_Background");
		ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
		ram.onDraw(new Canvas(Bitmap.createBitmap(ram.getWidth(), ram.getHeight(), Bitmap.Config.ARGB_8888)));
		// After 7 s the draw moves the waiting picture into bmp_Background, the one being cut.
		assertSame(shown, field(ram, "bmp_Background"));
		// The field changes while this thread only sleeps, so another thread sets it; the wait is
		// capped at 400 × 5 ms = 2 s.
		for (int i = 0; i < 400 && field(ram, "bmpNew_Background") == shown; i++) {
			Thread.sleep(5);
		}
		// sameAs compares pixels, so a new object holding the same picture would fail.
		assertFalse(shown.sameAs((Bitmap) field(ram, "bmpNew_Background")));
	}

	@Test
	public void atSpeedOneOnASmallScreenEveryEffectStillMoves() throws Exception {
		Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		String speed = StartActivity.speed;
		// Speed "1" and scft 0.7 with a 240 × 320 picture; each effect must still shift something
		// in a single step. Speed is restored afterwards.
		StartActivity.speed = "1";
		StartActivity.scft = 0.7f;
		try {
			for (Object effect : new Object[] { new RamEffect2(picture, 240, 320), new RamEffect3(picture),
					new RamEffect4(picture, 240, 320), new RamEffect6(picture, 240, 320), new RamEffect7(picture, 240, 320) }) {
				List<Float> before = drawnAt(effect);
				// 16 ms is about one frame at 60 frames a second.
				effect.getClass().getMethod("animate", long.class).invoke(effect, 16L);
				// The class name is the failure message, so a failure names the effect that stood
				// still.
				assertNotEquals(effect.getClass().getSimpleName(), before, drawnAt(effect));
			}
		} finally {
			StartActivity.speed = speed;
		}
	}

	/**
	 * Returns the left and top of every bitmap draw, in call order, so any move of any bitmap
	 * changes the list.
	 */
	private static List<Float> drawnAt(Object effect) throws Exception {
		List<Float> at = new ArrayList<>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				at.add(left);
				at.add(top);
			}
		};
		effect.getClass().getMethod("doDraw", Canvas.class).invoke(effect, canvas);
		return at;
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the object's own class, so the field must be declared
		// there and not inherited.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
