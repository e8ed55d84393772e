package de.midazo.viola.argon.utils.Logging.emailNotification;

import de.midazo.viola.argon.utils.Logging.ArgonSMTPAppender;

import javax.mail.Session;

import org.apache.log4j.Logger;
import org.apache.log4j.net.SMTPAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Use this in your Log4j property configuration like this:
 * 
 * <pre>
 * {@code
 * 
 * 
 * log4j.rootLogger = INFO, myappendername
 * 
 * 
 * log4j.appender.myappendername = de.midazo.viola.argon.utils.Logging.emailNotification.EAppender
 * log4j.appender.myappendername.bufferSize=20
 * log4j.appender.myappendername.buffer=EBufferedEvent
 * log4j.appender.myappendername.SMTPUsername=XXXX
 * log4j.appender.myappendername.SMTPPassword=XXXX
 * log4j.appender.myappendername.Threshold=EMAIL
 * log4j.appender.myappendername.Subject=ERROR LOG [ {0} ] ({1}) from PRE PROD Database Administration...
 * log4j.appender.myappendername.SMTPDebug=true
 * log4j.appender.myappendername.layout=org.apache.log4j.PatternLayout
 * log4j.appender.myappendername.layout.ConversionPattern= (%F:%L) %r %-5p %m%n
 * 
 * }
 * </pre>
 * 
 */
/*
 * TODO How does this handle Cluster Setups 2 same programs writing in same log file?
 */
public class EAppender extends ArgonSMTPAppender {

    /**
     * Logs under the SMTPAppender category, not under this class name.
     */
    Logger log = Logger.getLogger(SMTPAppender.class);

    /**
     * Holds the first subject ever passed to setSubject. Later subject changes never overwrite it;
     * only setOriginalSub does.
     */
    String originalSub = null;

    public EAppender() {
        super();
    }

    /**
     * These values are kept as the strings given in the Log4j configuration. Null means not
     * configured, and then nothing is put into the mail session for that key.
     */
    private String SMTPPort;
    private String SMTPConnectionTimeout;
    private String SMTPTimeout;

    public String getSMTPTimeout() {
        return SMTPTimeout;
    }

    public void setSMTPTimeout(String timeout) {
        SMTPTimeout = timeout;
    }

    public String getSMTPPort() {
        return SMTPPort;
    }

    public void setSMTPPort(String smtpPort) {
        SMTPPort = smtpPort;
    }

    public String getSMTPConnectionTimeout() {
        return SMTPConnectionTimeout;
    }

    public void setSMTPConnectionTimeout(String connectiontTimeout) {
        SMTPConnectionTimeout = connectiontTimeout;
    }

    @Override
    public void setSubject(String subject) {
        // Only the first call is recorded, so the configured subject stays available after later
        // calls replace the active one.
        if (originalSub == null) {
            originalSub = subject;
        }
        super.setSubject(subject);
    }

    /**
     * Only EMAIL level events are sent. The configured SMTP connection timeout, port and timeout are
     * put into the mail session properties before sending.
     */
    @Override
    public void append(LoggingEvent event) {

        // Events of any other level are dropped here and are neither buffered nor sent.
        if (event.getLevel() == ELevel.EMAIL) {
            if (getSMTPConnectionTimeout() != null)
                Session.getInstance(System.getProperties()).getProperties().put("mail.smtp.connectiontimeout", getSMTPConnectionTimeout());
            if (getSMTPPort() != null) Session.getInstance(System.getProperties()).getProperties().put("mail.smtp.port", getSMTPPort());
            if (getSMTPTimeout() != null) Session.getInstance(System.getProperties()).getProperties().put("mail.smtp.timeout", getSMTPTimeout());

            // Activation runs again before every EMAIL event, after the properties above are set.
            // Keep this order so that activation sees them.
            super.activateOptions();
            super.append(event);
        }

    }

    public String getOriginalSub() {
        return originalSub;
    }

    public void setOriginalSub(String originalSub) {
        this.originalSub = originalSub;
    }

}
