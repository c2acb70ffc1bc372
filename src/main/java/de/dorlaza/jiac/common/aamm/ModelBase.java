package de.dorlaza.jiac.common.aamm;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class of every XML model class. The meta-data is kept beside the XML content and is
 * neither read nor written by JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelBase")
public abstract class ModelBase implements IModelBase {

	@XmlTransient
	private HashMap<String, Object> metaData = new HashMap<String, Object>();

	@Override
	public void apply(IModelVisitor visitor) {
		visitor.visitModel(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		try {
			// The copy gets a map of its own with the same entries, so a cloned reference keeps
			// its namespace and local identifier.
			final ModelBase result = (ModelBase) super.clone();
			result.metaData = (HashMap<String, Object>) metaData.clone();
			return result;
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void copyMetaData(IModelBase source) {
		metaData.putAll(((ModelBase) source).metaData);
	}

	@Override
	public ISingleFileConfiguration getConfiguration() {
		// set for every element by SingleFileConfiguration.prepareProcessing
		return (ISingleFileConfiguration) getMetaData("model-parent-reference");
	}

	@Override
	public Object getMetaData(String name) {
		return metaData.get(name);
	}

	@Override
	public void setMetaData(String name, Object data) {
		metaData.put(name, data);
	}

}
