/*
 * Plain holder of a return code, return info and a data payload, with a field-by-field toString.
 */
package com.normelia.paysdk.app;

public final class BaseBean {

	public String retCode;
	public String retInfo;
	public Object data;

	@Override
	public final String toString() {
		return "BaseBean{" +
				"retCode='" + retCode + '\'' +
				", retInfo='" + retInfo + '\'' +
				", data=" + data +
				'}';
	}

}
