package de.midazo.viola.argon.utils.Logging;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 *  Utility class that returns a separate logger with its own log file. The file name
 *  is derived from the given prefix and the logger name.
 */
public class SeparateLogFile {
	
	private static SeparateLogFile instance;
	
	private SeparateLogFile() {
	}
	
	/**
	 * Get the singleton instance of SeparateLogFile
	 */
	public static SeparateLogFile getInstance() {
		
	if (null == instance)
		instance = new SeparateLogFile();
	
	return instance;
	}
	
	/**
	 * Returns a separate logger with the given threshold, writing to a file with the specified prefix.
	 * The appender settings are copied from the root logger's "FileAppenderDEBUG".
	 */
	public Logger getSeparateLogger(String name, Priority threshold, String fileName) {
		
		Logger log = Logger.getLogger(name);
		// A logger requested before keeps the appender it got then, so no message is written twice.
		if (log.getAppender(name) != null)
			return log;
 		// Without this, messages would also reach the root logger's appenders.
 		log.setAdditivity(false);
 		FileAppender fa = new FileAppender();
 		// Requires the root logger to hold a FileAppender named FileAppenderDEBUG; otherwise this
 		// throws NullPointerException or ClassCastException.
 		FileAppender temp = (FileAppender) Logger.getRootLogger().getAppender("FileAppenderDEBUG");
 		fa.setAppend(temp.getAppend());
 		fa.setBufferedIO(temp.getBufferedIO());
 		fa.setBufferSize(temp.getBufferSize());
 		fa.setEncoding(temp.getEncoding());
 		fa.setErrorHandler(temp.getErrorHandler());
 		// Example: name "x" with prefix "[Dummy]" gives log/[Dummy]x.log, relative to the working
 		// directory.
 		fa.setFile("log/" + fileName + name + ".log");
 		fa.setLayout(temp.getLayout());
 		fa.setName(name);
 		fa.setThreshold(threshold);
 		// Must follow the setters, because log4j opens the file here using the settings above.
 		fa.activateOptions();
 		log.addAppender(fa);
 		
 		return log;
	}
	
	/**
	 * Create a Logger with Level.ALL as threshold 
	 */
	public Logger getSeparateLogger(String name) {
		
		return getSeparateLogger(name, Level.ALL, "[Dummy]");
	}
}
