/*
 * Decides which log events should trigger an email. Only EMAIL-level events count, and within each
 * time window only a limited number get through. The window length and the per-window limit are
 * read from general.properties, and the built-in defaults are kept if reading fails.
 */
package de.midazo.viola.argon.utils.Logging.emailNotification;

import de.midazo.viola.argon.utils.Logging.Log4JTriggerEvaluator;
import de.midazo.viola.argon.utils.propertyReader.PropertyReader;
import de.midazo.viola.argon.utils.propertyReader.exceptions.PropertyReaderException;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class Evaluator extends Log4JTriggerEvaluator{
	private long timeLastLogEvent = 0;
	private int errorCounter = 0;
	private long timeBetweenFatals = 60000;
	private int maxErrorRate = 5;
	
	private Logger log = Logger.getLogger("TriggerEvaluator");
	
	
	public Evaluator() {
		PropertyReader pr = new PropertyReader(log);
		
		pr.load("general.properties");
		try {
			timeBetweenFatals=pr.getInteger("log4j.timeBetweenFatals");
			maxErrorRate=pr.getInteger("log4j.maxFatalMails");
		} catch (PropertyReaderException e) {
			log.warn("TriggerEvaluator config failed, falling back to default");
		}
	}

	@Override
	public boolean isMyLevel(LoggingEvent event) {
		return event.getLevel() == ELevel.EMAIL;
	}

	@Override
	public boolean isTriggeringEvent(LoggingEvent event) {
		if(isMyLevel(event)){
			errorCounter++;
			if(timeLastLogEvent==0){
				// initialize counter
				timeLastLogEvent=event.timeStamp;					
			}
			// With the defaults of 60000 ms and 5, the first five events in a window return true
			// and the sixth returns false. An event more than 60000 ms after the window start
			// restarts the window with the counter at 1 and returns true.
			if(((event.timeStamp-timeLastLogEvent)<timeBetweenFatals)&&(errorCounter>maxErrorRate)){
				return false;
			}else{
				if((event.timeStamp-timeLastLogEvent)>timeBetweenFatals){
					timeLastLogEvent=event.timeStamp;
					errorCounter=1;
				}
				return true;
			}
		}else{
			return false;
		}
	}

}
