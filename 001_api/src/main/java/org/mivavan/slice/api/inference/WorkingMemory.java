package org.mivavan.slice.api.inference;

import java.util.Collection;

import org.kie.api.runtime.Channel;
import org.kie.api.runtime.ObjectFilter;

/**
 * 규칙 처리를 위한 WM의 기본 API는 Drools에서 차용하되 KieRuntime 인터페이스 정도에 한정함.
 *
 */
public interface WorkingMemory {

    public void insert(Object object);
    
    public void delete(Object object);
    
    /**
     * Takes both the old and the new fact, so callers must keep the original reference.
     */
    public void update(Object object, Object newObject);

    public long getFactCount();

    public Collection< ? extends Object> getObjects();

    /**
     * Only facts the filter accepts are returned; the unfiltered form returns all.
     */
    public Collection< ? extends Object> getObjects(ObjectFilter filter);

    /**
     * 서비스별 래퍼로 대부분 의미론적 개념값을 가지는 리소스 계층을 추가한다. eg) room, door, window등
     */
    public void addServiceWrapper(String humId, Object serviceWrapper);
    
    public void addEventAdaptor(String eventName, Channel eventLogger);
}
