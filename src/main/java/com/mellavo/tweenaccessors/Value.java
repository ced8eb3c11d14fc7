/*
 * Holds one mutable float, starting at 1, read and written through a getter and setter.
 */
package com.mellavo.tweenaccessors;

public class Value {
    private float val=1f;

    public float getValue() {
    	   return val;
    }

	public void setValue(float newVal) {
		val = newVal;
	}
}
