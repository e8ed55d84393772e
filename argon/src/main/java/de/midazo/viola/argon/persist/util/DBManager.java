package de.midazo.viola.argon.persist.util;

import de.midazo.viola.argon.persist.exceptions.TimeoutException;
import de.midazo.viola.argon.persist.hibernate.classes.ReservationRequest;
import de.midazo.viola.argon.utils.jaxb.external.IresJaxb;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.InternalDataReservationType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.InternalDataServiceType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ServiceType;
import de.midazo.viola.argon.utils.propertyReader.PropertyReader;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Manages reservation handling from reservation request in form of an object
 * to reservation request in form of a hibernate object and backwards.
 * 
 */
public class DBManager {
	/**
	 * Shared by every method of this instance; the log text is the only record when a reservation
	 * is not persisted.
	 */
	Logger log = Logger.getLogger(DBManager.class);

	private PropertyReader pr;

	/**
	 * Bound to the internal IRes classes. Methods that return the external representation build
	 * their own converter for the external package instead.
	 */
	private IresJaxb converter = new IresJaxb(
			"de.midazo.viola.argon.utils.jaxb.internal.classes.IRes");

	public static String RESERVATION = "Reservation";
	public static String MODIFICATION = "Modification";
	public static String QUERY = "Query";
	public static String ACTIVATION = "Activation";
	public static String CANCEL = "Cancel";
	public static String BIND = "Bind";
	public static String SIGNALING_TEARDOWN = "Signaling teardown";
	public static String SIGNALING_SETUP = "Signaling setup";
	public static String SCHEDULING_SETUP = "Scheduling setup";
	public static String SCHEDULING_TEARDOWN = "Scheduling teardown";

	@SuppressWarnings("unused")
	private Session session;

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static DBManager instance = null;
	public static synchronized DBManager getInstance() {
		if (instance == null) {
			instance = new DBManager();
		}
		return instance;
	}

	/**
	 * Default constructor, loading the general properties.
	 */
	public DBManager() {
		
		// Only the lock wait timeout key is read from these properties in this class.
		pr = new PropertyReader(log);
		pr.load("general.properties");
	}

	/**
	 * Rolls back the session's transaction if it is still open, then closes the session.
	 */
	private void close(Session session) {
		if (session.getTransaction().isActive())
			session.getTransaction().rollback();
		session.close();
	}

	/**
	 * Opens a new hibernate session.
	 * 
	 * @return An opened session.
	 */
	private Session getSession() {
		// Every call opens a new session, so each public method works in its own session and
		// transaction.
		return HibernateUtil.getSessionFactory().openSession();
	}

	/**
	 * Stores/persists the internal reservation request, which has to be a valid
	 * one. Unlocks the reservation.
	 * 
	 * @param reservationRequest
	 *            The reservation request that will be persisted.
	 * @param unlock
	 *            If true, the lock is removed; if false, the old one is left
	 *            as it is.
	 * @param reason
	 *            The reason as to why it is persisted,
	 *            "modification","reservation",..
	 * @throws JAXBException
	 */
	public void storeReservationAndUnlockReservation(
			ReservationRequestType reservationRequest, boolean unlock,
			String reason) throws JAXBException {

		// The lock fields are changed on the in-memory object before storeReservation marshals it,
		// so the stored XML holds the unlocked state. With unlock false, or without internal data,
		// the object is stored unchanged.
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		if (unlock) {
			InternalDataReservationType internalData = reservationRequest
					.getInternalData();
			if (internalData != null) {
				internalData.setLock(false);
				internalData.setLockingRequest(null);
				// The locking time is set to now on unlock as well as on lock.
				internalData.setLockingTime(System.currentTimeMillis());
			}
		}

		transaction.begin();
		try {
			storeReservation(session, reservationRequest, reason);
			transaction.commit();
		} finally {
			close(session);
		}
	}

