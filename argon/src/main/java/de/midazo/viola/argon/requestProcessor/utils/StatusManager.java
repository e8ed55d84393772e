/*
 * Keeps status values for reservations, services and connections as sets of independent bit flags,
 * and keeps those three levels consistent when one flag changes. Each flag has a test on a raw
 * int, plus set and unset methods at three depths. A connection-level call changes one connection,
 * then recomputes its service and the reservation from their children. A service-level call
 * changes the service, pushes the flag down to every connection, then recomputes the reservation,
 * while a reservation-level call pushes the flag down to every service and connection. The status
 * getters are unboxed to int, so null statuses must first be replaced through
 * replaceNullWithZeroValues.
 */
package de.midazo.viola.argon.requestProcessor.utils;

import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.AvailabilityRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ConnectionType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.GeneralRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationDataType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static constants and static methods and no mutable state; every method works on the
 * status fields of the request objects passed in and changes them in place.
 */
public class StatusManager {
	/**
	 * Zero is the absence of every flag; a mask test against it would match any status, which is
	 * why no isNotSet test exists.
	 */
	public static final int NOTSET = 0b00000000000000000 << 0;
    /**
     * Each flag is a single bit, so flags combine with | and are tested independently; ACCEPTED
     * through INTERRUPTED take bits 0 to 10, and for example ACCEPTED | RESERVED is 5.
     */
    public static final int ACCEPTED = 0b00000000000000001 << 0;
    public static final int REJECTED = 0b00000000000000001 << 1;
    public static final int RESERVED = 0b00000000000000001 << 2;
    public static final int SCHEDULED = 0b00000000000000001 << 3;
    public static final int ABORTED = 0b00000000000000001 << 4;
    public static final int CANCELED = 0b00000000000000001 << 5;
    /**
     * INSETUP, ESTABLISHED and TEARDOWN act as a group of phases: the set method for any one of
     * them also clears the other two on the same objects.
     */
    public static final int INSETUP = 0b00000000000000001 << 6;
    public static final int ESTABLISHED = 0b00000000000000001 << 7;
    public static final int TEARDOWN = 0b00000000000000001 << 8;
    public static final int SUCCESSFUL = 0b00000000000000001 << 9;
    /**
     * INTERRUPTED is the one flag whose connection- and service-level changes reach the parents
     * when any child carries it, rather than only when all children do.
     */
    public static final int INTERRUPTED = 0b00000000000000001 << 10;
    
    // FAILED reasons
    public static final int SRCNOTAVAILABLE = 0b00000000000000001 << 15;
    /**
     * Together with SRCNOTAVAILABLE these sit at bits 15 to 17, giving 32768, 65536 and 131072;
     * bits 11 to 14 have no constant, and getStatusAsString names any such bit NotSet.
     */
    public static final int DESTNOTAVAILABLE = 0b00000000000000001 << 16;
    public static final int LINKNOTAVAILABLE = 0b00000000000000001 << 17;
    
    /**
     * Splits a status into its single-bit flags in ascending order, by repeatedly taking the
     * highest set bit and filling the array from its end. For status 5, bitCount is 2, so
     * result[1] = 4; status then becomes 1 and result[0] = 1, giving {1, 4}. Status 0 gives an
     * empty array.
     */
    public static int[] getIntegersFromStatus(int status) {
        int[] result = new int[Integer.bitCount(status)];
        int i = Integer.bitCount(status) - 1;
        while(status > 0) {
            result[i] = Integer.highestOneBit(status);
            // Subtracting the highest bit clears exactly that bit, so the loop runs once per set
            // bit and stops when nothing is left.
            status -= Integer.highestOneBit(status);
            --i;
        }
        return result;
    }
    
