package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// creates ground of main court
public class Ground {
	int texture,vertexCount;
	float width,height,depth;
	private FloatBuffer vertices,texCoords;
	public Ground(float width,float height,float depth, int texture){
		this.texture=texture;
		this.width=width;
		this.height=height;
		this.depth=depth;
		vertexCount=6;
		// Two triangles cover width by depth in the plane y = 0, centred on the origin; width 10
		// and depth 20 span x ±5 and z ±10.
		float[] vertex={
				-width/2f,0f,-depth/2f, -width/2f,0f,depth/2f, width/2f,0f,depth/2f, -width/2f,0f,-depth/2f, width/2f,0f,depth/2f, width/2f,0f,-depth/2f};
		
		// The vertex buffer.
				ByteBuffer bb = ByteBuffer.allocateDirect(vertex.length*4);
				bb.order(ByteOrder.nativeOrder());
				vertices = bb.asFloatBuffer();
				vertices.put(vertex);
				vertices.position(0);
				
				// The whole texture is mapped once over the quad, two floats per vertex in the
				// same order as the vertices.
				float[] texCoord = { 
				 	0f,0f,  0,1f,  1f,1f, 0f,0f, 1,1f, 1f,0f};	 		
				
				 		ByteBuffer tcb = ByteBuffer.allocateDirect(texCoord.length*4);
				 		tcb.order(ByteOrder.nativeOrder());
				 		texCoords= tcb.asFloatBuffer();
				 		texCoords.put(texCoord);
				 		texCoords.position(0);
	}
	//draws the ground
	public void draw(GL10 gl){
		// Enabled the vertices buffer for writing and to be used during 
		// rendering.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Specifies the location and data format of an array of vertex
		// coordinates to use when rendering.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		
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
