/*
 * Builds the settings screen for the winter lock. It inflates a preference list from XML and wires
 * each entry to start or stop WinterService, open the PIN, photo or preview screens, pick colors,
 * or set slider values. Every choice is written with commit() into the shared preferences file
 * named by StartActivity.SHARED_PREFS_NAME. A banner and two interstitial ads are loaded in
 * onCreate; when an interstitial is loaded the click shows it first, and closing it opens the
 * requested screen. The fields flake_speed, Message_size and Unlock_size carry slider values from
 * each seek bar to its Save button.
 */
package com.dordador.shiva;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Built on the deprecated PreferenceActivity API, so findPreference and addPreferencesFromResource
 * are called on the activity itself rather than on a fragment.
 */
public class Options extends PreferenceActivity {
	
		public static Integer current = 0;
		public static int position=0;
	
		 /**
		  * Working copy of the flake speed slider: read from storage when onCreate runs and again
		  * each time the dialog opens, changed by the seek bar, and written only when Save is
		  * pressed.
		  */
		 private int flake_speed;
		 
		 private ListPreference lPref;
		 
		 AdView adView;
			private InterstitialAd interstitial;
			private InterstitialAd interstitialpvw;
	@SuppressWarnings("deprecation")
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The layout must contain the view with id adView; findViewById would return null
			// without it, and the loadAd call below would then throw.
			setContentView(R.layout.optionslock);
			
			// Must run before any findPreference call, because until the XML is inflated every
			// lookup returns null and the casts and listener calls below would throw.
			addPreferencesFromResource(R.xml.settinglock);
			flake_speed =GetSPref.getSpeed(Options.this,"Snow_Flakes_speed");
			
			CheckBoxPreference lockCheck = (CheckBoxPreference) findPreference("lock_enable");
			// Starts the service at once when the stored checkbox state is already checked, so the
			// lock runs without the user touching the box.
			servicecheck();
			
