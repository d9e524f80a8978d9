package com.prirotix.Control;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** HardwareControl_Jni's own rules, run through the GPIO stand-in stubs/hardware_control.c. */
public class HardwareControl_JniTest {

	private HardwareControl_Jni hc;

	@Before
	public void setUp() {
		hc = HardwareControl_Jni.getInstance();
		HardwareControl_Jni.class_init_native();
	}

	private String pins() {
		return "" + hc.getPinLevel(1) + hc.getPinLevel(2) + hc.getPinLevel(3) + hc.getPinLevel(4);
	}

	@Test
	public void buzzerDrivesPin4() {
		assertEquals(0, hc.buzzerControl(1));
		assertEquals("0001", pins());
		assertEquals(0, hc.buzzerControl(0));
		assertEquals("0000", pins());
		// any value but 0 drives the buzzer high
		assertEquals(0, hc.buzzerControl(7));
		assertEquals("0001", pins());
	}

	@Test
	public void pinsOutside1To4ReturnMinus1AndTouchNoPin() {
		hc.setPinLevelHigh(2);
		hc.setPinLevel(3, true);
		assertEquals("0110", pins());
		assertEquals(1, hc.getEx12v_AD());
		for (int pin : new int[] { 0, 5, -1 }) {
			assertEquals(-1, hc.getPinLevel(pin));
			assertEquals(-1, hc.setPinLevel(pin, true));
			assertEquals(-1, hc.setPinLevelHigh(pin));
			assertEquals(-1, hc.setPinLevelLow(pin));
		}
		assertEquals("0110", pins());
	}
}
