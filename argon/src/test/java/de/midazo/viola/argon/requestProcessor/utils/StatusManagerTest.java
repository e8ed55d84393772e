/*
 * Tests the StatusManager flag helpers on a reservation whose services hold connections, checking
 * how a flag set at one level moves up or down the tree. Accepted rises to a service and to the
 * reservation only once every child has it, while interrupted rises as soon as one child has it.
 * Flags set on the reservation or a service are written into every child below. Setup, established
 * and teardown are expected to replace each other, and text and timeslot checks run on raw bit
 * masks as well as on tree nodes.
 */
package de.midazo.viola.argon.requestProcessor.utils;

import static de.midazo.viola.argon.requestProcessor.utils.StatusManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.AvailabilityRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ConnectionType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationDataType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ServiceType;

import org.junit.Before;
import org.junit.Test;

public class StatusManagerTest {

  /**
   * Fixture rebuilt before each test: s1 and s2 are the two services, and c11 and c12 are the two
   * connections of s1.
   */
  private ReservationRequestType r;
  private ServiceType s1;
  private ServiceType s2;
  private ConnectionType c11;
  private ConnectionType c12;

  /**
   * Two services of two connections each, every status null and then zero.
   */
  @Before
  public void build() {
    r = new ReservationRequestType();
    r.setReservationData(new ReservationDataType());
    for (int i = 0; i < 2; i++) {
      ServiceType service = new ServiceType();
      service.getConnection().add(new ConnectionType());
      service.getConnection().add(new ConnectionType());
      r.getReservationData().getService().add(service);
    }
    // Must run before any setter or check, because status() and the (int) cast further down unbox
    // the Integer status, and that fails on null.
    replaceNullWithZeroValues(r);
    s1 = r.getReservationData().getService().get(0);
    s2 = r.getReservationData().getService().get(1);
    c11 = s1.getConnection().get(0);
    c12 = s1.getConnection().get(1);
  }

  /**
   * Read afresh on each call because the setters change the reservation status in place.
   */
  private int status() {
    return r.getReservationData().getStatus();
  }

  @Test
  public void connectionFlagsRiseOnlyWhenAllAreSet() {
    // Trace: accepting only c11 leaves s1 unaccepted because c12 is not. Accepting c12 raises s1,
    // but the reservation waits for s2. setAccepted(r, s2) marks s2 and its connections, so the
    // reservation rises. Unsetting c11 then drops s1 and the reservation, while c12 keeps its
    // flag.
    setAccepted(r, s1, c11);
    assertTrue(isAccepted(c11.getStatus()));
    assertFalse(isAccepted(s1.getStatus()));
    setAccepted(r, s1, c12);
    assertTrue(isAccepted(s1.getStatus()));
    assertFalse(isAccepted(status()));
    setAccepted(r, s2);
    assertTrue(isAccepted(s2.getConnection().get(1).getStatus()));
    assertTrue(isAccepted(status()));
    unsetAccepted(r, s1, c11);
    assertFalse(isAccepted(s1.getStatus()));
    assertFalse(isAccepted(status()));
    assertTrue(isAccepted(c12.getStatus()));
  }

  @Test
  public void interruptedRisesWhenOneIsSet() {
    // One interrupted connection is enough to mark its service and the reservation, while s2 stays
    // clear. Unsetting it clears both again, since no other child is interrupted.
    setInterrupted(r, s1, c11);
    assertTrue(isInterrupted(s1.getStatus()));
    assertTrue(isInterrupted(status()));
    assertFalse(isInterrupted(s2.getStatus()));
    unsetInterrupted(r, s1, c11);
    assertFalse(isInterrupted(s1.getStatus()));
    assertFalse(isInterrupted(status()));
  }

