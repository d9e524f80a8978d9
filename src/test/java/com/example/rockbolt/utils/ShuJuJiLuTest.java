package com.example.rockbolt.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShuJuJiLuTest {
	private static final byte[] KEY = "0123456789".getBytes();

	@Test
	public void recordSurvivesScrambledFileForm() {
		ShuJuJiLu sj = new ShuJuJiLu();
		sj.setTime("00130");
		sj.setHz(125.5f);
		sj.setWy1(1.25f);
		sj.setWy8(-3.5f);
		sj.setSinfo1("K1");
		sj.setHwy11(7.75f);
		byte[] plain = sj.getByteArray();
		assertEquals(311, plain.length);
		byte[] file = sj.enByteArray(plain.clone(), KEY);

		ShuJuJiLu back = new ShuJuJiLu();
		back.getShuJuFile(back.deByteArray(file, KEY));
		assertEquals("00130", back.getTime());
		assertEquals(125.5f, back.getHz(), 0);
		assertEquals(1.25f, back.getWy1(), 0);
		assertEquals(-3.5f, back.getWy8(), 0);
		assertEquals("K1", back.getSinfo1());
		assertEquals(7.75f, back.getHwy11(), 0);
		assertArrayEquals(plain, back.getByteArray());
	}

	@Test
	public void shortInputLeavesRecordUnchanged() {
		ShuJuJiLu sj = new ShuJuJiLu();
		sj.setHz(9f);
		sj.getShuJuFile(new byte[310]);
		assertEquals(9f, sj.getHz(), 0);
		assertNull(sj.enByteArray(new byte[310], KEY));
	}
}