	/**
	 * Sets the reservation in the database to lock, including the locking time
	 * stamp, but setting the locking request to null (to be filled later, when
	 * known).
	 * 
	 * @param reservationRequest
	 *            The reservation to be locked.
	 * @param reason
	 *            "Modification"...
	 * @return The locked reservation.
	 * @throws JAXBException
	 *             If it cant be marshalled to the XML format.
	 */
	public ReservationRequestType storeReservationAndLockReservation(
			ReservationRequestType reservationRequest, String reason)
			throws JAXBException {
		// Used by the lock loops through storeReservationAndUnlockReservation. The caller's object
		// is changed in place and returned as the same reference.
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		InternalDataReservationType internalData = reservationRequest
				.getInternalData();
		if (internalData != null) {
			internalData.setLock(true);
			internalData.setLockingRequest(null);
			internalData.setLockingTime(System.currentTimeMillis());
		}

		transaction.begin();
		try {
			storeReservation(session, reservationRequest, reason);
			transaction.commit();
		} finally {
			close(session);
		}
		return reservationRequest;
	}

	/**
	 * Unlocks one service of the reservation request, with the given handle.
	 * 
	 * @param reservationRequest
	 *            The reservation request.
	 * @param unlock
	 *            If true, the lock of the service is removed.
	 * @param serviceHandle
	 *            The service handle to unlock.
	 * @param reason
	 *            The reason why the reservation is stored.
	 * @throws JAXBException
	 *             Thrown if the XML can not be created.
	 */
	public void storeReservationAndUnlockService(
			ReservationRequestType reservationRequest, boolean unlock,
			long serviceHandle, String reason) throws JAXBException {
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		// Get service.
		if (unlock) {
			InternalDataServiceType internalData = null;
			// There is no break, so if two services share a handle the last one is unlocked. If
			// none matches, nothing is unlocked but the reservation is still stored. Every service
			// must carry a handle.
			for (ServiceType itService : reservationRequest
					.getReservationData().getService()) {
				if (itService.getServiceHandle().longValue() == serviceHandle) {
					internalData = itService.getInternalData();
				}
			}
			if (internalData != null) {
				internalData.setLock(false);
				internalData.setLockingRequest(null);
				internalData.setLockingTime(System.currentTimeMillis());
			}
		}
		transaction.begin();
		try {
			storeReservation(session, reservationRequest, reason);
			transaction.commit();
		} finally {
			close(session);
		}

	}

	/**
	 * Persists a reservation. If a reservation with the same reservation
	 * handle exists, it is updated and its operation history is extended,
	 * otherwise a new one is created.
	 * 
	 * @param session
	 *            The session in which the storing takes place.
	 * @param reservationRequest
	 *            The reservation request to be persisted.
	 * @param reason
	 *            The reason why the reservation is stored.
	 * 
	 * @throws JAXBException
	 *             Thrown if the XML cannot be created.
	 */
	private void storeReservation(Session session,
			ReservationRequestType reservationRequest, String reason)
			throws JAXBException {

		// Nothing is stored when the status is null. The method still returns normally, so the
		// caller commits an empty transaction.
		if(reservationRequest.getReservationData().getStatus() == null){
			log.fatal("Couldnt persist, since status was null!");
			return;
		}
		// The reservation handle is the primary key of the stored row.
		long handle  = reservationRequest.getReservationHandle();
		// The whole request is stored as XML alongside the status, history and time columns.
		String request = converter.marshall(reservationRequest);
		// Get reservation if existing
		ReservationRequest req = (ReservationRequest) session.get(
				ReservationRequest.class, handle);

		// The history grows by one entry per store. For example, "Reservation:1" followed by
		// reason "Modification" with status 3 becomes "Reservation:1;\nModification:3".
		String pre = "";
		if (req == null) {
			// No reservation. Create one and set the operation history.
			req = new ReservationRequest(handle, request, reservationRequest
					.getReservationData().getStatus().intValue());
			req.setOperations(pre + reason + ":"
					+ reservationRequest.getReservationData().getStatus());
			// For a new row the initial and last request times are both set to now.
			req.setInitialRequest(new Date());
			req.setLastRequest(new Date());
			req.setFirstServiceBegin(getFirstBegin(reservationRequest));
			req.setLastServiceEnd(getLastEnd(reservationRequest));
			session.save(req);
		} else {
			// For an existing row initialRequest is left unchanged; only the last request time,
			// the service span and the history move.
			req.setFirstServiceBegin(getFirstBegin(reservationRequest));
			req.setLastServiceEnd(getLastEnd(reservationRequest));
			req.setLastRequest(new Date());
			pre = pre + req.getOperations() + ";\n";
			req.setOperations(pre + reason + ":"
					+ reservationRequest.getReservationData().getStatus());
			req.setReservationRequest(request, reservationRequest
					.getReservationData().getStatus().intValue());
			// Keep the inital date.
			session.update(req);
		}
	}

