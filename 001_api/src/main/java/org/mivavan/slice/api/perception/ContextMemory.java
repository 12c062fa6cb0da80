/*
 * Stores context objects, finds them by string id, and removes them by object.
 */
package org.mivavan.slice.api.perception;

public interface ContextMemory {

  public void addContext(Object context);
 
  public Object getContext(String contextId) throws ContextNotFoundException;
  
  public void removeContext(Object context);
}
