package de.dorlaza.jiac.common.aamm.beans;

public class ParameterDescriptor extends FeatureDescriptor {

	public ParameterDescriptor() {
	}

	/**
	 * Copy constructor.
	 *
	 * @param old the descriptor to copy
	 */
	ParameterDescriptor(ParameterDescriptor old) {
		// This class adds no fields, so the superclass copy is the whole copy.
		super(old);
	}
}