	/**
	 * Returns the last end of any service in a reservation request.
	 * 
	 * @param reservationRequest
	 *            The reservation request to be checked.
	 * @return The last end of any service in a reservation request.
	 */
	private Date getLastEnd(ReservationRequestType reservationRequest) {
		// With no services the result is the epoch, Date(0). Every service needs a time constraint
		// with an end date.
		Long last = 0L;
		for (ServiceType service : reservationRequest.getReservationData()
				.getService()) {
			Long serviceEnd = service.getTimeConstraint().getEndDateTime()
					.toGregorianCalendar().getTimeInMillis();
			if (serviceEnd > last)
				last = serviceEnd;
		}
		return new Date(last);
	}

	/**
	 * Returns the first begin of any service in a reservation request.
	 * 
	 * @param reservationRequest
	 *            The reservation request to be checked.
	 * @return The first begin of any service in a reservation request.
	 */
	private Date getFirstBegin(ReservationRequestType reservationRequest) {
		// With no services the result is Date(Long.MAX_VALUE). Every service needs a time
		// constraint with a start date.
		Long first = Long.MAX_VALUE;
		for (ServiceType service : reservationRequest.getReservationData()
				.getService()) {
			Long serviceBegin = service.getTimeConstraint().getStartDateTime()
					.toGregorianCalendar().getTimeInMillis();
			if (serviceBegin < first)
				first = serviceBegin;
		}
		return new Date(first);
	}

	/**
	 * Deletes a reservation from the DB.
	 * 
	 * @param requestId
	 *            The Request Id of the persisted reservation request, which
	 *            will be removed from the DB.
	 * @return The deleted reservation, or null if it did not exist.
	 * @throws JAXBException
	 *             If it cant be unmarshalled from the XML format.
	 */
	public ReservationRequestType removeReservationRequest(long requestId)
			throws JAXBException {
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		// The XML is read from the row before commit. The returned object is rebuilt from the
		// deleted row's data.
		transaction.begin();
		ReservationRequest req = (ReservationRequest) session.get(
				ReservationRequest.class, requestId);

		if (req != null) {
			session.delete(req);
			String request = req.getReservationRequest();
			transaction.commit();
			session.close();
			return converter.unmarshall(request, ReservationRequestType.class);
		} else { // Didint exist, rollback.
			// An unknown handle leaves the database untouched and returns null.
			transaction.rollback();
			session.close();
			return null;
		}
	}

	/**
	 * Queries the persistent storage and returns the reservation, regardless
	 * of its lock status.
	 * 
	 * @param reservationHandle
	 *            The reservation handle of the wanted reservation.
	 * @return The reservation request retrieved from db, or null if not found.
	 * @throws JAXBException
	 *             If something goes wrong during unmarshalling.
	 */
	public ReservationRequestType getReservationWithoutLock(
			long reservationHandle) throws JAXBException, TimeoutException {
		// beginSession opens the session and begins its transaction; commitSession commits and
		// closes it.
		Session session = HibernateUtil.beginSession();
		ReservationRequestType reservation = getReservation(session,
				reservationHandle);
		HibernateUtil.commitSession(session);
		return reservation;
	}

	/**
	 * Returns reservations within a time interval. All services of a
	 * reservation have to lay within the given interval.
	 * 
	 * @param intervalStart
	 *            The start of the wanted interval (ms since 1970).
	 * @param intervalEnd
	 *            The end of the wanted interval (ms since 1970).
	 * @return List of reservations matching the timespan.
	 */
	private List<ReservationRequest> getReservations(long intervalStart,
			long intervalEnd) {

		// Both bounds are strict. With the interval 1000 to 5000, a reservation whose first
		// service begins at exactly 1000 is not returned.
		Session session = HibernateUtil.beginSession();


		Timestamp start = new Timestamp(intervalStart);
		Timestamp end = new Timestamp(intervalEnd);

		String hqlString = "select obj"
				+ " from ReservationRequest as obj"
				+ " where obj.firstServiceBegin > :intervalStart"
				+ " and obj.lastServiceEnd < :intervalEnd";

		Query query = session.createQuery(hqlString);
		query.setTimestamp("intervalStart", start);
		query.setTimestamp("intervalEnd", end);

		log.debug("Sending hql query: \n" + query.getQueryString());

		@SuppressWarnings("unchecked")
		List<ReservationRequest> requests = query.list();
		HibernateUtil.commitSession(session);

		return requests;
	}

