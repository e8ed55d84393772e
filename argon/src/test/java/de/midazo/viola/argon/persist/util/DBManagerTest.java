/*
 * Exercises DBManager's reservation storage against a live database: storing, reading in internal
 * and external form, status history, selection by status masks, handle prefix and time interval,
 * and the reservation and service locks. Every test uses handles beginning with 77100, which the
 * @After method deletes before checking through Hibernate statistics that each session opened
 * during the test was closed. The static store and millis helpers are shared with
 * OperatorServiceTest.
 */
package de.midazo.viola.argon.persist.util;

import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.ACCEPTED;
import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.CANCELED;
import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.RESERVED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.midazo.viola.argon.persist.exceptions.TimeoutException;
import de.midazo.viola.argon.utils.jaxb.external.IresJaxb;
import de.midazo.viola.argon.utils.jaxb.external.IresJaxbTest;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBException;
import javax.xml.bind.DatatypeConverter;

import org.hibernate.stat.Statistics;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DBManagerTest {

  /**
   * Bounds of the single service each stored request gets; millis turns them into the epoch values
   * that date and interval queries compare against.
   */
  private static final String START = "2031-03-01T10:00:00Z";
  private static final String END = "2031-03-01T12:00:00Z";
  private final DBManager dbm = DBManager.getInstance();

  /**
   * Stores an external request read into the internal classes, as the program does.
   */
  public static ReservationRequestType store(long handle, int status, String start, String end,
      long bandwidth) throws JAXBException {
    // Unmarshals the XML built by IresJaxbTest.request with the internal package, yielding the
    // internal ReservationRequestType that DBManager stores.
    ReservationRequestType request = new IresJaxb(IresJaxbTest.INTERNAL).unmarshall(
        IresJaxbTest.request(handle, status, start, end, bandwidth),
        ReservationRequestType.class);
    // Stores with the lock released and logs a RESERVATION, the first entry of the history.
    DBManager.getInstance().storeReservationAndUnlockReservation(request, true,
        DBManager.RESERVATION);
    return request;
  }

  public static long millis(String date) {
    return DatatypeConverter.parseDateTime(date).getTimeInMillis();
  }

  @Before
  public void countSessions() {
    // Clears the counters before enabling them, so the counts checked in removeStored cover only
    // this test.
    HibernateUtil.getSessionFactory().getStatistics().clear();
    HibernateUtil.getSessionFactory().getStatistics().setStatisticsEnabled(true);
  }

  @After
  public void removeStored() throws JAXBException {
    // Deletes every handle with the test prefix, including any left by a failed assertion, before
    // the statistics are read, so these deletions' sessions are counted too.
    for (long handle : dbm.getReservationHandlesMatchingPrefix(77100)) {
      dbm.removeReservationRequest(handle);
    }
    Statistics sessions = HibernateUtil.getSessionFactory().getStatistics();
    sessions.setStatisticsEnabled(false);
    // An unequal count means some DBManager call left a Hibernate session open.
    assertEquals("every session is closed", sessions.getSessionOpenCount(),
        sessions.getSessionCloseCount());
  }

  @Test
  public void storeReadHistoryAndRemove() throws Exception {
    ReservationRequestType request = store(771001, RESERVED, START, END, 10);
    assertEquals(Integer.valueOf(RESERVED),
        dbm.getReservationWithoutLock(771001).getReservationData().getStatus());
    // Reads back the bandwidth 10 given to store through the external form's first connection
    // constraint, showing the external view keeps the stored content.
    assertEquals(Long.valueOf(10), dbm.getReservationExternal(771001).getReservationData()
        .getService().get(0).getConnection().get(0).getConnectionConstraint().getBandwidth());
    assertNull(dbm.getReservationExternal(771009));
    assertEquals(millis(START), dbm.getFirstServiceBegin(771001).getTime());
    assertEquals(millis(END), dbm.getLastServieEnd(771001).getTime());
    assertTrue(dbm.getInitalDate(771001L) != null);

    // Changes the status on the same object and stores it as a MODIFICATION; the history then
    // lists each store with the status it wrote, expected as 4 for the reservation and 5 after the
    // change.
    request.getReservationData().setStatus(RESERVED | ACCEPTED);
    dbm.storeReservationAndUnlockReservation(request, true, DBManager.MODIFICATION);
    assertEquals("Reservation:4;\nModification:5", dbm.getHistory(771001));
    assertEquals(Integer.valueOf(5), dbm.getReservationStatus(771001L));
    boolean listed = false;
    // Each row is handle then status, compared through Number so the check holds whatever numeric
    // wrapper the row uses.
    for (Object[] row : dbm.getHandleAndStatus()) {
      listed |= ((Number) row[0]).longValue() == 771001 && ((Number) row[1]).intValue() == 5;
    }
    assertTrue(listed);
    assertTrue(dbm.getLastModification(771001).getTime()
        >= dbm.getInitalDate(771001L).getTime());

    assertEquals(Long.valueOf(771001),
        dbm.removeReservationRequest(771001).getReservationHandle());
    assertNull(dbm.getReservationStatus(771001L));
    assertEquals("", dbm.getHistory(771001));
    assertNull(dbm.removeReservationRequest(771001));
  }

  @Test
  public void selectsByStatusMasksAndPrefix() throws Exception {
    store(771002, RESERVED, START, END, 1);
    store(771003, RESERVED | CANCELED, START, END, 1);
    store(771004, ACCEPTED, START, END, 1);

    // One array acts as a conjunction of bit tests: RESERVED matches 771002 and 771003 (RESERVED |
    // CANCELED) but not 771004 (ACCEPTED).
    List<Long> reserved = dbm.getReservationHandles(new Integer[] { RESERVED });
    assertTrue(reserved.contains(771002L) && reserved.contains(771003L));
    assertFalse(reserved.contains(771004L));

    // A complemented entry requires that bit to be clear, so ~CANCELED drops 771003.
    List<Long> notCanceled = dbm.getReservationHandles(new Integer[] { RESERVED, ~CANCELED });
    assertTrue(notCanceled.contains(771002L));
    assertFalse(notCanceled.contains(771003L));

    // Separate arrays are alternatives: 771003 qualifies through CANCELED and 771004 through
    // ACCEPTED, while 771002 has neither bit.
    List<Long> either = dbm.getReservationHandles(new Integer[] { CANCELED },
        new Integer[] { ACCEPTED });
    assertTrue(either.contains(771003L) && either.contains(771004L));
    assertFalse(either.contains(771002L));
    assertTrue(dbm.getReservationHandles().containsAll(either));

    List<Long> external = new ArrayList<Long>();
    for (de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType r
        : dbm.getReservationsExternal(new Integer[] { ACCEPTED })) {
      external.add(r.getReservationHandle());
    }
    assertTrue(external.contains(771004L));
    assertFalse(external.contains(771002L));
    assertEquals(Integer.valueOf(ACCEPTED), dbm.getReservationsInternal(
        new Integer[] { ACCEPTED }).get(0).getReservationData().getStatus());

    // Matching is on leading decimal digits: 77100 matches the three handles stored here, as
    // removeStored deleted earlier tests' handles, while 771002 matches only itself.
    List<Long> prefixed = dbm.getReservationHandlesMatchingPrefix(77100);
    assertEquals(3, prefixed.size());
    assertTrue(dbm.getReservationHandlesMatchingPrefix(771002).contains(771002L));
    assertFalse(dbm.getReservationHandlesMatchingPrefix(771002).contains(771003L));
  }

  @Test
  public void intervalBoundsAreStrict() throws Exception {
    store(771005, RESERVED, START, END, 1);
    long start = millis(START);
    long end = millis(END);

    // The query widens the service interval by 1000 ms on both sides, so the service lies strictly
    // inside it.
    boolean inside = false;
    for (de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType r
        : dbm.getReservationsExternal(start - 1000, end + 1000)) {
      inside |= r.getReservationHandle() == 771005;
    }
    assertTrue(inside);
    // A query starting exactly at the service begin, or ending exactly at its end, returns
    // nothing; the empty list relies on removeStored having deleted other tests' reservations.
    assertTrue(dbm.getReservationsExternal(start, end + 1000).isEmpty());
    assertTrue(dbm.getReservationsExternal(start - 1000, end).isEmpty());
  }

  @Test
  public void lockWaitsAndTimesOutUntilUnlocked() throws Exception {
    store(771006, RESERVED, START, END, 1);

    // Locks the whole reservation for req-1; the lock and its owner are then visible through a
    // read that takes no lock.
    ReservationRequestType locked = dbm.getReservationAndLockReservation(771006, "req-1",
        DBManager.MODIFICATION);
    assertTrue(locked.getInternalData().isLock());
    assertEquals("req-1", dbm.getReservationWithoutLock(771006).getInternalData()
        .getLockingRequest());
    try {
      // Another request asking for the held lock gets a TimeoutException instead of the
      // reservation.
      dbm.getReservationAndLockReservation(771006, "req-2", DBManager.MODIFICATION);
      fail("the lock is held");
    } catch (TimeoutException expected) {
    }
    dbm.storeReservationAndUnlockReservation(locked, true, DBManager.MODIFICATION);
    assertFalse(dbm.getReservationWithoutLock(771006).getInternalData().isLock());

    // Locks only the first service, so the lock shows on that service's internal data.
    ReservationRequestType service = dbm.getReservationAndLockService(771006, "req-3", 7,
        DBManager.ACTIVATION);
    assertTrue(dbm.getReservationWithoutLock(771006).getReservationData().getService().get(0)
        .getInternalData().isLock());
    // A second lock on a held service returns null rather than throwing.
    assertNull(dbm.getReservationAndLockService(771006, "req-4", 8, DBManager.ACTIVATION));
    dbm.storeReservationAndUnlockService(service, true, 7, DBManager.ACTIVATION);
    // Once the service is unlocked, a CANCEL lock on the whole reservation succeeds; an unknown
    // handle gives null.
    assertTrue(dbm.getReservationAndLockReservation(771006, "req-5", DBManager.CANCEL)
        .getInternalData().isLock());
    assertNull(dbm.getReservationAndLockReservation(771999, "req-6", DBManager.CANCEL));
  }

  @Test
  public void aWaitingLockRequestDoesNotHoldUpOthers() throws Exception {
    store(771007, RESERVED, START, END, 1);
    store(771008, RESERVED, START, END, 1);
    dbm.getReservationAndLockReservation(771007, "req-1", DBManager.MODIFICATION);
    final AtomicBoolean done = new AtomicBoolean();
    // Any exception, including the expected timeout, is swallowed, so done only records that the
    // blocked call has returned.
    Thread waiting = new Thread() {
      @Override
      public void run() {
        try {
          dbm.getReservationAndLockReservation(771007, "req-2", DBManager.MODIFICATION);
        } catch (Exception expected) {
        }
        done.set(true);
      }
    };
    waiting.start();
    // Polls until the thread is in a timed wait, taken as the sign that it is waiting on the lock.
    while (waiting.getState() != Thread.State.TIMED_WAITING) {
      Thread.sleep(1);
    }
    // Locking a different reservation succeeds while the first request still waits, so waiting
    // holds up only its own handle.
    assertTrue(dbm.getReservationAndLockReservation(771008, "req-3", DBManager.MODIFICATION)
        .getInternalData().isLock());
    assertFalse("the other request still waits", done.get());
    // Waits for the blocked call to time out before cleanup runs.
    waiting.join();
  }
}
