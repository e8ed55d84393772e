package de.midazo.viola.argon.utils.Logging.emailNotification;

import org.apache.log4j.Level;

/**
 * The level EMAIL, above FATAL: events logged at it are mailed by EAppender. In a log4j
 * configuration it is named EMAIL#de.midazo.viola.argon.utils.Logging.emailNotification.ELevel.
 */
public class ELevel extends Level {

	private static final long serialVersionUID = 1L;

	public static final int EMAIL_INT = FATAL_INT + 10000;

	public static final ELevel EMAIL = new ELevel(EMAIL_INT, "EMAIL", 0);

	protected ELevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}

	public static Level toLevel(String sArg) {
		return toLevel(sArg, EMAIL);
	}

	public static Level toLevel(String sArg, Level defaultLevel) {
		if (sArg != null && sArg.equalsIgnoreCase("EMAIL")) {
			return EMAIL;
		}
		return Level.toLevel(sArg, defaultLevel);
	}

	public static Level toLevel(int val) {
		return toLevel(val, EMAIL);
	}

	public static Level toLevel(int val, Level defaultLevel) {
		if (val == EMAIL_INT) {
			return EMAIL;
		}
		return Level.toLevel(val, defaultLevel);
	}

}
