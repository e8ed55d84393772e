/*
 * The operator's RMI service. Reservation reads go straight to the DBManager singleton. Routers,
 * internal links and endlinks are added, read, modified and removed through their own load and
 * save methods, with an existence check before each add or modify. A removal first counts the
 * stored reservations whose later services run over the affected links. It then deletes the
 * element at once or sets its validTo, and cleanUp deletes it once that date has passed.
 * Utilization queries rebuild, on each call, a per-label timeline of bandwidth changes from all
 * stored reservations and turn it into step series or a value at one date.
 */
package de.midazo.viola.argon.requestProcessor.requestHandler.operator;

import de.midazo.viola.argon.persist.exceptions.DBException;
import de.midazo.viola.argon.persist.hibernate.classes.Endlink;
import de.midazo.viola.argon.persist.hibernate.classes.InternalLink;
import de.midazo.viola.argon.persist.hibernate.classes.Link;
import de.midazo.viola.argon.persist.hibernate.classes.Router;
import de.midazo.viola.argon.persist.util.DBManager;
import de.midazo.viola.argon.requestProcessor.exceptions.TopologyManagerException;
import de.midazo.viola.argon.requestProcessor.requestHandler.operator.externalInterface.OperatorInterface;
import de.midazo.viola.argon.requestProcessor.utils.StatusManager;
import de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ConnectionType;
import de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ServiceType;
import de.midazo.viola.argon.utils.propertyReader.PropertyReader;

import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * The operator's access to the topology and the stored reservations, exported over RMI.
 */
public class OperatorInterfaceImpl implements OperatorInterface {

	private Logger log = Logger.getLogger(OperatorInterfaceImpl.class);

	/**
	 * Kept only for shutdown, which unbinds this name from this registry.
	 */
	private final Registry registry;
	private final String name;
	/**
	 * Read once in the constructor. The empty string is the default when general.properties lacks
	 * the key, so later edits to the file are not seen by a running service.
	 */
	private final String domainName;
	private final Long bookAheadInterval;

	/**
	 * @param registry
	 *            The registry the service is bound in; shutdown unbinds it there.
	 * @param name
	 *            The name it is bound under.
	 */
	public OperatorInterfaceImpl(Registry registry, String name) {
		this.registry = registry;
		this.name = name;
		PropertyReader pr = new PropertyReader(log, "general.properties");
		domainName = pr.getString("general.domainName", "");
		// 0 is passed as the default for a missing general.bookAheadInterval.
		bookAheadInterval = pr.getLong("general.bookAheadInterval", 0);
	}

	public String getDomainName() {
		return domainName;
	}

	public Long getBookAheadInterval() {
		return bookAheadInterval;
	}

	/**
	 * Always true. The caller learns that the service is reachable from the RMI call succeeding at
	 * all.
	 */
	public boolean ping() {
		return true;
	}

	/**
	 * Unbinds and unexports the service and its registry; once no call is left, the process
	 * ends.
	 */
	public void shutdown() throws RemoteException {
		log.info("Shutdown requested by the operator.");
		try {
			// Unbinding comes first so that no new client can look the service up while it is
			// being taken down. An already missing binding is only logged.
			registry.unbind(name);
		} catch (NotBoundException e) {
			log.warn(name + " was not bound.");
		}
		// With force set to true, the unexport succeeds even though this shutdown call is itself
		// still in progress.
		UnicastRemoteObject.unexportObject(this, true);
		try {
			// The registry from LocateRegistry.createRegistry is a remote object exported in this
			// JVM. NoSuchObjectException means it was not exported here, and that case is only
			// logged.
			UnicastRemoteObject.unexportObject(registry, true);
		} catch (NoSuchObjectException e) {
			log.warn("The registry was not exported here.");
		}
	}

	// Reservations

	public ArrayList<ReservationRequestType> getReservations()
			throws JAXBException {
		return DBManager.getInstance().getReservationsExternal();
	}

	/**
	 * Filters by the status of the whole reservation. countCutReservations and getChanges test
	 * each service's own status instead.
	 */
	public ArrayList<ReservationRequestType> getTimeslotRelevantReservations()
			throws JAXBException {
		ArrayList<ReservationRequestType> result = new ArrayList<ReservationRequestType>();
		for (ReservationRequestType reservation : getReservations()) {
			if (StatusManager.isTimeslotRelevant(reservation.getReservationData()
					.getStatus())) {
				result.add(reservation);
			}
		}
		return result;
	}

