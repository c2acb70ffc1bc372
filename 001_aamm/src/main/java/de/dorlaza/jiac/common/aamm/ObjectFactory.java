package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the de.dorlaza.jiac.common.aamm package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Qualified name of the root configuration element. It must match the namespace and name in
	 * createConfiguration's XmlElementDecl.
	 */
	private final static QName _Configuration_QNAME = new QName(
			"http://www.jiac.de/AAMM/1.1", "configuration");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: de.dorlaza.jiac.common.aamm
	 * 
	 */
	public ObjectFactory() {
		// nothing to do
	}

	/**
	 * JAXB calls these factory methods to create instances while unmarshalling.
	 */
	public MapPropertyType createMapPropertyType() {
		return new MapPropertyType();
	}

	public RefEntryType createRefEntryType() {
		return new RefEntryType();
	}

	public ValueItemType createValueItemType() {
		return new ValueItemType();
	}

	/**
	 * Returns SingleFileConfiguration, so every configuration built through this factory is that
	 * subclass.
	 */
	public ConfigurationType createConfigurationType() {
		return new SingleFileConfiguration();
	}

	public AgentElementType createAgentElementType() {
		return new AgentElementType();
	}

	public ReferencableAgentType createReferencableAgentType() {
		return new ReferencableAgentType();
	}

	public ObjectEntryType createObjectEntryType() {
		return new ObjectEntryType();
	}

	public ObjectItemType createObjectItemType() {
		return new ObjectItemType();
	}

	public ReferencableObjectType createReferencableObjectType() {
		return new ReferencableObjectType();
	}

	public ReferenceType createReferenceType() {
		return new ReferenceType();
	}

	public ReferencableAgentElementType createReferencableAgentElementType() {
		return new ReferencableAgentElementType();
	}

	public ReferencePropertyType createReferencePropertyType() {
		return new ReferencePropertyType();
	}

	public SimplePropertyType createSimplePropertyType() {
		return new SimplePropertyType();
	}

	public ObjectPropertyType createObjectPropertyType() {
		return new ObjectPropertyType();
	}

	public ListPropertyType createListPropertyType() {
		return new ListPropertyType();
	}

	public RefItemType createRefItemType() {
		return new RefItemType();
	}

	public ValueEntryType createValueEntryType() {
		return new ValueEntryType();
	}

	public ApplicationType createApplicationType() {
		return new ApplicationType();
	}

	public ReferencableNodeType createReferencableNodeType() {
		return new ReferencableNodeType();
	}

	public ImportType createImportType() {
		return new ImportType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ConfigurationType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.jiac.de/AAMM/1.1", name = "configuration")
	public JAXBElement<ConfigurationType> createConfiguration(
			final ConfigurationType value) {
		// The value must be a SingleFileConfiguration; any other ConfigurationType throws
		// ClassCastException here. A null scope declares this as a global element.
		return new JAXBElement<ConfigurationType>(_Configuration_QNAME,
				((Class) SingleFileConfiguration.class), null,
				(SingleFileConfiguration) value);
	}

}
