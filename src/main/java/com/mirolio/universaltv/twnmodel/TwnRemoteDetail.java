/*
 * Holds one remote name, readable through the public field or getName.
 */
package com.mirolio.universaltv.twnmodel;

public class TwnRemoteDetail {

	public String name;

	public TwnRemoteDetail(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