  @Test
  public void reservationAndServiceFlagsArePushedDown() {
    // Setting the flag on the reservation writes it into every service and every connection.
    // Unsetting it at s2 clears s2's connections and the reservation, because not every service is
    // reserved any more, but s1's connections keep it.
    setReserved(r);
    for (ServiceType s : r.getReservationData().getService()) {
      assertTrue(isReserved(s.getStatus()));
      assertTrue(isReserved(s.getConnection().get(1).getStatus()));
    }
    unsetReserved(r, s2);
    assertFalse(isReserved(s2.getConnection().get(0).getStatus()));
    assertFalse(isReserved(status()));
    assertTrue(isReserved(c11.getStatus()));
  }

  @Test
  public void setupEstablishedAndTeardownExcludeEachOther() {
    // Trace: setInSetup(r) marks every level. setEstablished on s1 swaps in-setup for established
    // on s1 and its connections. The reservation is then neither in setup nor established, because
    // s1 and s2 now differ.
    setInSetup(r);
    setEstablished(r, s1);
    assertTrue(isEstablished(c11.getStatus()));
    assertFalse(isInSetup(c11.getStatus()));
    assertFalse(isInSetup(s1.getStatus()));
    assertTrue(isInSetup(s2.getStatus()));
    assertFalse(isInSetup(status()));
    assertFalse(isEstablished(status()));

    // Teardown on one connection of s2 clears that connection's in-setup flag, but s2 is not torn
    // down while its other connection is not. Teardown on the reservation leaves exactly TEARDOWN,
    // both there and on c12, dropping c12's established flag.
    setTeardown(r, s2, s2.getConnection().get(0));
    assertFalse(isInSetup(s2.getConnection().get(0).getStatus()));
    assertFalse(isTeardown(s2.getStatus()));
    setTeardown(r);
    assertEquals(TEARDOWN, status());
    assertEquals(TEARDOWN, (int) c12.getStatus());
  }

  @Test
  public void failureReasonsOfAnAvailabilityRequestStopAtTheService() {
    AvailabilityRequestType availability = new AvailabilityRequestType();
    ServiceType service = new ServiceType();
    service.getConnection().add(new ConnectionType());
    availability.getService().add(service);
    replaceNullWithZeroValues(availability);

    // An availability request holds its services directly. A reason set on its single connection
    // is expected to show on the service.
    setSrcNotAvailable(availability, service, service.getConnection().get(0));
    assertTrue(isSrcNotAvailable(service.getStatus()));
    // A reason set on s1 is copied down to c12 but is not raised to the reservation, since s2
    // lacks it.
    setLinkNotAvailable(r, s1);
    assertTrue(isLinkNotAvailable(c12.getStatus()));
    assertFalse(isLinkNotAvailable(status()));
  }

  @Test
  public void statusAsText() {
    // Names are joined with ", " in a fixed order. The bit 1 << 12 is expected to read "NotSet",
    // while the NOTSET constant itself gives an empty string.
    assertEquals("Accepted, Reserved", getStatusAsString(ACCEPTED | RESERVED));
    assertEquals("Interrupted, SrcNotAvailable",
        getStatusAsString(INTERRUPTED | SRCNOTAVAILABLE));
    assertEquals("Interrupted", getStatusAsString(INTERRUPTED));
    assertEquals("NotSet", getStatusAsString(1 << 12));
    assertEquals("", getStatusAsString(NOTSET));
  }

  @Test
  public void timeslotRelevance() {
    // Per these checks, reserved counts unless successful, canceled or aborted is also set, and
    // interrupted makes a successful status count again. Accepted alone does not count. After
    // reserving only s1, s1 counts but the reservation does not.
    assertTrue(isTimeslotRelevant(RESERVED));
    assertFalse(isTimeslotRelevant(RESERVED | SUCCESSFUL));
    assertTrue(isTimeslotRelevant(RESERVED | SUCCESSFUL | INTERRUPTED));
    assertFalse(isTimeslotRelevant(RESERVED | CANCELED));
    assertFalse(isTimeslotRelevant(RESERVED | ABORTED));
    assertFalse(isTimeslotRelevant(ACCEPTED));
    setReserved(r, s1);
    assertTrue(isTimeslotRelevant(s1));
    assertFalse(isTimeslotRelevant(r));
  }
}
