package com.lannonia.scene;

public class VectorMath {
	//Static function itself. length calculates the length of vector v 
	public static float length(float[] v)
	{
		return (float) Math.sqrt(v[0]*v[0]+v[1]*v[1]+v[2]*v[2]);
	}
	//Dot Product calculated on v and w
	public static float dot(float[] v, float[] w)
	{
		return v[0]*w[0] + v[1]*w[1] + v[2]*w[2];
	}
	/**
	 * The result is in radians, from 0 to pi. A zero-length vector gives 0/0 and so NaN.
	 */
	public static float angleBetween(float[] v, float[] w)
	{
		return (float)Math.acos(dot(v,w) / (length(v)*length(w)));
	}
	//Return the projection point that is on the line define by the two points(p1 and p2) + two parallel lines join at center from point 'a'
	public static float[] projectPoint(float[] a, float[] p1, float[] p2)
	{
		// Only the direction p2 - p1 is used, and a is taken relative to the origin. If p1 equals
		// p2, the result is NaN.
		float[] v = new float[3];
		v[0]=p2[0]-p1[0];
		v[1]=p2[1]-p1[1];
		v[2]=p2[2]-p1[2];
		
		//calculates the angle between the line and the point relative to the line (line contains the (0,0,0) origin)
		float angle = angleBetween(v,a);
		//The new position of a point
		float[] point = new float[3];
		//the projected position relative to the new starting point
		float[] projectionPoint = new float[3];
		//the relative positions of the projected point
		float[] relativeProjectionPoint = new float[3];
		//the inverted projected position which is used to find the actual position on the line
		float[] invertedProjectionPoint = new float[3];
		//distance from relative position a to relative projected position
		point[0] = length(a)*(float)Math.cos(angle);
		//distance from point is stored in the projected point in order to calcuate the projected point's relative position
		projectionPoint[0] = (v[0]*point[0])/length(v);
		projectionPoint[1] = (v[1]*point[0])/length(v);
		projectionPoint[2] = (v[2]*point[0])/length(v);
		//projected point is relative to or centered at standard origin (0,0,0) at this point
		//calculates the relative projected point to line
		relativeProjectionPoint[0] = a[0]-projectionPoint[0];
		relativeProjectionPoint[1] = a[1]-projectionPoint[1];
		relativeProjectionPoint[2] = a[2]-projectionPoint[2];
		//inverts the relative position of a to the line so that adding it to a gives the actual position of the projected point
		invertedProjectionPoint[0] = -relativeProjectionPoint[0];
		invertedProjectionPoint[1] = -relativeProjectionPoint[1];
		invertedProjectionPoint[2] = -relativeProjectionPoint[2];
		//Calculates the actual position of the projected point by adding the inverted relative position of the projected point to the 
		//Position a which is relative to the origin
		float[] C = new float[3];
		// C is the projection of a onto p2 - p1. Example: a = (1,1,0) with direction (1,0,0)
		// gives C = (1,0,0).
		C[0]=a[0] +invertedProjectionPoint[0];
		C[1]=a[1] +invertedProjectionPoint[1];
		C[2]=a[2] +invertedProjectionPoint[2];
		return C;
	}
	/**
	 * Returns null unless p1 lies strictly within radius of pc on y and passes the horizontal
	 * distance test.
	 */
	public static float[] intersectSphere(float[] pc,float radius,float[] p1, float tolerance)
	{
		//calcultes the distance between the height of the sphere
		float distance;
		float sRadius;
		float[] i=null;//the intersection point
		
		//checks if the point at p1 is contained withing the sphere height
		if(p1[1] < pc[1]+radius && p1[1] > pc[1]-radius)//y-axis
		{
			//calculates the radius of the slice in the sphere based on its y axis distance
			distance = p1[1]-pc[1];
			// This is the radius of the horizontal slice at p1's height: radius 5 and a y offset
			// of 3 give 4.
			sRadius = (float) Math.sqrt((radius*radius)-(distance*distance));
			
			//calculates the distance between the sphere of the coordinates
			distance = (float) Math.sqrt((pc[0]-p1[0])*(pc[0]-p1[0])+(pc[2]-p1[2])*(pc[2]-p1[2]));
			//if the distance is greater then the radius + tolerance then it hasn't entered and if it's smaller then the difference of radius
			//and tolerance then it has passed through
			if(distance < (sRadius+tolerance) && distance > (sRadius-tolerance))
			{
				// If p1 is directly above or below pc, distance is 0 and asin gets 0/0, so the
				// returned x and z are NaN.
				double angle1 = Math.asin(Math.abs(p1[2]-pc[2])/distance);
				//the angles are set
				//gives it a multiplier factor which will adjust depending if its the the negative or bottom plane in which the the values will need
				//to be negative
				int xFactor = pc[0]>=p1[0]? -1:1, zFactor = pc[2]>=p1[2]? -1:1;
				i = new float[3];
				
				//sets the final intersection
				i[0] = pc[0]+xFactor*sRadius*(float)Math.cos(angle1);
				i[1] = p1[1];//y
				i[2] = pc[2]+zFactor*sRadius*(float)Math.sin(angle1);
			}
		}
		//returns the intersection
		return i;
	}
}
