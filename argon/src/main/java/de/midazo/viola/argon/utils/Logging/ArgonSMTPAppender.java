/*
 * Extends log4j's SMTP appender so the mail subject may hold placeholders: setSubject passes the
 * text through parseSubject, which splits it at '%' and sends the first character after each '%'
 * to replace.
 */
package de.midazo.viola.argon.utils.Logging;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.apache.log4j.net.SMTPAppender;

public class ArgonSMTPAppender extends SMTPAppender {
	Logger	log	= Logger.getLogger(getClass());

	@Override
	public void setSubject(String subject) {
		super.setSubject(parseSubject(subject));
	}

	/**
	 * Replaces the placeholders %a, %h and %l in the subject.
	 */
	public String parseSubject(String subject) {
		// For "%a on %h", split gives "", "a on " and "h"; the empty piece is skipped, yielding
		// "[Argon] on " plus the host name.
		String[] temp = subject.split("%");
		subject = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].length() != 0) {
				// the first part is not preceded by '%'
				if (i > 0) {
					temp[i] = replace(temp[i].charAt(0)) + temp[i].substring(1);
				}
				subject += temp[i];
			}		
		}
		return subject;
	}

	private String getHostName() {
		String localHost = "";
		try {
			localHost = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			log.warn("could not determine Hostname");
			localHost = "unknown";
		}
		return localHost;
	}

	private String replace(char temp) {
		if (temp == 'a') {
			return "[Argon]";
		}
		if (temp == 'h') {
			return getHostName();
		}
		if (temp == 'l') {
			return "--fatal--";
		}
		return "" + temp;
	}
}
