/*
 * Plays the vandana.mp3 asset as soon as it is prepared, with a play/pause button, one-shot conch
 * and bell sounds, and repeat and falling-flower toggles that are written to the preferences file
 * named by StartActivity. Replay after the mantra ends is decided by the completion listener
 * reading repeat_mantra from those preferences, not by the isRepeat field. The settings button
 * shows a loaded interstitial first and opens the seven-item animation menu when it closes, or
 * opens the menu at once if none is ready. A menu pick sets kView.mAnimPos, and a banner ad and a
 * FlowerView fill the rest of the screen.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class VandanaActivity extends Activity {

	private AdView adView;
	private ImageView play, shankh, bell, repeat, flowers, setting, mHanu;
	/**
	 * Created and prepared asynchronously in onCreate; the play button rebuilds it and prepares it
	 * synchronously if it is ever null.
	 */
	private MediaPlayer mediaPlayer = null;
	/**
	 * Each effect player starts as null and is replaced on a tap only after its previous sound has
	 * finished.
	 */
	private MediaPlayer mediaPlayerShankh = null;
	private MediaPlayer mediaPlayerBell = null;
	private boolean isFlowers = false;
	/**
	 * Mirrors repeat_mantra; the initial true matches the value onCreate commits.
	 */
	private boolean isRepeat = true;
	private FlowerView flowersView;
	/**
	 * The view that last opened settings, kept so the interstitial's close callback can anchor the
	 * menu to it.
	 */
	private View mView;

	private RamView kView;

	// choose animation
	private ActionQuick qAction_Choose;
	/**
	 * Action ids for the seven menu items, compared in the item click listener.
	 */
	private final static int ID_Anim1 = 1;
	private final static int ID_Anim2 = 2;
	private final static int ID_Anim3 = 3;
	private final static int ID_Anim4 = 4;
	private final static int ID_Anim5 = 5;
	private final static int ID_Anim6 = 6;
	private final static int ID_Anim7 = 7;

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vandana);

		play = (ImageView) findViewById(R.id.btn_play);
		shankh = (ImageView) findViewById(R.id.btn_shankh);
		bell = (ImageView) findViewById(R.id.btn_bell);
		repeat = (ImageView) findViewById(R.id.btn_repeat);
		flowers = (ImageView) findViewById(R.id.btn_flowers);
		setting = (ImageView) findViewById(R.id.btn_settings);
		kView = (RamView) findViewById(R.id.kView);
		kView.updateAEffect(0);

		mediaPlayer = new MediaPlayer();
		mHanu = (ImageView) findViewById(R.id.ihView);
		// Drawable alpha runs from 0 to 255, so 100 leaves the background about 39% opaque.
		mHanu.getBackground().setAlpha(100);

		try {
			// The asset descriptor points into the APK, so the start offset and length pick out
			// the mp3 within it. Failures are only printed, and the activity still shows.
			AssetFileDescriptor afd = getAssets().openFd("vandana.mp3");
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// When the mantra ends the icon goes back to play; if repeat_mantra is
						// true (true when the key is absent), it switches back to pause and
						// start() replays from the beginning.
						play.setImageResource(R.drawable.btn_play);
						SharedPreferences prefs = getSharedPreferences(
								StartActivity.SHARED_PREFS_NAME,
								Context.MODE_PRIVATE);
						if (prefs.getBoolean("repeat_mantra", true)) {
							play.setImageResource(R.drawable.btn_pause);
							mediaPlayer.start();
						}
					}
				});

		mediaPlayer
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						// Playback begins by itself once preparation finishes, which is why the
						// button already shows the pause icon.
						mediaPlayer.start();
					}
				});
		// Returns at once so onCreate does not wait for the audio to be prepared.
		mediaPlayer.prepareAsync();

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between pause and start and sets the icon to match the new state.
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {

						if (mediaPlayer != null) {
							mediaPlayer.pause();
							play.setImageResource(R.drawable.btn_play);
						}
					} else {
						if (mediaPlayer != null) {
							mediaPlayer.start();
							play.setImageResource(R.drawable.btn_pause);
						}
					}
				} else {
					// A null player is rebuilt from the same asset and prepared synchronously, so
					// it can be started straight away.
					play.setImageResource(R.drawable.btn_pause);
					mediaPlayer = new MediaPlayer();
					try {
						AssetFileDescriptor afd = getAssets().openFd(
								"vandana.mp3");
						mediaPlayer.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());
						afd.close();
						mediaPlayer.prepare();
						mediaPlayer.setLooping(false);
						mediaPlayer.start();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		});
		play.setImageResource(R.drawable.btn_pause);
		// Each creation resets both toggles, flowers off and repeat on, and writes both keys in a
		// single commit along with the matching icons.
		isFlowers = false;
		SharedPreferences prefs = getSharedPreferences(
				StartActivity.SHARED_PREFS_NAME, MODE_WORLD_READABLE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("falling_flower", isFlowers);
		flowers.setImageResource(R.drawable.ic_flonormal);
		isRepeat = true;
		repeat.setImageResource(R.drawable.ic_repeatpressed);
		editor.putBoolean("repeat_mantra", isRepeat);
		editor.commit();

		shankh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap starts a new conch sound only when none is playing; a finished player is
				// released before being replaced, and taps during playback are ignored.
				if (mediaPlayerShankh == null || !mediaPlayerShankh.isPlaying()) {
					if (mediaPlayerShankh != null) {
						mediaPlayerShankh.release();
					}
					mediaPlayerShankh = MediaPlayer.create(VandanaActivity.this,
							R.raw.shankh);
					mediaPlayerShankh.setLooping(false);
					mediaPlayerShankh.start();
				}
			}
		});
		setActionOptions();
		bell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern as the conch, using the ghanti sound.
				if (mediaPlayerBell == null || !mediaPlayerBell.isPlaying()) {
					if (mediaPlayerBell != null) {
						mediaPlayerBell.release();
					}
					mediaPlayerBell = MediaPlayer.create(
							VandanaActivity.this, R.raw.ghanti);
					mediaPlayerBell.setLooping(false);
					mediaPlayerBell.start();
				}
			}
		});
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mView = v;
				// If an interstitial is loaded it is shown, and its close callback opens the menu
				// at mView, so the menu appears either way.
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					qAction_Choose.show(v);
				}
			}
		});
		repeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips isRepeat, updates the icon and commits the new value, which the mantra's
				// completion listener reads each time playback finishes.
				if (isRepeat) {
					isRepeat = false;
					repeat.setImageResource(R.drawable.ic_repeatnormal);
					SharedPreferences prefs = getSharedPreferences(
							StartActivity.SHARED_PREFS_NAME,
							MODE_WORLD_READABLE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("repeat_mantra", isRepeat);
					editor.commit();
				} else {
					isRepeat = true;
					repeat.setImageResource(R.drawable.ic_repeatpressed);
					SharedPreferences prefs = getSharedPreferences(
							StartActivity.SHARED_PREFS_NAME,
							MODE_WORLD_READABLE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("repeat_mantra", isRepeat);
					editor.commit();
				}
			}
		});
		flowers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips isFlowers, updates the icon and commits it under falling_flower.
				if (isFlowers) {
					isFlowers = false;
					flowers.setImageResource(R.drawable.ic_flonormal);
					SharedPreferences prefs = getSharedPreferences(
							StartActivity.SHARED_PREFS_NAME,
							MODE_WORLD_READABLE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("falling_flower", isFlowers);
					editor.commit();
				} else {
					isFlowers = true;
					flowers.setImageResource(R.drawable.ic_flopressed);
					SharedPreferences prefs = getSharedPreferences(
							StartActivity.SHARED_PREFS_NAME,
							MODE_WORLD_READABLE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("falling_flower", isFlowers);
					editor.commit();
				}
			}
		});
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		LinearLayout container = (LinearLayout) findViewById(R.id.container_flowers);
		// The flower view is created in code and added to the container_flowers layout.
		flowersView = new FlowerView(this);

		container.addView(flowersView);
		// interstitial
		interstitial = new InterstitialAd(this);  
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");  

		// Loads the first interstitial early so it may be ready by the first settings tap; a new
		// one is requested after each close because a shown interstitial cannot be shown again.
		requestNewInterstitial();

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The banner becomes visible only once an ad has loaded.
				adView.setVisibility(View.VISIBLE);
			}
		});

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();
				// mView was set by the settings click before show(), so the menu anchors to the
				// settings button.
				qAction_Choose.show(mView);
			}
		});

	}

	private void requestNewInterstitial() {     
		AdRequest adRequest = new AdRequest.Builder().build();     
		interstitial.loadAd(adRequest);   
	}

	// set animation options
	private void setActionOptions() {

		// All seven items share the blank drawable and differ only in id and label.
		Action animAction1 = new Action(ID_Anim1, "Animation-1", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction2 = new Action(ID_Anim2, "Animation-2", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction3 = new Action(ID_Anim3, "Animation-3", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction4 = new Action(ID_Anim4, "Animation-4", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction5 = new Action(ID_Anim5, "Animation-5", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction6 = new Action(ID_Anim6, "Animation-6", getResources()
				.getDrawable(R.drawable.blank));
		Action animAction7 = new Action(ID_Anim7, "Animation-7", getResources()
				.getDrawable(R.drawable.blank));
		animAction1.setSticky(true);
		animAction2.setSticky(true);
		animAction3.setSticky(true);
		animAction4.setSticky(true);
		animAction5.setSticky(true);
		animAction6.setSticky(true);
		animAction7.setSticky(true);
		qAction_Choose = new ActionQuick(VandanaActivity.this, 1);
		qAction_Choose.addActionItem(animAction1);
		qAction_Choose.addActionItem(animAction2);
		qAction_Choose.addActionItem(animAction3);
		qAction_Choose.addActionItem(animAction4);
		qAction_Choose.addActionItem(animAction5);
		qAction_Choose.addActionItem(animAction6);
		qAction_Choose.addActionItem(animAction7);

		qAction_Choose
				.setOnActionItemClickListener(new ActionQuick.OnActionItemClickListener() {
					@Override
					public void onItemClick(ActionQuick source, int pos,
							int actionId) {

						// Every branch stores the tapped position rather than the action id as
						// kView's animation index; an id outside 1 to 7 leaves it unchanged, and
						// the menu is dismissed in every case.
						if (actionId == ID_Anim1) {
							kView.mAnimPos = (pos);
						} else if (actionId == ID_Anim2) {
							kView.mAnimPos = (pos);
						} else if (actionId == ID_Anim3) {
							kView.mAnimPos = (pos);
						} else if (actionId == ID_Anim4) {
							kView.mAnimPos = (pos);

						} else if (actionId == ID_Anim5) {
							kView.mAnimPos = (pos);
						} else if (actionId == ID_Anim6) {
							kView.mAnimPos = (pos);
						} else if (actionId == ID_Anim7) {
							kView.mAnimPos = (pos);
						}

						qAction_Choose.dismiss();

					}
				});

		qAction_Choose.setOnDismissListener(new ActionQuick.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
	}

	@Override
	public void onPause() {
		// The banner is paused and resumed in step with the activity lifecycle.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		// Leaving by rotation or finish, not only by back, releases the mantra player too.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	public void displayInterstitial() {
		// Does nothing if no interstitial has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
}
