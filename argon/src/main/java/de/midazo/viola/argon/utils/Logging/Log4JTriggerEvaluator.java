package de.midazo.viola.argon.utils.Logging;

import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.TriggeringEventEvaluator;

/**
 * Base of the evaluators that decide which events an SMTP appender mails.
 */
public abstract class Log4JTriggerEvaluator implements TriggeringEventEvaluator {

	/**
	 * True when the event has the level this evaluator reacts to.
	 */
	public abstract boolean isMyLevel(LoggingEvent event);

}
