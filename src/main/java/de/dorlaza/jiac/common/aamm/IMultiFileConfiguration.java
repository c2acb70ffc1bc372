package de.dorlaza.jiac.common.aamm;

/** The configuration of a namespace that spans several files. */
public interface IMultiFileConfiguration extends IConfiguration, Iterable<ISingleFileConfiguration> {

	void addSingleFileConfiguration(ISingleFileConfiguration singleConfiguration);

}