	/**
	 * Returns the reservation request. Independent of lock status.
	 * 
	 * @param reservationHandle
	 *            The handle of the desired reservation.
	 * @return The desired reservation, or null if not found.
	 */
	private ReservationRequest getHibernateRequest(long reservationHandle) {
		// The session is closed before returning, so the entity is used outside it.
		Session session = HibernateUtil.beginSession();
		ReservationRequest request = (ReservationRequest) session.get(
				ReservationRequest.class, reservationHandle);
		HibernateUtil.commitSession(session);
		return request;
	}

	/**
	 * Loads a reservation from the database. Blocks if it or one of its
	 * services is locked. Throws an exception after timeout is over. Stores
	 * the locking request id, and locks the reservation (should be used by
	 * modify, activate, etc), so that no further lock is possible, which could
	 * modify the request entry in the database.
	 * 
	 * @param reservationHandle
	 *            The id of the request which will be loaded.
	 * @param lockingRequest
	 *            The id of the request, which wished to lock it.
	 * @param reason
	 *            The reason, why it wants to lock it. (Modify, ...)
	 * @return The loaded reservation, or null if it does not exist.
	 * @throws JAXBException
	 *             If it cant convert from the XML format.
	 * @throws TimeoutException
	 *             If the lock cant be obtained before the timeout is over.
	 */
	public synchronized ReservationRequestType getReservationAndLockReservation(
			long reservationHandle, String lockingRequest, String reason)
			throws JAXBException, TimeoutException {

		// One attempt per 1000 ms slot. The timeout comes from "general.timeouts.dbm.requestlock"
		// in seconds and defaults to 60.
		long sleep = 1000;
		int timeout = pr.getInteger("general.timeouts.dbm.requestlock", 60);
		// With the default this gives 60 retries. Because the loop is do/while with retries-- > 0,
		// that makes 61 attempts in total. The product is int arithmetic, so the timeout must stay
		// below 2147483 seconds.
		int retries = (int) (timeout * 1000 / sleep);

		// Holds the attempt's start time, then is reused as the sleep length.
		long sysTime = 0;

		// synchronized makes the check and the lock a single step among threads calling this
		// method or getReservationAndLockService on the same DBManager instance; the wait below
		// releases the monitor, so other lock requests go on meanwhile.
		do {
			// begin
			sysTime = System.currentTimeMillis();
			Session session = getSession();
			Transaction transaction = session.getTransaction();
			transaction.begin();

			// Load reservation in
			ReservationRequestType reservation = getReservation(session,
					reservationHandle);
			// A missing reservation returns null at once, without waiting.
			if (reservation == null) {
				transaction.rollback();
				session.close();
				return null;
			}

			// Get internal data, or set dummy.
			InternalDataReservationType internalData = reservation
					.getInternalData() == null ? new InternalDataReservationType() : reservation.getInternalData();

			// Check if it is locked
			if (internalData.isLock() || serviceLocked(reservation)) {
				// Locked, rollback and wait.
				transaction.rollback();
				session.close();
			} else {
				// not locked, lock it, save it.
				internalData.setLock(true);
				// The holder's request id is stored with the lock. The reservation is treated as
				// locked if the reservation itself or any of its services is locked.
				internalData.setLockingRequest(lockingRequest);
				internalData.setLockingTime(System.currentTimeMillis());
				// Needed when internalData is a fresh object created above; otherwise the lock
				// would not be in the marshalled XML.
				reservation.setInternalData(internalData);

				// unlock is false, so the lock set above is written as is, in a separate session
				// and transaction. The outer transaction has only read the row.
				storeReservationAndUnlockReservation(reservation, false,
						reason);
				transaction.commit();
				session.close();
				return reservation;
			}

			// wait
			try {
				// Waits for the rest of the 1000 ms slot. An attempt that took 300 ms waits 700
				// ms; one that took 1200 ms waits 1 ms.
				sysTime = Math.max(1, sleep - (System.currentTimeMillis() - sysTime));
				wait(sysTime);
			} catch (InterruptedException e) {
				// Keeps the interrupt for the caller and stops waiting.
				Thread.currentThread().interrupt();
				break;
			}
			// The logged count is the value before this round's decrement.
			log
					.debug("RequestID "
							+ reservationHandle
							+ " cant retrieve from database and lock, since there is still a lock on it, remaining retries: "
							+ retries);
		} while (retries-- > 0);

		log.warn("RequestID " + reservationHandle + ": Timeout after "
				+ timeout + " seconds while waiting for the lock of the request.");
		throw new TimeoutException("Timeout after " + timeout
				+ " seconds while waiting for the lock of the request.");
	}

