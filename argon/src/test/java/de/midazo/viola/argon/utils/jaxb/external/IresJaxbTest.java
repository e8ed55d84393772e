/*
 * Tests IresJaxb, which converts between XML strings and the JAXB classes of the package it is
 * built with, using a hand-built reservation request. One test reads that XML with the external
 * classes, writes it back and reads it again. The other reads it with the internal classes and
 * adds internal lock data to the service. It then checks that the lock data survives the internal
 * round trip and that the external classes still read the result.
 */
package de.midazo.viola.argon.utils.jaxb.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.InternalDataServiceType;

import javax.xml.bind.JAXBException;

import org.junit.Test;

public class IresJaxbTest {

  /**
   * Package names passed to the IresJaxb constructor to choose which set of classes it binds.
   */
  public static final String EXTERNAL = "de.midazo.viola.argon.utils.jaxb.external.classes.IRes";
  public static final String INTERNAL = "de.midazo.viola.argon.utils.jaxb.internal.classes.IRes";

  /**
   * An external reservation request with one service of one connection.
   */
  public static String request(long handle, int status, String start, String end,
      long bandwidth) {
    // Values are concatenated without escaping, so start and end must already be dateTime text
    // such as 2030-01-01T10:00:00Z. The same status goes to the connection, the service and the
    // reservation data, and the connection and service handles are fixed at 1 and 7.
    return "<ReservationRequest xmlns=\"http://argon.de/1.0/argonui\">"
        + "<AAAInformation><authenticationMethod>none</authenticationMethod></AAAInformation>"
        + "<reservationHandle>" + handle + "</reservationHandle>"
        + "<reservationData><service><connection>"
        + "<connectionHandle>1</connectionHandle>"
        + "<connectionConstraint><bandwidth>" + bandwidth + "</bandwidth></connectionConstraint>"
        + "<destinationAccessPort><accessPortDescriptor>d</accessPortDescriptor>"
        + "<boundIPAddress>10.0.0.2</boundIPAddress></destinationAccessPort>"
        + "<destinationAddress>10.0.0.2</destinationAddress>"
        + "<sourceAddress>10.0.0.1</sourceAddress><status>" + status + "</status>"
        + "</connection><serviceHandle>7</serviceHandle><status>" + status + "</status>"
        + "<timeConstraint><startDateTime>" + start + "</startDateTime>"
        + "<endDateTime>" + end + "</endDateTime></timeConstraint>"
        + "</service><status>" + status + "</status></reservationData></ReservationRequest>";
  }

  @Test
  public void externalRequestRoundTrip() throws JAXBException {
    IresJaxb converter = new IresJaxb(EXTERNAL);
    // The target class is passed to unmarshall. Handle 42 and bandwidth 100 come back as Long
    // values.
    ReservationRequestType request = converter.unmarshall(
        request(42, 4, "2030-01-01T10:00:00Z", "2030-01-01T12:00:00Z", 100),
        ReservationRequestType.class);
    assertEquals(Long.valueOf(42), request.getReservationHandle());
    assertEquals("none", request.getAAAInformation().getAuthenticationMethod());
    assertEquals(Long.valueOf(100), request.getReservationData().getService().get(0)
        .getConnection().get(0).getConnectionConstraint().getBandwidth());

    // Re-reading the marshalled text checks that the end date and the bound address survive.
    // Access ports and bound addresses are lists, hence the get(0) calls.
    String xml = converter.marshall(request);
    assertTrue(xml.contains("ReservationRequest xmlns=\"http://argon.de/1.0/argonui\""));
    ReservationRequestType again = converter.unmarshall(xml, ReservationRequestType.class);
    assertEquals(2030, again.getReservationData().getService().get(0).getTimeConstraint()
        .getEndDateTime().getYear());
    assertEquals("10.0.0.2", again.getReservationData().getService().get(0).getConnection()
        .get(0).getDestinationAccessPort().get(0).getBoundIPAddress().get(0));
  }

  @Test
  public void internalXmlReadsWithBothPackages() throws JAXBException {
    IresJaxb internal = new IresJaxb(INTERNAL);
    de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType request =
        internal.unmarshall(request(43, 4, "2030-01-01T10:00:00Z", "2030-01-01T12:00:00Z", 5),
            de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType.class);
    // A new lock data object starts unlocked.
    InternalDataServiceType lock = new InternalDataServiceType();
    assertFalse(lock.isLock());
    lock.setLock(true);
    lock.setLockingRequest("req-1");
    request.getReservationData().getService().get(0).setInternalData(lock);

    // The lockingRequest element written by the internal classes reads back with them unchanged.
    String xml = internal.marshall(request);
    assertTrue(xml.contains("lockingRequest"));
    assertEquals("req-1", internal.unmarshall(xml,
        de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType.class)
        .getReservationData().getService().get(0).getInternalData().getLockingRequest());

    // The external classes read XML holding that internal-only element and still yield handle 43,
    // bandwidth 5 and status 4, so the extra element is expected to be skipped.
    ReservationRequestType external = new IresJaxb(EXTERNAL).unmarshall(xml,
        ReservationRequestType.class);
    assertEquals(Long.valueOf(43), external.getReservationHandle());
    assertEquals(Long.valueOf(5), external.getReservationData().getService().get(0)
        .getConnection().get(0).getConnectionConstraint().getBandwidth());
    assertEquals(Integer.valueOf(4), external.getReservationData().getService().get(0)
        .getStatus());
  }
}
