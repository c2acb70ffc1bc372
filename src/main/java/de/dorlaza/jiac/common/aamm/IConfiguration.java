package de.dorlaza.jiac.common.aamm;

import java.util.List;

/** The configuration of one namespace, made of one or more files. */
public interface IConfiguration {

	void apply(IModelBase.IModelVisitor visitor);

	String getNamespace();

	FrameworkType getFramework();

	ApplicationType getApplication();

	List<ReferencableNodeType> getNodes();

	List<ReferencableAgentType> getAgents();

	List<ReferencableAgentElementType> getAgentElements();

	List<ReferencableObjectType> getObjects();

}
