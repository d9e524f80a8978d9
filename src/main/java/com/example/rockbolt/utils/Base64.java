package com.example.rockbolt.utils;

/**
 * Base64 as the socket frames use it: an instance with encode/decode that hands on to
 * android.util.Base64. The encoded text has no line breaks, so its length is the length that the
 * frame header carries.
 */
public class Base64 {

	public String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
