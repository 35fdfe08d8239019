/*
 * Builds one flat textured rectangle for GL ES 1.x: a width-by-depth quad in the XZ plane at y =
 * height, centered on the origin and drawn as two triangles with the texture stretched once across
 * it.
 */
package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Floor 
{
	int textureId;

	float height;
	float width;
	float depth;
	
	int vertexCount;
	
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
 
	public Floor(int textureId,float width,float height,float depth)
	{
		this.textureId=textureId;
		this.width=width;
		this.height=height;
		this.depth=depth;
		
		vertexCount = 6;
		// With width 7 and depth 4, x spans -3.5 to 3.5 and z spans -2 to 2; both triangles share
		// the corners at (-w/2, d/2) and (w/2, -d/2).
		float[] vertices=new float[]
		{			
			-width/2, 	height,  depth/2,
			-width/2, 	height,  -depth/2,
			width/2, 	height,  -depth/2,
			
			-width/2, 	height,  depth/2,
			width/2, 	height,  -depth/2,
			width/2, 	height,  depth/2
		};
  		
		// Direct buffers in native order because GL reads them outside the Java heap; four bytes
		// per float, and position 0 so drawing starts at the first vertex.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		
		
		float a=1f;
		float TextureCoordinates[]=new float[]
		{
			0,0,
			0,a,		
			a,a,
			0,0,		
			a,a,  
			a,0 
		};
		
	ByteBuffer tbb = ByteBuffer.allocateDirect
						( 
							TextureCoordinates.length*4
						);
	tbb.order(ByteOrder.nativeOrder());
	texCoordBuffer = tbb.asFloatBuffer();
	texCoordBuffer.put(TextureCoordinates);
	texCoordBuffer.position(0); 
	}
	
	public void draw(GL10 gl){
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(
	      3,
	      GL10.GL_FLOAT,
          0,
		  vertexBuffer
		);         
      	
	    gl.glEnable(GL10.GL_TEXTURE_2D);
      	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      	gl.glTexCoordPointer
      	(
      		2,
      		GL10.GL_FLOAT,
      		0, 
      		texCoordBuffer
      	);
     
      	gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	    gl.glDrawArrays
	    (
	    	GL10.GL_TRIANGLES,
		    0,
		    vertexCount 
	    ); 
	    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
