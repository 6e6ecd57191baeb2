/*
 * Unchecked exception whose message is built by filling the given arguments into the message text.
 */
package com.dalmeto.medeye.dataimport.xdt;

import com.dalmeto.medeye.util.StringUtil;

public class XDTParseException extends RuntimeException {

	private static final long serialVersionUID = 7922341938291359947L;

	public XDTParseException(String message, Object... args) {
		super(StringUtil.fillWithArgs(message, args));
	}

}
