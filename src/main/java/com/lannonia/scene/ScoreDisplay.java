package com.lannonia.scene;

import javax.microedition.khronos.opengles.GL10;

import com.android.goodluck.GameSettings;

public class ScoreDisplay {
Digit[] digits=new Digit[10];
GameState state;
	public ScoreDisplay(int texture,GameState state){
		this.state=state;
		for(int i=0;i<10;i++)
			digits[i]=new Digit(.1f,.12f,texture,new float[] { //texture coods
					i*.1f, 0f,
					i*.1f, 1f,
					(i+1)*.1f, 0f,
		            (i+1)*.1f, 0f,
		            i*.1f, 1f,
		            (i+1)*.1f, 1f
		    });
	}
	
	public void drawScore(GL10 gl){
		String num=""+GameSettings.clockValue;//seconds left in timed mode, else balls thrown
		for(int i=0;i<num.length();i++){
			char c=num.charAt(i);
			gl.glPushMatrix();
			gl.glTranslatef(0f+i*.1f-.5f*.7f, -.2f, -.8f*.7f);
			// c - '0' maps '0'..'9' to 0..9. The '-' of a negative clock value would give -3 and throw.
			digits[c-'0'].draw(gl);
			gl.glPopMatrix();
		}
	}

}
