package org.mivavan.slice.api.learning;

/** 
 * 액션 룰 학습을 제어한다.
 */
public interface ActionRuleLearner {
	
	/**
	 *  룰을 학습한다.
	 */
	public boolean learnActionRules() throws ActionRuleLearnerException;
}
