package org.mivavan.slice.api.agent;

import org.apache.edgent.function.BiConsumer;

/**
 * 에이전트와 오플릿에서 서비스를 관리하기 위한 인터페이스.
 *
 */
public interface ServiceContainer {
	
	/**
	 * 메시지처리 로직(오플릿)에서 서비스를 명시적으로 사용하고자 하면 해당 api를 통해 얻어서 사용해야 한다.
	 * 
	 * @param <T> 서비스 타입
	 * @param serviceType
	 * @return null이면 존재하지 않는다는 의미.
	 */
	public <T> T getService(Class<T> serviceType);
	
	/**
	 * 새로운 서비스를 기존 서비스를 대체하여 추가한다.
	 * 
	 * @param <T> 서비스 타입
	 * @param serviceType the service type that is used as id
	 * @param newService the new service
	 * @return the previous service or null if unavailable
	 */
	public <T> T addService(Class<T> serviceType, T newService);
	
	/**
	 * 이전 서비스를 제거한다.
	 * 
	 * @param <T> 서비스 타입
	 * @param serviceType
	 * @return 이전 서비스 or null if unavailable
	 */
	public <T> T removeService(Class<T> serviceType);
	
	/**
	 * 오플릿별 정리작업을 추가한다.
	 * 
	 * @param cleaner
	 */
	public void addCleaner(BiConsumer<String,String> cleaner);
	
	/**
	 * ownerId, ownerKey로 cleaner를 실행시킨다.
	 */
	public void cleanOplet(String ownerId, String ownerKey);
}
