/*
 * Supplies an HTTP entity body by writing the bytes of the content string, in the platform's
 * default charset, to the given stream and then flushing it.
 */
package com.lanvilio.chinapay.other;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class StringContentProducer implements ContentProducer {

	final HttpSender owner;

	StringContentProducer(HttpSender owner) {
		this.owner = owner;
	}

	public String contentType;

	public String content;

	public void writeTo(OutputStream out) throws IOException {
		DataOutputStream dos = new DataOutputStream(out);
		dos.write(this.content.getBytes());
		dos.flush();
	}
}
