package org.mivavan.slice.api.inference;

import org.mivavan.slice.api.rule.RuleModule;

/**
 * 규칙 관리 API
 * 룰모듈 관리
 *
 */
public interface ProductionMemory {
	/**
	 * 현재 규칙 버젼을 얻는다
	 */
    public String getVersion();
    
    /**
     * 새로 추가될 버젼이 무엇인지 알고 싶을 때 사용
     */
    public String getNewVersion();
    
    /**
     * 현재 규칙을 얻는다.
     */
    public RuleModule getRuleModule();

    /**
     * 현재 규칙을 주어진 규칙으로 대체하고 업데이트한다.
     * @throws ProductionMemoryException 
     */
	public void update(RuleModule ruleModule) throws ProductionMemoryException;
}