	/**
	 * Loads a reservation from the database. Blocks if the reservation or the
	 * given service is locked. Throws an exception after timeout is over.
	 * Stores the locking request id, and locks the service (should be used by
	 * modify, Service-Activate, etc), so that no further lock is possible,
	 * which could modify the reservation entry in the database.
	 * 
	 * @param reservationHandle
	 *            The id of the request which will be loaded.
	 * @param lockingRequest
	 *            The id of the request, which wished to lock it.
	 * @param serviceHandle
	 *            The handle of the service which will be locked.
	 * @param reason
	 *            The reason, why it wants to lock it.
	 * @return The loaded reservation, or null if the reservation or the
	 *         service does not exist.
	 * @throws JAXBException
	 *             If it cant convert from the XML format.
	 * @throws TimeoutException
	 *             If the lock cant be obtained before the timeout is over.
	 */
	public synchronized ReservationRequestType getReservationAndLockService(
			long reservationHandle, String lockingRequest, long serviceHandle,
			String reason) throws JAXBException, TimeoutException {

		// Same timing as getReservationAndLockReservation: 60 retries and 61 attempts with the
		// default timeout.
		long sleep = 1000;
		int timeout = pr.getInteger("general.timeouts.dbm.requestlock", 60);
		int retries = (int) (timeout * 1000 / sleep);

		long sysTime = 0;

		do {
			// begin
			sysTime = System.currentTimeMillis();
			Session session = getSession();
			Transaction transaction = session.getTransaction();
			transaction.begin();

			// Load reservation
			ReservationRequestType reservation = getReservation(session,
					reservationHandle);
			// A missing reservation returns null at once, without waiting.
			if (reservation == null) {
				transaction.rollback();
				session.close();
				return null;
			}

			// Check if reservation is locked ...
			InternalDataReservationType internalReservationData = reservation
					.getInternalData();
			// A reservation without internal data counts as unlocked. Locks held on other services
			// do not block this service.
			if ((internalReservationData == null)
					|| !internalReservationData.isLock()) {
				// get service from reservation, if it exists.
				ServiceType service = null;
				for (ServiceType itService : reservation.getReservationData()
						.getService()) {
					if (itService.getServiceHandle().longValue() == serviceHandle) {
						service = itService;
						break;
					}
				}
				// An unknown service handle returns null at once, without waiting.
				if (service == null) {
					transaction.rollback();
					session.close();
					return null;
				}

				// ... or if service is locked
				InternalDataServiceType internalServiceData = service
						.getInternalData() == null ? new InternalDataServiceType() : service.getInternalData();

				if (!internalServiceData.isLock()) {
					// The read transaction ends here. The lock below is written by
					// storeReservationAndUnlockService in its own session.
					transaction.commit();
					session.close();

					// Lock service and store reservation.
					internalServiceData.setLock(true);
					internalServiceData.setLockingRequest(lockingRequest);
					internalServiceData.setLockingTime(System
							.currentTimeMillis());
					// Needed when the service had no internal data, so that the new lock object is
					// part of the marshalled XML.
					service.setInternalData(internalServiceData);

					storeReservationAndUnlockService(reservation, false,
							serviceHandle, reason);

					return reservation;
				}
			}

			// wait
			transaction.rollback();
			session.close();
			// Waits for the rest of the 1000 ms slot, at least 1 ms, as in
			// getReservationAndLockReservation.
			try {
				sysTime = Math.max(1, sleep - (System.currentTimeMillis() - sysTime));
				wait(sysTime);
			} catch (InterruptedException e) {
				// Keeps the interrupt for the caller and stops waiting.
				Thread.currentThread().interrupt();
				break;
			}
			log
					.debug("RequestID "
							+ reservationHandle
							+ " cant retrieve from database and lock, since there is still a lock on it, remaining retries: "
							+ retries);
		} while (retries-- > 0);

		log.warn("RequestID " + reservationHandle + ": Timeout after "
				+ timeout + " seconds while waiting for the lock of the request.");
		throw new TimeoutException("Timeout after " + timeout
				+ " seconds while waiting for the lock of the request.");
	}

