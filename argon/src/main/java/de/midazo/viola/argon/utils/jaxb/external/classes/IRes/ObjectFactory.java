/*
 * Registry through which JAXB builds the bound types of this package and maps global element names
 * to them. The createXxxType methods return fresh instances. The createXxx methods wrap a value in
 * a JAXBElement tagged with one of the shared QName constants. That wrapper is how a type without
 * @XmlRootElement, such as ModificationRequestType, gets a tag name when marshalled, and it is
 * what comes back when such a root is unmarshalled. Every QName and every annotation repeats the
 * same namespace string.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private final static QName _ActivationReply_QNAME = new QName("http://argon.de/1.0/argonui", "ActivationReply");
    private final static QName _AvailabilityReply_QNAME = new QName("http://argon.de/1.0/argonui", "AvailabilityReply");
    private final static QName _AuthData1_QNAME = new QName("http://argon.de/1.0/argonui", "authData1");
    private final static QName _ModificationRequest_QNAME = new QName("http://argon.de/1.0/argonui", "ModificationRequest");
    private final static QName _Status_QNAME = new QName("http://argon.de/1.0/argonui", "status");
    private final static QName _ReservationRequest_QNAME = new QName("http://argon.de/1.0/argonui", "ReservationRequest");
    private final static QName _QueryRequest_QNAME = new QName("http://argon.de/1.0/argonui", "QueryRequest");
    private final static QName _AutoActivation_QNAME = new QName("http://argon.de/1.0/argonui", "autoActivation");
    private final static QName _StatusDescription_QNAME = new QName("http://argon.de/1.0/argonui", "statusDescription");
    private final static QName _CancelReason_QNAME = new QName("http://argon.de/1.0/argonui", "cancelReason");
    private final static QName _BindReply_QNAME = new QName("http://argon.de/1.0/argonui", "BindReply");
    private final static QName _Password_QNAME = new QName("http://argon.de/1.0/argonui", "password");
    private final static QName _CancelRequest_QNAME = new QName("http://argon.de/1.0/argonui", "CancelRequest");
    private final static QName _AuthData2_QNAME = new QName("http://argon.de/1.0/argonui", "authData2");
    private final static QName _AvailabilityRequest_QNAME = new QName("http://argon.de/1.0/argonui", "AvailabilityRequest");
    private final static QName _BindRequest_QNAME = new QName("http://argon.de/1.0/argonui", "BindRequest");
    private final static QName _FixReservationTime_QNAME = new QName("http://argon.de/1.0/argonui", "fixReservationTime");
    private final static QName _ServiceHandle_QNAME = new QName("http://argon.de/1.0/argonui", "serviceHandle");
    private final static QName _CancelReply_QNAME = new QName("http://argon.de/1.0/argonui", "CancelReply");
    private final static QName _ModificationReply_QNAME = new QName("http://argon.de/1.0/argonui", "ModificationReply");
    private final static QName _QueryReply_QNAME = new QName("http://argon.de/1.0/argonui", "QueryReply");
    private final static QName _ReservationHandle_QNAME = new QName("http://argon.de/1.0/argonui", "reservationHandle");
    private final static QName _CouldRunAt_QNAME = new QName("http://argon.de/1.0/argonui", "couldRunAt");
    private final static QName _NotificationAddress_QNAME = new QName("http://argon.de/1.0/argonui", "notificationAddress");
    private final static QName _ActivationRequest_QNAME = new QName("http://argon.de/1.0/argonui", "ActivationRequest");
    private final static QName _Username_QNAME = new QName("http://argon.de/1.0/argonui", "username");
    private final static QName _ConnectionHandle_QNAME = new QName("http://argon.de/1.0/argonui", "connectionHandle");
    private final static QName _ReservationReply_QNAME = new QName("http://argon.de/1.0/argonui", "ReservationReply");

    /**
     * Creates a new instance of ObjectFactory.
     */
    public ObjectFactory() {
    }

    /**
     * Each createXxxType method returns a new, empty instance with no fields set, just as calling
     * new would.
     */
    public BindReplyType createBindReplyType() {
        return new BindReplyType();
    }

    public BindRequestType createBindRequestType() {
        return new BindRequestType();
    }

    public ReservationReplyType createReservationReplyType() {
        return new ReservationReplyType();
    }

    public ReservationRequestType createReservationRequestType() {
        return new ReservationRequestType();
    }

    public TimeConstraintType createTimeConstraintType() {
        return new TimeConstraintType();
    }

    /**
     * All three fields start null, so none of the connection elements is written until it is set.
     */
    public ModificationConnectionType createModificationConnectionType() {
        return new ModificationConnectionType();
    }

    public ReservationDataType createReservationDataType() {
        return new ReservationDataType();
    }

    public ActivationRequestType createActivationRequestType() {
        return new ActivationRequestType();
    }

    public ServiceType createServiceType() {
        return new ServiceType();
    }

    public BindServiceType createBindServiceType() {
        return new BindServiceType();
    }

    public SourceAccessPortType createSourceAccessPortType() {
        return new SourceAccessPortType();
    }

    /**
     * fixReservationTime starts null; the declared default of false is not put into the field.
     */
    public QueryRequestType createQueryRequestType() {
        return new QueryRequestType();
    }

    public BindConnectionType createBindConnectionType() {
        return new BindConnectionType();
    }

    public CancelReplyType createCancelReplyType() {
        return new CancelReplyType();
    }

    public ConnectionConstraintType createConnectionConstraintType() {
        return new ConnectionConstraintType();
    }

    public ConnectionType createConnectionType() {
        return new ConnectionType();
    }

    /**
     * The returned request has no service list yet. The first getService() call creates it, and
     * entries are added to that list.
     */
    public ModificationRequestType createModificationRequestType() {
        return new ModificationRequestType();
    }

    public QueryReplyType createQueryReplyType() {
        return new QueryReplyType();
    }

    public CancelRequestType createCancelRequestType() {
        return new CancelRequestType();
    }

    public AvailabilityReplyType createAvailabilityReplyType() {
        return new AvailabilityReplyType();
    }

    public DestinationAccessPortType createDestinationAccessPortType() {
        return new DestinationAccessPortType();
    }

    public ActivationReplyType createActivationReplyType() {
        return new ActivationReplyType();
    }

    /**
     * Inherits every field from GeneralReplyType: result starts false and the other three start
     * null.
     */
    public ModificationReplyType createModificationReplyType() {
        return new ModificationReplyType();
    }

    /**
     * The connection list is created by the first getConnection() call, so fill it through that
     * method.
     */
    public ModificationServiceType createModificationServiceType() {
        return new ModificationServiceType();
    }

    public AvailabilityRequestType createAvailabilityRequestType() {
        return new AvailabilityRequestType();
    }

    public AAAInformationType createAAAInformationType() {
        return new AAAInformationType();
    }

    /**
     * The third argument is the scope, and null makes the element global so it can be a document
     * root. For example, marshalling createActivationReply(reply) writes an ActivationReply
     * element in the argonui namespace whose children are the fields of reply.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ActivationReply")
    public JAXBElement<ActivationReplyType> createActivationReply(ActivationReplyType value) {
        return new JAXBElement<>(_ActivationReply_QNAME, ActivationReplyType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "AvailabilityReply")
    public JAXBElement<AvailabilityReplyType> createAvailabilityReply(AvailabilityReplyType value) {
        return new JAXBElement<>(_AvailabilityReply_QNAME, AvailabilityReplyType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "authData1")
    public JAXBElement<String> createAuthData1(String value) {
        return new JAXBElement<>(_AuthData1_QNAME, String.class, null, value);
    }

    /**
     * Needed to send a ModificationRequestType as a whole document, because that class has no
     * root-element annotation of its own.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ModificationRequest")
    public JAXBElement<ModificationRequestType> createModificationRequest(ModificationRequestType value) {
        return new JAXBElement<>(_ModificationRequest_QNAME, ModificationRequestType.class, null, value);
    }

    /**
     * The declared type is Integer, so unmarshalling a status root yields a JAXBElement<Integer>
     * whose number is read with getValue().
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "status")
    public JAXBElement<Integer> createStatus(Integer value) {
        return new JAXBElement<>(_Status_QNAME, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ReservationRequest")
    public JAXBElement<ReservationRequestType> createReservationRequest(ReservationRequestType value) {
        return new JAXBElement<>(_ReservationRequest_QNAME, ReservationRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "QueryRequest")
    public JAXBElement<QueryRequestType> createQueryRequest(QueryRequestType value) {
        return new JAXBElement<>(_QueryRequest_QNAME, QueryRequestType.class, null, value);
    }

    /**
     * The default is recorded only on the declaration. The method passes value through unchanged,
     * so a null argument stays null in the element.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "autoActivation", defaultValue = "true")
    public JAXBElement<Boolean> createAutoActivation(Boolean value) {
        return new JAXBElement<>(_AutoActivation_QNAME, Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "statusDescription", defaultValue = "...")
    public JAXBElement<String> createStatusDescription(String value) {
        return new JAXBElement<>(_StatusDescription_QNAME, String.class, null, value);
    }

    /**
     * cancelReason, like statusDescription and notificationAddress, declares a default string.
     * What gets marshalled is the value passed here, so pass the default text explicitly to write
     * it.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "cancelReason", defaultValue = "no reason given")
    public JAXBElement<String> createCancelReason(String value) {
        return new JAXBElement<>(_CancelReason_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "BindReply")
    public JAXBElement<BindReplyType> createBindReply(BindReplyType value) {
        return new JAXBElement<>(_BindReply_QNAME, BindReplyType.class, null, value);
    }

    /**
     * username, password, authData1 and authData2 each wrap a plain String with no conversion.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "password")
    public JAXBElement<String> createPassword(String value) {
        return new JAXBElement<>(_Password_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "CancelRequest")
    public JAXBElement<CancelRequestType> createCancelRequest(CancelRequestType value) {
        return new JAXBElement<>(_CancelRequest_QNAME, CancelRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "authData2")
    public JAXBElement<String> createAuthData2(String value) {
        return new JAXBElement<>(_AuthData2_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "AvailabilityRequest")
    public JAXBElement<AvailabilityRequestType> createAvailabilityRequest(AvailabilityRequestType value) {
        return new JAXBElement<>(_AvailabilityRequest_QNAME, AvailabilityRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "BindRequest")
    public JAXBElement<BindRequestType> createBindRequest(BindRequestType value) {
        return new JAXBElement<>(_BindRequest_QNAME, BindRequestType.class, null, value);
    }

    /**
     * Global counterpart of the fixReservationTime field in QueryRequestType, with the same
     * element name and the same declared default of false.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "fixReservationTime", defaultValue = "false")
    public JAXBElement<Boolean> createFixReservationTime(Boolean value) {
        return new JAXBElement<>(_FixReservationTime_QNAME, Boolean.class, null, value);
    }

    /**
     * serviceHandle, reservationHandle and connectionHandle are declared as Long to match the Long
     * handle fields in the bound classes.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "serviceHandle")
    public JAXBElement<Long> createServiceHandle(Long value) {
        return new JAXBElement<>(_ServiceHandle_QNAME, Long.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "CancelReply")
    public JAXBElement<CancelReplyType> createCancelReply(CancelReplyType value) {
        return new JAXBElement<>(_CancelReply_QNAME, CancelReplyType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ModificationReply")
    public JAXBElement<ModificationReplyType> createModificationReply(ModificationReplyType value) {
        return new JAXBElement<>(_ModificationReply_QNAME, ModificationReplyType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "QueryReply")
    public JAXBElement<QueryReplyType> createQueryReply(QueryReplyType value) {
        return new JAXBElement<>(_QueryReply_QNAME, QueryReplyType.class, null, value);
    }

    /**
     * Has the same local name as the reservationHandle fields in GeneralRequestType and
     * GeneralReplyType, so a bare handle can also be read as a root element with that tag.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "reservationHandle")
    public JAXBElement<Long> createReservationHandle(Long value) {
        return new JAXBElement<>(_ReservationHandle_QNAME, Long.class, null, value);
    }

    /**
     * XMLGregorianCalendar is the standard JAXB type for XML Schema date and time values. Call
     * toGregorianCalendar() to convert it for java.util code.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "couldRunAt")
    public JAXBElement<XMLGregorianCalendar> createCouldRunAt(XMLGregorianCalendar value) {
        return new JAXBElement<>(_CouldRunAt_QNAME, XMLGregorianCalendar.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "notificationAddress", defaultValue = "/dev/null")
    public JAXBElement<String> createNotificationAddress(String value) {
        return new JAXBElement<>(_NotificationAddress_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ActivationRequest")
    public JAXBElement<ActivationRequestType> createActivationRequest(ActivationRequestType value) {
        return new JAXBElement<>(_ActivationRequest_QNAME, ActivationRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "username")
    public JAXBElement<String> createUsername(String value) {
        return new JAXBElement<>(_Username_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "connectionHandle")
    public JAXBElement<Long> createConnectionHandle(Long value) {
        return new JAXBElement<>(_ConnectionHandle_QNAME, Long.class, null, value);
    }

    /**
     * Like every wrapper here, it builds a new JAXBElement on each call, so each marshal receives
     * its own wrapper around the given value.
     */
    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ReservationReply")
    public JAXBElement<ReservationReplyType> createReservationReply(ReservationReplyType value) {
        return new JAXBElement<>(_ReservationReply_QNAME, ReservationReplyType.class, null, value);
    }

}
