package com.mellavo.tweenaccessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets a Tween drive the one float a Value holds, whatever the tween type.
 */
public class ValueAccessor implements TweenAccessor<Value> {

	@Override
	public int getValues(Value target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(Value target, int tweenType, float[] newValues) {
		target.setValue(newValues[0]);
	}
}
