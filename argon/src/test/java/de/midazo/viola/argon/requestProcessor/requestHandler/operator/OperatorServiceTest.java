/*
 * Starts the whole program once with Argon.start, looks up the stub bound as OperatorInterface in
 * the RMI registry on port 1199, and drives topology management, link utilization, clean-up and
 * reservation queries through it. Reservations come from DBManagerTest.store with link labels
 * added by reserve, use handles beginning with 77200 and are deleted after each test, while
 * topology elements are removed inside each test. The class teardown shuts the service down and
 * checks that the registry is gone.
 */
package de.midazo.viola.argon.requestProcessor.requestHandler.operator;

import static de.midazo.viola.argon.persist.util.DBManagerTest.millis;
import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.CANCELED;
import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.RESERVED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.midazo.viola.argon.Argon;
import de.midazo.viola.argon.persist.hibernate.classes.Endlink;
import de.midazo.viola.argon.persist.hibernate.classes.InternalLink;
import de.midazo.viola.argon.persist.hibernate.classes.Link;
import de.midazo.viola.argon.persist.hibernate.classes.Router;
import de.midazo.viola.argon.persist.util.DBManager;
import de.midazo.viola.argon.persist.util.DBManagerTest;
import de.midazo.viola.argon.requestProcessor.exceptions.ArgonCoreComponentStartupException;
import de.midazo.viola.argon.requestProcessor.exceptions.TopologyManagerException;
import de.midazo.viola.argon.requestProcessor.requestHandler.operator.externalInterface.OperatorInterface;
import de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.InternalDataConnectionType;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the service through Argon.start and calls it over RMI.
 */
public class OperatorServiceTest {

  /**
   * Epoch milliseconds with FROM before and TO after the present, so routers and links built with
   * them are valid during the tests.
   */
  private static final Date FROM = new Date(1000000000000L);
  private static final Date TO = new Date(4000000000000L);
  /**
   * Four hourly instants; the utilization tests build overlapping services from them so the series
   * change at each one.
   */
  private static final String T1 = "2031-05-01T10:00:00Z";
  private static final String T2 = "2031-05-01T11:00:00Z";
  private static final String T3 = "2031-05-01T12:00:00Z";
  private static final String T4 = "2031-05-01T13:00:00Z";

  /**
   * Remote stub shared by all tests; each call is an RMI round trip, so arguments and results are
   * serialized copies.
   */
  private static OperatorInterface operator;

  @BeforeClass
  public static void start() throws Exception {
    Argon.start();
    System.gc();
    operator = (OperatorInterface) LocateRegistry.getRegistry("localhost", 1199)
        .lookup("OperatorInterface");
  }

  @AfterClass
  public static void shutdownEndsTheService() throws Exception {
    // After shutdown the lookup must throw RemoteException; a NotBoundException would not be
    // caught and would fail the test, so the registry itself has to be unreachable.
    operator.shutdown();
    try {
      LocateRegistry.getRegistry("localhost", 1199).lookup("OperatorInterface");
      fail("the service is gone");
    } catch (RemoteException expected) {
    }
  }

  @After
  public void removeStored() throws Exception {
    for (long handle : DBManager.getInstance().getReservationHandlesMatchingPrefix(77200)) {
      DBManager.getInstance().removeReservationRequest(handle);
    }
  }

  /**
   * A reserved service from start to end with one connection over the given links.
   */
  private static void reserve(long handle, int status, String start, String end,
      long bandwidth, String... links) throws Exception {
    // Stores the request once as a RESERVATION, then attaches the link labels to its first
    // service's first connection and stores again as a MODIFICATION, which is why every history
    // read later ends in a Modification entry.
    de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType request =
        DBManagerTest.store(handle, status, start, end, bandwidth);
    InternalDataConnectionType data = new InternalDataConnectionType();
    data.getLink().addAll(Arrays.asList(links));
    request.getReservationData().getService().get(0).getConnection().get(0)
        .setInternalData(data);
    DBManager.getInstance().storeReservationAndUnlockReservation(request, true,
        DBManager.MODIFICATION);
  }

  private static List<Long> handles(List<ReservationRequestType> reservations) {
    List<Long> handles = new ArrayList<Long>();
    for (ReservationRequestType reservation : reservations) {
      handles.add(reservation.getReservationHandle());
    }
    return handles;
  }

  @Test
  public void answersPingAndSettings() throws Exception {
    assertTrue(operator.ping());
    assertEquals("test.example.net", operator.getDomainName());
    // 86400000 ms is 24 hours.
    assertEquals(Long.valueOf(86400000), operator.getBookAheadInterval());
  }

  @Test
  public void aSecondStartOnTheTakenPortFails() {
    try {
      Argon.start();
      fail("the port is taken");
    } catch (ArgonCoreComponentStartupException e) {
      // The first start in start() still holds the port, so exporting again fails and the startup
      // exception wraps the ExportException.
      assertTrue(e.getCause() instanceof ExportException);
    }
  }

