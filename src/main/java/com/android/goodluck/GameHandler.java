/*
 * Turns numeric message codes into screen changes; it is built in onCreate on the main thread, so
 * threads that post here get their views set on that thread. Codes 2 and 8 show the menu, 3 shows
 * a spot ad and starts a round three seconds later, 4 a spot ad then help, 5 the mode dialog, 6
 * starts a round, 7 opens OverView and 9 the offers wall.
 */
package com.android.goodluck;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lannonia.scene.GameState;
import com.lannonia.scene.ShotClockThread;
import com.renritia.HelpView;
import com.renritia.MenuView;
import com.renritia.OverView;
import com.renritia.SoundView;

import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotManager;

class GameHandler extends Handler {
	final BasketballActivity activity;
	GameHandler(BasketballActivity activity){
		this.activity=activity;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		// Code 1 shows the sound prompt.
		case 1:
			activity.soundView=new SoundView(activity);
			activity.setContentView(activity.soundView);
			break;
		case 2:
			// Unlike code 8, records that the menu is showing.
			GameSettings.menuShown=true;
			activity.welcomeView=new MenuView(activity);
			activity.setContentView(activity.welcomeView);
			break;
		case 3:
			GameSettings.menuShown=false;
			SpotManager.getInstance(activity).showSpotAds(activity); 
		 
			new DelayedStartThread(this).start();
			break;
		case 4:
			SpotManager.getInstance(activity).showSpotAds(activity); 
			GameSettings.menuShown=false;
			activity.helpView=new HelpView(activity);
			activity.setContentView(activity.helpView);
			break;
		case 5:
			// The current mode is the checked item; GradeChoiceListener saves the pick.
			new AlertDialog.Builder(activity)
				.setTitle(R.string.title)
				.setSingleChoiceItems(R.array.dialg, BasketballActivity.mode, 
					new GradeChoiceListener(this))
				.show();
			break;
		case 6:
			GameSettings.score=0;
			GameSettings.gameRunning=true;
			GameSettings.musicEnabled=GameSettings.soundEnabled;
			// gameRunning was just set, so only the mode decides: the timed mode starts the clock
			// at 62, others at 0.
			if(GameSettings.gameRunning&&GameSettings.modeTimed==BasketballActivity.mode){
				GameSettings.clockValue=62;				
			}else{
				GameSettings.clockValue=0;
			}
			
			// Normal mode needs at least one offer point; with none the prompt opens and the break
			// leaves the round unstarted.
			if(GameSettings.gameRunning&&GameSettings.modeNormal==BasketballActivity.mode
					&&PointsManager.getInstance(activity).queryPoints()<=0){
				new AlertDialog.Builder(activity)
				.setTitle("提示：")
				.setMessage("开启十佳球模式需要"
								+"1个积分，你是"
								+"否要去赚取积分？")
				.setPositiveButton("确定", new ShowOffersListener(this))
				.setNegativeButton("取消",new CancelOffersListener(this))
				.show();
				break;
			}
			
			new ShotClockThread(activity).start(); 
			activity.gameView=new GameState(
					activity,
					activity.welcomeView);
			activity.gameView.requestFocus();
			activity.gameView.setFocusableInTouchMode(true);
			
			// bgMusic is the player loadSounds created, here looping at one fifth volume.
			if(GameSettings.musicEnabled){
				BasketballActivity.bgMusic.setLooping(true);
				BasketballActivity.bgMusic.setVolume(0.2f, 0.2f);
				BasketballActivity.bgMusic.start();
			}
			activity.setContentView(activity.gameView);
			break;
		case 7:
			Intent intent=new Intent();
        	intent.setClass(activity,OverView.class);
          	activity.startActivityForResult(intent,0);
			break;
		case 8:
			activity.welcomeView=new MenuView(activity);
			activity.setContentView(activity.welcomeView);
			break;
		case 9:
			OffersManager.getInstance(activity).showOffersWall(); 
			break;
		}
	}
}
