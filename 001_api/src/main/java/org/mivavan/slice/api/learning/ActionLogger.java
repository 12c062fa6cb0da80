package org.mivavan.slice.api.learning;

import java.io.File;
import java.util.Collection;

/** 
 * 액션을 로깅하고 액션 로그 파일을 조회한다.
 */
public interface ActionLogger {
	/**
     * 액션을 로깅한다.
     *
	 * @param action
	 * @throws ActionLoggerException
	 */
    public void log(Action action) throws ActionLoggerException;
    
    /**
     * Looks up a log file by an id such as those from getActionLogIdsAll; failures raise
     * ActionLogNotFoundException.
     */
    public File getActionLogFile(String actionLogId) throws ActionLogNotFoundException;
    
    public Collection<String> getActionLogIdsAll();
    
    public int getLogCount();
}
