/*
 * Versioned bundle of rule sets looked up by id, with Maven-style POM coordinates and files for
 * the rule jar and POM; ProductionMemory.update replaces the current module with a whole one.
 */
package org.mivavan.slice.api.rule;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public interface RuleModule { 

	public String getVersion();
	public void setVersion(String version);

	public RuleSet getRuleSet(String ruleSetId) throws RuleSetNotFoundException;
	public Collection<RuleSet> getRuleSets();
	public void addRuleSet(RuleSet ruleSet) throws RuleSetExistsException;
	public RuleSet createNewRuleSet(String ruleSetId) throws RuleSetExistsException;
	
	public RulePOM getRulePOM();
	
	public File getRuleJarFile() throws IOException;
	public File getRulePOMFile() throws IOException;
}
