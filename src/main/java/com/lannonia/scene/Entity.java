/*
 * Lets UpdateThread advance any listed object by calling update once per tick.
 */
package com.lannonia.scene;

//anything that UpdateThread moves every 50 ms
public interface Entity {
	public void update();
}