	/**
	 * Each argument is an array of status values. They are passed unchanged to DBManager, which
	 * decides how they are combined.
	 */
	public ArrayList<ReservationRequestType> getReservationsWithStatus(
			Integer[]... status) throws JAXBException {
		return DBManager.getInstance().getReservationsExternal(status);
	}

	public List<Long> getHandlesWithStatus(Integer[]... status)
			throws JAXBException {
		return DBManager.getInstance().getReservationHandles(status);
	}

	public ArrayList<ReservationRequestType> getReservationsIn(Long start,
			Long end) throws JAXBException {
		return DBManager.getInstance().getReservationsExternal(start, end);
	}

	public ReservationRequestType getReservation(Long handle)
			throws JAXBException {
		return DBManager.getInstance().getReservationExternal(handle);
	}

	public String getHistory(Long handle) {
		return DBManager.getInstance().getHistory(handle);
	}

	public Date getInitialDate(Long handle) {
		return DBManager.getInstance().getInitalDate(handle);
	}

	public Date getLastRequestTo(Long handle) {
		return DBManager.getInstance().getLastModification(handle);
	}

	public Date getLastServiceEnd(Long handle) {
		return DBManager.getInstance().getLastServieEnd(handle);
	}

	public Date getFirstServiceStart(Long handle) {
		return DBManager.getInstance().getFirstServiceBegin(handle);
	}

	// Routers

	public void addRouter(Router router) throws TopologyManagerException {
		// The loopback address is the router's key. A router that already exists is rejected
		// before saving, and a false result from saveToDB becomes an exception.
		String key = router.getLoopBackAddress();
		if (Router.loadFromDB(key) != null) {
			throw new TopologyManagerException("Router " + key + " exists already.");
		}
		if (!router.saveToDB()) {
			throw new TopologyManagerException("Router " + key + " could not be saved.");
		}
	}

	public void addRouters(ArrayList<Router> routerlist)
			throws TopologyManagerException {
		// Stops at the first router that fails. Routers added before it stay saved.
		for (Router router : routerlist) {
			addRouter(router);
		}
	}

	public Router getRouter(String routername) throws TopologyManagerException {
		Router router = Router.loadFromDB(routername);
		if (router == null) {
			throw new TopologyManagerException("Router " + routername + " is unknown.");
		}
		return router;
	}

	public ArrayList<Router> getRouters() {
		return new ArrayList<Router>(Router.getRoutersFromDB());
	}

