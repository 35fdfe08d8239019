package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Builds an open tube: a circle of the given radius in the y-z plane is swept along x across the
 * thickness, cut into sides strips and 360/angle steps around, two triangles per cell. Positions
 * and the grid from buildTexCoords go into direct native-order buffers that draw hands to GL10.
 */
public class Torus {
	int vertexCount,segments, texture;
	float radius,width,angleStep;
	private FloatBuffer vertices;
	private FloatBuffer texCoords;
	
	//constructor
	public Torus(float thickness, float radius, float angle,int sides, int texture){
		this.radius=radius;
		this.width=thickness;
		this.segments=sides;
		this.angleStep=angle;
		this.texture=texture;
		
		// Width of one strip; thickness 3 with 10 sides gives 0.3, so strip edges run from -1.5 to
		// 1.5.
		float wStep=thickness/sides;
		float tmpX,tmpY,tmpZ,y2,z2;
		int vertexN=(int)(360/angle);//number of angles to slice
		
		//Temporary List
		List<Float> listVertices=new ArrayList<Float>();
		
		// With angle 45 and 10 sides, as Hoop passes, this gives 8 steps around by 10 strips, 6
		// vertices each: 480 vertices.
		for(float a=360f;a>0f;a-=angle){
			for(int b=0;b<sides;b++){
				//first triangle
				
				tmpY=(float)(radius*Math.sin(Math.toRadians(a)));
				tmpZ=(float)(radius*Math.cos(Math.toRadians(a))); //sin = y, cos = z
				tmpX=(b*wStep)-(thickness/2);
				
				y2=(float)(radius*Math.sin(Math.toRadians(a-angle)));
				z2=(float)(radius*Math.cos(Math.toRadians(a-angle))); //sin = y, cos = z
				
				// The first triangle uses (strip b, angle a), (b, a-angle) and (b+1, a); the
				// second uses (b, a-angle), (b+1, a-angle) and (b+1, a), covering the cell between
				// the two angles.
				listVertices.add(tmpX);
				listVertices.add(tmpY);
				listVertices.add(tmpZ);
				
				listVertices.add((b*wStep)-(thickness/2));
				listVertices.add(y2);
				listVertices.add(z2);
				
				listVertices.add(((b+1)*wStep)-(thickness/2));
				listVertices.add(tmpY);
				listVertices.add(tmpZ);
				
				//second triangle			
				listVertices.add((b*wStep)-(thickness/2));
				listVertices.add(y2);
				listVertices.add(z2);
				
				//second half
				
				listVertices.add(((b+1)*wStep)-(thickness/2));
				listVertices.add(y2);
				listVertices.add(z2);
				
				listVertices.add(((b+1)*wStep)-(thickness/2));
				listVertices.add(tmpY);
				listVertices.add(tmpZ);
			
			}	
		}
		vertexCount=listVertices.size()/3;
		float[] vertexs=new float[vertexCount*3];
		for(int i=0;i<vertexCount*3;i++)
			vertexs[i]=listVertices.get(i);
		
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertexs.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertices = vbb.asFloatBuffer();
		vertices.put(vertexs);
		vertices.position(0);
		// Columns follow the strips and rows the angle steps, nested the same way as the vertex
		// loops, so texture pairs line up one to one with vertices.
		float[] tx=buildTexCoords(sides, vertexN);
		ByteBuffer tcb = ByteBuffer.allocateDirect(tx.length * 4);
		tcb.order(ByteOrder.nativeOrder());
		texCoords= tcb.asFloatBuffer();
		texCoords.put(tx);
		texCoords.position(0);
	}
	//draws the Torus
	public void draw(GL10 gl){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		
		//draws the texture
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture); 
		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
	}
	/**
	 * Yields 12 floats per cell in the same corner order as the constructor's triangles; 10
	 * columns and 8 rows give 960 floats, two for each of the 480 vertices.
	 */
	public float[] buildTexCoords(int columns, int rows){
		
		float[] t=new float[columns*rows*6*2];
	 	float xStep = 1.0f / columns;
	 	float yStep = 1.0f / rows;
	 	float xp, yp;
	 	int n=0;
	    for(int j = 0; j < rows; j++){
	 		for(int i = 0; i < columns; i++){
	 			xp = i * xStep;
	 	 		yp = j * yStep;
	 	 		
	 	 		t[n++] = xp;
	 	 		t[n++] = yp;
	 	 		t[n++] = xp;
	 	 		t[n++] = yp + yStep;
	 	 		t[n++] = xp + xStep;
	 	 		t[n++] = yp;
	 	 		
	 	 		t[n++] = xp;
	 	 		t[n++] = yp + yStep;
	 	 		t[n++] = xp + xStep;
	 	 		t[n++] = yp + yStep;
	 	 		t[n++] = xp + xStep;
	 	 		t[n++] = yp;
	 		}
	 		
	 	}
	    return t;
	 	 	
	}
}
