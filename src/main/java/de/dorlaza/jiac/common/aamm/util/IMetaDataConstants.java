package de.dorlaza.jiac.common.aamm.util;

/**
 * Definition of various constants for getting and setting {@link DefinitionChecker} state or
 * other Java type information to the corresponding meta data map used in the {@link IAamm
 * abstract aamm}.
 */
public interface IMetaDataConstants {
	
	/**
	 * Key to store the {@link DefinitionChecker} state in the metadata.
	 * It has two possible values, {@link #CHECKED} and {@link #IN_PROGRESS}. 
	 */
	String CHECK_STATE_KEY = "checkStateKey";

	/**
	 * Value stored under the key {@link #CHECK_STATE_KEY} to note that a check is/was in progress.
	 * You can use {@code ==} to compare a state stored in the metadata to this constant. 
	 */
	Object IN_PROGRESS = new Object();

	/**
	 * Value stored under the key {@link #CHECK_STATE_KEY} to note that a check is/was completely finished.
	 * You can use {@code ==} to compare a state stored in the metadata to this constant. 
	 */
	Object CHECKED = new Object();
	
	/**
	 * Key to store the setter method of a property in the metadata map of the model.
	 */
	String SETTER_METHOD_KEY = "setterMethodKey";
}
