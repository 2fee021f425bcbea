/*
 * Collects a four-digit passcode from ten on-screen digit buttons and hands it to
 * RePasscodeActivity. Each press goes through setPin, which appends the digit to the string pin,
 * stores it in pin1 to pin4 by position, turns on one indicator image per entered digit and
 * relabels the cancel text as Delete. The cancel text goes through DeletePin to remove the last
 * digit while one to three digits are entered, and closes the screen when none are. On the fourth
 * digit the pin goes out in the "PinV" extra and this activity finishes.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PasscodeActivity extends Activity {

	/**
	 * Digits entered so far, one character per digit; setPin grows it and DeletePin shrinks it,
	 * and its length drives every indicator and label choice.
	 */
	private String pin;
	
	private Button btn0;
	
	private Button btn1;
	private Button btn2;
	private Button btn3;
	
	private Button btn4;
	private Button btn5;
	private Button btn6;
	
	private Button btn7;
	private Button btn8;
	private Button btn9;
	
	private TextView passmsg;
	
	
	
	/**
	 * Progress indicators: the first n show the on drawable when n digits are entered, the rest
	 * show off.
	 */
	private ImageView iview1;
	private ImageView iview2;
	private ImageView iview3;
	private ImageView iview4;
	
	/**
	 * Each entered digit kept by position, so DeletePin can rebuild a shorter pin from them.
	 */
	private int pin1;
	private int pin2;
	private int pin3;
	private int pin4;
	
	/**
	 * Acts as Cancel while pin is empty and as Delete once a digit is entered; its click handler
	 * decides which by pin length.
	 */
	private TextView tvCancle;
	
	/**
	 * Starts with an empty pin so the first press yields length 1; views are only bound in
	 * onCreate, so no handler may run before it.
	 */
	public PasscodeActivity(){
		pin = "";
		pin4 = 0; 
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The layout must define every id looked up below, since a missing view gives null and the
        // setOnClickListener call on it would throw.
        setContentView(R.layout.setpascode);
        
    	btn0 = (Button) findViewById(R.id.pbtn0);
	  	btn1 = (Button) findViewById(R.id.pbtn1);
	  	btn2 = (Button) findViewById(R.id.pbtn2);
	  	btn3 = (Button) findViewById(R.id.pbtn3);
	  	btn4 = (Button) findViewById(R.id.pbtn4);
	  	btn5 = (Button) findViewById(R.id.pbtn5);
	  	btn6 = (Button) findViewById(R.id.pbtn6);
	  	btn7 = (Button) findViewById(R.id.pbtn7);
	  	btn8 = (Button) findViewById(R.id.pbtn8);
	  	btn9 = (Button) findViewById(R.id.pbtn9);
	  	
	  	iview1 = (ImageView) findViewById(R.id.pspbtn1);
	  	iview2 = (ImageView) findViewById(R.id.pspbtn2);
	  	iview3 = (ImageView) findViewById(R.id.pspbtn3);
	  	iview4 = (ImageView) findViewById(R.id.pspbtn4);
	  	
	  	// Each button passes its own fixed digit to setPin, so the same path handles all ten keys.
	  	btn0.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(0);
	  			
	  		 }	  
	  	});
	  	
	  	btn1.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(1);   			
	  		 }	  
	  	});
	  	
	  	btn2.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(2);
	  			
	  		 }	  
	  	});
	  	
	  	btn3.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(3);
	  			
	  		 }	  
	  	});
	  	
	  	btn4.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(4);
	  			
	  		 }	  
	  	});
	  	
	  	btn5.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(5);
	  			
	  		 }	  
	  	});
	  	
	  	btn6.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(6);
	  			
	  		 }	  
	  	});
	  	
	  	btn7.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(7);
	  			
	  		 }	  
	  	});
	  	
	  	btn8.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(8);
	  			
	  		 }	  
	  	});
	  	
	  	btn9.setOnClickListener(new Button.OnClickListener()	{
	  		 public void onClick(View v) {
	  			 setPin(9);
	  			
	  		 }	  
	  	});
	  	
	  	tvCancle = (TextView) findViewById(R.id.cancel);
	  	passmsg = (TextView) findViewById(R.id.enter_passcode);
   	    
	  	// With one to three digits one is removed; with none the screen closes; no branch acts on
	  	// any other length.
	  	tvCancle.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if(pin.length() == 3){
					DeletePin(pin.length());
					
				}else if(pin.length() == 2){
					DeletePin(pin.length());
				}else if(pin.length() == 1){
					DeletePin(pin.length());
				}else if(pin.length() == 0){
					finish();
				}
			}
	    });
    }
    

    // Removes the last entered digit; length is the current pin length
    private void DeletePin(int length){
    	// Rebuilds pin from the stored digits instead of trimming the string, so "583" with pin1 5
    	// and pin2 8 becomes "58". Any length outside 1 to 3 leaves pin unchanged.
    	if(length == 3){
    		pin = "" + pin1 + pin2;
    	}else if(length == 2){
    		pin = "" + pin1;
    	}else if(length == 1){
    		pin= "" ;
    		// Once the pin is empty the label returns to Cancel, so the next tap on it closes the
    		// screen.
    		tvCancle.setText("" + getString(R.string.txt_Cancel));
        	tvCancle.invalidate();
    		iview1.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview2.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
    	}
    	
    	
		// Redraws the indicators from the new length, for example "58" turns on the first two;
		// length 0 matches no branch and relies on the all-off state set just above.
		if(pin.length() == 1){
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 2){
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 3){
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleon);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 4){
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleon);
    		iview4.setBackgroundResource(R.drawable.psmallcircleon);
		}
		
    }
    /**
     * Appends one digit and updates the screen, for example pin "58" plus 3 gives "583", pin3 3
     * and the first three indicators on.
     */
    private void setPin(int digit){
		// Resets the prompt text on every press.
		passmsg.setText("" + getString(R.string.txt_enter_passcode));
    	
    		pin = pin + digit;
    		if(pin.length() == 1){
    			iview1.setBackgroundResource(R.drawable.psmallcircleon);
        		iview2.setBackgroundResource(R.drawable.psmallcircleoff);
        		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
        		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
    		}else if(pin.length() == 2){
    			iview1.setBackgroundResource(R.drawable.psmallcircleon);
        		iview2.setBackgroundResource(R.drawable.psmallcircleon);
        		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
        		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
    		}else if(pin.length() == 3){
    			iview1.setBackgroundResource(R.drawable.psmallcircleon);
        		iview2.setBackgroundResource(R.drawable.psmallcircleon);
        		iview3.setBackgroundResource(R.drawable.psmallcircleon);
        		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
    		}
    	
    	// Stores the digit in the slot matching its new position and redraws the indicators,
    	// adding the fourth-digit case that the block above lacks.
    	if(pin.length() == 1){
			pin1 = digit;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 2){
			pin2 = digit;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleoff);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 3){
			pin3 = digit;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleon);
    		iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}else if(pin.length() == 4){
			pin4 = digit;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
    		iview2.setBackgroundResource(R.drawable.psmallcircleon);
    		iview3.setBackgroundResource(R.drawable.psmallcircleon);
    		iview4.setBackgroundResource(R.drawable.psmallcircleon);
    		
			// The fourth digit completes the pin, which goes to RePasscodeActivity under the
			// "PinV" key; finish removes this screen from the back stack.
			Intent intent = new Intent();
		  	intent.setClass(this, RePasscodeActivity.class);
		  	intent.putExtra("PinV", pin);
			startActivity(intent);
			finish();
		  	
		}
		
    	
    	// Any entered digit switches the label to Delete, so the next tap removes a digit instead
    	// of closing.
    	if(pin.length() > 0){
        	tvCancle.setText("" + getString(R.string.txt_Delete));
        }
    	
    	
    	
    }
       
    
    /**
     * These lifecycle overrides only call the superclass and keep no state of their own.
     */
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
}
