/*
 * Generates a textured torus mesh for GL ES 1.x once in the constructor and draws it as plain
 * triangles. The loops walk the tube angle vd by outerStep and the ring angle ud by innerStep,
 * turning each cell into two triangles, and buildTexCoords lays out one matching texture cell per
 * grid cell in the same order.
 */
package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Torus2 {
	/**
	 * Distance from the tube's center line to its surface.
	 */
	float tubeRadius;
	
	/**
	 * Distance from the torus center to the tube's center line.
	 */
	float ringRadius;
	
	float outerStep;
	
	float innerStep;
	
	int textureId;
	
	int vertexCount; 
	  
	private FloatBuffer vertexBuffer;
	
	private FloatBuffer texCoordBuffer;
	
	public Torus2
	(
		int innerStep,int outerStep,
		float ringRadius,float tubeRadius,
		int textureId
	) 
	{
		this.innerStep=innerStep;
		this.outerStep=outerStep;
		this.tubeRadius=tubeRadius;
		this.ringRadius=ringRadius;
		
		
	  	this.textureId=textureId;
		
		ArrayList<Float> vertexList=new ArrayList<Float>();
		// Requires each step to divide 360 evenly so the vertex and texture counts match: steps 10
		// and 20 give 36 by 18 cells and 3888 vertices, while a step of 7 loops 52 times but
		// buildTexCoords gets (int)(360/7) = 51.
		for(float vd=0;vd<360;vd+=outerStep)
		{
	  		for(float ud=0;ud<360;ud+=innerStep)
	  		{
	      		// Point (ud, vd) is ((R + r cos vd) cos ud, r sin vd, (R + r cos vd) sin ud), so
	      		// the ring lies in the XZ plane; with R 1 and r 0.2, vd 0 gives the outer edge at
	      		// x 1.2 and vd 180 the inner edge at 0.8.
	      		float x1=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd)))*Math.cos(Math.toRadians(ud)));
	      		float y1=(float)(tubeRadius*Math.sin(Math.toRadians(vd)));
	      		float z1=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd)))*Math.sin(Math.toRadians(ud)));
	      		float x2=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd)))*Math.cos(Math.toRadians(ud+innerStep)));
	      		float y2=(float)(tubeRadius*Math.sin(Math.toRadians(vd)));
	      		float z2=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd)))*Math.sin(Math.toRadians(ud+innerStep)));
	      		float x3=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd+outerStep)))*Math.cos(Math.toRadians(ud+innerStep)));
	      		float y3=(float)(tubeRadius*Math.sin(Math.toRadians(vd+outerStep)));
	      		float z3=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd+outerStep)))*Math.sin(Math.toRadians(ud+innerStep)));
	      		float x4=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd+outerStep)))*Math.cos(Math.toRadians(ud)));
	      		float y4=(float)(tubeRadius*Math.sin(Math.toRadians(vd+outerStep)));
	      		float z4=(float)((ringRadius+tubeRadius*Math.cos(Math.toRadians(vd+outerStep)))*Math.sin(Math.toRadians(ud)));
	      		
	      	  	
	  			// Triangles (1,4,2) and (2,4,3) cover the cell between corners 1 (vd,ud), 2
	  			// (vd,ud+innerStep), 3 (both stepped) and 4 (vd+outerStep,ud).
	  			vertexList.add(x1);
	  			vertexList.add(y1);
	  			vertexList.add(z1);
	  			vertexList.add(x4);
	  			vertexList.add(y4);
	  			vertexList.add(z4);
	  			vertexList.add(x2);
	  			vertexList.add(y2);
	  			vertexList.add(z2);
	  		 
	  			vertexList.add(x2);
	  			vertexList.add(y2);
	  			vertexList.add(z2);
	  			vertexList.add(x4);
	  			vertexList.add(y4);
	  			vertexList.add(z4);
	  			vertexList.add(x3);
	  			vertexList.add(y3);
	  			vertexList.add(z3);
	        } 	
	    }
	  
		vertexCount = vertexList.size()/3;
		
		float vertices[]=new float[vertexCount*3];
		for(int i=0;i<vertexCount*3;i++)
		{
			vertices[i]=vertexList.get(i);
		}
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4); 
	  	vbb.order(ByteOrder.nativeOrder());
	  	vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
	
		
		float textureCoordinates[]=buildTexCoords((int)(360.0f/innerStep), (int)(360.0f/outerStep));
		ByteBuffer tbb = ByteBuffer.allocateDirect(textureCoordinates.length*4);
		tbb.order(ByteOrder.nativeOrder());
		texCoordBuffer=tbb.asFloatBuffer();
		texCoordBuffer.put(textureCoordinates);
		texCoordBuffer.position(0);
		
	}
	
	public void draw(GL10 gl) 
	{	
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
   		gl.glVertexPointer
	    (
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
	}
	
		public float[] buildTexCoords(int c,int r) 
		{
			float[] result=new float[c*r*6*2];
			float sizeS=1.0f/c;
			float sizeT=1.0f/r;
			int num=0;
			for(int j=0;j<r;j++)
			{
				for(int i=0;i<c;i++)
				{
					// s follows ud and t follows vd, matching corners 1, 4, 2 then 2, 4, 3 of the
					// vertex loop.
					float s=i*sizeS;
					float t=j*sizeT;
					
					result[num++]=s;
					result[num++]=t;
					
					result[num++]=s;
					result[num++]=t+sizeT;
					
					result[num++]=s+sizeS;
					result[num++]=t;
					
					result[num++]=s+sizeS;
					result[num++]=t;
					
					result[num++]=s;
					result[num++]=t+sizeT;
					
					result[num++]=s+sizeS;
					result[num++]=t+sizeT;
				}
			}
			return result;
		}

}
