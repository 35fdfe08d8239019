/*
 * Builds a textured sphere as a flat triangle list. The constructor steps latitude and longitude
 * by angle degrees, emits two triangles per cell, and lays a texture grid over the same cell
 * order; both go into direct native-order float buffers. draw applies the tilt rotations and draws
 * vertexCount vertices from those buffers.
 */
package com.lannonia.scene;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Sphere
{
	private FloatBuffer vertices, texCoords;//sets vertex and buffers
	int texture, vertexCount;
	/**
	 * Read by draw as rotation angles in degrees about x and z.
	 */
	public int tiltX, tiltY;
	public Sphere(float angle, float radius, int texture)
	{
		//sets textures
		this.texture = texture;
		float x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4;//non-relative coordinates of sphere
		List<Float> vertList = new ArrayList<Float>();//list of vertex points
		// Bands run from latitude 90 down to -90 and longitudes from 360 down to 0; with angle 10
		// that is 18 bands of 36 cells, six vertices each, so 3888 vertices.
		for(float y = 90f; y > -90f; y -= angle)
		{
			for(float x = 360f; x > 0f; x -= angle)
			{
				//sets all the circular values of spheres
				x1 = (float)(radius*Math.cos(Math.toRadians(y))*Math.cos(Math.toRadians(x)));
				y1 = (float)(radius*Math.sin(Math.toRadians(y)));
				z1 = (float)(radius*Math.cos(Math.toRadians(y))*Math.sin(Math.toRadians(x)));
				
				// Points 1 and 4 lie on latitude y and points 2 and 3 one step lower; points 3 and
				// 4 are one longitude step back.
				x2 = (float)(radius*Math.cos(Math.toRadians(y-angle))*Math.cos(Math.toRadians(x)));
				y2 = (float)(radius*Math.sin(Math.toRadians(y-angle)));
				z2 = (float)(radius*Math.cos(Math.toRadians(y-angle))*Math.sin(Math.toRadians(x)));
				
				x3 = (float)(radius*Math.cos(Math.toRadians(y-angle))*Math.cos(Math.toRadians(x-angle)));
				y3 = (float)(radius*Math.sin(Math.toRadians(y-angle)));
				z3 = (float)(radius*Math.cos(Math.toRadians(y-angle))*Math.sin(Math.toRadians(x-angle)));
				
				x4 = (float)(radius*Math.cos(Math.toRadians(y))*Math.cos(Math.toRadians(x-angle)));
				y4 = (float)(radius*Math.sin(Math.toRadians(y)));
				z4 = (float)(radius*Math.cos(Math.toRadians(y))*Math.sin(Math.toRadians(x-angle)));
				
				//first triangle
				vertList.add(x1);
				// Each point is stored as (x, z, y), so the poles lie on the model's z axis rather
				// than y.
				vertList.add(z1);
				vertList.add(y1);
				
				vertList.add(x2);
				vertList.add(z2);
				vertList.add(y2);
				
				vertList.add(x4);
				vertList.add(z4);
				vertList.add(y4);
				
				//second triangle
				vertList.add(x4);
				vertList.add(z4);
				vertList.add(y4);
				
				vertList.add(x2);
				vertList.add(z2);
				vertList.add(y2);
				
				vertList.add(x3);
				vertList.add(z3);
				vertList.add(y3);
			}
		}
		//sets the number of vertexes
		vertexCount = vertList.size()/3;
		
		//float array that will hold the final positions of each vertex
		float[] vertices = new float[vertexCount * 3];
		for (int i = 0; i < vertexCount * 3; i++) {
			vertices[i] = vertList.get(i);
		}
		//buffer and passes the array to the buffer
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		this.vertices = byteBuf.asFloatBuffer();
		this.vertices.put(vertices);
		this.vertices.position(0);
		
		
		//sets the textures of the sphere
		List<Float> listtexCoords = new ArrayList<Float>();
		// Texture u grows as longitude falls and v grows as latitude falls, so texture cell (j, i)
		// lines up with the j-th cell of the i-th band from the top.
		int xSlices = (int) (360f/ angle);
		int ySlices = (int) (180f / angle);
		float texXStep = 1.0f / xSlices;
		float texYStep = 1.0f / ySlices;

		for (int i = 0; i < ySlices; i++) {
			for (int j = 0; j < xSlices; j++) {
				listtexCoords.add(j * texXStep);
				listtexCoords.add(i * texYStep);
				
				listtexCoords.add(j * texXStep);
				listtexCoords.add(i * texYStep + texYStep);
				
				listtexCoords.add(j * texXStep + texXStep);
				listtexCoords.add(i * texYStep);
				
				listtexCoords.add(j * texXStep + texXStep);
				listtexCoords.add(i * texYStep);
				
				listtexCoords.add(j * texXStep);
				listtexCoords.add(i * texYStep + texYStep);
				
				listtexCoords.add(j * texXStep + texXStep);
				listtexCoords.add(i * texYStep + texYStep);
			}
		}
		//texture coordinate of cylindrical sliced pieces of sphere
		float[] texCoords  = new float[xSlices * ySlices * 6 * 2];
		for (int i = 0; i < texCoords.length; i++) {
			texCoords[i] = listtexCoords.get(i).floatValue();
		}
        ByteBuffer texByteBuf = ByteBuffer.allocateDirect(texCoords.length * 4);
		texByteBuf.order(ByteOrder.nativeOrder());
		this.texCoords = texByteBuf.asFloatBuffer();
		this.texCoords.put(texCoords);
		this.texCoords.position(0);
	}
	public void draw(GL10 gl)
	{
		// These rotations go onto the current matrix without a push, so they carry into later
		// drawing unless the caller saves the matrix; vertices get tiltY about z first, then 60
		// degrees about y, then tiltX about x.
		gl.glRotatef(tiltX, 1, 0, 0);
		gl.glRotatef(60f, 0, 1, 0);
		gl.glRotatef(tiltY, 0, 0, 1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture); 
		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
	}
}
