/*
 * Draws the current score as a row of digit sprites, each cut from a ten-cell texture strip, e.g.
 * digit 7 uses s from 0.7 to 0.8.
 */
package com.lannonia.scene;

import com.android.goodluck.GameSettings;

import javax.microedition.khronos.opengles.GL10;

public class ScoreDisplay2 {
	Digit[] digitSprites=new Digit[10];
	GameState state;
	
	public ScoreDisplay2(int texId,GameState state){
		this.state=state;
		for(int i=0;i<10;i++)
		{
			float[] numberTexCoords=new float[]
	                                          {
				i*0.1f,0,
				i*0.1f,1,
				(i+1)*0.1f,0,
				(i+1)*0.1f,0,
				i*0.1f,1,
				(i+1)*0.1f,1 
	                                          };
		digitSprites[i]=new Digit(0.1f, 0.12f, texId, numberTexCoords);
	}
	}
	 public void drawScore(GL10 gl){

		 	String score=String.valueOf(GameSettings.score);

		for(int i=0;i<score.length();i++)
		{
			char digit=score.charAt(i);
			gl.glPushMatrix();
			// Score 305 puts 3 at x 0.6, 0 at 0.7 and 5 at 0.8, each inside its own push and pop.
			gl.glTranslatef(0.6f+0.1f*i,-0.22f,-0.5f);
			digitSprites[digit-'0'].draw(gl);
			gl.glPopMatrix();
		}
	 }
}