	public void modifyRouter(Router router) throws TopologyManagerException {
		// Called only for its exception on an unknown router; the loaded router is discarded and
		// the passed one is written.
		getRouter(router.getLoopBackAddress());
		try {
			router.updateRouterInDB();
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	/**
	 * Returns how many reservations are cut. The removal happens whatever that count is. Links
	 * attached to the router are counted but not removed here.
	 */
	public long removeRouter(String routername, Date routertimestamp)
			throws TopologyManagerException {
		Router router = getRouter(routername);
		Set<String> labels = new HashSet<String>();
		List<Link> links = new ArrayList<Link>(InternalLink.getAllFromDB());
		links.addAll(Endlink.getAllFromDB());
		// Collects the labels of internal links and endlinks with the router at either end. For
		// example, router R with link L1 from R to S and endlink E1 from X to R gives the labels
		// {L1, E1}.
		for (Link link : links) {
			if (routername.equals(link.getSourceNode())
					|| routername.equals(link.getDestinationNode())) {
				labels.add(link.getUniqueLabel());
			}
		}
		long cut = countCutReservations(labels, routertimestamp);

		if (isNow(routertimestamp)) {
			if (!router.removeFromDB()) {
				throw new TopologyManagerException("Router " + routername
						+ " could not be removed.");
			}
		} else {
			// A future removal keeps the router stored with an end date. cleanUp deletes it once
			// that date has passed.
			router.setValidTo(routertimestamp);
			modifyRouter(router);
		}
		return cut;
	}

	// Internal links

	public void addLink(InternalLink link) throws TopologyManagerException {
		// Links are keyed by their unique label, so a second link with the same label is rejected.
		String key = link.getUniqueLabel();
		if (InternalLink.loadFromDB(key) != null) {
			throw new TopologyManagerException("Link " + key + " exists already.");
		}
		try {
			link.saveToDB();
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	public void addLinks(ArrayList<InternalLink> links)
			throws TopologyManagerException {
		for (InternalLink link : links) {
			addLink(link);
		}
	}

	public InternalLink getLink(String linkname) throws TopologyManagerException {
		InternalLink link = InternalLink.loadFromDB(linkname);
		if (link == null) {
			throw new TopologyManagerException("Link " + linkname + " is unknown.");
		}
		return link;
	}

	public ArrayList<InternalLink> getLinks() {
		return new ArrayList<InternalLink>(InternalLink.getAllFromDB());
	}

	public void modifyLink(InternalLink link) throws TopologyManagerException {
		getLink(link.getUniqueLabel());
		try {
			link.updateInDB();
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	public long removeLink(String linkname, Date linktimestamp)
			throws TopologyManagerException {
		InternalLink link = getLink(linkname);
		// Only this one label is checked. A reservation counts if any of its connections uses this
		// link.
		long cut = countCutReservations(Collections.singleton(linkname),
				linktimestamp);
		try {
			if (isNow(linktimestamp)) {
				link.removeFromDB();
			} else {
				link.setValidTo(linktimestamp);
				link.updateInDB();
			}
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
		return cut;
	}

	// Endlinks

	public void addEndlink(Endlink endlink) throws TopologyManagerException {
		String key = endlink.getUniqueLabel();
		if (Endlink.loadFromDB(key) != null) {
			throw new TopologyManagerException("Endlink " + key + " exists already.");
		}
		try {
			endlink.saveToDB();
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	public void addEndlinks(ArrayList<Endlink> endlinks)
			throws TopologyManagerException {
		for (Endlink endlink : endlinks) {
			addEndlink(endlink);
		}
	}

	public Endlink getEndlink(String endlinkname) throws TopologyManagerException {
		Endlink endlink = Endlink.loadFromDB(endlinkname);
		if (endlink == null) {
			throw new TopologyManagerException("Endlink " + endlinkname + " is unknown.");
		}
		return endlink;
	}

	public ArrayList<Endlink> getEndlinks() {
		return new ArrayList<Endlink>(Endlink.getAllFromDB());
	}

	public ArrayList<Endlink> getOutgoingEndlinks() {
		ArrayList<Endlink> result = new ArrayList<Endlink>();
		for (Endlink endlink : Endlink.getAllFromDB()) {
			// Keeps only the endlinks whose ingoing interface is Endlink.EXTERNAL.
			if (Endlink.EXTERNAL.equals(endlink.getIngoingInterface())) {
				result.add(endlink);
			}
		}
		return result;
	}

	public void modifyEndlink(Endlink endlink) throws TopologyManagerException {
		getEndlink(endlink.getUniqueLabel());
		try {
			endlink.updateInDB();
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	public long removeEndlink(String endlinkname, Date endlinktimestamp)
			throws TopologyManagerException {
		Endlink endlink = getEndlink(endlinkname);
		long cut = countCutReservations(Collections.singleton(endlinkname),
				endlinktimestamp);
		try {
			if (isNow(endlinktimestamp)) {
				endlink.removeFromDB();
			} else {
				endlink.setValidTo(endlinktimestamp);
				endlink.updateInDB();
			}
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
		return cut;
	}

	/**
	 * Deletes the routers, internal links and endlinks whose validity has passed.
	 */
	public void cleanUp() throws TopologyManagerException {
		// One timestamp for the whole pass gives routers and links the same cutoff. A router that
		// cannot be removed stops the pass before any link is looked at.
		Date now = new Date();
		for (Router router : Router.getRoutersFromDB()) {
			if (isExpired(router.getValidTo(), now) && !router.removeFromDB()) {
				throw new TopologyManagerException("Router "
						+ router.getLoopBackAddress() + " could not be removed.");
			}
		}
		try {
			for (InternalLink link : InternalLink.getAllFromDB()) {
				if (isExpired(link.getValidTo(), now)) {
					link.removeFromDB();
				}
			}
			for (Endlink endlink : Endlink.getAllFromDB()) {
				if (isExpired(endlink.getValidTo(), now)) {
					endlink.removeFromDB();
				}
			}
		} catch (DBException e) {
			throw new TopologyManagerException(e.getMessage(), e);
		}
	}

	private static boolean isExpired(Date validTo, Date now) {
		// A missing end date never expires. An end date exactly equal to now is not expired yet.
		return validTo != null && validTo.before(now);
	}

	/**
	 * A removal without a time, or with one that is not in the future, takes effect now.
	 */
	private static boolean isNow(Date timestamp) {
		// A timestamp equal to the current time counts as now, so the element is deleted at once.
		return timestamp == null || !timestamp.after(new Date());
	}

	/**
	 * Counts the stored reservations with a timeslot-relevant service that ends after the
	 * timestamp (after now, when it is null) and has a connection over one of the links.
	 */
	private long countCutReservations(Collection<String> labels, Date timestamp)
			throws TopologyManagerException {
		// Each reservation counts at most once, because cuts only collects a yes or no over all
		// its services and connections. A reservation with two services over link L adds 1. A
		// service is skipped when it is not timeslot-relevant by its own status, or when it ends
		// at or before the cutoff.
		long from = timestamp == null ? System.currentTimeMillis() : timestamp.getTime();
		long cut = 0;
		try {
			for (de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType reservation
					: DBManager.getInstance().getReservations()) {
				boolean cuts = false;
				for (ServiceType service : reservation.getReservationData().getService()) {
					if (StatusManager.isTimeslotRelevant(service)
							&& millis(service, false) > from) {
						for (ConnectionType connection : service.getConnection()) {
							cuts |= connection.getInternalData() != null
									&& !Collections.disjoint(labels,
											connection.getInternalData().getLink());
						}
					}
				}
				if (cuts) {
					cut++;
				}
			}
		} catch (JAXBException e) {
			throw new TopologyManagerException("Stored reservations could not be read.", e);
		}
		return cut;
	}

	/**
	 * Picks the service's start when start is true, otherwise its end, and converts it to epoch
	 * milliseconds through GregorianCalendar.
	 */
	private static long millis(ServiceType service, boolean start) {
		return (start ? service.getTimeConstraint().getStartDateTime() : service
				.getTimeConstraint().getEndDateTime()).toGregorianCalendar().getTimeInMillis();
	}

	// Utilization

	/**
	 * For every link label, the changes of bandwidth in use over time: each timeslot-relevant
	 * service adds its connections' bandwidth at its start and takes it off at its end.
	 */
	private Map<String, TreeMap<Long, Long>> getChanges() throws RemoteException {
		// Rebuilt from all stored reservations on every call. Example: L carries 100 from 10:00 to
		// 12:00 and 50 from 11:00 to 12:00, which gives L the changes {10:00: +100, 11:00: +50,
		// 12:00: -150}.
		Map<String, TreeMap<Long, Long>> changes = new Hashtable<String, TreeMap<Long, Long>>();
		try {
			for (de.midazo.viola.argon.utils.jaxb.internal.classes.IRes.ReservationRequestType reservation
					: DBManager.getInstance().getReservations()) {
				for (ServiceType service : reservation.getReservationData().getService()) {
					if (!StatusManager.isTimeslotRelevant(service)) {
						continue;
					}
					for (ConnectionType connection : service.getConnection()) {
						if (connection.getInternalData() == null) {
							continue;
						}
						// A connection without a bandwidth uses none.
						long bandwidth = connection.getConnectionConstraint() == null
								|| connection.getConnectionConstraint().getBandwidth() == null ? 0
								: connection.getConnectionConstraint().getBandwidth();
						// A connection over several links adds its full bandwidth to each of them.
						for (String label : connection.getInternalData().getLink()) {
							if (!changes.containsKey(label)) {
								changes.put(label, new TreeMap<Long, Long>());
							}
							// The end time gets a negative change, so from the end on the
							// bandwidth no longer counts as in use.
							add(changes.get(label), millis(service, true), bandwidth);
							add(changes.get(label), millis(service, false), -bandwidth);
						}
					}
				}
			}
		} catch (JAXBException e) {
			throw new RemoteException("Stored reservations could not be read.", e);
		}
		return changes;
	}

	private static void add(TreeMap<Long, Long> changes, long time, long bandwidth) {
		// Changes that fall on the same time are summed. An end and a start of equal size at one
		// instant net to 0.
		Long before = changes.get(time);
		changes.put(time, (before == null ? 0 : before) + bandwidth);
	}

	/**
	 * {time, bandwidth in use from then on} at each time the value changes, in time order.
	 */
	private static ArrayList<Long[]> toSeries(TreeMap<Long, Long> changes) {
		ArrayList<Long[]> series = new ArrayList<Long[]>();
		// A label with no reservations has no map here and gets an empty series.
		if (changes == null) {
			return series;
		}
		long inUse = 0;
		for (Map.Entry<Long, Long> change : changes.entrySet()) {
			// Net-zero times are skipped, so points appear only where the value changes. The
			// example changes give [10:00, 100], [11:00, 150], [12:00, 0].
			if (change.getValue() != 0) {
				inUse += change.getValue();
				series.add(new Long[] { change.getKey(), inUse });
			}
		}
		return series;
	}

	/**
	 * Scans all points and keeps the last one at or before the date. This relies on the series
	 * being in time order, as toSeries builds it. For the example series, 11:30 gives 150, 11:00
	 * exactly gives 150, and any time before 10:00 or an empty series gives 0.
	 */
	private static Long valueAt(ArrayList<Long[]> series, Date date) {
		long inUse = 0;
		for (Long[] point : series) {
			if (point[0] <= date.getTime()) {
				inUse = point[1];
			}
		}
		return inUse;
	}

	private static List<String> labels(List<? extends Link> links) {
		List<String> labels = new ArrayList<String>();
		for (Link link : links) {
			labels.add(link.getUniqueLabel());
		}
		return labels;
	}

	/**
	 * Every requested label gets an entry, possibly an empty list. Labels that appear in
	 * reservations but were not requested are left out.
	 */
	private Hashtable<String, ArrayList<Long[]>> getUtilization(List<String> labels)
			throws RemoteException {
		Map<String, TreeMap<Long, Long>> changes = getChanges();
		Hashtable<String, ArrayList<Long[]>> result = new Hashtable<String, ArrayList<Long[]>>();
		for (String label : labels) {
			result.put(label, toSeries(changes.get(label)));
		}
		return result;
	}

	/**
	 * Builds the full series for each label first, then reads each one at the date.
	 */
	private Hashtable<String, Long> getUtilization(List<String> labels, Date date)
			throws RemoteException {
		Hashtable<String, Long> result = new Hashtable<String, Long>();
		for (Map.Entry<String, ArrayList<Long[]>> series : getUtilization(labels).entrySet()) {
			result.put(series.getKey(), valueAt(series.getValue(), date));
		}
		return result;
	}

	/**
	 * Internal links first, then endlinks. A label present in both ends up as one key in the
	 * resulting table.
	 */
	private List<String> allLabels() {
		List<String> labels = labels(InternalLink.getAllFromDB());
		labels.addAll(labels(Endlink.getAllFromDB()));
		return labels;
	}

	public Hashtable<String, ArrayList<Long[]>> getUtilization() throws RemoteException {
		return getUtilization(allLabels());
	}

	public Hashtable<String, ArrayList<Long[]>> getEndlinkUtilization()
			throws RemoteException {
		return getUtilization(labels(Endlink.getAllFromDB()));
	}

	public Hashtable<String, ArrayList<Long[]>> getInternalLinkUtilization()
			throws RemoteException {
		return getUtilization(labels(InternalLink.getAllFromDB()));
	}

	public Hashtable<String, Long> getUtilization(Date date) throws RemoteException {
		return getUtilization(allLabels(), date);
	}

	public Hashtable<String, Long> getInternalLinkUtilization(Date date)
			throws RemoteException {
		return getUtilization(labels(InternalLink.getAllFromDB()), date);
	}

	public Hashtable<String, Long> getEndlinkUtilization(Date date)
			throws RemoteException {
		return getUtilization(labels(Endlink.getAllFromDB()), date);
	}

	public ArrayList<Long[]> getEndlinkUtilization(String name) throws RemoteException {
		// Looks the name up in the same change map as internal links, so the kind of link is not
		// checked. An unknown name gives an empty list.
		return toSeries(getChanges().get(name));
	}

	public ArrayList<Long[]> getInternalLinkUtilization(String name)
			throws RemoteException {
		return toSeries(getChanges().get(name));
	}
}
