/*
 * Builds fixed vertex and texture-coordinate buffers for a two-triangle w-by-h quad once. draw
 * then points GL at them, binds the texture and draws all six vertices.
 */
package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured w-by-h quad with its bottom-left corner at the origin. The six vertices follow the
 * six coordinate pairs the callers give: top-left, bottom-left, top-right, top-right, bottom-left,
 * bottom-right.
 */
public class Digit {
	int texture,vertexCount;
	private FloatBuffer vertices,texCoords;
	public Digit(float w,float h,int texture,float[] texCoord){
		this.texture=texture;
		vertexCount=6;
		float[] vertex={
				0,h,0, 0,0,0, w,h,0,
				w,h,0, 0,0,0, w,0,0};
		// GL reads vertex arrays from native memory, so the buffers are direct, in native byte
		// order and 4 bytes per float. They are rewound to position 0 after filling.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertex.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertices = vbb.asFloatBuffer();
		vertices.put(vertex);
		vertices.position(0);
		ByteBuffer tcb = ByteBuffer.allocateDirect(texCoord.length*4);
		tcb.order(ByteOrder.nativeOrder());
		texCoords= tcb.asFloatBuffer();
		texCoords.put(texCoord);
		texCoords.position(0);
	}
	//draws the digit
	public void draw(GL10 gl){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
		// Texture state is switched off again after drawing, while the vertex array is left
		// enabled.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
