package de.dorlaza.jiac.common.aamm.beans;

/**
 * Common base of all descriptors: a name and the described class.
 */
public class FeatureDescriptor {

	private String name;

	private Class<?> class0;

	public FeatureDescriptor() {
	}

	/**
	 * Copy constructor.
	 *
	 * @param old the descriptor to copy
	 */
	FeatureDescriptor(FeatureDescriptor old) {
		name = old.name;
		class0 = old.class0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	Class<?> getClass0() {
		return class0;
	}

	void setClass0(Class<?> class0) {
		this.class0 = class0;
	}
}
