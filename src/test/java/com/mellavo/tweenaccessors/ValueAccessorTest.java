/*
 * Checks that a tween driven through ValueAccessor moves a Value's float to the tween's target
 * over its duration.
 */
package com.mellavo.tweenaccessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import org.junit.Test;

public class ValueAccessorTest {

	@Test
	public void aTweenFadesTheValueFromOneToZero() {
		Tween.registerAccessor(Value.class, new ValueAccessor());
		Value alpha = new Value();
		TweenManager manager = new TweenManager();
		// The type -1 is ignored by the accessor; halfway through the one-second tween the value
		// lies strictly between 0 and 1, and past the end it is exactly 0.
		Tween.to(alpha, -1, 1f).target(0).start(manager);

		manager.update(0.5f);
		assertTrue(alpha.getValue() > 0 && alpha.getValue() < 1);
		manager.update(1f);
		assertEquals(0f, alpha.getValue(), 0f);
	}
}
