package com.zalsato.provide;

// SKELETON(issue 9): to be written whole
public class Area {
	public static String quanju;

	public String getName() {
		return null;
	}
}
