package de.midazo.viola.argon;

import de.midazo.viola.argon.persist.util.HibernateUtil;
import de.midazo.viola.argon.requestProcessor.exceptions.ArgonCoreComponentStartupException;
import de.midazo.viola.argon.requestProcessor.requestHandler.operator.OperatorInterfaceImpl;
import de.midazo.viola.argon.utils.Logging.emailNotification.ELevel;
import de.midazo.viola.argon.utils.propertyReader.PropertyReader;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

/**
 * Starts the service: checks the database and binds the operator interface in an RMI registry
 * on this machine. It runs until an operator calls shutdown().
 */
public class Argon {

	private static Logger log = Logger.getLogger(Argon.class);

	/** Held here: RMI keeps an exported object only weakly while no client holds it. */
	private static OperatorInterfaceImpl operator;

	public static void main(String[] args) {
		try {
			start();
		} catch (ArgonCoreComponentStartupException e) {
			// EMAIL level, so that the operator is told by mail.
			log.log(ELevel.EMAIL, "Argon could not start: " + e.getMessage(), e);
			System.exit(1);
		}
	}

	/**
	 * Binds the operator interface under the name "general.rmi.name" in a registry on the port
	 * "general.rmi.port" of general.properties.
	 */
	public static Registry start() throws ArgonCoreComponentStartupException {
		PropertyReader pr = new PropertyReader(log, "general.properties");
		int port = pr.getInteger("general.rmi.port", Registry.REGISTRY_PORT);
		String name = pr.getString("general.rmi.name", "OperatorInterface");

		if (!HibernateUtil.connectivityCheck()) {
			throw new ArgonCoreComponentStartupException("The database "
					+ HibernateUtil.getDbUrl() + " is not reachable.");
		}
		try {
			Registry registry = LocateRegistry.createRegistry(port);
			operator = new OperatorInterfaceImpl(registry, name);
			registry.rebind(name, UnicastRemoteObject.exportObject(operator, 0));
			log.info("Argon is ready: " + name + " on port " + port + ".");
			return registry;
		} catch (RemoteException e) {
			throw new ArgonCoreComponentStartupException(
					"The operator interface could not be bound on port " + port + ".", e);
		}
	}
}
