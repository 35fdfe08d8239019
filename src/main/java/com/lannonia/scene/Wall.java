package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.android.goodluck.GameSettings;

public class Wall {
	int texture,vertexCount;
	private FloatBuffer vertices;//plane to draw
	private FloatBuffer texCoords;//texture coordinate
	
	//constructor
	public Wall(int texture,float w,float h, float depth){
		this.texture=texture;
		vertexCount=6;
		// Two triangles form a w-by-h rectangle in the plane z = -depth/2, centred on x with its
		// bottom edge at y = 0; w = 4 spans x from -2 to 2.
		float[] vertex={
		        -w/2,h,-depth/2,
		        -w/2,0f,-depth/2,
		        w/2,0f,-depth/2,
		        -w/2,h,-depth/2,
		        w/2,0f,-depth/2,
		        w/2,h,-depth/2,};
		// GL10 pointer calls need a direct buffer in native byte order.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertex.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertices = vbb.asFloatBuffer();
		vertices.put(vertex);
		vertices.position(0);
		// GameSettings.texCoords must hold at least 12 floats, two for each of the six vertices
		// drawn.
		ByteBuffer tcb = ByteBuffer.allocateDirect(GameSettings.texCoords.length * 4);
		tcb.order(ByteOrder.nativeOrder());
		texCoords= tcb.asFloatBuffer();
		texCoords.put(GameSettings.texCoords);
		texCoords.position(0);
	}
	//draws wall
	public void draw(GL10 gl){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		
		//draws the texture
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture); 
		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
		// Texturing is switched off again afterwards, but the vertex array stays enabled.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
	}
}
