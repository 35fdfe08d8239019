/*
 * Builds the court, hoop, ball and two displays once in the constructor, resetting the static
 * round counters, and then lets UpdateThread advance the ball while the renderer draws each frame.
 * Touches throw the ball through Ball.shoot. onSurfaceCreated uploads every texture under the
 * fixed names the scene objects already hold. onDrawFrame draws the 3D scene under a perspective
 * camera and then the displays under an orthographic one.
 */
package com.lannonia.scene;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;
import com.renritia.MenuView;

/**
 * The game view: an OpenGL ES view that draws the court, the walls, the hoop, the ball and the two
 * displays, and throws the ball on a swipe. The court spans x from 0 to courtWidth and z from
 * -courtLength (the back wall, where the hoop hangs) to courtLength; y is up.
 */
public class GameState extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * Balls thrown in this round. OverView reads shotCount for the hit rate, ShotClockThread shows
	 * shotClockLimit, and counter ends a normal round.
	 */
	public static int shotCount, counter, shotClockLimit;
	BasketballActivity activity;
	/**
	 * GL ES 1.x creates a texture name on its first bind, so the textures take the names 1 to n in
	 * GameSettings.textureIds' order and keep them when the surface is created again.
	 */
	int[] textures=new int[GameSettings.textureIds.length];
	Ground ground;
	Floor ceiling;
	Wall backWall, sideWall;
	Hoop hoop;
	Ball ball;
	ScoreDisplay clock;
	ScoreDisplay2 scoreDisplay;
	List<Entity> entities=new ArrayList<Entity>();
	float ratio=1, touchX, touchY;

	public GameState(BasketballActivity activity,MenuView menuView){
		super(activity);
		this.activity=activity;
		// The counters are zeroed on each new view, so every round starts from no throws.
		shotCount=counter=shotClockLimit=0;
		for(int i=0;i<textures.length;i++)
			textures[i]=i+1;
		float length=GameSettings.courtLength;
		ground=new Ground(GameSettings.courtWidth,0,2*length,textures[0]);
		ceiling=new Floor(textures[5],GameSettings.courtWidth,length,2*length);
		backWall=new Wall(textures[8],GameSettings.courtWidth,length,2*length);
		sideWall=new Wall(textures[5],2*length,length,GameSettings.courtWidth);
		// The board hangs on the back wall with its centre 3 units up.
		hoop=new Hoop(GameSettings.hoopScale/10,GameSettings.courtCenterX+GameSettings.hoopOffset,3f,-length,
				this,textures[2],textures[3],textures[4]);
		ball=new Ball(activity,hoop,textures[1]);
		clock=new ScoreDisplay(textures[6],this);
		scoreDisplay=new ScoreDisplay2(textures[7],this);
		// Only the ball is updated. The list is handed to UpdateThread before the renderer is set.
		entities.add(ball);
		new UpdateThread(entities).start();
		setRenderer(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e){
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchX=e.getX();
			touchY=e.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A swipe upwards throws the ball while the round runs and the shooter holds it.
			float dy=touchY-e.getY();
			if(GameSettings.gameRunning&&ball.inHand&&dy>0)
				ball.shoot(e.getX()-touchX,dy);
			break;
		}
		// Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
		// view.
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl,EGLConfig config){
		gl.glClearColor(0,0,0,1);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		for(int i=0;i<textures.length;i++){
			Bitmap bitmap=BitmapFactory.decodeResource(activity.getResources(),GameSettings.textureIds[i]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bitmap,0);
			// The bitmap is no longer needed once GL has taken its copy.
			bitmap.recycle();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl,int width,int height){
		gl.glViewport(0,0,width,height);
		// ratio widens the frustum to the screen's shape; 320x480 gives about 0.667.
		ratio=(float)width/height;
	}

	@Override
	public void onDrawFrame(GL10 gl){
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The near plane at 2 and the far plane at 30 bound what is drawn; anything nearer than 2
		// units to the eye is clipped.
		gl.glFrustumf(-ratio*GameSettings.zoom,ratio*GameSettings.zoom,-GameSettings.zoom,GameSettings.zoom,2,30);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The eye stands behind the shooter, cameraDistance from the back wall, and looks at the hoop.
		GLU.gluLookAt(gl,GameSettings.ballX,2,GameSettings.cameraDistance-GameSettings.courtLength,
				hoop.x,2,hoop.z,0,1,0);
		// Only the room is shifted by courtCenterX. The pop returns to the camera matrix before
		// the hoop and the ball, which draw at their own court positions.
		gl.glPushMatrix();
		gl.glTranslatef(GameSettings.courtCenterX,0,0);
		ground.draw(gl);
		ceiling.draw(gl);
		backWall.draw(gl);
		// The same Wall is drawn twice, first turned 90 degrees about y and then 180 more, to 270.
		gl.glRotatef(90,0,1,0);
		sideWall.draw(gl);
		gl.glRotatef(180,0,1,0);
		sideWall.draw(gl);
		gl.glPopMatrix();
		hoop.draw(gl);
		ball.draw(gl);
		// The displays are drawn over the scene, with x and y from -1 to 1 across the screen.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-1,1,-1,1,0.1f,10);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Depth testing is off so that the displays cover the scene, and it is turned on again for
		// the next frame's scene.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		clock.drawScore(gl);
		scoreDisplay.drawScore(gl);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}
}
