/*
 * Applies playback commands sent by broadcast to the MediaPlayer in AppContext's mp field, so it
 * acts on the same player as the rest of the app. Only the first matching extra in the if-chain is
 * applied. Any exception, such as missing extras or a call the player's state does not allow, is
 * printed and dropped.
 */
package com.ZalmeBex.PlayerMixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaReceiver  extends BroadcastReceiver {
	 MediaPlayer player ;
	@Override
	public void onReceive(Context context, Intent it) {
		AppContext cnt=(AppContext)context.getApplicationContext();
		player =cnt.mp;
		try{
			// Each command is its word under its own key; a missing key gives a null string, which
			// only means "not this command".
			if("Stop".equalsIgnoreCase(it.getExtras().getString("Stop"))){
				player.stop();
				Log.i("STOP_CALLED","FROM_MediaReceiver");
			}
			else if("Play".equalsIgnoreCase(it.getExtras().getString("Play"))){
				player.start(); 
				Log.i("PLAY_CALLED","FROM_MediaReceiver");
				
			}
			else if("Pause".equalsIgnoreCase(it.getExtras().getString("Pause"))){
				player.pause(); 
				
			}
			else if("AUDIOFOCUS_GAIN".equalsIgnoreCase(it.getExtras().getString("AUDIOFOCUS_GAIN"))){
				 player.setVolume(1.0f, 1.0f);
				 player.start();
			}
			else if("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK".equalsIgnoreCase(it.getExtras().getString("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"))){
				 player.setVolume(0.2f, 0.2f);
			}
    		
		}
		catch(Exception e){
			e.printStackTrace();
		}
	      
	      
	}	
		

	}
