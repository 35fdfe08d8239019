package com.lannonia.scene;

import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;

public class ShotClockThread extends Thread {
    BasketballActivity activity;
	public ShotClockThread(BasketballActivity activity)//use function to create shot clock
	{
		this.activity=activity;
	}
	
	@Override
	public void run()//seconds are displayed
	{
		while(GameSettings.gameRunning){
			if(GameSettings.clockValue>=0)
			{
				try{
					// In timed mode the count drops by one each second.
					if(BasketballActivity.mode==GameSettings.modeTimed)//if mode is timed, time is constantly depleted
					{
						GameSettings.clockValue--;
						sleep(1000);
					}
					else
					{
						// Other modes reset the count each second to GameState.shotClockLimit,
						// capped at 10 in normal mode.
						sleep(1000);
						GameSettings.clockValue=GameState.shotClockLimit;//sets shot limit
						if(BasketballActivity.mode==GameSettings.modeNormal&&GameSettings.clockValue>=10)
							GameSettings.clockValue=10;
					}
					//when points run out, game is over and screen changes to a game over display
				    if(BasketballActivity.mode==GameSettings.modeTimed&&GameSettings.clockValue==0){
						if(GameSettings.musicEnabled)
							activity.playSound(2, 0);
					}	
					}
					catch(InterruptedException ex){
						ex.printStackTrace();
					}
			}
		    // This is checked on every pass. When timed mode hits 0, the game stops, this loop
		    // ends and message 7 goes to the handler.
		    if(BasketballActivity.mode==GameSettings.modeTimed&&GameSettings.clockValue==0){
	         	if(GameSettings.soundEnabled)
	           		BasketballActivity.bgMusic.stop();
	            GameSettings.gameRunning=false;
	            BasketballActivity.handler.sendEmptyMessage(7);
		    }
		}
	}
}