	/**
	 * Returns true, if any of the services in the reservation is locked.
	 * 
	 * @param reservation
	 *            Check whether one of the serices is locked in this
	 *            reservation.
	 * @return True if one of the services is locked.
	 */
	private boolean serviceLocked(ReservationRequestType reservation) {
		// Returns false when there are no services. Every service is visited, even after a locked
		// one is found.
		boolean result = false;

		for (ServiceType itService : reservation.getReservationData()
				.getService()) {
			// Services without internal data are not locked.
			result |= itService.getInternalData() != null
					&& itService.getInternalData().isLock();
		}

		return result;
	}

	/**
	 * Queries the database, returning what is found. If nothing is there,
	 * null is returned.
	 * 
	 * @param requestId
	 *            The id of the reservation, which should be returned.
	 * @return The found reservation.
	 * @throws JAXBException
	 *             If it cant be unmarshalled from the XML format.
	 */
	private ReservationRequestType getReservation(Session session,
			long requestId) throws JAXBException {
		// Returns the internal representation, or null when no row has this id.
		ReservationRequestType result = null;

		ReservationRequest request = (ReservationRequest) session.get(
				ReservationRequest.class, requestId);

		if (request != null) {
			result = converter.unmarshall(request.getReservationRequest(),
					ReservationRequestType.class);
		}

		return result;
	}

	
	/**
	 * Returns all reservations in their internal representation.
	 * @return A list with all stored reservations.
	 * @throws JAXBException
	 */
	public List<ReservationRequestType> getReservations() throws JAXBException {

		// Loads every stored row. The XML is unmarshalled after commit.
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		transaction.begin();
		List<ReservationRequest> requests = session.createQuery(
				"FROM ReservationRequest").list();
		transaction.commit();
		session.close();

		List<ReservationRequestType> result = new ArrayList<ReservationRequestType>();
		for (ReservationRequest request : requests) {
			result.add(converter.unmarshall(request.getReservationRequest(),
					ReservationRequestType.class));
		}
		return result;

	}
	
	/**
	 * Native SQL on the Persistence_Reservations table; the rows are mapped back to
	 * ReservationRequest entities.
	 */
	private List<ReservationRequest> getReservations(Integer[]... status) throws JAXBException {

		Session session = getSession();
		Transaction transaction = session.getTransaction();

		// Only integers from the status masks are placed into the query text.
		String whereClause = getWhereClauseStatus(status);

		String sqlQuery = "SELECT * FROM  Persistence_Reservations WHERE (" + whereClause + ");";
		log.debug("Sending query to SQL: \n" + sqlQuery);

		transaction.begin();
		List<ReservationRequest> requests = session.createSQLQuery(sqlQuery).addEntity(ReservationRequest.class).list();
		transaction.commit();
		session.close();
		
		return requests;
	}
	
	public ArrayList<ReservationRequestType> getReservationsInternal(Integer[]... status) throws JAXBException {
		return toInternal(getReservations(status));
	}
	
	/**
	 * An empty list gives an empty result.
	 */
	public ArrayList<ReservationRequestType> toInternal (List<ReservationRequest> requests) throws JAXBException {
		
		ArrayList<ReservationRequestType> result = new ArrayList<ReservationRequestType>();
		
		for (ReservationRequest request : requests) {
			result.add(converter.unmarshall(request.getReservationRequest(), ReservationRequestType.class));
		}
		
		return result;
		
	}

	public ArrayList<
	de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>
	toExternal(List<ReservationRequest> reservations) throws JAXBException {
		ArrayList<
		de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>
		result = new ArrayList<
		de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>();
		
		// Uses the external IRes package, so this cannot reuse the internal converter field.
		IresJaxb converter = new IresJaxb("de.midazo.viola.argon.utils.jaxb.external.classes.IRes");
		
		for (ReservationRequest request : reservations) {
			result.add(converter.unmarshall(request.getReservationRequest(),
					de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType.class));
		}
		return result;
	}

