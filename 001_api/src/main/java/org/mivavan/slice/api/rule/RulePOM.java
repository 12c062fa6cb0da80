/*
 * Mutable group, artifact, version and name of a rule module, returned by RuleModule.getRulePOM
 * and changed through paired setters.
 */
package org.mivavan.slice.api.rule;

public interface RulePOM {
    public String getGroupId();
    public void setGroupId(String groupId);
    
    public String getArtifactId();
    public void setArtifactId(String artifactId);
    
    public String getVersion();
    public void setVersion(String version);
    
    public String getName();
    public void setName(String name);
}