    /**
     * Builds a comma-separated list of flag names in ascending bit order from
     * getIntegersFromStatus. For 5 the loop yields "Accepted, Reserved, " and the trailing
     * separator is cut to give "Accepted, Reserved"; for 0 the result is the empty string.
     */
    public static String getStatusAsString(int status) {
        String result = "";
        int[] stati = getIntegersFromStatus(status);
        for (int i = 0; i < stati.length; i++) {
            switch (stati[i]) {
                case ACCEPTED:  result = result + "Accepted, ";
                                break;
                case REJECTED:  result = result + "Rejected, ";
                                break;
                case RESERVED:  result = result + "Reserved, ";
                                break;
                case SCHEDULED: result = result + "Scheduled, ";
                                break;
                case ABORTED:   result = result + "Aborted, ";
                                break;
                case CANCELED:  result = result + "Canceled, ";
                                break;
                case INSETUP:  result = result + "InSetup, ";
                                break;
                case ESTABLISHED:  result = result + "Established, ";
                                break;
                case TEARDOWN:  result = result + "Teardown, ";
                                break;
                case SUCCESSFUL:  result = result + "Successful, ";
                                break;
                case INTERRUPTED:  result = result + "Interrupted, ";
                                break;
                case SRCNOTAVAILABLE: result = result + "SrcNotAvailable, ";
                                break;
                case DESTNOTAVAILABLE: result = result + "DestNotAvailable, ";
                                break;
                case LINKNOTAVAILABLE: result = result + "LinkNotAvailable, ";
                                break;
                // Reached by set bits that have no named constant, such as 1 << 11, which are
                // therefore printed as NotSet.
                default:        result = result + "NotSet, ";
                                break;
            }
        }
        // no flags set leaves the string without any separator
        int lastSeparator = result.lastIndexOf(',');
        if (lastSeparator >= 0) {
            // Cutting at the last comma also drops the space after it, because that space follows
            // the comma.
            result = result.substring(0, lastSeparator);
        }

        return result;
    }
    
    /**
     * Replaces null statuses with 0 so that later code can unbox them. For a reservation request
     * this covers the reservation status and its services, and for an availability request its
     * services; in both cases each service's connections are covered too. Any other request type
     * leaves the list empty and changes nothing. The set, unset and isTimeslotRelevant methods
     * read getStatus() into an int, and unboxing a null throws NullPointerException, so this has
     * to run first.
     */
    public static void replaceNullWithZeroValues(GeneralRequestType rawRequest) {
        List<ServiceType> services = new ArrayList<ServiceType>();
        
        if(rawRequest instanceof ReservationRequestType) {
            ReservationRequestType request = (ReservationRequestType)rawRequest;
            ReservationDataType data = request.getReservationData();
            if(data.getStatus()==null) {
                data.setStatus(0);
            }
            // The reservation request keeps its services under its reservation data, while the
            // availability branch below reads them straight from the request.
            services = data.getService();
        } else if (rawRequest instanceof AvailabilityRequestType) {
            services = ((AvailabilityRequestType) rawRequest).getService();
        }
        
        for(ServiceType service : services) {
            if(service.getStatus()==null) {
                service.setStatus(0);
            }
            // Connections are normalised too, since the connection-level set methods and the
            // aggregation helpers unbox their status.
            for(ConnectionType connection : service.getConnection()) {
                if(connection.getStatus()==null) {
                    connection.setStatus(0);
                }
            }
        }
    }
    
    /**
     * True only for a reserved status that is neither aborted nor canceled and is either not yet
     * successful or was interrupted. For RESERVED | SUCCESSFUL (516) it is false; adding
     * INTERRUPTED (1540) makes it true again. A null argument throws on unboxing.
     */
    public static boolean isTimeslotRelevant(Integer status) {
        if(isReserved(status)&&!isAborted(status)&&!isCanceled(status)&&(!isSuccessful(status)||isInterrupted(status))) {
            return true;
        }
        return false;
    }
    
    public static boolean isTimeslotRelevant(ReservationRequestType rrt) {
        // Reads the reservation-level aggregate, which the set methods keep in step with the
        // services; a null status must have been replaced beforehand.
        int status = rrt.getReservationData().getStatus();
        return isTimeslotRelevant(status);
    }
    
    public static boolean isTimeslotRelevant(ServiceType st) {
        // Tests the service's own flags, which the set methods derive from its connections but
        // which are not re-read from them here.
        int status = st.getStatus();
        return isTimeslotRelevant(status);
    }
    
    /**
     * Each is* method masks out exactly one flag, so other bits never affect the answer;
     * isAccepted(5) is true, and so is isReserved(5).
     */
    public static boolean isAccepted(int status) {
        return (status & ACCEPTED) == ACCEPTED;
    }
    