	/**
	 * Returns all reservation handles in the system.
	 * @return A list of long, representing all ReservationRequest object id's.
	 * @throws JAXBException
	 */
	public List<Long> getReservationHandles() throws JAXBException {
		// The cast makes status itself null, so the where clause becomes "true" and every handle
		// is returned. Calling without an argument would resolve to this same method again.
		return getReservationHandles((Integer[][]) null);
	}
	
	/**
	 * Returns all Reservation Handles in the system which start with the given
	 * id, according to SQL like rules (using %)
	 * @param id The prefix the handles have to start with.
	 * @return A list of all reservation handles in the system which start with the given id.
	 */
	public List<Long> getReservationHandlesMatchingPrefix(long id){
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		transaction.begin();

		// The numeric handle is matched as text. For example, id 12 matches 12, 123 and 1200.
		String query = "SELECT handle FROM Persistence_Reservations WHERE handle like '" + id + "%';";
		
		List<Long> result = session.createSQLQuery(query).addScalar("handle", Hibernate.LONG).list();
		transaction.commit();
		session.close();

		return result;
	}
	
	/**
	 * Get status of a given reservation
	 * @param handle the reservationHandle of the reservation
	 * @return the status, or null if the reservation is not found
	 * @throws JAXBException
	 */
	public Integer getReservationStatus(Long handle) throws JAXBException {
		Session session = getSession();
		Transaction transaction = session.getTransaction();
		
		String sqlQuery = "SELECT status FROM Persistence_Reservations WHERE handle = ("+handle+");";
		log.info("Sending query to SQL: \n" + sqlQuery);
		
		Integer result = null;
		
		transaction.begin();
	
		try {
			// When no row matches, get(0) throws IndexOutOfBoundsException and the result stays
			// null. The transaction is committed either way.
			result = (Integer) session.createSQLQuery(sqlQuery).addScalar("status",Hibernate.INTEGER).list().get(0);
		} catch (IndexOutOfBoundsException e) {
			result = null;
		} finally {
			transaction.commit();
			session.close();
		}
		
		return result;
	}
	
	/**
	 * Each element is a raw row holding {handle, status}, in that order.
	 */
	public List<Object[]> getHandleAndStatus() {
		Session session = getSession();
		Transaction transaction = session.getTransaction();
		
		transaction.begin();
	
		String query = "select handle,status from Persistence_Reservations";
		
		List result = session.createSQLQuery(query).list();
		
		transaction.commit();
		session.close();
		
		return result;
	}
	
	/**
	 * Generates a where clause from the given parameters with negation
	 * support. If there is more than one parameter set, this will
	 * result in an "or" connection.
	 * @param status Sets of status bit masks. Within a set, all conditions are
	 *            combined with "and". A non-negative value i requires at least
	 *            one bit of i to be set, a negative value i requires all bits
	 *            of ~i to be unset. Null matches everything.
	 * @return The where clause.
	 */
	private String getWhereClauseStatus(Integer[]... status) {
		// Null matches every row.
		if (status == null)
			return "true";
		// Example: {{1, ~4}} gives "(status & 1)!=0 AND (status & 4)=0 AND  true OR false". An
		// empty set matches every row; no sets at all give "false". Elements must not be null. A
		// value of 0 can never match.
		String whereClause = "";
		for (int i = 0; i < status.length; i++) {
			for (Integer stat : status[i]) {
				String statusSet;
				if (stat < 0) {
					statusSet = "=0";
					// A negative value is stored as ~mask. Flipping it back gives the bits that
					// must all be unset.
					stat = ~stat;
				} else {
					statusSet = "!=0";
				}
				whereClause += "(status & " + stat + ")" + statusSet + " AND ";
			}
			whereClause += " true OR ";
		}
		whereClause += "false";
		return whereClause;
	}
	
	/**
	 * Returns the history which is a semicolon separated string containing the
	 * steps in viola-ARGon, which lead to the reservation in its current state.
	 * 
	 * @param requestId
	 *            The reservation handle of the reservation to get the
	 *            history off.
	 * @return The history string specific to the request handle.
	 */
	public String getHistory(long requestId) {

		// An unknown handle gives an empty history rather than null.
		ReservationRequest request = getHibernateRequest(requestId);
		if (request == null)
			return "";
		return request.getOperations();
	}

