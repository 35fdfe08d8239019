/*
 * Builds a backboard, a rim made of two Torus pieces and a Torus2 net, all sized from one size
 * value, and draws each part at an offset from (x, y, z). getRimPosition returns the same point
 * the net is centred on.
 */
package com.lannonia.scene;

import javax.microedition.khronos.opengles.GL10;

public class Hoop {
float size,x,y,z;

private Torus rim;
private Torus2 net;
Backboard board;//backboard
public Hoop(float size,float x, float y,float z,GameState state,int rimTexture,int netTexture,int boardTexture){
	this.size=size;
	this.x=x;
    this.y=y;
    this.z=z;
    // Torus takes thickness first, so the rim's width is size*3 and its tube radius is size/5;
    // with size 1 that is 3 and 0.2.
    rim=new Torus(size*3, size/5, 45f, 10, rimTexture);
    net=new Torus2(18, 45, size*6, size/5, netTexture);
    board=new Backboard(size/2, size*36,size*21, boardTexture);
}
public void draw(GL10 gl){
	// Each part gets its own push and pop so the translations do not add up from one part to the
	// next.
	gl.glPushMatrix();
	gl.glTranslatef(x, y, z);
	board.draw(gl);
	gl.glPopMatrix();
	
	gl.glPushMatrix();
	// The two rim pieces sit half the net's ring radius to either side of x; the 90 degree turn
	// about y makes each piece's length, built along local x, run along z.
	gl.glTranslatef(x+net.ringRadius/2,y-board.height/4,z+rim.width/2+board.thickness/2);
	gl.glRotatef(90, 0, 1, 0);
	rim.draw(gl);
	gl.glPopMatrix();
	
	gl.glPushMatrix();
	gl.glTranslatef(x-net.ringRadius/2,y-board.height/4,z+rim.width/2+board.thickness/2);
	gl.glRotatef(90, 0, 1, 0);
	rim.draw(gl);
	gl.glPopMatrix();
	
	gl.glPushMatrix();
	//position the net to extend from the center of the rim
	gl.glTranslatef(x,y-board.height/4,(float)(z+board.thickness/2+rim.width+Math.sqrt(3)/2*net.ringRadius));
	net.draw(gl);
	gl.glPopMatrix();

}
public float[] getRimPosition()
{
	// matches the net's translation in draw()
	float rim_position[] ={x,y-board.height/4,(float)(z+board.thickness/2+rim.width+Math.sqrt(3)/2*net.ringRadius)};
	return rim_position;
}
//Returns the radius of the ring
public float getRingRadius()
{
	return net.ringRadius;
}


}
