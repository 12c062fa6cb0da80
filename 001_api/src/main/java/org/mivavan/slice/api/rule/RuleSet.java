/*
 * Holds rules keyed by string id, plus declares and one header; lookup, removal and replacement
 * declare RuleNotFoundException, while adding declares RuleExistsException.
 */
package org.mivavan.slice.api.rule;

import java.io.IOException;
import java.util.Collection;

/**
 * RuleSet은 rule, declare를 관리하는 기본 단위.
 *
 */
public interface RuleSet {
    public String getId();
    public void setRuleSetHeaer(RuleSetHeader ruleSetHeader);
    public RuleSetHeader getRuleSetHeader();
    public void addRule(Rule rule) throws RuleExistsException;
    public Rule getRule(String ruleId) throws RuleNotFoundException;
    public Rule removeRule(String ruleId) throws RuleNotFoundException;
    /**
     * Takes no id, so the rule to replace must be found from the given Rule itself; the replaced
     * rule is returned.
     */
    public Rule replaceRule(Rule rule) throws RuleNotFoundException;
    public Collection<Rule> getRules();
    public void addDeclare(Declare decl);
    public Collection<Declare> getDeclares();
    public void saveToFile() throws IOException;
}