  @Test
  public void routers() throws Exception {
    operator.addRouters(new ArrayList<Router>(Arrays.asList(
        new Router("10.7.0.1", "192.0.2.71", TO, "juniper"))));
    try {
      operator.addRouter(new Router("10.7.0.1", "192.0.2.72", TO, "x"));
      fail("duplicate");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains("10.7.0.1"));
    }
    assertEquals("192.0.2.71", operator.getRouter("10.7.0.1").getConfigurationAddress());
    // The probe differs from the stored router in type, so the test expects list membership not to
    // depend on the type.
    assertTrue(operator.getRouters().contains(new Router("10.7.0.1", "192.0.2.71", "x")));
    operator.modifyRouter(new Router("10.7.0.1", "192.0.2.71", TO, "cisco"));
    assertEquals("cisco", operator.getRouter("10.7.0.1").getType());

    operator.addLink(new InternalLink("10.7.0.1", "10.7.0.2", "ge-7/0/0", "ge-7/0/1", 1000L,
        FROM, TO, true, 1));
    reserve(772001, RESERVED, T1, T3, 10, "ge-7/0/1");
    Date later = new Date(millis(T2));
    // With a date, removal keeps the router and only moves its validity end to that date,
    // returning 1; with null it deletes the router, again returning 1.
    assertEquals(1, operator.removeRouter("10.7.0.1", later));
    assertEquals(later, operator.getRouter("10.7.0.1").getValidTo());
    assertEquals(1, operator.removeRouter("10.7.0.1", null));
    operator.removeLink("ge-7/0/1", null);
    try {
      operator.getRouter("10.7.0.1");
      fail("removed");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains("10.7.0.1"));
    }
  }

  @Test
  public void internalLinksAndTheirUtilization() throws Exception {
    operator.addLinks(new ArrayList<InternalLink>(Arrays.asList(new InternalLink("10.7.1.1",
        "10.7.1.2", "ge-7/1/0", "ge-7/1/1", 1000L, FROM, TO, true, 1))));
    try {
      operator.addLink(new InternalLink("a", "b", "c", "ge-7/1/1", 1L, FROM, TO, true, 1));
      fail("duplicate");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains("ge-7/1/1"));
    }
    assertEquals("10.7.1.2", operator.getLink("ge-7/1/1").getDestinationNode());
    assertTrue(labelsOf(operator.getLinks()).contains("ge-7/1/1"));
    InternalLink changed = operator.getLink("ge-7/1/1");
    changed.setBandwidth(5000L);
    operator.modifyLink(changed);
    assertEquals(Long.valueOf(5000), operator.getLink("ge-7/1/1").getBandwidth());

    reserve(772002, RESERVED, T1, T3, 100, "ge-7/1/1");
    reserve(772003, RESERVED, T2, T4, 50, "ge-7/1/1");
    reserve(772004, RESERVED | CANCELED, T1, T4, 1000, "ge-7/1/1");
    long t1 = millis(T1), t2 = millis(T2), t3 = millis(T3), t4 = millis(T4);
    // Worked series: at t1 772002 adds 100; at t2 772003 adds 50, giving 150; at t3 772002 ends,
    // leaving 50; at t4 772003 ends, leaving 0. The canceled 772004 with 1000 is never counted.
    List<Long[]> series = operator.getInternalLinkUtilization("ge-7/1/1");
    assertEquals(4, series.size());
    assertArrayEquals(new Long[] { t1, 100L }, series.get(0));
    assertArrayEquals(new Long[] { t2, 150L }, series.get(1));
    assertArrayEquals(new Long[] { t3, 50L }, series.get(2));
    assertArrayEquals(new Long[] { t4, 0L }, series.get(3));
    // The map forms key the same four-point series by link label, and getUtilization covers this
    // internal link too.
    assertEquals(4, operator.getInternalLinkUtilization().get("ge-7/1/1").size());
    assertEquals(4, operator.getUtilization().get("ge-7/1/1").size());
    // A date gives the single value in force at that instant: 150 at t2 and 0 at t4.
    assertEquals(Long.valueOf(150), operator.getInternalLinkUtilization(new Date(t2))
        .get("ge-7/1/1"));
    assertEquals(Long.valueOf(0), operator.getUtilization(new Date(t4)).get("ge-7/1/1"));
    // A label with no reservations yields an empty series rather than an exception.
    assertTrue(operator.getInternalLinkUtilization("unused").isEmpty());

    // The counts 1 and 2 equal the non-canceled reservations over the link ending after the date:
    // only 772003 ends after t3, and null counts both 772002 and 772003.
    assertEquals(1, operator.removeLink("ge-7/1/1", new Date(t3)));
    assertEquals(new Date(t3), operator.getLink("ge-7/1/1").getValidTo());
    assertEquals(2, operator.removeLink("ge-7/1/1", null));
    try {
      operator.getLink("ge-7/1/1");
      fail("removed");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains("ge-7/1/1"));
    }
  }

  @Test
  public void endlinksAndTheirUtilization() throws Exception {
    // The two endlinks mirror each other, swapping nodes and interface arguments; the test expects
    // only out among the outgoing endlinks.
    Endlink out = new Endlink("10.7.2.1", "peer", "ge-7/2/0", Endlink.EXTERNAL, 100L, FROM,
        TO, true, 1);
    Endlink in = new Endlink("peer", "10.7.2.1", Endlink.EXTERNAL, "ge-7/2/1", 100L, FROM,
        TO, true, 1);
    operator.addEndlinks(new ArrayList<Endlink>(Arrays.asList(out, in)));
    try {
      operator.addEndlink(out);
      fail("duplicate");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains(out.getUniqueLabel()));
    }
    assertEquals("peer", operator.getEndlink(out.getUniqueLabel()).getDestinationNode());
    assertTrue(labelsOf(operator.getEndlinks()).contains(in.getUniqueLabel()));
    List<String> outgoing = labelsOf(operator.getOutgoingEndlinks());
    assertTrue(outgoing.contains(out.getUniqueLabel()));
    assertFalse(outgoing.contains(in.getUniqueLabel()));
    // modifyEndlink sends a copy of the changed local object, and the reload shows the stored
    // endlink is down.
    out.setUp(false);
    operator.modifyEndlink(out);
    assertFalse(operator.getEndlink(out.getUniqueLabel()).getUp());

    // A single T1 to T2 booking gives two series points, one per boundary, with its 30 in force at
    // T1.
    reserve(772005, RESERVED, T1, T2, 30, out.getUniqueLabel());
    assertEquals(2, operator.getEndlinkUtilization(out.getUniqueLabel()).size());
    assertEquals(2, operator.getEndlinkUtilization().get(out.getUniqueLabel()).size());
    assertEquals(Long.valueOf(30), operator.getEndlinkUtilization(new Date(millis(T1)))
        .get(out.getUniqueLabel()));

    // The outgoing endlink carried 772005 and returns 1; the incoming one carried nothing and
    // returns 0.
    assertEquals(1, operator.removeEndlink(out.getUniqueLabel(), null));
    assertEquals(0, operator.removeEndlink(in.getUniqueLabel(), null));
    try {
      operator.getEndlink(in.getUniqueLabel());
      fail("removed");
    } catch (TopologyManagerException e) {
      assertTrue(e.getMessage().contains(in.getUniqueLabel()));
    }
  }

  private static List<String> labelsOf(List<? extends Link> links) {
    List<String> labels = new ArrayList<String>();
    for (Link link : links) {
      labels.add(link.getUniqueLabel());
    }
    return labels;
  }

  @Test
  public void cleanUpDeletesExpiredElements() throws Exception {
    // A validity end one minute in the past makes that router and link expired, while the router
    // ending at TO survives the clean-up and is removed afterwards.
    Date past = new Date(System.currentTimeMillis() - 60000);
    operator.addRouter(new Router("10.7.3.1", "192.0.2.73", past, "x"));
    operator.addRouter(new Router("10.7.3.2", "192.0.2.74", TO, "x"));
    operator.addLink(new InternalLink("a", "b", "ge-7/3/0", "ge-7/3/1", 1L, FROM, past, true,
        1));
    operator.cleanUp();
    assertFalse(operator.getRouters().contains(new Router("10.7.3.1", "192.0.2.73", "x")));
    assertFalse(labelsOf(operator.getLinks()).contains("ge-7/3/1"));
    assertEquals("10.7.3.2", operator.getRouter("10.7.3.2").getLoopBackAddress());
    operator.removeRouter("10.7.3.2", null);
  }

  @Test
  public void reservations() throws Exception {
    // 772006 counts for time slots; 772007 also has the CANCELED bit and is left out of the
    // time-slot-relevant list.
    reserve(772006, RESERVED, T1, T2, 1);
    reserve(772007, RESERVED | CANCELED, T1, T2, 1);

    assertTrue(handles(operator.getReservations()).containsAll(Arrays.asList(772006L,
        772007L)));
    List<Long> relevant = handles(operator.getTimeslotRelevantReservations());
    assertTrue(relevant.contains(772006L));
    assertFalse(relevant.contains(772007L));
    List<Long> canceled = handles(operator.getReservationsWithStatus(
        new Integer[] { CANCELED }));
    assertTrue(canceled.contains(772007L));
    assertFalse(canceled.contains(772006L));
    // The handles-only query returns the same handles, in the same order, as the full reservations
    // query.
    assertEquals(canceled, operator.getHandlesWithStatus(new Integer[] { CANCELED }));
    assertTrue(handles(operator.getReservationsIn(millis(T1) - 1000, millis(T2) + 1000))
        .contains(772006L));

    assertEquals(Long.valueOf(772006), operator.getReservation(772006L)
        .getReservationHandle());
    // Shows the two stores made by reserve, both with status 4, the second as a Modification.
    assertEquals("Reservation:4;\nModification:4", operator.getHistory(772006L));
    assertEquals(millis(T1), operator.getFirstServiceStart(772006L).getTime());
    assertEquals(millis(T2), operator.getLastServiceEnd(772006L).getTime());
    // The last request time may equal the initial date but must not precede it.
    assertFalse(operator.getLastRequestTo(772006L).before(operator.getInitialDate(772006L)));
  }
}
