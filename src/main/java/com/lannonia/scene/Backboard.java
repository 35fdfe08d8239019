/*
 * Keeps a board's thickness, width and height and draws its textured front face as a Wall, shifted
 * down half the height inside a pushed matrix. Ball reads the three sizes to find the face it
 * bounces off.
 */
package com.lannonia.scene;

import javax.microedition.khronos.opengles.GL10;

/**
 * The backboard, centred on the origin: width along x, height along y, thickness along z. Its
 * front face, at z = thickness/2, is drawn as a Wall.
 */
public class Backboard {
	float thickness,width,height;
	private Wall face;
	public Backboard(float thickness,float width,float height,int texture){
		this.thickness=thickness;
		this.width=width;
		this.height=height;
		// Wall puts its plane at z = -depth/2, so -thickness gives the front face.
		face=new Wall(texture,width,height,-thickness);
	}
	//draws the board, moved down so that it is centred on y = 0
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(0,-height/2,0);
		face.draw(gl);
		gl.glPopMatrix();
	}
}
