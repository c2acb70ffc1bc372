package de.dorlaza.jiac.common.aamm;

/** A reference as written ("alias:id" or "id"), with its resolved namespace and local id. */
public interface IReferenceType extends IModelBase {

	String getRef();

	void setRef(String value);

	String getLocalIdentifier();

	void setLocalIdentifier(String identifier);

	String getNamespace();

	void setNamespace(String namespace);

}
