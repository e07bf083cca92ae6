package com.Belvozo;

public final class Manifest { 
	public static final class permission { 
		/**
		 * Full permission name, prefixed with the package name com.Belvozo.
		 */
		public static final String C2D_MESSAGE="com.Belvozo.permission.C2D_MESSAGE"; 
	}
}
