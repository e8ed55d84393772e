package de.midazo.viola.argon.utils.jaxb.external;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

/**
 * Converts between XML strings and JAXB objects of the given context.
 * The context is a list of packages from which the known jaxb classes are taken.
 *
 */
public class IresJaxb {
	private Logger log=Logger.getLogger(IresJaxb.class);

	/**
	 * A colon-separated list of packages, as taken by JAXBContext.newInstance.
	 */
	private String context = null;

	public IresJaxb(String context) {
		this.context=context;
		log.debug("Initializing JaxbConverter with context :"+this.context);
	}

	/**
	 * Unmarshall to a class.
	 * 
	 * @param xml
	 * @param type
	 * @param <T>
	 *            class that is kown in the context of this Converter
	 * @return unmarshalled object of type <T>
	 * @throws JAXBException
	 */
	@SuppressWarnings("unchecked")
	public <T> T unmarshall(String xml, Class<T> type) throws JAXBException {
		if ( xml == null ) {
			throw new IllegalArgumentException( "xml string was null" );
		}

		// A new JAXBContext is built on every call.
		JAXBContext jc = JAXBContext.newInstance( this.context );
		Unmarshaller m = jc.createUnmarshaller();
		// DTDs and external entities are not resolved
		XMLInputFactory xif = XMLInputFactory.newInstance();
		xif.setProperty( XMLInputFactory.SUPPORT_DTD, false );
		xif.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false );
		try {
			// Every Java platform supports UTF-8, so the catch below is not reached in practice.
			InputStream is = new ByteArrayInputStream( xml.getBytes("UTF-8") );
			Object jaxbObj = m.unmarshal( xif.createXMLStreamReader( is ) );
			// The root must unmarshal to a JAXBElement, or this cast throws ClassCastException.
			// The cast to T is unchecked, so a wrong type fails at the caller.
			JAXBElement<?> out = (JAXBElement<?>) jaxbObj;
			T obj = (T) out.getValue();
			return obj;
		} catch ( UnsupportedEncodingException ex ) {
			throw new RuntimeException( "Failed to unmarshal xml [" + xml + "]", ex );
		} catch ( XMLStreamException ex ) {
			// Reader errors are rethrown as JAXBException so that callers handle a single
			// exception type.
			throw new JAXBException( ex );
		}

	}

	/**
	 * marshal bean to XML with the context if this Jaxb Converter
	 * 
	 * @param body
	 * @return xml string
	 * @throws JAXBException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String marshall(Object body) throws JAXBException {

		JAXBContext jc = JAXBContext.newInstance( this.context );
		Marshaller m = jc.createMarshaller();
		m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );

		// the element name is the simple class name without its last four characters ("Type")
		Class c = body.getClass();

		String sn = c.getSimpleName();
		// For example, "CancelRequestType" becomes "CancelRequest". A simple name shorter than
		// four characters throws StringIndexOutOfBoundsException, and a null body throws
		// NullPointerException.
		String n = sn.substring( 0, sn.length() - 4 );

		StringWriter writer = new StringWriter();
		m.marshal( new JAXBElement( new QName( "http://argon.de/1.0/argonui", n ), c, body ),
				writer );
		return writer.toString();

	}

}
