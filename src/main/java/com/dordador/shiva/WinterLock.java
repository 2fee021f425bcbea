/*
 * Runs a full-screen lock screen that shows over the system keyguard and disables it, then draws
 * clock, date, carrier, battery, signal and Wi-Fi status over a background picked from
 * preferences. onCreate wires everything together: it locks mFlslSAlertDialog, loads the
 * background (a user image is decoded on a worker thread and applied through handlerLoad), and
 * builds a two-page ViewPager that opens on page 1. Swiping to page 0 either finishes the activity
 * at once or reveals a four-digit PIN pad, whose entry is built by setPin and DeletePin and
 * compared with the stored "PinValue". Each unlock path calls mFlslSAlertDialog.unlock() before
 * finish(), and onDestroy unregisters the battery and signal listeners and unlocks it again.
 */
package com.dordador.shiva;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WinterLock extends FragmentActivity {
	
	/**
	 * Returned by WizardPagerAdapter.getCount: page 0 holds the PIN pad and page 1 is the starting
	 * page.
	 */
	private static final int NUMBER_OF_PAGES = 2;
	
	/**
	 * Static, so it is shared by every instance of the activity; onResume replaces it and kLock
	 * with fresh objects each time.
	 */
	protected static KeyguardManager kManager;
	
	protected static KeyguardManager.KeyguardLock kLock;
	
	/**
	 * Fallback sizes, overwritten in onCreate from the display metrics; mHeight also caps the
	 * longest side when the user's background image is decoded.
	 */
	public static int mHeight = 800;
	public static int mWidth = 480;
	private FlslSAlertDialog mFlslSAlertDialog;
	private TextView timeTV;
	private TextView ampmTV;
	private TextView dateTV;
	private RelativeLayout mRelativeview;
	private RelativeLayout AnimRel;  
	
	private LinearLayout llPage1;
	private TextView BatteryStatus;
	private ImageView imageHd;
	/**
	 * Written by the worker thread in UpdateBackground and read by handlerLoad on the main thread
	 * once the worker's message arrives; it stays null when no image could be loaded.
	 */
	private Bitmap HdBack=null;
	private ImageView imageWifi;
	private AudioManager am;
	/**
	 * True when the ringer is in silent or vibrate mode (set in initPref); together with
	 * soundsEnabled it gates every unlock sound.
	 */
	private boolean silent;
	private boolean soundsEnabled;
	private MediaPlayer mediaP;
	/**
	 * onCreate binds this to the named preferences file and onResume rebinds it to the default
	 * preferences, but speditor keeps editing the named file it was created from.
	 */
	private SharedPreferences sharedP;
	private Editor speditor;
	private TextView providertext;
	MyPhoneStateListener MyListener;
	int imageid;
	TelephonyManager TelManager;

	/**
	 * Default preferences, read by the page-change listener only when a page is selected, so
	 * assigning it later in onCreate still happens before any swipe can reach that listener.
	 */
	private SharedPreferences SP;


	private Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9;
	private int p1,p2,p3,p4 = 0;
	boolean isLock=true;
	int batteryper = 0;
	private ImageView iview1,iview2,iview3,iview4;

	private TextView nameTV;
	private TextView tvCancle;

	/**
	 * Digits typed so far, between zero and four characters; setPin appends to it and DeletePin
	 * trims it.
	 */
	private String pin="";
	
	private ViewPager mViewPager;
	
	/**
	 * Registered for the sticky battery broadcast, so it fires once with the current state on
	 * registration and again on each battery change.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // EXTRA_PLUGGED is 0 when the device runs on battery and a nonzero plug type
            // otherwise, so status here chooses between the level icons and the charging icon.
            int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Converts the raw level to a percentage, for example level 45 on scale 100 gives 45,
            // and level 3 on scale 4 gives 3*100/4 = 75.
            batteryper = level*100/scale;
            BatteryStatus = (TextView)findViewById(R.id.txtbattery);
            BatteryStatus.setText(batteryper+"%");
            View views=findViewById(R.id.imgbattery);
            SetBatteryIcon(views,level,status,scale);
        }
};

 /**
  * Splits the scale into quarters with integer division and picks one of four level icons, or the
  * charging icon whenever the device is plugged in; for example scale 100 gives scaleby4 25, so
  * level 60 lands in (50, 75] and shows battery75, and level 25 shows battery20.
  */
 private void SetBatteryIcon(View v,int level, int status,int scale){
	 int i=0;
        int scaleby4=scale/4;
        if(status==0)
        {
        	//0-25
            if(level <= scaleby4){
                    i=R.drawable.battery20;
            }
            //25-50
            else if(level <= scaleby4*2 && level>scaleby4){
            		i=R.drawable.battery50;
            }
            //50-75
            else if(level <=  scaleby4*3 && level>scaleby4*2){
            		i=R.drawable.battery75;
            }
            //75-100
            else if(level > scaleby4*3)
            {
            		i=R.drawable.battery100;
            }
        }
        else
        {
                    i=R.drawable.battery_charging;
        }
       
        v.setBackgroundResource(i);
    }

	/**
	 * Maps a GSM signal value to one of five bar icons, or shows the no-SIM icon when the SIM is
	 * absent regardless of level; for example level 12 falls in [10, 15) and shows signalbar4, and
	 * level 4 shows signalbar1.
	 */
	public void SetSignalIcon(View v,int level){
		int i=0;
        if (TelManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
		{
        	i=R.drawable.nosim;
			
		}
		else
		{
		    if (level >= 15) {
			      i=R.drawable.signalbar5;
			    } else if (level >= 10 && level < 15) {
			      i=R.drawable.signalbar4;
			    } else if (level >= 7 && level < 10) {
			      i=R.drawable.signalbar3;
			    } else if (level >= 5 && level < 7) {
			      i=R.drawable.signalbar2;
			    } else {
			      i=R.drawable.signalbar1;
			    } 
		}
        
        
        v.setBackgroundResource(i);
    }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		// The title feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These flags let the window appear on top of the keyguard and dismiss a non-secure one;
		// the KeyguardLock below additionally disables the keyguard for as long as the lock is
		// held.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);		
		kManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		kLock = kManager.newKeyguardLock("keyguard");
		kLock.disableKeyguard();							
		 
		setContentView(R.layout.winterscreen);
		mRelativeview=(RelativeLayout)findViewById(R.id.relativeview);
		AnimRel  = (RelativeLayout)findViewById(R.id.rlmaintop);
		 
		// Added on top of the layout's relativeview container before the rest of the UI is bound.
		MyViewLeft mview=new MyViewLeft(WinterLock.this);
		mRelativeview.addView(mview);
		
		
		llPage1 = (LinearLayout)findViewById(R.id.page_one);
		// The PIN pad stays hidden until page 0 is selected while a four-character PIN is stored.
		llPage1.setVisibility(View.GONE);
		DisplayMetrics mDisplayMetrics = this.getResources().getDisplayMetrics();
    	// These must be set before UpdateBackground, which reads mWidth and mHeight on its worker
    	// thread.
    	mHeight = mDisplayMetrics.heightPixels;
    	mWidth = mDisplayMetrics.widthPixels;
    	mFlslSAlertDialog = new FlslSAlertDialog();
        // Paired with the unlock() calls made before every finish() and again in onDestroy.
        mFlslSAlertDialog.lock(this);
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        imageHd =(ImageView)findViewById(R.id.surfaceview);
        imageHd.setBackgroundResource(R.drawable.shiva);
        //set backgound image according to preferences
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
	        // The stored preference is a string holding an index: 0 to 7 pick built-in backgrounds
	        // k1 to k8 straight away, 8 loads the user's own image asynchronously, and any other
	        // number keeps the layout's default background; a non-numeric string makes parseInt
	        // throw.
	        int screenType = Integer.parseInt(spref.getString(
					getResources().getString(R.string.preferences_bgimage_key),
					getResources().getString(R.string.preferences_bgimage_default)));
	        if(screenType==0)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k1); 
	        }
	        else if(screenType==1)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k2); 
	        }
	        else if(screenType==2)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k3); 
	        }
	        else if(screenType==3)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k4); 
	        }
	        else if(screenType==4)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k5); 
	        }
	        else if(screenType==5)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k6); 
	        }
	        else if(screenType==6)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k7); 
	        }
	        else if(screenType==7)
	        {
	        	AnimRel.setBackgroundResource(R.drawable.k8); 
	        }
	        else if(screenType==8)
	        {
	        	// Returns immediately; handlerLoad applies the decoded image later, or falls back
	        	// to k1.
	        	UpdateBackground();
	        }
     		
        //enable and disable image animation
		SharedPreferences pref = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Animation preference, read from the named preferences file with true as the default.
		boolean IsAnimShow = pref.getBoolean("AnimValue", true);
		if(IsAnimShow)
		{
		 final Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
		 imageHd.startAnimation(animation1);
         animation1.setAnimationListener(new AnimationListener() {
             
             @Override
             public void onAnimationStart(Animation animation) {
                 
             }
             
             @Override
             public void onAnimationRepeat(Animation animation) {
                 
        	 }
             
             @Override
             public void onAnimationEnd(Animation animation) {
                 // Restarting the same animation when it ends makes the fade loop for as long as
                 // the activity lives.
                 imageHd.startAnimation(animation1);
             }
         });
		}
	        
		WizardPagerAdapter adapter = new WizardPagerAdapter();
		mViewPager.setAdapter(adapter);
		// Selected before the listener is attached, so this initial selection triggers no unlock;
		// the user then swipes toward page 0.
		mViewPager.setCurrentItem(1);
		mViewPager.setOnPageChangeListener(new SimpleOnPageChangeListener(){
		    
		    @Override
		    public void onPageSelected(int position) {
		        // Only a move to page 0 acts; returning to page 1 needs no handling.
		        if(position==0){
					 // The on/off switch comes from the default preferences while the PIN itself
					 // comes from the named file, so both must be set for the pad to appear.
					 boolean pin_enable = SP.getBoolean("pin_enable", false);
					 SharedPreferences pref = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
					 String sPin=pref.getString("PinValue", ""); 
					 if(!pin_enable)
			            {
				            if(soundsEnabled && !silent) 
							 {
								 // The previous player is released before a new one is created so
								 // only one player exists at a time; onDestroy then releases it
								 // only if it has already stopped.
								 if (mediaP != null) mediaP.release();
								 mediaP=MediaPlayer.create(WinterLock.this,  R.raw.slidesound);
								 mediaP.start();
							 }
				            llPage1.setVisibility(View.GONE);
							mFlslSAlertDialog.unlock();
							WinterLock.this.finish();
			            	
			            }
			            else
			            {
			            	// Only a stored PIN of exactly four characters shows the pad; any
			            	// other length, including empty, unlocks just as if the PIN were
			            	// disabled.
			            	if(sPin.length() == 4)
			            	{
			            		llPage1.setVisibility(View.VISIBLE);
			            	}
			            	else
			            	{
			            		if(soundsEnabled && !silent) 
								 {
									 if (mediaP != null) mediaP.release();
									 mediaP=MediaPlayer.create(WinterLock.this,  R.raw.slidesound);
									 mediaP.start();
								 }
			            		llPage1.setVisibility(View.GONE);
								mFlslSAlertDialog.unlock();
								WinterLock.this.finish();
			            	}
			            	

			            }
		        } 
		    }
		});
		//to check lockscreen running
		sharedP = this.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    	speditor = sharedP.edit();
    	// commit() writes synchronously, so the flag is stored before the UI setup continues.
    	speditor.putBoolean("lockscreenisrunning", true);
    	speditor.commit();
		//show provider name
		providertext=(TextView) findViewById(R.id.textprovider);
		//check wifi
		imageWifi=(ImageView)findViewById(R.id.imgwifi);
		//font for date and time
		Typeface ClockFont = Typeface.createFromAsset(getAssets(), "font1.ttf");	        
        dateTV=(TextView)findViewById(R.id.date);
        timeTV=(TextView)findViewById(R.id.timeDisplay);
        ampmTV=(TextView)findViewById(R.id.am_pm);
        //textview for shown name
        nameTV=(TextView) findViewById(R.id.txtname);
        dateTV.setTypeface(ClockFont);
        timeTV.setTypeface(ClockFont);
        ampmTV.setTypeface(ClockFont);
        //text color
        dateTV.setTextColor(sharedP.getInt("dcolor_Text", Color.WHITE));
	    timeTV.setTextColor(sharedP.getInt("tcolor_Text",Color.WHITE));
	    ampmTV.setTextColor(sharedP.getInt("tcolor_Text",Color.WHITE));
	    nameTV.setTextColor(sharedP.getInt("ncolor_Text",Color.WHITE));
	    //font for shown name
	    Typeface ShownNameFont = Typeface.createFromAsset(getAssets(), "font.ttf");	        
         nameTV.setTypeface(ShownNameFont);	
	    // Reads the size under "Message_Size", passing 50 as the default argument.
	    nameTV.setTextSize(GetSPref.getSize(WinterLock.this, "Message_Size", 50));       
        
	    //get set shown name on lockscreen
	   final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WinterLock.this);
	        String name = preferences.getString("prefUsername", getString(R.string.txt_name));
	        nameTV.setText(name + "");
	        
        //start the slide text
        final CustomeText t = (CustomeText) findViewById(R.id.slide);
       	t.setStart(true);  
       	
       //check battery details
       SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
       // ACTION_BATTERY_CHANGED is sticky, so mBatInfoReceiver runs right after registration and
       // fills in the battery text and icon without waiting for a change.
       registerReceiver(mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));  
       //check signal strength
       MyListener   = new MyPhoneStateListener();
       TelManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	   // Signal callbacks drive SetSignalIcon; onDestroy stops them with LISTEN_NONE on
	   // TelManager.
	   TelManager.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	 //check wifi connection
       ConnectivityManager connectManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo mWifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

       // Wi-Fi state is checked once here; nothing shown later refreshes the icon.
       if(mWifi.isConnected()) {
    	   imageWifi.setVisibility(View.VISIBLE);
    	   imageWifi.setBackgroundResource(R.drawable.wifi);
       }
       else
       {
    	   imageWifi.setVisibility(View.GONE);
       }       
       
       // Clock and carrier are filled in here and again in each onResume; no timer in this
       // activity updates them in between.
       updateclock();
 	   updateProvider();
      TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
      telephony.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		
      
      //pin view
      mediaP = MediaPlayer.create(this,R.raw.slidesound);
     
      // Kept for initPref, which reads the ringer mode from it in every onResume.
      am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
      //get the audio RINGER mode to respect the user's choice
		silent = false;
		btn0=(Button)findViewById(R.id.pbtn0);
		btn1=(Button)findViewById(R.id.pbtn1);
		btn2=(Button)findViewById(R.id.pbtn2);
		btn3=(Button)findViewById(R.id.pbtn3);
		btn4=(Button)findViewById(R.id.pbtn4);
		btn5=(Button)findViewById(R.id.pbtn5);
		btn6=(Button)findViewById(R.id.pbtn6);
		btn7=(Button)findViewById(R.id.pbtn7);
		btn8=(Button)findViewById(R.id.pbtn8);
		btn9=(Button)findViewById(R.id.pbtn9);
		iview1=(ImageView)findViewById(R.id.pspbtn1);
		iview2=(ImageView)findViewById(R.id.pspbtn2);
		iview3=(ImageView)findViewById(R.id.pspbtn3);
		iview4=(ImageView)findViewById(R.id.pspbtn4);
		
		
		// Each digit button only appends its digit; setPin decides what happens once four digits
		// are in.
		btn0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(0);
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(1);
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(2);
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(3);
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(4);
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(5);
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(6);
			}
		});
		btn7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(7);
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(8);
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPin(9);
			}
		});
		
		
		tvCancle = (TextView)findViewById(R.id.cancel);
		// With one to three digits entered, the button deletes the last one; with none entered it
		// returns to page 1. A four-digit entry never remains, because setPin either finishes the
		// activity or clears the entry.
		tvCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(pin.length() == 3){
					DeletePin(pin.length());
				}else if(pin.length() == 2){
					DeletePin(pin.length());
				}else if(pin.length() == 1){
					DeletePin(pin.length());
				}else if(pin.length() == 0){
					 mViewPager.setCurrentItem(1);
				}
			}
		});
		
	}
	
	/**
	 * length is the entry length before deletion, so 3 becomes 2, 2 becomes 1 and 1 becomes
	 * empty.
	 */
	private void DeletePin(int length){
		
		// The branches drop the last character, and only the move to empty also resets the button
		// label and turns all four dots off; the indicator block below then redraws the dots from
		// the new length. For example "73" becomes "7", so iview1 turns on and p1 is set to the
		// old length 2.
		if (length == 3) {
			pin = pin.substring(0, 2);
		} else if (length == 2) {
			pin = pin.substring(0, 1);
		} else if (length == 1) {
			pin = "";
			tvCancle.setText(""+getString(R.string.txt_Cancel));
			tvCancle.invalidate();
			iview1.setBackgroundResource(R.drawable.psmallcircleoff);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}
		
		if (pin.length() == 1) {
			p1 = length;
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 2) {
			p2 = length;
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 3) {
			p3 = length;

			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 4) {
			p4 = length;
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleon);
		}
	}
	
	/**
	 * Appends the digit and turns on as many indicator dots as there are characters; on the fourth
	 * digit it compares the entry with the stored PIN. A match plays the sound if allowed, unlocks
	 * and finishes, while a mismatch shakes the dot row and clears the entry.
	 */
	private void setPin(int digit) {

		pin = pin + digit;
		
		if (pin.length() == 1) {
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 2) {
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 3) {
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (pin.length() == 4) {
			
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleon);
			SharedPreferences pref = getSharedPreferences(
					StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			String sPin = pref.getString("PinValue", "");
			
			// The length check keeps an empty stored PIN from ever counting as a match; for
			// digits, equalsIgnoreCase behaves just like equals.
			if (sPin.length() > 0 && pin.equalsIgnoreCase(sPin)) {
				if (soundsEnabled && !silent) {
					if (mediaP != null) mediaP.release();
					mediaP = MediaPlayer.create(WinterLock.this, R.raw.slidesound);
					mediaP.start();
				}
				mFlslSAlertDialog.unlock();
				WinterLock.this.finish();
			} else {
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.errorpasscode);
				View view=findViewById(R.id.pin_step_group);
				view.startAnimation(animation);
				// Clearing here keeps the length check below from switching the label back to
				// Delete after a wrong entry.
				pin = "";
				iview1.setBackgroundResource(R.drawable.psmallcircleoff);
				iview2.setBackgroundResource(R.drawable.psmallcircleoff);
				iview3.setBackgroundResource(R.drawable.psmallcircleoff);
				iview4.setBackgroundResource(R.drawable.psmallcircleoff);
				tvCancle.setText(""+getString(R.string.txt_Cancel));
			}
		}
		// Any nonempty entry relabels the cancel button as Delete, so it trims digits instead of
		// leaving the pad.
		if (pin.length() > 0) {
			tvCancle.setText(""+getString(R.string.txt_Delete));
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBatInfoReceiver != null)
        {
        	unregisterReceiver(mBatInfoReceiver);
        }
        // Stops the signal callbacks, which would otherwise keep reaching a destroyed activity.
        TelManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
        // A player still sounding the unlock plays out; any other is released.
        if (mediaP != null && !mediaP.isPlaying()) mediaP.release();
        if(mFlslSAlertDialog != null)
        {
           mFlslSAlertDialog.unlock();
           mFlslSAlertDialog = null;
        }
        // Only a hint to the runtime; nothing above depends on it.
        System.gc();
    }	

	/**
	 * Leaving the method empty keeps the back key from closing the lock screen.
	 */
	public void onBackPressed() { 
		// just ignore the back press
	}

	/**
	 * Returning true consumes every long key press.
	 */
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return true;
	}

	protected void onPause() {
		super.onPause();

	}


	/**
	 * Each return to the foreground refreshes the clock and carrier, re-applies the window flags,
	 * disables the keyguard again through new lock objects, re-marks the lock screen as running
	 * and recomputes sound gating through initPref.
	 */
	public void onResume() {
		super.onResume();

		updateclock();
        updateProvider();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);	
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);		
        kManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		kLock = kManager.newKeyguardLock("keyguard");
		kLock.disableKeyguard();	
		speditor.putBoolean("lockscreenisrunning", true);
    	speditor.commit();
    	
    	// From here on sharedP points at the default preferences; speditor still writes to the
    	// named file.
    	sharedP = PreferenceManager.getDefaultSharedPreferences(this);
    	
    	initPref();
    	
    	KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardLock lock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
		lock.disableKeyguard();
	 }

	 public void updateclock(){
 		
         // A time-format preference of 0 gives a 12-hour clock with a separate AM/PM label, and
         // any other value gives a 24-hour clock; for example at 14:05 option 0 shows "02:05" and
         // "PM", while option 1 shows "14:05" with an empty label.
         int optiontime = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(
				getString(R.string.preferences_timeformat_key), "0"));
 		String am_pm_pattern="aaa";
 		// The "aaa" pattern yields the locale's AM/PM marker, which is upper-cased before display.
 		String am_pm = (String)DateFormat.format(am_pm_pattern, Calendar.getInstance().getTime());

 	    //Update the datetime label with the current datetime in a specific format.
 	    String dateFormat = "EEEE, MMMM dd ";
         // Shows the full weekday, full month and two-digit day of month, formatted in the default
         // locale.
         SimpleDateFormat df = new SimpleDateFormat(dateFormat);
         Date date = new Date();
         dateTV.setText(df.format(date));

           
         if(optiontime == 0)
 		{
          String StringTime="hh:mm";
 		  SimpleDateFormat MyTime=new SimpleDateFormat(StringTime);
           Calendar c = Calendar.getInstance();
           timeTV.setText(""+MyTime.format(c.getTime()));
           ampmTV.setText(""+am_pm.toUpperCase());          
 		}
         else
         {
           String StringTime="HH:mm";
 		  SimpleDateFormat MyTime=new SimpleDateFormat(StringTime);
           Calendar c = Calendar.getInstance();
           timeTV.setText(""+MyTime.format(c.getTime()));
           ampmTV.setText("");            
          
         }
    }

	 /**
	  * Shows the network operator name, or blank text when the name is empty.
	  */
	 public void updateProvider(){
		
		
				TelephonyManager telm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	
			    String operator = telm.getNetworkOperatorName(); 
				if(operator.length() > 0)
					providertext.setText(""+operator);
				else			
					providertext.setText("");
	
		
	}
	
	/**
	 * Reads the sound switch, defaulting to enabled, and treats both silent and vibrate ringer
	 * modes as silent, so no unlock sound plays in either mode.
	 */
	private void initPref() {
        
	 	soundsEnabled=(PreferenceManager.getDefaultSharedPreferences(this)).getBoolean("sound_enable", true);
		//get the audio RINGER mode to respect the user's choice
		if(am.getRingerMode() == AudioManager.RINGER_MODE_SILENT || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
			silent = true;
		else
			silent = false;
	}
	
	/**
	 * Decodes the user's image on a new thread so the file read and decode stay off the main
	 * thread; any exception is swallowed and the message is sent in every case, so handlerLoad
	 * always runs.
	 */
	private void UpdateBackground() {
		new Thread(){ 
	  	     public void run() { 
	  	    	 try{ 
	  	    	 	HdBack=getBackBitmap(mWidth,mHeight);          
	  			 }catch (Exception e) {}
	  	    	 handlerLoad.sendEmptyMessage(0);
	  	       }
	  	     }.start();
		
	}
	
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and can set the view background; a null image falls back to the built-in k1
	 * background.
	 */
	private Handler handlerLoad = new Handler() {  
		@Override  
		public void handleMessage(Message msg) { 
			if(HdBack!=null)
			{		
		    	 Drawable d = new BitmapDrawable(getResources(),HdBack);
		    	 AnimRel.setBackgroundDrawable(d);
			}
			else
				AnimRel.setBackgroundResource(R.drawable.k1); 
		}  
	};
	
	/**
	 * Looks for own.png in a folder named after the app on external storage; the result is null
	 * when the file does not exist or cannot be decoded.
	 */
	public Bitmap getBackBitmap(int w,int h)
	{
		Bitmap bitmap=null;

		String filePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/own.png";
		File file=new File(filePath);
		if(file.exists())
		{
			bitmap=getResizedOriginalBitmap(filePath);
		}
		return bitmap;
	}
	/**
	 * Turns the EXIF orientation tag into a rotation in degrees; mirrored or transposed
	 * orientations, a missing tag and read errors all give 0.
	 */
	private float getImageOrientation(String filePath) {
	    ExifInterface exif = null;
	    try {
	        exif = new ExifInterface(filePath);
	        final int rotationAngle;
	        int AttrRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  ExifInterface.ORIENTATION_NORMAL);
	        switch (AttrRotation) {
	            case ExifInterface.ORIENTATION_ROTATE_90: rotationAngle = 90; break;
	            case ExifInterface.ORIENTATION_ROTATE_180: rotationAngle = 180; break;
	            case ExifInterface.ORIENTATION_ROTATE_270: rotationAngle = 270; break;
	            default: rotationAngle = 0;
	        }
	        return rotationAngle;
	    } catch (IOException e) {
	    }
	    return 0;
	}
	 
	/**
	 * Decodes in two passes: the first reads only the bounds, the second decodes with a
	 * power-of-two sample size so the longest side comes close to mHeight, and the result is then
	 * rotated upright. Sizes at or under the limit keep scale 1.
	 */
	private Bitmap getResizedOriginalBitmap(String filePath) {
	    final int IMAGE_MAX_SIZE=mHeight;

	    File file = new File(filePath);

	    FileInputStream fis = null;
	    Bitmap bitmap = null;
	    Bitmap rotated = null;
	    try {
	        BitmapFactory.Options bounds = new BitmapFactory.Options();
	        // The first pass reads only the image dimensions and allocates no pixels. The stream
	        // is then closed and reopened, because the first decode has already consumed it.
	        bounds.inJustDecodeBounds = true;
	        fis = new FileInputStream(file);
	        BitmapFactory.decodeStream(fis, null, bounds);
	        fis.close();

	        int scale = 1;
	        if (bounds.outHeight > IMAGE_MAX_SIZE || bounds.outWidth > IMAGE_MAX_SIZE) {
	            // The exponent is ceil(log(max/longest) / log(0.5)); for example with mHeight 800,
	            // a 3200x2400 image gives log(0.25)/log(0.5) = 2, so scale 4 and a 800x600 result,
	            // while a 1000-pixel side gives about 0.32, rounded up to 1, so scale 2 and 500
	            // pixels.
	            scale = (int) Math.pow(
	                    2,
	                    (int) Math.ceil(
	                    		Math.log(IMAGE_MAX_SIZE / (double) Math.max(bounds.outHeight, bounds.outWidth))
	                                    / Math.log(0.5)));
	        }

	        BitmapFactory.Options resample_options = new BitmapFactory.Options();
	        resample_options.inSampleSize = scale;
	        fis = new FileInputStream(file);
	        bitmap = BitmapFactory.decodeStream(fis, null, resample_options);
	        fis.close();

	        Matrix matrix = new Matrix();
	        matrix.postRotate(getImageOrientation(filePath));

	        int width = bitmap.getWidth(), height = bitmap.getHeight(); 
	        try {
	            // A filtered createBitmap applies the rotation matrix; if it throws, rotated stays
	            // null and the caller falls back to the default background.
	            rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	        } catch(Exception e){
	            e.printStackTrace();              
	        }
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    return rotated;
	}
	
	
	/**
	 * Serves two pages that already exist in the layout: instantiateItem looks them up by id
	 * instead of inflating new views, and isViewFromObject compares by identity because that same
	 * view is returned as the page key.
	 */
	class WizardPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(View collection, int position) {

			int resId = 0;
			switch (position) {
			case 0:
				resId = R.id.page_one;
				break;
			case 1:
				resId = R.id.page_two;
				break;
			}
			return findViewById(resId);
		}

		@Override
		public int getCount() {
			return NUMBER_OF_PAGES;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	/**
	 * Forwards each GSM signal-strength update to SetSignalIcon for the signal-bar image.
	 */
	private class MyPhoneStateListener extends PhoneStateListener
    {
		public void onSignalStrengthsChanged(SignalStrength signalStrength) 
		 {
		  super.onSignalStrengthsChanged(signalStrength);
          View views=findViewById(R.id.imgsignalbar);
          SetSignalIcon(views,signalStrength.getGsmSignalStrength());
		 }
    }

	
}
