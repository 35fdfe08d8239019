/*
 * Holds the game's shared mutable state as statics: textures, court geometry, screen scale, score,
 * clock and the flags the activity, handler and scene read and write.
 */
package com.android.goodluck;

public class GameSettings {
	public static int[] textureIds = 
		{ 	
			R.drawable.muxi,
			R.drawable.b1, 
			R.drawable.b2,
			R.drawable.b3, 
			R.drawable.b4, 
			R.drawable.b5, 
			R.drawable.b6, 
			R.drawable.b7, 
			R.drawable.background 
		};
	
	public static boolean firstLaunch=true;
	/**
	 * These values are the mode dialog's item indices, since a pick is stored into mode as is.
	 */
	public static int modeNormal=0;
	public static int modeTimed=1;
	public static int modeChallenge=2;
	
			public static float courtWidth=7F;
			
			public static float ballX=4.1f;
			
			public static float courtLength=4F;
			
		public static float hoopScale=0.8f;
		public static float hoopOffset=0.0f; 		
		/**
		 * Derived once at class load: center 3.5, camera distance 8, ballSpeed 1.85; later changes
		 * to courtLength do not update them.
		 */
		public static float courtCenterX=courtWidth/2;
		public static float cameraDistance=courtLength+4;
		public static final float fixedCourtLength=courtLength;
			
			public static float[] spawnPoints;
			public static float tempValue;
			
	public static float scaleX=1.0f;
	public static float scaleY=1.0f;
	public static int screenWidth=320;
	public static int screenHeight=480;
	public static final float ballSpeed=courtLength/2-0.15f;
	
	public static float[] texCoords = 
		{
			0, 0,
			0, 1,
			1, 1,
			
			0, 0,
			1, 1,
			1, 0,
		};
	
			public static int score = 0,clockValue;
			
			public static float zoom=1.0f, step=0.10f, offsetX = 0.60f,menuButtonX=-55.0f;
			public static boolean musicEnabled=true,soundEnabled=false,gameRunning=false;
			public static boolean menuShown=false;
			
			public static boolean updatesRunning=true;
}
