package de.dorlaza.jiac.common.aamm;

import java.net.URL;

/** The configuration of one file. */
public interface ISingleFileConfiguration extends IConfiguration, IModelBase {

	/** the element of this file that the reference points to, or null. */
	ComplexType resolve(IReferenceType ref);

	/** resolves the references and links every element to this file, after reading. */
	void prepareProcessing(ObjectFactory factory);

	/** rebuilds the imports and the written references, before writing. */
	void prepareMarshalling(ObjectFactory factory);

	URL getFileUrl();

}
