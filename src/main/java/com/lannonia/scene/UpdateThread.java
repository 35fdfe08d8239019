package com.lannonia.scene;

import java.util.List;

import com.android.goodluck.GameSettings;

public class UpdateThread extends Thread {
    List<Entity> objects;

	public UpdateThread(List<Entity> objects){
		this.objects=objects;
	}
	
	//updates all entities in order to see them moving
	@Override
	public void run(){
		// Updates every Entity about every 50 ms while GameSettings.updatesRunning is true.
		while(GameSettings.updatesRunning){
			for(Entity o:objects)
				o.update();
			try{
				sleep(50);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}

		}
	}
}
