/*
 * An empty object that PayConfigParser passes to every result holder it constructs.
 */
package com.lanvilio.chinapay.other;

public class ParseContext {
	public ParseContext() {}
}