    /**
     * Connection-level change: sets the bit on one connection, then recomputes the service from
     * all its connections and only afterwards the reservation from all its services. That order
     * matters because the reservation is derived from service statuses, which must already reflect
     * the connection. With two connections at 0, setting the first leaves the service without
     * ACCEPTED; setting the second too gives the service ACCEPTED, and the reservation gets it
     * only if every service has it. The connection is taken to belong to the service, and the
     * service to the reservation.
     */
    public static void setAccepted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | ACCEPTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ACCEPTED);
        setIfAndOnlyIfAllAreSet(reservation, ACCEPTED);
    }
    /**
     * After the bit is cleared, the all-children recomputation removes the flag from the service
     * and then from the reservation, since at least one child now lacks it.
     */
    public static void unsetAccepted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~ACCEPTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ACCEPTED);
        setIfAndOnlyIfAllAreSet(reservation, ACCEPTED);
    }
    
    /**
     * Service-level change: sets the service bit, copies it onto every connection of that service,
     * then recomputes the reservation from its services; connections of other services are not
     * touched.
     */
    public static void setAccepted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | ACCEPTED;
        service.setStatus(status);
        setAllSub(service, ACCEPTED);
        setIfAndOnlyIfAllAreSet(reservation, ACCEPTED);
    }
    /**
     * Clearing at service level also clears every connection of the service, so the service still
     * matches the all-children rule afterwards.
     */
    public static void unsetAccepted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~ACCEPTED;
        service.setStatus(status);
        unsetAllSub(service, ACCEPTED);
        setIfAndOnlyIfAllAreSet(reservation, ACCEPTED);
    }
    
    /**
     * Reservation-level change: sets the reservation bit and pushes it to every service and every
     * connection below; nothing above needs recomputing.
     */
    public static void setAccepted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | ACCEPTED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, ACCEPTED);
    }
    /**
     * Clears the flag on the reservation and on every service and connection under it.
     */
    public static void unsetAccepted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~ACCEPTED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, ACCEPTED);
    }
    
    public static boolean isReserved(int status) {
        return (status & RESERVED) == RESERVED;
    }
    
    /**
     * Follows the same three-level pattern as ACCEPTED; the RESERVED bit is what
     * isTimeslotRelevant requires first.
     */
    public static void setReserved(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | RESERVED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, RESERVED);
        setIfAndOnlyIfAllAreSet(reservation, RESERVED);
    }
    /**
     * Clearing RESERVED on one connection removes it from the service and the reservation as well,
     * which makes isTimeslotRelevant false for both.
     */
    public static void unsetReserved(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~RESERVED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, RESERVED);
        setIfAndOnlyIfAllAreSet(reservation, RESERVED);
    }
    
    public static void setReserved(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | RESERVED;
        service.setStatus(status);
        setAllSub(service, RESERVED);
        setIfAndOnlyIfAllAreSet(reservation, RESERVED);
    }
    public static void unsetReserved(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~RESERVED;
        service.setStatus(status);
        unsetAllSub(service, RESERVED);
        setIfAndOnlyIfAllAreSet(reservation, RESERVED);
    }
    
    /**
     * Marks every service and connection as reserved, so isTimeslotRelevant then holds for each
     * one that is not aborted, not canceled and not successful without an interruption.
     */
    public static void setReserved(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | RESERVED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, RESERVED);
    }
    public static void unsetReserved(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~RESERVED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, RESERVED);
    }
    
    public static boolean isRejected(int status) {
        return (status & REJECTED) == REJECTED;
    }
    
    /**
     * REJECTED is kept independently of ACCEPTED: setting one never clears the other at any level.
     */
    public static void setRejected(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | REJECTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, REJECTED);
        setIfAndOnlyIfAllAreSet(reservation, REJECTED);
    }
    public static void unsetRejected(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~REJECTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, REJECTED);
        setIfAndOnlyIfAllAreSet(reservation, REJECTED);
    }
    
    public static void setRejected(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | REJECTED;
        service.setStatus(status);
        setAllSub(service, REJECTED);
        setIfAndOnlyIfAllAreSet(reservation, REJECTED);
    }
    public static void unsetRejected(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~REJECTED;
        service.setStatus(status);
        unsetAllSub(service, REJECTED);
        setIfAndOnlyIfAllAreSet(reservation, REJECTED);
    }
    
    public static void setRejected(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | REJECTED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, REJECTED);
    }
    public static void unsetRejected(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~REJECTED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, REJECTED);
    }
    
    public static boolean isScheduled(int status) {
        return (status & SCHEDULED) == SCHEDULED;
    }
    
    /**
     * SCHEDULED plays no part in isTimeslotRelevant or in the phase exclusion; it is only
     * aggregated upward by the all-children rule.
     */
    public static void setScheduled(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | SCHEDULED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SCHEDULED);
        setIfAndOnlyIfAllAreSet(reservation, SCHEDULED);
    }
    public static void unsetScheduled(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~SCHEDULED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SCHEDULED);
        setIfAndOnlyIfAllAreSet(reservation, SCHEDULED);
    }
    
    public static void setScheduled(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | SCHEDULED;
        service.setStatus(status);
        setAllSub(service, SCHEDULED);
        setIfAndOnlyIfAllAreSet(reservation, SCHEDULED);
    }
    public static void unsetScheduled(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~SCHEDULED;
        service.setStatus(status);
        unsetAllSub(service, SCHEDULED);
        setIfAndOnlyIfAllAreSet(reservation, SCHEDULED);
    }
    
    public static void setScheduled(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | SCHEDULED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, SCHEDULED);
    }
    public static void unsetScheduled(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~SCHEDULED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, SCHEDULED);
    }
    
    public static boolean isAborted(int status) {
        return (status & ABORTED) == ABORTED;
    }
    
    /**
     * Through connection-level calls, a service becomes aborted only once every connection is, and
     * the reservation only once every service is; a reservation-level call marks the whole tree at
     * once.
     */
    public static void setAborted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | ABORTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ABORTED);
        setIfAndOnlyIfAllAreSet(reservation, ABORTED);
    }
    public static void unsetAborted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~ABORTED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ABORTED);
        setIfAndOnlyIfAllAreSet(reservation, ABORTED);
    }
    
    public static void setAborted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | ABORTED;
        service.setStatus(status);
        setAllSub(service, ABORTED);
        setIfAndOnlyIfAllAreSet(reservation, ABORTED);
    }
    public static void unsetAborted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~ABORTED;
        service.setStatus(status);
        unsetAllSub(service, ABORTED);
        setIfAndOnlyIfAllAreSet(reservation, ABORTED);
    }
    
    public static void setAborted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | ABORTED; 
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, ABORTED);
    }
    public static void unsetAborted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~ABORTED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, ABORTED);
    }
    
    public static boolean isCanceled(int status) {
        return (status & CANCELED) == CANCELED;
    }
    
    /**
     * Any object whose status carries CANCELED fails isTimeslotRelevant, whatever other bits it
     * has.
     */
    public static void setCanceled(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | CANCELED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, CANCELED);
        setIfAndOnlyIfAllAreSet(reservation, CANCELED);
    }
    public static void unsetCanceled(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~CANCELED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, CANCELED);
        setIfAndOnlyIfAllAreSet(reservation, CANCELED);
    }
    
    /**
     * Cancels one service together with all its connections; the reservation is canceled only if
     * its other services already are.
     */
    public static void setCanceled(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | CANCELED;
        service.setStatus(status);
        setAllSub(service, CANCELED);
        setIfAndOnlyIfAllAreSet(reservation, CANCELED);
    }
    public static void unsetCanceled(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~CANCELED;
        service.setStatus(status);
        unsetAllSub(service, CANCELED);
        setIfAndOnlyIfAllAreSet(reservation, CANCELED);
    }
    
    public static void setCanceled(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | CANCELED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, CANCELED);
    }
    public static void unsetCanceled(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~CANCELED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, CANCELED);
    }
    
    public static boolean isInSetup(int status) {
        return (status & INSETUP) == INSETUP;
    }
    
    /**
     * Besides the usual upward recomputation, this clears ESTABLISHED and TEARDOWN on the
     * connection through their own unset methods, and each of those recomputes the service and the
     * reservation again. The three phase flags therefore stay mutually exclusive on the
     * connection.
     */
    public static void setInSetup(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | INSETUP;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, INSETUP);
        setIfAndOnlyIfAllAreSet(reservation, INSETUP);
        // The bits are independent, so clearing the other phases after setting this one gives the
        // same statuses as clearing them first.
        unsetEstablished(reservation, service, connection);
        unsetTeardown(reservation, service, connection);
    }
    /**
     * Clearing a phase flag sets no other one, so a connection can end up with none of INSETUP,
     * ESTABLISHED or TEARDOWN.
     */
    public static void unsetInSetup(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~INSETUP;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, INSETUP);
        setIfAndOnlyIfAllAreSet(reservation, INSETUP);
    }
    
    /**
     * Pushes INSETUP to every connection of the service, then clears ESTABLISHED and TEARDOWN on
     * the service and on all its connections, recomputing the reservation after each step.
     */
    public static void setInSetup(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | INSETUP;
        service.setStatus(status);
        setAllSub(service, INSETUP);
        setIfAndOnlyIfAllAreSet(reservation, INSETUP);
        unsetEstablished(reservation, service);
        unsetTeardown(reservation, service);
    }
    public static void unsetInSetup(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~INSETUP;
        service.setStatus(status);
        unsetAllSub(service, INSETUP);
        setIfAndOnlyIfAllAreSet(reservation, INSETUP);
    }
    
    /**
     * Marks the whole reservation tree as in setup and clears the other two phase flags everywhere
     * beneath it.
     */
    public static void setInSetup(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | INSETUP;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, INSETUP);
        unsetEstablished(reservation);
        unsetTeardown(reservation);
    }
    public static void unsetInSetup(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~INSETUP;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, INSETUP);
    }
    
    public static boolean isEstablished(int status) {
        return (status & ESTABLISHED) == ESTABLISHED;
    }
    
    /**
     * Mirror of setInSetup: sets ESTABLISHED and clears INSETUP and TEARDOWN, so a connection at
     * INSETUP | RESERVED (68) ends at ESTABLISHED | RESERVED (132).
     */
    public static void setEstablished(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | ESTABLISHED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ESTABLISHED);
        setIfAndOnlyIfAllAreSet(reservation, ESTABLISHED);
        unsetInSetup(reservation, service, connection);
        unsetTeardown(reservation, service, connection);
    }
    /**
     * Also called by setInSetup and setTeardown to clear this phase; it changes no other flag.
     */
    public static void unsetEstablished(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~ESTABLISHED;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, ESTABLISHED);
        setIfAndOnlyIfAllAreSet(reservation, ESTABLISHED);
    }
    
    public static void setEstablished(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | ESTABLISHED;
        service.setStatus(status);
        setAllSub(service, ESTABLISHED);
        setIfAndOnlyIfAllAreSet(reservation, ESTABLISHED);
        unsetInSetup(reservation, service);
        unsetTeardown(reservation, service);
    }
    public static void unsetEstablished(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~ESTABLISHED;
        service.setStatus(status);
        unsetAllSub(service, ESTABLISHED);
        setIfAndOnlyIfAllAreSet(reservation, ESTABLISHED);
    }
    
    /**
     * Moves the whole tree to ESTABLISHED, clearing INSETUP and TEARDOWN on the reservation, every
     * service and every connection.
     */
    public static void setEstablished(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | ESTABLISHED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, ESTABLISHED);
        unsetInSetup(reservation);
        unsetTeardown(reservation);
    }
    public static void unsetEstablished(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~ESTABLISHED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, ESTABLISHED);
    }
    
    public static boolean isTeardown(int status) {
        return (status & TEARDOWN) == TEARDOWN;
    }
    
    /**
     * Sets TEARDOWN, then clears ESTABLISHED and INSETUP on the connection in that order,
     * recomputing the service and the reservation after every change.
     */
    public static void setTeardown(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | TEARDOWN;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, TEARDOWN);
        setIfAndOnlyIfAllAreSet(reservation, TEARDOWN);
        unsetEstablished(reservation, service, connection);
        unsetInSetup(reservation, service, connection);
    }
    public static void unsetTeardown(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~TEARDOWN;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, TEARDOWN);
        setIfAndOnlyIfAllAreSet(reservation, TEARDOWN);
    }
    
    public static void setTeardown(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | TEARDOWN;
        service.setStatus(status);
        setAllSub(service, TEARDOWN);
        setIfAndOnlyIfAllAreSet(reservation, TEARDOWN);
        unsetEstablished(reservation, service);
        unsetInSetup(reservation, service);
    }
    public static void unsetTeardown(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~TEARDOWN;
        service.setStatus(status);
        unsetAllSub(service, TEARDOWN);
        setIfAndOnlyIfAllAreSet(reservation, TEARDOWN);
    }
    
    /**
     * Moves the whole tree into teardown, clearing the other phase flags below the reservation as
     * well.
     */
    public static void setTeardown(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | TEARDOWN;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, TEARDOWN);
        unsetEstablished(reservation);
        unsetInSetup(reservation);
    }
    public static void unsetTeardown(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~TEARDOWN;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, TEARDOWN);
    }
    
    /**
     * Set on its own, SUCCESSFUL makes isTimeslotRelevant false; an INTERRUPTED bit alongside it
     * restores relevance.
     */
    public static boolean isSuccessful(int status) {
        return (status & SUCCESSFUL) == SUCCESSFUL;
    }
    
    /**
     * Uses the all-children rule, so a service counts as successful only once every connection
     * does, and the reservation only once every service does.
     */
    public static void setSuccessful(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | SUCCESSFUL;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SUCCESSFUL);
        setIfAndOnlyIfAllAreSet(reservation, SUCCESSFUL);
    }
    public static void unsetSuccessful(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~SUCCESSFUL;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SUCCESSFUL);
        setIfAndOnlyIfAllAreSet(reservation, SUCCESSFUL);
    }
    
    public static void setSuccessful(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | SUCCESSFUL;
        service.setStatus(status);
        setAllSub(service, SUCCESSFUL);
        setIfAndOnlyIfAllAreSet(reservation, SUCCESSFUL);
    }
    public static void unsetSuccessful(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~SUCCESSFUL;
        service.setStatus(status);
        unsetAllSub(service, SUCCESSFUL);
        setIfAndOnlyIfAllAreSet(reservation, SUCCESSFUL);
    }
    
    public static void setSuccessful(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | SUCCESSFUL;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, SUCCESSFUL);
    }
    public static void unsetSuccessful(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~SUCCESSFUL;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, SUCCESSFUL);
    }
    
    public static boolean isInterrupted(int status) {
        return (status & INTERRUPTED) == INTERRUPTED;
    }
    
    /**
     * The service and the reservation receive INTERRUPTED through setIfOneIsSet as soon as any
     * child carries it. With two connections at 1024 and 0, the service still becomes interrupted.
     */
    public static void setInterrupted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | INTERRUPTED;
        connection.setStatus(status);
        setIfOneIsSet(service, INTERRUPTED);
        setIfOneIsSet(reservation, INTERRUPTED);
    }
    /**
     * After clearing, the service keeps INTERRUPTED while another connection still carries it, and
     * the reservation keeps it while another service does.
     */
    public static void unsetInterrupted(
            ReservationRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~INTERRUPTED;
        connection.setStatus(status);
        setIfOneIsSet(service, INTERRUPTED);
        setIfOneIsSet(reservation, INTERRUPTED);
    }
    
    /**
     * Pushes INTERRUPTED to every connection of the service and recomputes the reservation by the
     * any-service rule.
     */
    public static void setInterrupted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | INTERRUPTED;
        service.setStatus(status);
        setAllSub(service, INTERRUPTED);
        setIfOneIsSet(reservation, INTERRUPTED);
    }
    public static void unsetInterrupted(
            ReservationRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~INTERRUPTED;
        service.setStatus(status);
        unsetAllSub(service, INTERRUPTED);
        setIfOneIsSet(reservation, INTERRUPTED);
    }
    
    /**
     * Marks the reservation and every service and connection below it as interrupted.
     */
    public static void setInterrupted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | INTERRUPTED;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, INTERRUPTED);
    }
    public static void unsetInterrupted(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~INTERRUPTED;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, INTERRUPTED);
    }
    
    public static boolean isSrcNotAvailable(int status) {
        return (status & SRCNOTAVAILABLE) == SRCNOTAVAILABLE;
    }
    
    /**
     * Takes any GeneralRequestType so that availability requests can use it too. The request-level
     * status is recomputed only for a ReservationRequestType; otherwise only the connection and
     * its service change.
     */
    public static void setSrcNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | SRCNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SRCNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, SRCNOTAVAILABLE);
        }
    }
    /**
     * The service is recomputed by the all-children rule, so it loses SRCNOTAVAILABLE as soon as
     * this connection does.
     */
    public static void unsetSrcNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~SRCNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, SRCNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, SRCNOTAVAILABLE);
        }
    }
    
    /**
     * For an availability request only the service and its connections change, since such a
     * request has no reservation status to recompute.
     */
    public static void setSrcNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | SRCNOTAVAILABLE;
        service.setStatus(status);
        setAllSub(service, SRCNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, SRCNOTAVAILABLE);
        }
    }
    public static void unsetSrcNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~SRCNOTAVAILABLE;
        service.setStatus(status);
        unsetAllSub(service, SRCNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, SRCNOTAVAILABLE);
        }
    }
    
    /**
     * Only reservation requests can be marked at the top level; availability requests go through
     * the service or connection overloads.
     */
    public static void setSrcNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | SRCNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, SRCNOTAVAILABLE);
    }
    public static void unsetSrcNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~SRCNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, SRCNOTAVAILABLE);
    }
    
    public static boolean isDestNotAvailable(int status) {
        return (status & DESTNOTAVAILABLE) == DESTNOTAVAILABLE;
    }
    
    /**
     * Same pattern as SRCNOTAVAILABLE, applied to the destination flag; the cast is guarded by the
     * instanceof test.
     */
    public static void setDestNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | DESTNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, DESTNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, DESTNOTAVAILABLE);
        }
    }
    public static void unsetDestNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~DESTNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, DESTNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, DESTNOTAVAILABLE);
        }
    }
    
    public static void setDestNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | DESTNOTAVAILABLE;
        service.setStatus(status);
        setAllSub(service, DESTNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
        	setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, DESTNOTAVAILABLE);
        }
    }
    public static void unsetDestNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~DESTNOTAVAILABLE;
        service.setStatus(status);
        unsetAllSub(service, DESTNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, DESTNOTAVAILABLE);
        }
    }
    
    public static void setDestNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | DESTNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, DESTNOTAVAILABLE);
    }
    public static void unsetDestNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~DESTNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, DESTNOTAVAILABLE);
    }
    
    public static boolean isLinkNotAvailable(int status) {
        return (status & LINKNOTAVAILABLE) == LINKNOTAVAILABLE;
    }
    
    /**
     * Same pattern as the other failure reasons, applied to the link flag.
     */
    public static void setLinkNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() | LINKNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, LINKNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, LINKNOTAVAILABLE);
        }
    }
    public static void unsetLinkNotAvailable(
            GeneralRequestType reservation,
            ServiceType service,
            ConnectionType connection) {
        int status = connection.getStatus() & ~LINKNOTAVAILABLE;
        connection.setStatus(status);
        setIfAndOnlyIfAllAreSet(service, LINKNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, LINKNOTAVAILABLE);
        }
    }
    
    public static void setLinkNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() | LINKNOTAVAILABLE;
        service.setStatus(status);
        setAllSub(service, LINKNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, LINKNOTAVAILABLE);
        }
    }
    public static void unsetLinkNotAvailable(
            GeneralRequestType reservation,
            ServiceType service) {
        int status = service.getStatus() & ~LINKNOTAVAILABLE;
        service.setStatus(status);
        unsetAllSub(service, LINKNOTAVAILABLE);
        if(reservation instanceof ReservationRequestType) {
	        setIfAndOnlyIfAllAreSet((ReservationRequestType)reservation, LINKNOTAVAILABLE);
        }
    }
    
    /**
     * Pushes LINKNOTAVAILABLE to every service and connection of the reservation.
     */
    public static void setLinkNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() | LINKNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        setAllSub(reservation, LINKNOTAVAILABLE);
    }
    public static void unsetLinkNotAvailable(
            ReservationRequestType reservation) {
        int status = reservation.getReservationData().getStatus() & ~LINKNOTAVAILABLE;
        reservation.getReservationData().setStatus(status);
        unsetAllSub(reservation, LINKNOTAVAILABLE);
    }
    
    /**
     * Recomputes one flag on the service as the OR over its connections and writes it back,
     * leaving the other bits alone. An empty connection list leaves setFlag false, so the flag is
     * cleared.
     */
    private static void setIfOneIsSet(
            ServiceType service,
            int flag) {
        boolean setFlag = false;
        for(ConnectionType connection : service.getConnection()) {
            setFlag |= (connection.getStatus() & flag) == flag;
        }
        int status;
        if(setFlag) {
            status = service.getStatus() | flag;  
        } else {
            status = service.getStatus() & ~flag;
        }
        service.setStatus(status);
    }
    /**
     * Recomputes one flag on the service as the AND over its connections, leaving the other bits
     * alone. With no connections setFlag stays true, so the service ends with the flag set.
     */
    private static void setIfAndOnlyIfAllAreSet(
            ServiceType service,
            int flag) {
        boolean setFlag = true;
        for(ConnectionType connection : service.getConnection()) {
            setFlag &= (connection.getStatus() & flag) == flag;
        }
        int status;
        if(setFlag) {
            status = service.getStatus() | flag;  
        } else {
            status = service.getStatus() & ~flag;
        }
        service.setStatus(status);
    }
    
    /**
     * Recomputes one flag on the reservation as the OR over its services' own statuses; with no
     * services the flag is cleared.
     */
    private static void setIfOneIsSet(
            ReservationRequestType reservation,
            int flag) {
        boolean setFlag = false;
        for(ServiceType service : reservation.getReservationData().getService()) {
            setFlag |= (service.getStatus() & flag) == flag;
        }
        int status;
        if(setFlag) {
            status = reservation.getReservationData().getStatus() | flag;  
        } else {
            status = reservation.getReservationData().getStatus() & ~flag;
        }
        reservation.getReservationData().setStatus(status);
    }
    
    /**
     * Recomputes one flag on the reservation as the AND over its services' own statuses, not their
     * connections. This is why callers recompute the service before the reservation; with no
     * services the flag ends up set.
     */
    private static void setIfAndOnlyIfAllAreSet(
            ReservationRequestType reservation,
            int flag) {
        boolean setFlag = true;
        for(ServiceType service : reservation.getReservationData().getService()) {
            setFlag &= (service.getStatus() & flag) == flag;
        }
        int status;
        if(setFlag) {
            status = reservation.getReservationData().getStatus() | flag;  
        } else {
            status = reservation.getReservationData().getStatus() & ~flag;
        }
        reservation.getReservationData().setStatus(status);
    }
    
    /**
     * Sets the flag on every connection of the service but not on the service itself; callers set
     * that bit before calling this.
     */
    private static void setAllSub(ServiceType service, int flag) {
        for(ConnectionType connection : service.getConnection()) {
            int status = connection.getStatus() | flag;
            connection.setStatus(status);
        }
    }
    private static void unsetAllSub(ServiceType service, int flag) {
        for(ConnectionType connection : service.getConnection()) {
            int status = connection.getStatus() & ~flag;
            connection.setStatus(status);
        }
    }
    
    /**
     * Sets the flag on every service and, through the service overload, on each of its
     * connections; the reservation's own status is left to the caller.
     */
    private static void setAllSub(ReservationRequestType reservation, int flag) {
        for(ServiceType service : reservation.getReservationData().getService()) {
            int status = service.getStatus() | flag;
            service.setStatus(status);
            setAllSub(service, flag);
        }
    }
    /**
     * Clears the flag on every service and each of its connections, leaving the reservation's own
     * status to the caller.
     */
    private static void unsetAllSub(ReservationRequestType reservation, int flag) {
        for(ServiceType service : reservation.getReservationData().getService()) {
            int status = service.getStatus() & ~flag;
            service.setStatus(status);
            unsetAllSub(service, flag);
        }
    }
    
}
