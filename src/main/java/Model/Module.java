package Model;

import java.util.Vector;

/** Class describing a module */
public class Module {

	/** logical id of the module */
	private int id;

	/** name of the button and of the logo text */
	private String buttonKey;

	/** property for getting right language Strings */
	private String propertyFile;

	/** list of submodules */
	private Vector subModules;

	/** instantiated Classes of subModules */
	private Vector instantiatedSubModuleClasses;

	/**
	 * The getter for buttonKey
	 * 
	 * @return the buttonKey
	 */
	public String getButtonKey() {
		// Null until setModuleName is called.
		return buttonKey;
	}

	/**
	 * The setter for moduleName
	 * 
	 * @param moduleName the moduleName to set
	 */
	public void setModuleName(final String moduleName) {
		// The module name is stored as buttonKey, so getButtonKey returns the value set here.
		this.buttonKey = moduleName;
	}

	/**
	 * The getter for propertyFile
	 * 
	 * @return the propertyFile
	 */
	public String getPropertyFile() {
		return propertyFile;
	}

	/**
	 * The setter for propertyFile
	 * 
	 * @param propertyFile the propertyFile to set
	 */
	public void setPropertyFile(final String propertyFile) {
		this.propertyFile = propertyFile;
	}

	/**
	 * The getter for subModules
	 * 
	 * @return the subModules
	 */
	public Vector getSubModules() {
		// Returns the stored Vector itself, so changes made by the caller affect this module.
		return subModules;
	}

	/**
	 * The setter for subModules
	 * 
	 * @param subModules the subModules to set
	 */
	public void setSubModules(final Vector subModules) {
		// Keeps the caller's Vector reference without copying it.
		this.subModules = subModules;
	}

	/**
	 * The getter for instantiatedSubModuleClasses
	 * 
	 * @return the instantiatedSubModuleClasses
	 */
	public Vector getInstantiatedSubModuleClasses() {
		return instantiatedSubModuleClasses;
	}

	/**
	 * The setter for instantiatedSubModuleClasses
	 * 
	 * @param instantiatedSubModuleClasses the instantiatedSubModuleClasses to set
	 */
	public void setInstantiatedSubModuleClasses(final Vector instantiatedSubModuleClasses) {
		this.instantiatedSubModuleClasses = instantiatedSubModuleClasses;
	}

	/**
	 * The getter for id
	 * 
	 * @return the id
	 */
	public int getId() {
		// Defaults to 0 when setId has not been called.
		return id;
	}

	/**
	 * The setter of id
	 * 
	 * @param id the id
	 */
	public void setId(final int id) {
		this.id = id;
	}
}
