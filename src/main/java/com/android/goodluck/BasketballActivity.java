/*
 * Runs the game in one activity whose screens are swapped by GameHandler messages, posted by
 * short-lived threads and by menu and key actions. onCreate sets up the ad SDK, starts an update
 * check, restores the saved mode and, on the first creation in the process only, measures the
 * screen, loads sounds and schedules the sound prompt. Mode, flags and the background player are
 * statics shared with the handler, threads and scene classes; rounds end through OverView, whose
 * result leads back here.
 */
package com.android.goodluck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.lannonia.scene.GameState;
import com.renritia.HelpView;
import com.renritia.MenuView;
import com.renritia.OverView;
import com.renritia.SoundView;

import java.util.HashMap;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

public class BasketballActivity extends Activity {
	/**
	 * Static so background threads can post to it; onCreate assigns it before starting any of
	 * them.
	 */
	public static Handler handler;
	public static int mode;
	public static MediaPlayer bgMusic;
	public MenuView welcomeView;
	GameState gameView;
	HelpView helpView;
	SoundPool  soundPool ;
	HashMap<Integer,Integer> soundIds ;
	SoundView soundView;
	/**
	 * Scales against a 320x480 base: a 720x1280 screen gives scaleX 2.25 and scaleY about 2.67.
	 */
	public void initScreenMetrics(){
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameSettings.screenWidth=dm.widthPixels;
		GameSettings.screenHeight=dm.heightPixels;
		GameSettings.scaleX=GameSettings.screenWidth/320.0f;
		GameSettings.scaleY=GameSettings.screenHeight/480.0f;
		
	}
	/**
	 * Plays sound key 1 or 2 (loadSounds must have run) at the music stream's volume fraction,
	 * e.g. level 5 of 15 gives 0.33 per channel; loop is the repeat count and rate 0.5f is half
	 * speed.
	 */
	public void playSound(int sound,int loop){ 
		AudioManager mgr=(AudioManager)this.getSystemService(Context.AUDIO_SERVICE); 
		float streamVolumeCurrent=mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
		float streamVolumeMax=mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		float volume=streamVolumeCurrent/streamVolumeMax; 
		soundPool.play(soundIds.get(sound), volume,volume, 1,loop,0.5f); 
	}
	
	/**
	 * Key 1 holds the collision effect and key 2 the whistle used when a round ends; the pool
	 * plays at most four streams at once.
	 */
	public void loadSounds(){
		// The players of an earlier call are released before they are replaced.
		if(bgMusic!=null)
			bgMusic.release();
		if(soundPool!=null)
			soundPool.release();
		bgMusic=MediaPlayer.create(this, R.raw.gameback);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100); 
		soundIds = new HashMap<Integer,Integer>(); 
		soundIds.put(1, soundPool.load(this, R.raw.collision, 1)); 
		soundIds.put(2, soundPool.load(this, R.raw.whistling, 1)); 
	}
	
	/**
	 * Handles only request 0 with result 1, as OverView returns: extra "msg" 0 starts a round
	 * (message 6), 1 shows the menu (message 2), other values do neither.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0&&resultCode==1){
            if(GameSettings.soundEnabled)
			{
       			loadSounds();
			}
            int msg=data.getIntExtra("msg", -1);
            if(msg==0)
            {
           	 new StartGameThread(this).start();
            }
            if(msg==1){
           	  new ShowMenuThread(this).start(); 
            }
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false); 
		 
				SpotManager.getInstance(this).loadSpotAds(); 
				
				OffersManager.getInstance(this).onAppLaunch(); 
				 
				new UpdateCheckTask(this).execute();
				
		// Window features must be requested before any content is set; content arrives later
		// through handler messages.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		SharedPreferences sp=getSharedPreferences("grade", MODE_PRIVATE);
		mode=sp.getInt("which", GameSettings.modeTimed);
		handler=new GameHandler(this);
		// firstLaunch is static and outlives the activity, so a recreated activity in the same
		// process skips measuring, loading and the splash message.
		if(GameSettings.firstLaunch){
			GameSettings.firstLaunch=false;
		  	initScreenMetrics();
		  	new SplashThread(this).start();
			loadSounds();
			if(GameSettings.soundEnabled)
			{
				loadSounds();
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "返回");
		menu.add(0, 1, 1, "继续");
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Item 0 in a running challenge ends the round through OverView; otherwise it resets the score
	 * and returns to the menu. Either way it clears gameRunning; item 1 leaves the round running.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId() == 0){ 
			if(mode==GameSettings.modeChallenge&&GameSettings.gameRunning){
				Intent intent=new Intent();
	        	intent.setClass(BasketballActivity.this,OverView.class);
	          	startActivityForResult(intent,0);
	          	if(GameSettings.musicEnabled){
	          		playSound(2, 0);	
	          	}
			}else{
				GameState.counter=0;
				GameSettings.score=0;
				handler.sendEmptyMessage(2);
			}
			GameSettings.gameRunning=false;
		}
		if(item.getItemId() == 1){ 
			
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Back in a running challenge ends it through OverView with the whistle; otherwise a
	 * confirmation opens whose positive button kills the process. Returns false for every key
	 * without calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		switch (keyCode) { 
		case KeyEvent.KEYCODE_BACK:
			if(mode==GameSettings.modeChallenge&&GameSettings.gameRunning){
				Intent intent=new Intent();
	         	intent.setClass(BasketballActivity.this,OverView.class);
	          	startActivityForResult(intent,0);
	          	if(GameSettings.musicEnabled){
	          		playSound(2, 0);	
	          	}
	          	GameSettings.gameRunning=false;
			}else{
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
	        	builder.setTitle("提示：")
	        	.setMessage("确定要退出游戏么？")
	        	.setPositiveButton("确定", new ExitAppListener(this))
	        	.setNegativeButton("取消",new CancelExitListener(this))
	        	.show();
			}
			break;
		}
		return false; 
	}
   
    protected void onDestroy() {
		 super.onDestroy(); 
		 
	     OffersManager.getInstance(this).onAppExit(); 
    }
}
