/*
 * Simulates a thrown ball. shoot sets its velocity and counts the throw, and update splits each
 * tick into MOVES calls to move. move applies gravity, detects a downward pass through the ring,
 * hands the nearest rim, board and floor points to bounce, and sends the ball back through
 * toShooter. shoot and update are synchronized, so a touch and the update thread never change
 * position and velocity at the same time.
 */
package com.lannonia.scene;

import javax.microedition.khronos.opengles.GL10;

import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;

/**
 * The ball. The shooter holds it until a swipe throws it; then every update moves it under gravity.
 * It bounces off the floor, the board and the ring, scores when its centre drops down through the
 * ring, and comes back to the shooter once it has settled on the floor or left the court.
 */
public class Ball implements Entity {
	static final float RADIUS=0.2f, GRAVITY=9.8f, BOUNCE=0.6f;
	// Each update covers GameSettings.step seconds in this many moves, so that one move is too
	// short to pass through the ring.
	static final int MOVES=10;
	BasketballActivity activity;
	Hoop hoop;
	Sphere sphere;
	float[] position, velocity;
	boolean inHand, scored;

	public Ball(BasketballActivity activity,Hoop hoop,int texture){
		this.activity=activity;
		this.hoop=hoop;
		sphere=new Sphere(18f,RADIUS,texture);
		toShooter();
	}
	void toShooter(){
		// inHand keeps update from moving the ball until the next shoot.
		inHand=true;
		position=new float[]{GameSettings.ballX,1f,0f};
		velocity=new float[3];
	}
	/**
	 * Throws the ball for a swipe of dx pixels to the right and dy pixels up: sideways and forward
	 * with the swipe's direction, upward with its length, all scaled by GameSettings.ballSpeed.
	 * Every throw counts in GameState's ball counts.
	 */
	public synchronized void shoot(float dx,float dy){
		// Dividing by screenHeight measures the swipe in screen heights, so the throw is the same
		// on any resolution. A swipe of half the screen upwards gives 3.5 times ballSpeed up and 2
		// times ballSpeed towards the back wall (negative z).
		float speed=GameSettings.ballSpeed/GameSettings.screenHeight;
		velocity=new float[]{4*speed*dx,7*speed*dy,-4*speed*dy};
		inHand=false;
		scored=false;
		GameState.shotCount++;
		GameState.counter++;
		GameState.shotClockLimit++;
	}
	@Override
	public synchronized void update(){
		// The loop also stops once inHand is set, so a ball sent back in the middle of a tick is
		// not moved again.
		for(int i=0;i<MOVES&&!inHand;i++)
			move(GameSettings.step/MOVES);
		if(!inHand)
			sphere.tiltX=(sphere.tiltX+30)%360;
	}
	void move(float dt){
		// lastY is kept from before the step so that the ring test can see a crossing of the
		// ring's height.
		float lastY=position[1];
		velocity[1]-=GRAVITY*dt;
		for(int k=0;k<3;k++)
			position[k]+=velocity[k]*dt;
		float[] ring=hoop.getRimPosition();
		float ringRadius=hoop.getRingRadius();
		float dx=position[0]-ring[0], dz=position[2]-ring[2];
		// A score needs the centre to go from at or above the ring's height to below it while
		// inside the ring's radius horizontally. scored is cleared only by shoot, which limits a
		// throw to one point.
		if(!scored&&lastY>=ring[1]&&position[1]<ring[1]&&dx*dx+dz*dz<ringRadius*ringRadius){
			scored=true;
			GameSettings.score++;
		}
		// The ring point nearest the ball is found at the ring's height.
		bounce(VectorMath.intersectSphere(ring,ringRadius,new float[]{position[0],ring[1],position[2]},RADIUS));
		// The point of the board's front face nearest the ball.
		if(position[2]>hoop.z)
			bounce(new float[]{
					Math.max(hoop.x-hoop.board.width/2,Math.min(hoop.x+hoop.board.width/2,position[0])),
					Math.max(hoop.y-hoop.board.height/2,Math.min(hoop.y+hoop.board.height/2,position[1])),
					hoop.z+hoop.board.thickness/2});
		bounce(new float[]{position[0],0,position[2]});
		// Settled means lying at floor height with a speed under 1. For example, a ball rolling at
		// 0.2 on the floor is settled and returns.
		boolean settled=position[1]<=RADIUS&&VectorMath.length(velocity)<1;
		if(settled||position[0]<0||position[0]>GameSettings.courtWidth
				||Math.abs(position[2])>GameSettings.courtLength){
			toShooter();
			// Normal mode ends, as ShotClockThread ends a timed round, once the tenth ball is back.
			if(BasketballActivity.mode==GameSettings.modeNormal&&GameState.counter>=10&&GameSettings.gameRunning){
				if(GameSettings.soundEnabled)
					BasketballActivity.bgMusic.stop();
				// gameRunning goes false first, so later returns in the same round cannot send
				// message 7 again.
				GameSettings.gameRunning=false;
				BasketballActivity.handler.sendEmptyMessage(7);
			}
		}
	}
	/**
	 * When the ball touches the contact point and moves towards it, its velocity is reflected about
	 * the normal from the contact point to the ball's centre and slowed.
	 */
	void bounce(float[] contact){
		if(contact==null)
			return;
		float[] normal={position[0]-contact[0],position[1]-contact[1],position[2]-contact[2]};
		// A length below RADIUS means the ball overlaps the point. A negative dot product means it
		// is still moving towards the point, so a ball that is already leaving is not bounced
		// twice.
		if(VectorMath.length(normal)<RADIUS&&VectorMath.dot(velocity,normal)<0){
			// along comes from projecting the velocity onto the line through the contact point and
			// the centre. Twice that is taken off the velocity, and what is left is scaled by
			// BOUNCE, which keeps 60%.
			float[] along=VectorMath.projectPoint(velocity,contact,position);
			for(int k=0;k<3;k++)
				velocity[k]=(velocity[k]-2*along[k])*BOUNCE;
			if(GameSettings.musicEnabled)
				activity.playSound(1,0);
		}
	}
	//draws the ball where it is; Sphere's rotations stay inside this matrix
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(position[0],position[1],position[2]);
		sphere.draw(gl);
		gl.glPopMatrix();
	}
}
