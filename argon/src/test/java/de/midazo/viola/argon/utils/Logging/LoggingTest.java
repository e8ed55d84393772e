/*
 * Tests the program's log4j configuration against a GreenMail SMTP server, which is started before
 * each test on the port that the "EMail" appender names and stopped after it. Only events at the
 * custom EMAIL level are expected to be mailed, with the host name filled into the subject, and a
 * burst of such events is expected to yield a capped number of mails. A further test checks that a
 * separate logger writes its own file and not the root log.
 */
package de.midazo.viola.argon.utils.Logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import de.midazo.viola.argon.utils.Logging.emailNotification.EAppender;
import de.midazo.viola.argon.utils.Logging.emailNotification.ELevel;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The log4j configuration of the program, with an SMTP server on the port it names.
 */
public class LoggingTest {

  private final Logger log = Logger.getLogger(LoggingTest.class);
  private GreenMail smtp;

  @Before
  public void configure() {
    // Dropping all appenders first means each test starts from only what log4j.properties sets up.
    LogManager.resetConfiguration();
    PropertyConfigurator.configure(getClass().getClassLoader().getResource("log4j.properties"));
    // The SMTP server's own log lines would wait for the mail appender that is sending to it.
    Logger.getLogger("com.icegreen").setLevel(Level.OFF);
    EAppender mail = (EAppender) Logger.getRootLogger().getAppender("EMail");
    // The port is taken from the appender, so the server listens exactly where the mails are sent.
    smtp = new GreenMail(new ServerSetup(Integer.parseInt(mail.getSMTPPort()), "localhost",
        "smtp"));
    smtp.start();
  }

  @After
  public void stop() {
    // Stopping after each test frees the port for the next test's server.
    smtp.stop();
  }

  @Test
  public void emailEventsAreMailedWithTheSubjectFilledIn() throws Exception {
    // The ERROR event is expected to stay out of the mail, while the EMAIL event is sent alone.
    log.error("not mailed");
    log.log(ELevel.EMAIL, "mailed");
    assertTrue(smtp.waitForIncomingEmail(5000, 1));
    assertEquals(1, smtp.getReceivedMessages().length);
    assertEquals("[Argon] --fatal-- on " + InetAddress.getLocalHost().getHostName(),
        smtp.getReceivedMessages()[0].getSubject());
    String body = GreenMailUtil.getBody(smtp.getReceivedMessages()[0]);
    assertTrue(body.contains("EMAIL [LoggingTest] mailed"));
    assertFalse(body.contains("not mailed"));
  }

  @Test
  public void mailsWithinOneWindowAreLimited() {
    // Four events in one burst: waiting for three times out after one second and exactly two
    // arrive, so the appender is expected to send at most two within its window.
    for (int i = 0; i < 4; i++) {
      log.log(ELevel.EMAIL, "event " + i);
    }
    assertFalse(smtp.waitForIncomingEmail(1000, 3));
    assertEquals(2, smtp.getReceivedMessages().length);
  }

  @Test
  public void separateLoggerWritesItsOwnFile() throws Exception {
    // Asked twice for the same name, yet the message must appear in its file only once, so the
    // second call is expected to reuse the logger rather than add a second writer.
    SeparateLogFile.getInstance().getSeparateLogger("separate-test");
    Logger separate = SeparateLogFile.getInstance().getSeparateLogger("separate-test");
    // nanoTime makes the text unique, so lines left in the files by earlier runs cannot match.
    String message = "only in the separate file " + System.nanoTime();
    separate.info(message);
    // Both paths are relative to the working directory of the test run.
    String own = new String(Files.readAllBytes(new File("log/[Dummy]separate-test.log")
        .toPath()), StandardCharsets.UTF_8);
    String root = new String(Files.readAllBytes(new File("log/argon.log").toPath()),
        StandardCharsets.UTF_8);
    assertEquals("written once", own.indexOf(message), own.lastIndexOf(message));
    assertTrue(own.contains(message));
    assertFalse(root.contains(message));
  }
}
