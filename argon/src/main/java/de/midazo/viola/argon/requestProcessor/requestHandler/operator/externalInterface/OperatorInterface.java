package de.midazo.viola.argon.requestProcessor.requestHandler.operator.externalInterface;

import de.midazo.viola.argon.persist.hibernate.classes.Endlink;
import de.midazo.viola.argon.persist.hibernate.classes.InternalLink;
import de.midazo.viola.argon.persist.hibernate.classes.Router;
import de.midazo.viola.argon.requestProcessor.exceptions.TopologyManagerException;
import de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ReservationRequestType;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * Interface to the RequestProcessor for an operator to perform set-up or
 * diagnostics work. It is accessed directly via RMI.
 */
public interface OperatorInterface extends Remote {
		
	/**
	 * Every method declares RemoteException because calls go through RMI, so parameters and
	 * results must be serializable.
	 */
	public String getDomainName() throws RemoteException;

	public void shutdown() throws RemoteException;

	public void cleanUp() throws RemoteException, TopologyManagerException;

	/**
	 * A lost connection surfaces as RemoteException, not as a false return.
	 */
	public boolean ping() throws RemoteException;

	/**
	 * JAXBException is declared because reservations travel as JAXB-bound request types.
	 */
	public ArrayList<ReservationRequestType> getReservations()
			throws RemoteException, JAXBException;

	public ArrayList<ReservationRequestType> getTimeslotRelevantReservations()
			throws RemoteException, JAXBException;

	/**
	 * Each vararg is a whole Integer array of statuses, not a single value.
	 */
	public ArrayList<ReservationRequestType> getReservationsWithStatus(
			Integer[]... status) throws RemoteException, JAXBException;

	public List<Long> getHandlesWithStatus(Integer[]... status)
			throws RemoteException, JAXBException;

	/**
	 * The bounds are Long values, unlike the Date parameters used elsewhere in this interface.
	 */
	public ArrayList<ReservationRequestType> getReservationsIn(Long start,
			Long end) throws RemoteException, JAXBException;

	/**
	 * Handles are the same Long identifiers that getHandlesWithStatus returns.
	 */
	public ReservationRequestType getReservation(Long handle)
			throws RemoteException, JAXBException;

	public String getHistory(Long handle) throws RemoteException;

	public Date getInitialDate(Long handle) throws RemoteException;

	public Date getLastRequestTo(Long handle) throws RemoteException;

	public Date getLastServiceEnd(Long handle) throws RemoteException;

	public Date getFirstServiceStart(Long handle) throws RemoteException;

	/**
	 * Topology changes fail with TopologyManagerException, which is serialized back to the caller
	 * over RMI.
	 */
	public void addRouter(Router router) throws RemoteException,
			TopologyManagerException;

	public void modifyRouter(Router router) throws RemoteException,
			TopologyManagerException;

	public long removeRouter(String routername, Date routertimestamp)
			throws RemoteException, TopologyManagerException;

	public Router getRouter(String routername) throws RemoteException,
			TopologyManagerException;

	/**
	 * Bulk methods take ArrayList, not List, so callers must pass that concrete type.
	 */
	public void addRouters(ArrayList<Router> routerlist)
			throws RemoteException, TopologyManagerException;

	public ArrayList<Router> getRouters() throws RemoteException;

	public void addLink(InternalLink link) throws RemoteException,
			TopologyManagerException;

	public void modifyLink(InternalLink link) throws RemoteException,
			TopologyManagerException;

	public long removeLink(String linkname, Date linktimestamp)
			throws RemoteException, TopologyManagerException;

	public InternalLink getLink(String linkname) throws RemoteException,
			TopologyManagerException;

	public void addLinks(ArrayList<InternalLink> links) throws RemoteException,
			TopologyManagerException;

	public ArrayList<InternalLink> getLinks() throws RemoteException;

	public void addEndlink(Endlink endlink) throws RemoteException,
			TopologyManagerException;

	public void modifyEndlink(Endlink endlink) throws RemoteException,
			TopologyManagerException;

	public long removeEndlink(String endlinkname, Date endlinktimestamp)
			throws RemoteException, TopologyManagerException;

	public Endlink getEndlink(String endlinkname) throws RemoteException,
			TopologyManagerException;

	public void addEndlinks(ArrayList<Endlink> endlinks)
			throws RemoteException, TopologyManagerException;

	public ArrayList<Endlink> getEndlinks() throws RemoteException;
	public ArrayList<Endlink> getOutgoingEndlinks() throws RemoteException;

	/**
	 * Keys are link names, and each Long[] is a timestamp/utilization pair. Hashtable rejects null
	 * keys and null values.
	 */
	public Hashtable<String, ArrayList<Long[]>> getUtilization()
			throws RemoteException;

	public Hashtable<String, ArrayList<Long[]>> getEndlinkUtilization()
			throws RemoteException;

	public Hashtable<String, ArrayList<Long[]>> getInternalLinkUtilization()
			throws RemoteException;

	/**
	 * Returns the utilization of all links at the given date.
	 * 
	 * @param date
	 *            point in time to obtain the utilization for
	 * @return single-value Hashtable mapping linknames to utilization values
	 * @throws RemoteException
	 */
	public Hashtable<String, Long> getUtilization(Date date)
			throws RemoteException;

	/**
	 * Returns the utilization of the internal links at the given date.
	 * 
	 * @param date
	 *            point in time to obtain the utilization for
	 * @return single-value Hashtable mapping linknames to utilization values
	 * @throws RemoteException
	 */
	public Hashtable<String, Long> getInternalLinkUtilization(Date date)
			throws RemoteException;

	/**
	 * Returns the utilization of endlinks at the given date.
	 * 
	 * @param date
	 *            point in time to obtain the utilization for
	 * @return single-value Hashtable mapping linknames to utilization values
	 * @throws RemoteException
	 */
	public Hashtable<String, Long> getEndlinkUtilization(Date date)
			throws RemoteException;

	/**
	 * Returns the utilization of the given endlink as an array of
	 * timestamp/utilization pairs.
	 * 
	 * @param name
	 *            name of the endlink
	 * @throws RemoteException
	 */
	public ArrayList<Long[]> getEndlinkUtilization(String name)
			throws RemoteException;

	/**
	 * Returns the utilization of the given link as an array of
	 * timestamp/utilization pairs.
	 * 
	 * @param name
	 *            name of the link
	 * @throws RemoteException
	 */
	public ArrayList<Long[]> getInternalLinkUtilization(String name)
			throws RemoteException;

	public Long getBookAheadInterval() throws RemoteException;

}