	/**
	 * Like the getters below, this returns null for an unknown handle.
	 */
	public Date getFirstServiceBegin(long requestId) {
		ReservationRequest request = getHibernateRequest(requestId);
		if (request == null)
			return null;
		else {
			return request.getFirstServiceBegin();
		}
	}

	public Date getLastServieEnd(long requestId) {
		ReservationRequest request = getHibernateRequest(requestId);
		if (request == null)
			return null;
		else {
			return request.getLastServiceEnd();
		}
	}

	public Date getLastModification(long requestId) {
		ReservationRequest request = getHibernateRequest(requestId);
		if (request == null)
			return null;
		else {
			return request.getLastRequest();
		}
	}

	public Date getInitalDate(Long requestId) {
		ReservationRequest request = getHibernateRequest(requestId);
		if (request == null)
			return null;
		else {
			return request.getInitialRequest();
		}
	}

	/**
	 * Returns list of all reservations in database whose services all lay within the given timeframe.
	 * @param intervalStart From long of time.
	 * @param intervalEnd To long of time.
	 * @return Returns a list of ReservationRequestTypes from database, which are in the timeframe.
	 * @throws JAXBException If reservation can't be unmarshalled.
	 */
	public ArrayList<
			de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>
			getReservationsExternal(long intervalStart, long intervalEnd)
					throws JAXBException {

		// Uses the same strict bounds as the private interval query.
		return toExternal(getReservations(intervalStart, intervalEnd));

	}

	/**
	 * Returns all reservation handles with the given status.
	 * @param status Integer arrays defining which status should be returned.
	 * @return A list of long, representing the handles of all reservations matching the given status.
	 * @throws JAXBException
	 */
	@SuppressWarnings("unchecked")
	public List<Long> getReservationHandles(Integer[]... status) throws JAXBException {
		Session session = getSession();
		Transaction transaction = session.getTransaction();

		String whereClause = getWhereClauseStatus(status);

		String sqlQuery = "SELECT handle FROM  Persistence_Reservations WHERE ("
				+ whereClause + ");";
		log.debug("Sending query to SQL: \n" + sqlQuery);

		transaction.begin();
		List<Long> handles = session.createSQLQuery(sqlQuery).addScalar(
				"handle", Hibernate.LONG).list();
		transaction.commit();
		session.close();

		return handles;

	}

	/**
	 * Returns all reservations in their external representation.
	 * @return A ArrayList with all requests stored.
	 * @throws JAXBException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<
			de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>
			getReservationsExternal() throws JAXBException {

		Session session = getSession();
		// Uses the external IRes package, independent of the internal converter field.
		IresJaxb converter = new IresJaxb(
				"de.midazo.viola.argon.utils.jaxb.external.classes.IRes");
		Transaction transaction = session.getTransaction();

		transaction.begin();
		List<ReservationRequest> requests = session.createQuery(
				"FROM ReservationRequest").list();
		transaction.commit();
		session.close();

		ArrayList<de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType> result = new ArrayList<de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>();
		for (ReservationRequest request : requests) {
			result
					.add(converter
							.unmarshall(
									request.getReservationRequest(),
									de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType.class));
		}
		return result;

	}

	/**
	 * Returns all reservation with their external representation, having the given status set.
	 * @param status As defined for the status where clause.
	 * @return A list of all requests found in the database, with the given status.
	 * @throws JAXBException
	 */
	public ArrayList<
	de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType>
	getReservationsExternal(Integer[]... status)
			throws JAXBException {
		return toExternal(getReservations(status));
	}

	/**
	 * Returns the reservation request. Independent of lock status.
	 * @param reservationHandle The reservation handle.
	 * @return The found reservation, else null, is returned.
	 */
	public de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType getReservationExternal(
			long reservationHandle) throws JAXBException {
		// An unknown handle returns null before any converter is built.
		ReservationRequest r = getHibernateRequest(reservationHandle);
		if (r == null)
			return null;
		
		IresJaxb converter = new IresJaxb("de.midazo.viola.argon.utils.jaxb.external.classes.IRes");
		return converter.unmarshall(r.getReservationRequest(), de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType.class);
	}
}
