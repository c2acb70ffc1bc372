/*
 * Binds the root content of a configuration file to JAXB fields, with propOrder fixing the element
 * order in the file. Each repeated element is kept in an ArrayListExtension that its getter
 * recreates when null. clone builds a copy with its own lists, application and meta-data while
 * sharing the framework constant. apply walks the configuration itself, then the imports,
 * application, nodes, agents, agent elements and objects in that order.
 */
package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The content of a configuration file: imports, at most one application, then the referencable
 * nodes, agents, agent elements and objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurationType", propOrder = { "imports", "application", "nodes", "agents",
		"agentElements", "objects" })
public class ConfigurationType extends ModelBase {

	// Each list binds repeated elements named in the singular, such as import, node or object,
	// rather than after the field.
	@XmlElement(name = "import")
	protected List<ImportType> imports = new ArrayListExtension<ImportType>();
	// Without an XmlElement annotation the element name defaults to the field name; null when the
	// file has no application, which clone and apply both allow.
	protected ApplicationType application;
	@XmlElement(name = "node")
	protected List<ReferencableNodeType> nodes = new ArrayListExtension<ReferencableNodeType>();
	@XmlElement(name = "agent")
	protected List<ReferencableAgentType> agents = new ArrayListExtension<ReferencableAgentType>();
	@XmlElement(name = "agentElement")
	protected List<ReferencableAgentElementType> agentElements = new ArrayListExtension<ReferencableAgentElementType>();
	@XmlElement(name = "object")
	protected List<ReferencableObjectType> objects = new ArrayListExtension<ReferencableObjectType>();
	@XmlAttribute(name = "framework", required = true)
	protected FrameworkType framework;

	// The getters return the live list, so callers change the configuration by adding to it; the
	// null check covers a list left null, for example by cloning a configuration whose list was
	// null.
	public List<ImportType> getImports() {
		if (imports == null) {
			imports = new ArrayListExtension<ImportType>();
		}
		return this.imports;
	}

	public ApplicationType getApplication() {
		return this.application;
	}

	public void setApplication(ApplicationType value) {
		this.application = value;
	}

	public List<ReferencableNodeType> getNodes() {
		if (nodes == null) {
			nodes = new ArrayListExtension<ReferencableNodeType>();
		}
		return this.nodes;
	}

	public List<ReferencableAgentType> getAgents() {
		if (agents == null) {
			agents = new ArrayListExtension<ReferencableAgentType>();
		}
		return this.agents;
	}

	public List<ReferencableAgentElementType> getAgentElements() {
		if (agentElements == null) {
			agentElements = new ArrayListExtension<ReferencableAgentElementType>();
		}
		return this.agentElements;
	}

	public List<ReferencableObjectType> getObjects() {
		if (objects == null) {
			objects = new ArrayListExtension<ReferencableObjectType>();
		}
		return this.objects;
	}

	public FrameworkType getFramework() {
		return this.framework;
	}

	public void setFramework(FrameworkType value) {
		this.framework = value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		// super.clone shares every field and only copies the meta-data map, so each field is
		// replaced below; one skipped here would stay shared with the original.
		final ConfigurationType result = (ConfigurationType) super.clone();
		// The lists are ArrayListExtensions, whose clone copies each element.
		result.imports = imports == null ? null : (List<ImportType>) ((IModelBase) imports).clone();
		result.application = application == null ? null : (ApplicationType) application.clone();
		result.nodes = nodes == null ? null : (List<ReferencableNodeType>) ((IModelBase) nodes).clone();
		result.agents = agents == null ? null : (List<ReferencableAgentType>) ((IModelBase) agents).clone();
		result.agentElements = agentElements == null ? null
				: (List<ReferencableAgentElementType>) ((IModelBase) agentElements).clone();
		result.objects = objects == null ? null : (List<ReferencableObjectType>) ((IModelBase) objects).clone();
		// FrameworkType is an enum, so the constant is shared rather than copied.
		result.framework = framework;
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// The application comes before any referencable, so that its node references count as
		// nobody's dependencies.
		super.apply(visitor);
		// The array mixes the lists with the application; the casts need each list to be an
		// IModelBase, and null entries are skipped below.
		for (final IModelBase list : new IModelBase[] { (IModelBase) imports, application, (IModelBase) nodes,
				(IModelBase) agents, (IModelBase) agentElements, (IModelBase) objects }) {
			if (list != null) {
				list.apply(visitor);
			}
		}
	}

}