			lockCheck.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference pref) {
					// For a checkbox preference the click handler runs after the box has toggled,
					// so isChecked() gives the new state; checked starts WinterService and
					// unchecked stops it.
					if (((CheckBoxPreference) pref).isChecked()) {
						
						Intent startIntent = new Intent(Options.this, WinterService.class);
						startService(startIntent);
					}
					 else {
						 Intent stopIntent = new Intent(Options.this, WinterService.class);
							stopService(stopIntent);
					}
					 return true;
				}
			});
			
			// ads
			
			
						// Load the banner ad.
				       	adView = (AdView) findViewById(R.id.adView);
				        // One empty request is enough here; the same builder pattern is reused for
				        // the interstitials in requestNewInterstitial.
				        AdRequest adRequest = new AdRequest.Builder().build();
				        adView.loadAd(adRequest);
				        
				        interstitial = new InterstitialAd(this);
				        // Two separate interstitials are kept so the ad shown before the photo
				        // screen and the one shown before the preview each finish by opening their
				        // own screen.
				        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				        
				        interstitialpvw = new InterstitialAd(this);
				        interstitialpvw.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


				      
				           // Must come after both interstitials exist and have ad unit ids,
				           // because the method loads both of them.
				           requestNewInterstitial();
				         // When the photo ad is dismissed, both ads are reloaded for the next
				         // click and the photo screen the user asked for is opened.
				         interstitial.setAdListener(new AdListener() {

				               @Override
				               public void onAdClosed() {
				            	   requestNewInterstitial();
				            	   Intent photoIntent = new Intent(Options.this, OwnPhotoActivity.class);
					   		        startActivity(photoIntent);
				               }
				               
				           });
				         interstitialpvw.setAdListener(new AdListener() {

				               @Override
				               public void onAdClosed() {
				            	   // Closing the preview ad reloads both interstitials, not just
				            	   // this one, and then opens WinterLock.
				            	   requestNewInterstitial();
				            	   Intent previewIntent = new Intent(Options.this, WinterLock.class);
					   		        startActivity(previewIntent);

				               }
				           });
				         
				         
				         
				         
				         
				         findPreference("pview").setOnPreferenceClickListener(
				 				new OnPreferenceClickListener() {
				 					@Override
				 					public boolean onPreferenceClick(Preference preference) {
				 						// If the ad has not finished loading, or failed to load,
				 						// the preview opens directly, so the click always leads to
				 						// WinterLock.
				 						if (interstitialpvw.isLoaded()) {
						 			        	interstitialpvw.show();
						 			           }else{
				 			        	Intent previewIntent = new Intent(Options.this, WinterLock.class);
				 				        startActivity(previewIntent);
				 			           }
				 						return false;
				 					}
				 				});
				         
				         
				         
				         
			
					CheckBoxPreference pin_chk = (CheckBoxPreference) findPreference("pin_enable");
							
					pin_chk.setOnPreferenceClickListener(new OnPreferenceClickListener() {
								public boolean onPreferenceClick(Preference pref) {
									if (((CheckBoxPreference) pref).isChecked()) {
										
										SharedPreferences mPrefs = getSharedPreferences(StartActivity.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
										String sPin = mPrefs.getString("PinValue", "");
										
										// No PIN stored yet: let the user set one first
										if(sPin.length() < 4)
										{
											Intent passcodeIntent = new Intent(Options.this, PasscodeActivity.class);
											startActivity(passcodeIntent);
										
										}else{
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											// The flag is stored as the string "true" or "false",
											// not as a boolean, so code reading "isPin" must
											// compare strings.
											mEditor1.putString("isPin", "true");
											mEditor1.commit();
											
										}
										
										// pfPin is assigned further down in onCreate; this
										// listener only runs on a later click, after onCreate has
										// finished, so the field is set by then.
										pfPin.setEnabled(true);
									
									}
									else{
										
										pfPin.setEnabled(false);
										
										SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
										SharedPreferences.Editor mEditor1 = mPrefs1.edit();
										
										mEditor1.putString("isPin", "false");
										mEditor1.commit();
										
									}
									
									return true;
								}
							});
					
					
					CheckBoxPreference anim_chk = (CheckBoxPreference) findPreference("anim_enable");
							
					anim_chk.setOnPreferenceClickListener(new OnPreferenceClickListener() {
								public boolean onPreferenceClick(Preference pref) {
									if (((CheckBoxPreference) pref).isChecked()) {
										
										SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME,
												Context.MODE_PRIVATE);
										SharedPreferences.Editor mEditor1 = mPrefs1.edit();

										// Mirrors the checkbox into the boolean "AnimValue",
										// separate from the checkbox's own stored key.
										mEditor1.putBoolean("AnimValue", true);
										mEditor1.commit();
										

									}else
									{
										SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
										SharedPreferences.Editor mEditor1 = mPrefs1.edit();
										
										mEditor1.putBoolean("AnimValue", false);
										mEditor1.commit();
										
									}
									
									return true;
								}
							});
					pfPhoto = (PreferenceScreen)findPreference("imageuri");
					// pfPin is the passcode entry, enabled only while the PIN checkbox is checked.
					pfPin = (PreferenceScreen)findPreference("passcode");
					
					
					// Sets the passcode entry's starting state from the stored PIN checkbox; after
					// this, the PIN checkbox listener keeps it in step.
					if (pin_chk.isChecked()) {
						pfPin.setEnabled(true);
					}
					else{
						
						pfPin.setEnabled(false);
					}
					pfPin.setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									Intent passcodeIntent = new Intent(Options.this, PasscodeActivity.class);
							        startActivity(passcodeIntent);
									return false;
								}
							});
					
					
					
					
					 findPreference("sysscrnlock").setOnPreferenceClickListener(
								new OnPreferenceClickListener() {
									@Override
									public boolean onPreferenceClick(Preference preference) {
										 try {
											    Intent intent = new Intent();
											    // Opens the system screen for setting a device lock
											    // password; if no activity handles the action, the
											    // exception is caught and printed so the settings
											    // screen stays open.
											    intent.setAction("android.app.action.SET_NEW_PASSWORD");
											     startActivity(intent);
											    } catch (ActivityNotFoundException e) {
											    e.printStackTrace();
											   }
										
										return false;
									}
								});
					 
					 
				
					findPreference("imageuri").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
									
									
									// Same pattern as the preview entry: show the loaded ad, or go
									// straight to OwnPhotoActivity when none is ready.
									if (interstitial.isLoaded()) {
				 			        	interstitial.show();
				 			           }else{
				 					Intent photoIntent = new Intent(Options.this, OwnPhotoActivity.class);
							        startActivity(photoIntent);
									}
										
									return false;
									
								}
							});
					// Each color entry opens a picker that starts from a fixed color (white here),
					// not from the saved one. OK writes the chosen int color under its own key,
					// and Cancel leaves the stored value unchanged.
					findPreference("ncolor").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.WHITE, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int color) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											// Saved under "ncolor_Text"; the other pickers use
											// "tcolor_Text", "dcolor_Text", "flakes_color",
											// "color_Text" and "scolor_Text".
											mEditor1.putInt("ncolor_Text", color);

											mEditor1.commit();
									
									
										}	
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
											
										}
									});
									dialog.show();

								
									
									return false;
								}
							});
					
					findPreference("tcolor").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.WHITE, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int color) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											mEditor1.putInt("tcolor_Text", color);

											mEditor1.commit();
											
									
									
										}
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
											
										}
									});
									dialog.show();

								
									
									return false;
								}
							});
					
					findPreference("dcolor").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.WHITE, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int color) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											mEditor1.putInt("dcolor_Text", color);

											mEditor1.commit();
											
									
									
										}
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
										}
									});
									dialog.show();

								
									
									return false;
								}
							});
					
					
					findPreference("flakescolor").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.WHITE, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int color) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											mEditor1.putInt("flakes_color", color);

											mEditor1.commit();
											
									
									
										}
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
										}
									});
									dialog.show();

								
									
									return false;
								}
							});
					

					
					findPreference("color").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								// This picker and the "scolor" one start from green and blue
								// instead of white, and their click handlers return true rather
								// than false.
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.GREEN, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											mEditor1.putInt("color_Text", selectedColor);

											mEditor1.commit();
											
									
									
										}
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
											
										}
									});
									dialog.show();

								
									
									return true;
								}
							});
					
				
					findPreference("scolor").setOnPreferenceClickListener(
							new OnPreferenceClickListener() {
								@Override
								public boolean onPreferenceClick(Preference preference) {
									
								AmbilWarnaDialog dialog =	new AmbilWarnaDialog(Options.this, Color.BLUE, new OnAmbilWarnaListener() {
										
										@Override
										public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
											
											SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor mEditor1 = mPrefs1.edit();
											
											mEditor1.putInt("scolor_Text", selectedColor);

											mEditor1.commit();
											
									
									
										}
										
										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
											
										}
									});
									dialog.show();

								
									
									return true;
								}
							});
					
					
					findPreference("flakesspeed").setOnPreferenceClickListener(new OnPreferenceClickListener() {
						
						public boolean onPreferenceClick(Preference preference) {
							
							// A new dialog and new listeners are created on every click, so
							// nothing carries over from an earlier dialog except the flake_speed
							// field.
							final Dialog SizeDialog = new Dialog(Options.this);
								
							SizeDialog.setTitle("");
							SizeDialog.setContentView(R.layout.flakes_speed);
				 
						 SeekBar	size_seekbar=(SeekBar)SizeDialog.findViewById(R.id.volume_bar);
						 Button	btn_save=(Button) SizeDialog.findViewById(R.id.btnDialogSave);
						 Button	btn_cancel =(Button) SizeDialog.findViewById(R.id.btnDialogCancel);
						 
						 // Re-reading the stored value matters because a cancelled edit leaves its
						 // value in flake_speed. If 5 is stored and the user drags to 9 and
						 // cancels, flake_speed is 9, but reopening shows 5 again.
						 flake_speed =GetSPref.getSpeed(Options.this,"Snow_Flakes_speed");
						 // The change listener is attached only after this call, so setting the
						 // starting position does not go through onProgressChanged.
						 size_seekbar.setProgress(flake_speed);
						 
						 size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
		
							// fromUser is ignored; any progress change updates the field, which
							// Save then writes.
							flake_speed = progress;
							
						}
					});
					btn_save.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
								SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
								SharedPreferences.Editor mEditor1 = mPrefs1.edit();
								
								// Writes the last slider value; if the slider was never moved,
								// that is the value loaded when the dialog opened.
								mEditor1.putInt("Snow_Flakes_speed", flake_speed);
								mEditor1.commit();
						SizeDialog.cancel();
							
		
						}
					});
					btn_cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SizeDialog.cancel();
						}
					});
					
					SizeDialog.show();

							return false;
					}
					});
					
				
				
					
					findPreference("messsize").setOnPreferenceClickListener(new OnPreferenceClickListener() {
						
						public boolean onPreferenceClick(Preference preference) {
							
							final Dialog SizeDialog = new Dialog(Options.this);
								
							SizeDialog.setTitle("");
							SizeDialog.setContentView(R.layout.comment_size);
				 
						 SeekBar	size_seekbar=(SeekBar)SizeDialog.findViewById(R.id.volume_bar);
						 Button	btn_save=(Button) SizeDialog.findViewById(R.id.btnDialogSave);
						 Button	btn_cancel =(Button) SizeDialog.findViewById(R.id.btnDialogCancel);
						 
						 // This slider starts from the stored "Message_Size", 50 if none is stored.
						 Message_size = GetSPref.getSize(Options.this, "Message_Size", 50);
						 size_seekbar.setProgress(Message_size);
						 
						 size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
		
							Message_size = progress;
							
						}
					});
					btn_save.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Here the dialog is cancelled before the value is saved, the reverse
							// of the speed dialog. Either order works because Message_size is a
							// field that keeps its value after the dialog closes.
							SizeDialog.cancel();
								SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
								SharedPreferences.Editor mEditor1 = mPrefs1.edit();
								
								mEditor1.putInt("Message_Size", Message_size);
								mEditor1.commit();
						
							
		
						}
					});
					btn_cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SizeDialog.cancel();
						}
					});
					
					SizeDialog.show();

							return false;
					}
					});
					
					
					findPreference("unlocksize").setOnPreferenceClickListener(new OnPreferenceClickListener() {
						
						public boolean onPreferenceClick(Preference preference) {
							
							final Dialog SizeDialog = new Dialog(Options.this);
								
							SizeDialog.setTitle("");
							SizeDialog.setContentView(R.layout.unlock_size);
				 
						 SeekBar	size_seekbar=(SeekBar)SizeDialog.findViewById(R.id.volume_bar);
						 Button	btn_save=(Button) SizeDialog.findViewById(R.id.btnDialogSave);
						 Button	btn_cancel =(Button) SizeDialog.findViewById(R.id.btnDialogCancel);
						 
						 // Like Message_size, this starts from the stored "Unlock_Size", 50 if none.
						 Unlock_size = GetSPref.getSize(Options.this, "Unlock_Size", 50);
						 size_seekbar.setProgress(Unlock_size);
						 
						 size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
		
							Unlock_size = progress;
							
						}
					});
					btn_save.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SizeDialog.cancel();
								SharedPreferences mPrefs1 = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
								SharedPreferences.Editor mEditor1 = mPrefs1.edit();
								
								// Same save flow as "Message_Size", under the key "Unlock_Size".
								mEditor1.putInt("Unlock_Size", Unlock_size);
								mEditor1.commit();
						
							
		
						}
					});
					btn_cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SizeDialog.cancel();
						}
					});
					
					SizeDialog.show();

							return false;
					}
					});
					
		
		
		}
		int flag = 0;
		/**
		 * Assigned in onCreate; the PIN checkbox listener toggles pfPin's enabled state.
		 */
		private PreferenceScreen pfPin,pfPhoto;
		protected boolean _active = true;
		/**
		 * The sizes the sliders show; each dialog first loads the stored size.
		 */
		private int Message_size = 50;
		private int Unlock_size = 50;

		boolean no;
		/**
		 * Load interstitials
		 */
		private void requestNewInterstitial() {
			// Called from onCreate and from both onAdClosed handlers. Both interstitials are
			// reloaded with one shared request each time, even when only one of them was shown.
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitialpvw.loadAd(adRequest);
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// The banner's pause and resume follow the activity lifecycle; adView is assumed to be
			// non-null because onCreate looked it up.
			adView.resume();
	
		}
		@Override
		public void onDestroy() {

			super.onDestroy();
			adView.destroy();
			// Runs after the activity is torn down, and reads the lock checkbox again, so the
			// service is restarted if the lock is still enabled when the screen closes.
			servicecheck();
		}
		
		@Override
		public void onPause(){
			super.onPause();
			adView.pause();
			// Leaving the screen makes sure the service is running when the lock is enabled.
			servicecheck();
		}
		
	// Keeps the lock service running while the lock is enabled
	public void servicecheck()
				{
			
		             // Only starts the service and never stops it; stopping happens solely in the
		             // lock checkbox listener. Calling startService on a service that is already
		             // running does not create a second instance.
		             if (((CheckBoxPreference) findPreference("lock_enable")).isChecked()) {
						
							Intent startIntent = new Intent(Options.this, WinterService.class);
							startService(startIntent);
						}
					
				}
			
		
	 	
	
}
