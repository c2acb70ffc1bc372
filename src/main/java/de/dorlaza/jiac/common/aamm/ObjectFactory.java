package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * content class.
 */

@XmlRegistry
public class ObjectFactory {

	private final static QName _Configuration_QNAME = new QName(
			"http://www.jiac.de/AAMM/1.1", "configuration");

	/**
	 * Default constructor.
	 */
	public ObjectFactory() {
	}

	/**
	 * Create a new ObjectEntryType instance.
	 *
	 * @return {@link ObjectEntryType}
	 */
	public ObjectEntryType createObjectEntryType() {
		return new ObjectEntryType();
	}

	/**
	 * Create a new ReferencableObjectType instance.
	 *
	 * @return {@link ReferencableObjectType}
	 */
	public ReferencableObjectType createReferencableObjectType() {
		return new ReferencableObjectType();
	}

	/**
	 * Create a new ApplicationType instance.
	 *
	 * @return {@link ApplicationType}
	 */
	public ApplicationType createApplicationType() {
		return new ApplicationType();
	}

	/**
	 * Create a new ImportType instance.
	 *
	 * @return {@link ImportType}
	 */
	public ImportType createImportType() {
		return new ImportType();
	}

	/**
	 * Create a new ReferencableAgentElementType instance.
	 *
	 * @return {@link ReferencableAgentElementType}
	 */
	public ReferencableAgentElementType createReferencableAgentElementType() {
		return new ReferencableAgentElementType();
	}

	/**
	 * Create a new ObjectItemType instance.
	 *
	 * @return {@link ObjectItemType}
	 */
	public ObjectItemType createObjectItemType() {
		return new ObjectItemType();
	}

	/**
	 * Create a new ListPropertyType instance.
	 *
	 * @return {@link ListPropertyType}
	 */
	public ListPropertyType createListPropertyType() {
		return new ListPropertyType();
	}

	/**
	 * Create a new ConfigurationType instance.
	 *
	 * @return {@link ConfigurationType}
	 */
	public ConfigurationType createConfigurationType() {
		// Returns the SingleFileConfiguration subclass, not a plain ConfigurationType. Every
		// configuration made through this factory is therefore a SingleFileConfiguration.
		return new SingleFileConfiguration();
	}

	/**
	 * Create a new ReferenceType instance.
	 *
	 * @return {@link ReferenceType}
	 */
	public ReferenceType createReferenceType() {
		return new ReferenceType();
	}

	/**
	 * Create a new ObjectPropertyType instance.
	 *
	 * @return {@link ObjectPropertyType}
	 */
	public ObjectPropertyType createObjectPropertyType() {
		return new ObjectPropertyType();
	}

	/**
	 * Create a new RefEntryType instance.
	 *
	 * @return {@link RefEntryType}
	 */
	public RefEntryType createRefEntryType() {
		return new RefEntryType();
	}

	/**
	 * Create a new AgentElementType instance.
	 *
	 * @return {@link AgentElementType}
	 */
	public AgentElementType createAgentElementType() {
		return new AgentElementType();
	}

	/**
	 * Create a new MapPropertyType instance.
	 *
	 * @return {@link MapPropertyType}
	 */
	public MapPropertyType createMapPropertyType() {
		return new MapPropertyType();
	}

	/**
	 * Create a new ReferencableNodeType instance.
	 *
	 * @return {@link ReferencableNodeType}
	 */
	public ReferencableNodeType createReferencableNodeType() {
		return new ReferencableNodeType();
	}

	/**
	 * Create a new ValueEntryType instance.
	 *
	 * @return {@link ValueEntryType}
	 */
	public ValueEntryType createValueEntryType() {
		return new ValueEntryType();
	}

	/**
	 * Create a new ReferencePropertyType instance.
	 *
	 * @return {@link ReferencePropertyType}
	 */
	public ReferencePropertyType createReferencePropertyType() {
		return new ReferencePropertyType();
	}

	/**
	 * Create a new ReferencableAgentType instance.
	 *
	 * @return {@link ReferencableAgentType}
	 */
	public ReferencableAgentType createReferencableAgentType() {
		return new ReferencableAgentType();
	}

	/**
	 * Create a new ValueItemType instance.
	 *
	 * @return {@link ValueItemType}
	 */
	public ValueItemType createValueItemType() {
		return new ValueItemType();
	}

	/**
	 * Create a new SimplePropertyType instance.
	 *
	 * @return {@link SimplePropertyType}
	 */
	public SimplePropertyType createSimplePropertyType() {
		return new SimplePropertyType();
	}

	/**
	 * Create a new RefItemType instance.
	 *
	 * @return {@link RefItemType}
	 */
	public RefItemType createRefItemType() {
		return new RefItemType();
	}

	/**
	 * Create the JAXB element for the following schema fragment:
	 * <pre>
	 * &lt;element name="configuration" type="{http://www.jiac.de/AAMM/1.1}ConfigurationType"/>
	 * </pre>
	 *
	 * @param value
	 *            the configuration, expected to be a
	 *            {@link SingleFileConfiguration}
	 * @return {@link JAXBElement}{@code <}
	 *         {@link ConfigurationType}{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.jiac.de/AAMM/1.1", name = "configuration")
	public JAXBElement<ConfigurationType> createConfiguration(
			final ConfigurationType value) {
		// The value is cast to SingleFileConfiguration, so any other ConfigurationType throws
		// ClassCastException here; a null value passes the cast. The raw Class cast is needed
		// because the declared type is the subclass, while the element is typed as
		// ConfigurationType. A null scope makes this a global element.
		return new JAXBElement<ConfigurationType>(_Configuration_QNAME,
				((Class) SingleFileConfiguration.class), null,
				((SingleFileConfiguration) value));
	}

}
